package com.galvino.doctor.di;

import android.app.Application;

import com.evernote.android.job.JobManager;
import com.galvino.doctor.jobs.AppJobCreator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobManagerConfigFactory implements Factory<JobManager> {
  private final JobModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppJobCreator> configProvider;

  public JobManagerConfigFactory(
      JobModule module, Provider<Application> applicationProvider, Provider<AppJobCreator> configProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  public static JobManagerConfigFactory create(
      JobModule module, Provider<Application> applicationProvider, Provider<AppJobCreator> configProvider) {
    return new JobManagerConfigFactory(module, applicationProvider, configProvider);
  }

  /**
   * The Application and the AppJobCreator are resolved on each call and passed in that order to
   * provideJobManager. This class keeps no JobManager, so every get() calls the module again. A null
   * result throws NullPointerException.
   */
  public JobManager provideJobConfig() {
    return Preconditions.checkNotNull(
        module.provideJobManager(applicationProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public JobManager get() {
    return provideJobConfig();
  }
}
