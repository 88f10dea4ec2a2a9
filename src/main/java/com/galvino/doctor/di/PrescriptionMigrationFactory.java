package com.galvino.doctor.di;

import android.arch.persistence.room.migration.Migration;

import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrescriptionMigrationFactory implements Factory<Migration> {
  private final DatabaseModule module;

  private final Provider<PreferenceUtility> preferenceUtilityProvider;

  public PrescriptionMigrationFactory(DatabaseModule module, Provider<PreferenceUtility> preferenceUtilityProvider) {
    this.module = module;
    this.preferenceUtilityProvider = preferenceUtilityProvider;
  }

  public static PrescriptionMigrationFactory create(DatabaseModule module, Provider<PreferenceUtility> preferenceUtilityProvider) {
    return new PrescriptionMigrationFactory(module, preferenceUtilityProvider);
  }

  /**
   * Unlike the other Migration factories backed by DatabaseModule, this one needs input: a
   * PreferenceUtility is pulled per call and passed to providePrescriptionMigration. A null result
   * throws NullPointerException.
   */
  public Migration providePrescriptionMigration() {
    return Preconditions.checkNotNull(
    		module.providePrescriptionMigration(preferenceUtilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Migration get() {
    return providePrescriptionMigration();
  }
}
