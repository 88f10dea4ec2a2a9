package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.persistence.MedicineDao;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobStoreFactory implements Factory<Job> {
  private final JobModule module;

  private final Provider<MedicineDao> jobDaoProvider;

  private final Provider<PreferenceUtility> utilityProvider;

  public JobStoreFactory(
      JobModule module, Provider<MedicineDao> jobDaoProvider, Provider<PreferenceUtility> utilityProvider) {
    this.module = module;
    this.jobDaoProvider = jobDaoProvider;
    this.utilityProvider = utilityProvider;
  }

  public static JobStoreFactory create(
      JobModule module, Provider<MedicineDao> jobDaoProvider, Provider<PreferenceUtility> utilityProvider) {
    return new JobStoreFactory(module, jobDaoProvider, utilityProvider);
  }

  /**
   * The MedicineDao and the PreferenceUtility are taken fresh from their providers and passed to
   * providePrescriptionJobCreator. No Job is cached here, and a null return fails fast with
   * NullPointerException.
   */
  public Job provideJobStore() {
    return Preconditions.checkNotNull(
        module.providePrescriptionJobCreator(jobDaoProvider.get(), utilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Job get() {
    return provideJobStore();
  }
}
