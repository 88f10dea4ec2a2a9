package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.repository.DiseaseRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobManagerFactory implements Factory<Job> {
  private final JobModule module;

  private final Provider<DiseaseRepository> dataProvider;

  public JobManagerFactory(JobModule module, Provider<DiseaseRepository> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static JobManagerFactory create(JobModule module, Provider<DiseaseRepository> dataProvider) {
    return new JobManagerFactory(module, dataProvider);
  }

  /**
   * A DiseaseRepository is fetched from the provider on every call and passed to
   * provideDiseaseJobCreator. A null result throws NullPointerException with the message below and
   * is never injected.
   */
  public Job provideJobManager() {
    return Preconditions.checkNotNull(
        module.provideDiseaseJobCreator(dataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Job get() {
    return provideJobManager();
  }
}
