/*
 * Dagger factory that builds an AppJobCreator with its no-argument constructor and then fills its
 * jobCreators member with a map from String keys to Job providers.
 */
package com.galvino.doctor.jobs;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppJobCreatorFactory implements Factory<AppJobCreator> {
  private final Provider<Map<String, Provider<com.evernote.android.job.Job>>> jobCreatorsProvider;

  public AppJobCreatorFactory(
      Provider<Map<String, Provider<com.evernote.android.job.Job>>> jobCreatorsProvider) {
    this.jobCreatorsProvider = jobCreatorsProvider;
  }

  @Override
  public AppJobCreator get() {
    AppJobCreator instance = new AppJobCreator();
    // The map holds providers rather than jobs, so no Job is created here. The instance is not
    // complete until this injection has run.
    AppJobCreatorMembersInjector.injectJobCreators(instance, jobCreatorsProvider.get());
    return instance;
  }

  public static AppJobCreatorFactory create(
      Provider<Map<String, Provider<com.evernote.android.job.Job>>> jobCreatorsProvider) {
    return new AppJobCreatorFactory(jobCreatorsProvider);
  }
}
