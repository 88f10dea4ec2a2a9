package com.galvino.doctor.di;

import android.app.Application;

import com.evernote.android.job.d_2;
import com.galvino.doctor.jobs.AppJobCreator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobManagerConfigFactory implements Factory<d_2> {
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
   * provideJobManager. This class keeps no d_2, so every get() calls the module again. A null
   * result throws NullPointerException.
   */
  public d_2 provideJobConfig() {
    return Preconditions.checkNotNull(
        module.provideJobManager(applicationProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public d_2 get() {
    return provideJobConfig();
  }
}
