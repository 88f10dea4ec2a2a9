package com.galvino.doctor.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Supplies the Retrofit instance, built from the okhttp3.OkHttpClient and com.squareup.moshi.Moshi providers.
 */
public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule2 appModule;

  private final Provider<okhttp3.OkHttpClient> apiEndpoints;

  private final Provider<com.squareup.moshi.Moshi> httpClient;

  public ProvideRetrofitFactory(
      NetworkModule2 appModule,
      Provider<okhttp3.OkHttpClient> apiEndpoints,
      Provider<com.squareup.moshi.Moshi> httpClient) {
    this.appModule = appModule;
    this.apiEndpoints = apiEndpoints;
    this.httpClient = httpClient;
  }

  @Override
  public Retrofit get() {
    // A null Retrofit from the module fails here with NullPointerException. This class caches
    // nothing between calls.
    return Preconditions.checkNotNull(appModule.provideRetrofit(apiEndpoints.get(), httpClient.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideRetrofitFactory create(
      NetworkModule2 appModule,
      Provider<okhttp3.OkHttpClient> apiEndpoints,
      Provider<com.squareup.moshi.Moshi> httpClient) {
    return new ProvideRetrofitFactory(appModule, apiEndpoints, httpClient);
  }
}
