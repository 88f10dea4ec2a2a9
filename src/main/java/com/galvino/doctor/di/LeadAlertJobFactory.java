/*
 * Supplies the Job that JobModule.provideLeadAlertJob builds from a LeadRepository and a
 * PreferenceUtility. The constructor stores the module and two providers. get() delegates to
 * provideLeadAlertJob, which resolves both providers, calls the module and rejects a null Job.
 */
package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.repository.LeadRepository;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeadAlertJobFactory implements Factory<Job> {
  /**
   * A module instance is held here, not a static call, so the component has to pass a JobModule.
   */
  private final JobModule module;

  /**
   * Resolved on each call, so the scoping of their own bindings decides the repository and
   * preferences each job receives.
   */
  private final Provider<LeadRepository> leadRepositoryProvider;

  private final Provider<PreferenceUtility> preferenceUtilityProvider;

  public LeadAlertJobFactory(
      JobModule module,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<PreferenceUtility> preferenceUtilityProvider) {
    this.module = module;
    this.leadRepositoryProvider = leadRepositoryProvider;
    this.preferenceUtilityProvider = preferenceUtilityProvider;
  }

  /**
   * Same as the constructor, with no checks on its arguments.
   */
  public static LeadAlertJobFactory create(
      JobModule module,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<PreferenceUtility> preferenceUtilityProvider) {
    return new LeadAlertJobFactory(module, leadRepositoryProvider, preferenceUtilityProvider);
  }

  /**
   * Both dependencies are pulled on each call, LeadRepository first and PreferenceUtility second,
   * to match provideLeadAlertJob's parameters. A null return throws NullPointerException
   * instead of being injected.
   */
  public Job provideLeadAlertJob() {
    return Preconditions.checkNotNull(
        module.provideLeadAlertJob(leadRepositoryProvider.get(), preferenceUtilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing caches the Job here, so two get() calls run the module method twice.
   */
  @Override
  public Job get() {
    return provideLeadAlertJob();
  }
}
