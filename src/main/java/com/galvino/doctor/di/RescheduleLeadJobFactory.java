package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.data.persistence.Database;
import com.galvino.doctor.data.repository.LeadRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RescheduleLeadJobFactory implements Factory<Job> {
  private final JobModule module;

  private final Provider<Database> databaseProvider;

  private final Provider<LeadRepository> leadRepositoryProvider;

  private final Provider<EventBus<Object>> busProvider;

  public RescheduleLeadJobFactory(
      JobModule module,
      Provider<Database> databaseProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<EventBus<Object>> busProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.leadRepositoryProvider = leadRepositoryProvider;
    this.busProvider = busProvider;
  }

  public static RescheduleLeadJobFactory create(
      JobModule module,
      Provider<Database> databaseProvider,
      Provider<LeadRepository> leadRepositoryProvider,
      Provider<EventBus<Object>> busProvider) {
    return new RescheduleLeadJobFactory(module, databaseProvider, leadRepositoryProvider, busProvider);
  }

  /**
   * All three dependencies are resolved on each call, in the order Database, LeadRepository,
   * EventBus<Object>, which must match provideRescheduleLeadJob's parameters. Whether those
   * instances are shared is decided by their own bindings, not here. A null result throws
   * NullPointerException.
   */
  public Job provideRescheduleLeadJob() {
    return Preconditions.checkNotNull(
        module.provideRescheduleLeadJob(databaseProvider.get(), leadRepositoryProvider.get(), busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Job get() {
    return provideRescheduleLeadJob();
  }
}
