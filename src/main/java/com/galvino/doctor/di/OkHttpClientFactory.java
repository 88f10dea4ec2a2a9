/*
 * Wraps the network module's OkHttpClient provides method as a Dagger provider, resolving the
 * interceptor and the cache again on every get().
 */
package com.galvino.doctor.di;

import com.galvino.doctor.utility.AuthInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the okhttp3.OkHttpClient built by the network module, passing in the auth interceptor and the okhttp3.Cache
 * value.
 */
public final class OkHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  /**
   * The module instance whose provideOkHttpClient builds the client.
   */
  private final ApiModule module;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<okhttp3.Cache> cacheProvider;

  public OkHttpClientFactory(
      ApiModule module,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<okhttp3.Cache> cacheProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // The interceptor goes first and the cache second, matching provideOkHttpClient's parameters.
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(module.provideOkHttpClient(authInterceptorProvider.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(
      ApiModule module,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<okhttp3.Cache> cacheProvider) {
    return new OkHttpClientFactory(module, authInterceptorProvider, cacheProvider);
  }
}
