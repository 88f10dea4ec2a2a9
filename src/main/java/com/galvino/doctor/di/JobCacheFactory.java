package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.repository.LeadRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobCacheFactory implements Factory<Job> {
  private final JobModule module;

  private final Provider<LeadRepository> localStoreProvider;

  public JobCacheFactory(JobModule module, Provider<LeadRepository> localStoreProvider) {
    this.module = module;
    this.localStoreProvider = localStoreProvider;
  }

  public static JobCacheFactory create(JobModule module, Provider<LeadRepository> localStoreProvider) {
    return new JobCacheFactory(module, localStoreProvider);
  }

  /**
   * Only a LeadRepository is needed here, and it is fetched on every call and passed to
   * provideLeadJobCreator. A null Job throws NullPointerException.
   */
  public Job provideJobCache() {
    return Preconditions.checkNotNull(
        module.provideLeadJobCreator(localStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Job get() {
    return provideJobCache();
  }
}
