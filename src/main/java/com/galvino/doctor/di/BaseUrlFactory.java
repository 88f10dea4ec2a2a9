/*
 * Serves the String from ApiModule.provideApiUrl as a Dagger Factory, asking the module again on
 * every get() and caching nothing.
 */
package com.galvino.doctor.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory<String> {
  private final ApiModule module;

  public BaseUrlFactory(ApiModule module) {
    this.module = module;
  }

  public static BaseUrlFactory create(ApiModule module) {
    return new BaseUrlFactory(module);
  }

  public String provideBaseUrl() {
    // A null URL throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideApiUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideBaseUrl();
  }
}
