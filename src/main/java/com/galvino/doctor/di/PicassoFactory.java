package com.galvino.doctor.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicassoFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public PicassoFactory(NetworkModule module) {
    this.module = module;
  }

  public static PicassoFactory create(NetworkModule module) {
    return new PicassoFactory(module);
  }

  /**
   * This takes no dependencies. Every call goes back to provideMoshi, and a null Moshi throws
   * NullPointerException.
   */
  public Moshi providePicasso() {
    return Preconditions.checkNotNull(
    		module.provideMoshi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Moshi get() {
    return providePicasso();
  }
}
