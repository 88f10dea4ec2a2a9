/*
 * Dagger factory that builds a DiseaseRepository from an Api and a Database, taking both from
 * their providers.
 */
package com.galvino.doctor.data.repository;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.data.persistence.Database;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DiseaseRepositoryFactory implements Factory<DiseaseRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<Database> databaseProvider;

  public DiseaseRepositoryFactory(Provider<Api> apiProvider,
      Provider<Database> databaseProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DiseaseRepository get() {
    // Each call asks both providers again and returns a new repository, so any sharing depends on
    // how those providers are scoped.
    return new DiseaseRepository(apiProvider.get(), databaseProvider.get());
  }

  public static DiseaseRepositoryFactory create(Provider<Api> apiProvider,
      Provider<Database> databaseProvider) {
    return new DiseaseRepositoryFactory(apiProvider, databaseProvider);
  }
}
