package com.galvino.doctor.di;

import android.app.Application;

import javax.inject.Provider;

import id.zelory.compressor.Compressor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<Compressor> {
  private final Provider<Application> applicationProvider;

  public AnalyticsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static AnalyticsFactory create(Provider<Application> applicationProvider) {
    return new AnalyticsFactory(applicationProvider);
  }

  /**
   * AppModule.provideAppStore is static, so only the Application provider is held and no module
   * instance is needed. A null result throws NullPointerException.
   */
  public Compressor provideAnalytics() {
    return Preconditions.checkNotNull(
    		AppModule.provideAppStore(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Compressor get() {
    return provideAnalytics();
  }
}
