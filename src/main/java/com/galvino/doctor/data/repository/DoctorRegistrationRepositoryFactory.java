/*
 * A Dagger factory that builds a new DoctorRegistrationRepository on each get() call. It asks each
 * stored provider for one value, the API, the Compressor and the Application, and passes them in
 * that order to the constructor. Until get() runs, the factory only holds the providers, so a
 * provider that fails only fails at that point.
 */
package com.galvino.doctor.data.repository;

import android.app.Application;

import com.galvino.doctor.data.api.Api;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies DoctorRegistrationRepository from the API, the id.zelory.compressor.Compressor value and the Application.
 */
public final class DoctorRegistrationRepositoryFactory implements Factory<DoctorRegistrationRepository> {
  private final Provider<Api> apiProvider;

  /**
   * The Compressor type is named with its full package rather than imported.
   */
  private final Provider<id.zelory.compressor.Compressor> compressorProvider;

  private final Provider<Application> applicationProvider;

  public DoctorRegistrationRepositoryFactory(Provider<Api> apiProvider,
      Provider<id.zelory.compressor.Compressor> compressorProvider,
      Provider<Application> applicationProvider) {
    this.apiProvider = apiProvider;
    this.compressorProvider = compressorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DoctorRegistrationRepository get() {
    // Returns a new repository on each call. The three providers are invoked in argument order.
    return new DoctorRegistrationRepository(apiProvider.get(), compressorProvider.get(), applicationProvider.get());
  }

  /**
   * This static method does the same as the constructor and invokes no provider.
   */
  public static DoctorRegistrationRepositoryFactory create(Provider<Api> apiProvider,
      Provider<id.zelory.compressor.Compressor> compressorProvider,
      Provider<Application> applicationProvider) {
    return new DoctorRegistrationRepositoryFactory(apiProvider, compressorProvider, applicationProvider);
  }
}
