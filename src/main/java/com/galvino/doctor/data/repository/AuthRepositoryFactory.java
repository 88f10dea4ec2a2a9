/*
 * A Dagger factory that builds a new AuthRepository on every get() call. Each call asks each of
 * the three providers for one value, the API, the preferences and the database, and passes them to
 * the constructor. The constructor and create() only store the providers.
 */
package com.galvino.doctor.data.repository;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.data.persistence.Database;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies AuthRepository from the API, preferences and database.
 */
public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<Api> apiProvider;

  /**
   * This provider supplies the preferences object, which get() passes as the second constructor
   * argument.
   */
  private final Provider<PreferenceUtility> settingsProvider;

  private final Provider<Database> databaseProvider;

  public AuthRepositoryFactory(Provider<Api> apiProvider,
      Provider<PreferenceUtility> settingsProvider,
      Provider<Database> databaseProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AuthRepository get() {
    // AuthRepository takes preferences before the database, the reverse of MedicineSyncRepository.
    // This order must match its constructor.
    return new AuthRepository(apiProvider.get(), settingsProvider.get(), databaseProvider.get());
  }

  /**
   * This static method only wraps the constructor. No provider is invoked until get() is called.
   */
  public static AuthRepositoryFactory create(Provider<Api> apiProvider,
      Provider<PreferenceUtility> settingsProvider,
      Provider<Database> databaseProvider) {
    return new AuthRepositoryFactory(apiProvider, settingsProvider, databaseProvider);
  }
}
