package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.repository.DiseaseRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiseaseSyncJobFactory implements Factory<Job> {
  private final JobModule module;

  private final Provider<DiseaseRepository> diseaseRepositoryProvider;

  public DiseaseSyncJobFactory(JobModule module, Provider<DiseaseRepository> diseaseRepositoryProvider) {
    this.module = module;
    this.diseaseRepositoryProvider = diseaseRepositoryProvider;
  }

  public static DiseaseSyncJobFactory create(JobModule module, Provider<DiseaseRepository> diseaseRepositoryProvider) {
    return new DiseaseSyncJobFactory(module, diseaseRepositoryProvider);
  }

  /**
   * A DiseaseRepository is fetched from the provider on every call and passed to
   * provideDiseaseSyncJob. A null result throws NullPointerException with the message below and
   * is never injected.
   */
  public Job provideDiseaseSyncJob() {
    return Preconditions.checkNotNull(
        module.provideDiseaseSyncJob(diseaseRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Job get() {
    return provideDiseaseSyncJob();
  }
}
