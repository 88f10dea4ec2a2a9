package com.galvino.doctor.di;

import android.app.Application;

import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppUtilsFactory implements Factory<PreferenceUtility> {
  private final Provider<Application> applicationProvider;

  public AppUtilsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static AppUtilsFactory create(Provider<Application> applicationProvider) {
    return new AppUtilsFactory(applicationProvider);
  }

  /**
   * The Application is fetched on every call and passed to the static
   * AppModule.providePreferenceUtility. This class stores no PreferenceUtility, and a null result
   * throws NullPointerException.
   */
  public PreferenceUtility provideAppUtils() {
    return Preconditions.checkNotNull(
    		AppModule.providePreferenceUtility(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferenceUtility get() {
    return provideAppUtils();
  }
}
