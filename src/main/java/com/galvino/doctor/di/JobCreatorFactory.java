package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.repository.LeadRepository;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobCreatorFactory implements Factory<Job> {
  private final JobModule module;

  private final Provider<LeadRepository> localStoreProvider;

  private final Provider<PreferenceUtility> utilityProvider;

  public JobCreatorFactory(
      JobModule module,
      Provider<LeadRepository> localStoreProvider,
      Provider<PreferenceUtility> utilityProvider) {
    this.module = module;
    this.localStoreProvider = localStoreProvider;
    this.utilityProvider = utilityProvider;
  }

  public static JobCreatorFactory create(
      JobModule module,
      Provider<LeadRepository> localStoreProvider,
      Provider<PreferenceUtility> utilityProvider) {
    return new JobCreatorFactory(module, localStoreProvider, utilityProvider);
  }

  /**
   * Both dependencies are pulled on each call, LeadRepository first and PreferenceUtility second,
   * to match provideLeadSyncJobCreator's parameters. A null return throws NullPointerException
   * instead of being injected.
   */
  public Job provideJobCreator() {
    return Preconditions.checkNotNull(
        module.provideLeadSyncJobCreator(localStoreProvider.get(), utilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Job get() {
    return provideJobCreator();
  }
}
