/*
 * Builds LogoutManager instances for dependency injection from five providers kept in fields. The
 * constructor and the static create only store the providers and resolve nothing. Each get() pulls
 * the context, API, database, preferences and job manager in that order and passes them straight
 * to the LogoutManager constructor.
 */
package com.galvino.doctor.data.repository;

import android.content.Context;

import com.galvino.doctor.data.api.Api;
import com.galvino.doctor.data.persistence.Database;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies LogoutManager. It needs the context, API, database, preferences and the
 * com.evernote.android.job.JobManager value.
 */
public final class LogoutManagerFactory implements Factory<LogoutManager> {
  /**
   * Providers are held rather than values, so each provider's own binding decides whether get()
   * sees a shared dependency or a new one.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Api> apiProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<PreferenceUtility> settingsProvider;

  private final Provider<com.evernote.android.job.JobManager> jobManagerProvider;

  public LogoutManagerFactory(
      Provider<Context> contextProvider,
      Provider<Api> apiProvider,
      Provider<Database> databaseProvider,
      Provider<PreferenceUtility> settingsProvider,
      Provider<com.evernote.android.job.JobManager> jobManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public LogoutManager get() {
    // Arguments follow the constructor's positional order. Each get() calls all five providers and
    // returns a new LogoutManager.
    return new LogoutManager(contextProvider.get(), apiProvider.get(), databaseProvider.get(), settingsProvider.get(), jobManagerProvider.get());
  }

  /**
   * Same as the constructor. No argument is checked, so a null provider fails with
   * NullPointerException only when get() calls it.
   */
  public static LogoutManagerFactory create(
      Provider<Context> contextProvider,
      Provider<Api> apiProvider,
      Provider<Database> databaseProvider,
      Provider<PreferenceUtility> settingsProvider,
      Provider<com.evernote.android.job.JobManager> jobManagerProvider) {
    return new LogoutManagerFactory(contextProvider, apiProvider, databaseProvider, settingsProvider, jobManagerProvider);
  }
}
