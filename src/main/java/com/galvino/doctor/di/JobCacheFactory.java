package com.galvino.doctor.di;

import com.evernote.android.job.a_2;
import com.galvino.doctor.data.repository.LeadRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobCacheFactory implements Factory<a_2> {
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
   * provideLeadJobCreator. A null a_2 throws NullPointerException.
   */
  public a_2 provideJobCache() {
    return Preconditions.checkNotNull(
        module.provideLeadJobCreator(localStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public a_2 get() {
    return provideJobCache();
  }
}
