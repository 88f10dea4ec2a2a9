/*
 * Supplies the Job that JobModule.providePostLeadActionJob builds from a LeadRepository. The
 * constructor keeps the module and one provider. get() resolves the provider, calls the module and
 * throws NullPointerException on a null Job.
 */
package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.repository.LeadRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostLeadActionJobFactory implements Factory<Job> {
  /**
   * A JobModule instance is required because the provide method is called on the module object.
   */
  private final JobModule module;

  /**
   * The only dependency here, resolved again each time a Job is requested.
   */
  private final Provider<LeadRepository> leadRepositoryProvider;

  public PostLeadActionJobFactory(JobModule module, Provider<LeadRepository> leadRepositoryProvider) {
    this.module = module;
    this.leadRepositoryProvider = leadRepositoryProvider;
  }

  /**
   * Same as the constructor, with no validation of its arguments.
   */
  public static PostLeadActionJobFactory create(JobModule module, Provider<LeadRepository> leadRepositoryProvider) {
    return new PostLeadActionJobFactory(module, leadRepositoryProvider);
  }

  /**
   * Only a LeadRepository is needed here, and it is fetched on every call and passed to
   * providePostLeadActionJob. A null Job throws NullPointerException.
   */
  public Job providePostLeadActionJob() {
    return Preconditions.checkNotNull(
        module.providePostLeadActionJob(leadRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached, so two get() calls give two module calls.
   */
  @Override
  public Job get() {
    return providePostLeadActionJob();
  }
}
