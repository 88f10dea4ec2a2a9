/*
 * Dagger factory that gets the Retrofit instance from ApiModule.provideRetrofit, passing it the
 * OkHttpClient and Moshi taken from their providers.
 */
package com.galvino.doctor.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies the Retrofit instance, built from the okhttp3.OkHttpClient and com.squareup.moshi.Moshi providers.
 */
public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  private final Provider<com.squareup.moshi.Moshi> moshiProvider;

  public ProvideRetrofitFactory(
      ApiModule module,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<com.squareup.moshi.Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on every call. If provideRetrofit returns null, checkNotNull
    // throws a NullPointerException with this message instead of handing null to the caller.
    return Preconditions.checkNotNull(module.provideRetrofit(okHttpClientProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideRetrofitFactory create(
      ApiModule module,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<com.squareup.moshi.Moshi> moshiProvider) {
    return new ProvideRetrofitFactory(module, okHttpClientProvider, moshiProvider);
  }
}
