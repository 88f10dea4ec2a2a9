/*
 * Sets AddMedicineFragment's… no wait, wrong file. Sets AppJobCreator's jobs map after the object
 * is built. injectMembers resolves the map from the stored provider on each call and passes it to
 * the static injectJobCreators. AppJobCreatorFactory also calls injectJobCreators directly, with a
 * map it has already resolved.
 */
package com.galvino.doctor.jobs;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AppJobCreatorMembersInjector implements MembersInjector<AppJobCreator> {
  private Provider<Map<String, Provider<com.evernote.android.job.Job>>> jobCreators;

  public AppJobCreatorMembersInjector(
      Provider<Map<String, Provider<com.evernote.android.job.Job>>> jobCreators) {
    this.jobCreators = jobCreators;
  }

  @Override
  public void injectMembers(AppJobCreator instance) {
    injectJobCreators(instance, jobCreators.get());
  }

  /**
   * Assigns the map reference directly to the jobs field. Any earlier value is replaced.
   */
  public static void injectJobCreators(
      AppJobCreator instance, Map<String, Provider<com.evernote.android.job.Job>> jobCreators) {
    instance.jobs = jobCreators;
  }
}
