package com.galvino.doctor.di;

import android.arch.persistence.room.migration.Migration;

import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomConfigFactory implements Factory<Migration> {
  private final DatabaseModule module;

  private final Provider<PreferenceUtility> utilityProvider;

  public RoomConfigFactory(DatabaseModule module, Provider<PreferenceUtility> utilityProvider) {
    this.module = module;
    this.utilityProvider = utilityProvider;
  }

  public static RoomConfigFactory create(DatabaseModule module, Provider<PreferenceUtility> utilityProvider) {
    return new RoomConfigFactory(module, utilityProvider);
  }

  /**
   * Unlike the other Migration factories backed by DatabaseModule, this one needs input: a
   * PreferenceUtility is pulled per call and passed to providePrescriptionMigration. A null result
   * throws NullPointerException.
   */
  public Migration provideRoomConfig() {
    return Preconditions.checkNotNull(
    		module.providePrescriptionMigration(utilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Migration get() {
    return provideRoomConfig();
  }
}
