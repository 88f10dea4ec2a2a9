package com.galvino.doctor.data.repository;

import android.app.Application;

import com.galvino.doctor.data.api.Api;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies DoctorRegistrationRepository from the API, the id.zelory.compressor.Compressor value and the Application.
 */
public final class AppDataStoreFactory implements Factory<DoctorRegistrationRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<id.zelory.compressor.Compressor> connectivityMonitorProvider;

  private final Provider<Application> applicationProvider;

  public AppDataStoreFactory(Provider<Api> apiProvider,
      Provider<id.zelory.compressor.Compressor> connectivityMonitorProvider,
      Provider<Application> applicationProvider) {
    this.apiProvider = apiProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DoctorRegistrationRepository get() {
    // Returns a new repository on each call. The three providers are invoked in argument order.
    return new DoctorRegistrationRepository(apiProvider.get(), connectivityMonitorProvider.get(), applicationProvider.get());
  }

  public static AppDataStoreFactory create(Provider<Api> apiProvider,
      Provider<id.zelory.compressor.Compressor> connectivityMonitorProvider,
      Provider<Application> applicationProvider) {
    return new AppDataStoreFactory(apiProvider, connectivityMonitorProvider, applicationProvider);
  }
}
