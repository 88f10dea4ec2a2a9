/*
 * Builds a PreferenceUtility from the Application through the static
 * AppModule.providePreferenceUtility, keeping only the Application provider.
 */
package com.galvino.doctor.di;

import android.app.Application;

import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceUtilityFactory implements Factory<PreferenceUtility> {
  private final Provider<Application> applicationProvider;

  public PreferenceUtilityFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static PreferenceUtilityFactory create(Provider<Application> applicationProvider) {
    return new PreferenceUtilityFactory(applicationProvider);
  }

  public PreferenceUtility providePreferenceUtility() {
    // The Application is resolved on every call and nothing is cached, so each get() reaches
    // AppModule again; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
    		AppModule.providePreferenceUtility(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PreferenceUtility get() {
    return providePreferenceUtility();
  }
}
