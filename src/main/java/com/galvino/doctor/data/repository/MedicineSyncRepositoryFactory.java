/*
 * Creates MedicineSyncRepository objects on demand from three stored providers. Construction only
 * records the providers. Each get() resolves the API, database and preferences and hands them to
 * the repository constructor.
 */
package com.galvino.doctor.data.repository;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.data.persistence.Database;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies MedicineSyncRepository from the API, database and preferences.
 */
public final class MedicineSyncRepositoryFactory implements Factory<MedicineSyncRepository> {
  /**
   * These fields are read only in get(). A provider that returns a shared object gives
   * repositories that share it.
   */
  private final Provider<Api> apiProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<PreferenceUtility> settingsProvider;

  public MedicineSyncRepositoryFactory(Provider<Api> apiProvider,
      Provider<Database> databaseProvider,
      Provider<PreferenceUtility> settingsProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MedicineSyncRepository get() {
    // Here the database comes before preferences, unlike AuthRepository, matching this
    // constructor. No instance is kept between calls.
    return new MedicineSyncRepository(apiProvider.get(), databaseProvider.get(), settingsProvider.get());
  }

  /**
   * Static alternative to the constructor with the same behaviour and no null checks on the
   * providers.
   */
  public static MedicineSyncRepositoryFactory create(Provider<Api> apiProvider,
      Provider<Database> databaseProvider,
      Provider<PreferenceUtility> settingsProvider) {
    return new MedicineSyncRepositoryFactory(apiProvider, databaseProvider, settingsProvider);
  }
}
