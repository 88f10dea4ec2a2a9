package com.galvino.doctor.di;

import android.app.Application;

import com.evernote.android.job.JobManager;
import com.galvino.doctor.jobs.AppJobCreator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobManagerFactory implements Factory<JobManager> {
  private final JobModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppJobCreator> jobCreatorProvider;

  public JobManagerFactory(
      JobModule module, Provider<Application> applicationProvider, Provider<AppJobCreator> jobCreatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.jobCreatorProvider = jobCreatorProvider;
  }

  public static JobManagerFactory create(
      JobModule module, Provider<Application> applicationProvider, Provider<AppJobCreator> jobCreatorProvider) {
    return new JobManagerFactory(module, applicationProvider, jobCreatorProvider);
  }

  /**
   * The Application and the AppJobCreator are resolved on each call and passed in that order to
   * provideJobManager. This class keeps no JobManager, so every get() calls the module again. A null
   * result throws NullPointerException.
   */
  public JobManager provideJobManager() {
    return Preconditions.checkNotNull(
        module.provideJobManager(applicationProvider.get(), jobCreatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public JobManager get() {
    return provideJobManager();
  }
}
