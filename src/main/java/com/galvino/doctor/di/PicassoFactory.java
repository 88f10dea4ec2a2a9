package com.galvino.doctor.di;

import com.d.a.t;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicassoFactory implements Factory<t> {
  private final NetworkModule module;

  public PicassoFactory(NetworkModule module) {
    this.module = module;
  }

  public static PicassoFactory create(NetworkModule module) {
    return new PicassoFactory(module);
  }

  /**
   * This takes no dependencies. Every call goes back to provideMoshi, and a null t throws
   * NullPointerException.
   */
  public t providePicasso() {
    return Preconditions.checkNotNull(
    		module.provideMoshi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public t get() {
    return providePicasso();
  }
}
