package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.data.persistence.Database;
import com.galvino.doctor.data.repository.LeadRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobDatabaseCacheFactory implements Factory<Job> {
  private final JobModule module;

  private final Provider<Database> databaseProvider;

  private final Provider<LeadRepository> localStoreProvider;

  private final Provider<EventBus<Object>> serializerProvider;

  public JobDatabaseCacheFactory(
      JobModule module,
      Provider<Database> databaseProvider,
      Provider<LeadRepository> localStoreProvider,
      Provider<EventBus<Object>> serializerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.localStoreProvider = localStoreProvider;
    this.serializerProvider = serializerProvider;
  }

  public static JobDatabaseCacheFactory create(
      JobModule module,
      Provider<Database> databaseProvider,
      Provider<LeadRepository> localStoreProvider,
      Provider<EventBus<Object>> serializerProvider) {
    return new JobDatabaseCacheFactory(module, databaseProvider, localStoreProvider, serializerProvider);
  }

  /**
   * All three dependencies are resolved on each call, in the order Database, LeadRepository,
   * EventBus<Object>, which must match provideLeadActionJobCreator's parameters. Whether those
   * instances are shared is decided by their own bindings, not here. A null result throws
   * NullPointerException.
   */
  public Job provideJobDatabaseCache() {
    return Preconditions.checkNotNull(
        module.provideLeadActionJobCreator(databaseProvider.get(), localStoreProvider.get(), serializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Job get() {
    return provideJobDatabaseCache();
  }
}
