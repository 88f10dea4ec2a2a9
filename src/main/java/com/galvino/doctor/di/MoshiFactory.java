package com.galvino.doctor.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public MoshiFactory(NetworkModule module) {
    this.module = module;
  }

  public static MoshiFactory create(NetworkModule module) {
    return new MoshiFactory(module);
  }

  /**
   * This takes no dependencies. Every call goes back to provideMoshi, and a null Moshi throws
   * NullPointerException.
   */
  public Moshi provideMoshi() {
    return Preconditions.checkNotNull(
    		module.provideMoshi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Moshi get() {
    return provideMoshi();
  }
}
