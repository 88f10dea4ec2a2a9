package com.galvino.doctor.di;

import com.galvino.doctor.data.api.Api;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApiFactory implements Factory<Api> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiFactory(module, retrofitProvider);
  }

  /**
   * A Retrofit is resolved on each call and handed to ApiModule.provideApi. The resulting Api
   * is not kept here, so repeated get() calls reach the module again.
   */
  public Api provideApi() {
    return Preconditions.checkNotNull(
        module.provideApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Api get() {
    return provideApi();
  }
}
