package com.galvino.doctor.di;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.Cache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public HttpCacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HttpCacheFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new HttpCacheFactory(module, contextProvider);
  }

  /**
   * The Context from the provider is handed to NetworkModule.provideHttpCache, and the Cache it
   * returns is what this factory serves. A null return throws NullPointerException.
   */
  public Cache provideHttpCache() {
    return Preconditions.checkNotNull(
    		module.provideHttpCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Cache get() {
    return provideHttpCache();
  }
}
