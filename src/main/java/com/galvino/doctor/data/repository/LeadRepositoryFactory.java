/*
 * Dagger factory that builds a LeadRepository from four providers: the Api, the Database, the
 * PreferenceUtility settings and the JobManager.
 */
package com.galvino.doctor.data.repository;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.data.persistence.Database;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies LeadRepository from the API, database, preferences and the com.evernote.android.job.JobManager
 * value. Unlike LogoutManager, it takes no Context.
 */
public final class LeadRepositoryFactory implements Factory<LeadRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<PreferenceUtility> settingsProvider;

  private final Provider<com.evernote.android.job.JobManager> jobManagerProvider;

  public LeadRepositoryFactory(
      Provider<Api> apiProvider,
      Provider<Database> databaseProvider,
      Provider<PreferenceUtility> settingsProvider,
      Provider<com.evernote.android.job.JobManager> jobManagerProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public LeadRepository get() {
    // Arguments are passed in constructor order: api, database, settings, then job manager. Each
    // get() call asks every provider again and builds a fresh LeadRepository.
    return new LeadRepository(apiProvider.get(), databaseProvider.get(), settingsProvider.get(), jobManagerProvider.get());
  }

  /**
   * Static entry point that wraps the constructor and keeps the same parameter order.
   */
  public static LeadRepositoryFactory create(
      Provider<Api> apiProvider,
      Provider<Database> databaseProvider,
      Provider<PreferenceUtility> settingsProvider,
      Provider<com.evernote.android.job.JobManager> jobManagerProvider) {
    return new LeadRepositoryFactory(apiProvider, databaseProvider, settingsProvider, jobManagerProvider);
  }
}
