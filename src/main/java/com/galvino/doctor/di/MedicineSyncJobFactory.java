/*
 * Supplies the Job that JobModule.provideMedicineSyncJob builds from a MedicineSyncRepository and
 * a PreferenceUtility. The module and both providers are stored at construction. On each get()
 * they are resolved, repository first, and passed to the module. The result is rejected if null.
 */
package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.repository.MedicineSyncRepository;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicineSyncJobFactory implements Factory<Job> {
  /**
   * Instance module, so the component has to pass a JobModule to the constructor or to create.
   */
  private final JobModule module;

  /**
   * Asked on each call; whether jobs share one repository depends on how that binding is scoped.
   */
  private final Provider<MedicineSyncRepository> medicineSyncRepositoryProvider;

  private final Provider<PreferenceUtility> preferenceUtilityProvider;

  public MedicineSyncJobFactory(
      JobModule module,
      Provider<MedicineSyncRepository> medicineSyncRepositoryProvider,
      Provider<PreferenceUtility> preferenceUtilityProvider) {
    this.module = module;
    this.medicineSyncRepositoryProvider = medicineSyncRepositoryProvider;
    this.preferenceUtilityProvider = preferenceUtilityProvider;
  }

  /**
   * Equivalent to the constructor; the arguments are stored without checks.
   */
  public static MedicineSyncJobFactory create(
      JobModule module,
      Provider<MedicineSyncRepository> medicineSyncRepositoryProvider,
      Provider<PreferenceUtility> preferenceUtilityProvider) {
    return new MedicineSyncJobFactory(module, medicineSyncRepositoryProvider, preferenceUtilityProvider);
  }

  /**
   * The MedicineSyncRepository and the PreferenceUtility are resolved per call, in the order
   * provideMedicineSyncJob takes them. Each get() repeats the module call, and a null result
   * throws NullPointerException.
   */
  public Job provideMedicineSyncJob() {
    return Preconditions.checkNotNull(
        module.provideMedicineSyncJob(medicineSyncRepositoryProvider.get(), preferenceUtilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call runs the module method again, so this factory alone never reuses a Job.
   */
  @Override
  public Job get() {
    return provideMedicineSyncJob();
  }
}
