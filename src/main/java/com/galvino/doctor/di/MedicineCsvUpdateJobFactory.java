/*
 * Supplies the Job that JobModule.provideMedicineCsvUpdateJob makes from a MedicineDao and a
 * PreferenceUtility. The constructor and create only store the module and the providers. get()
 * forwards to provideMedicineCsvUpdateJob, which resolves both providers on each call and throws
 * if the module returns null.
 */
package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.persistence.MedicineDao;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicineCsvUpdateJobFactory implements Factory<Job> {
  private final JobModule module;

  /**
   * The job receives the DAO itself, taken from its own binding rather than from a Database.
   */
  private final Provider<MedicineDao> medicineDaoProvider;

  private final Provider<PreferenceUtility> preferenceUtilityProvider;

  public MedicineCsvUpdateJobFactory(
      JobModule module, Provider<MedicineDao> medicineDaoProvider, Provider<PreferenceUtility> preferenceUtilityProvider) {
    this.module = module;
    this.medicineDaoProvider = medicineDaoProvider;
    this.preferenceUtilityProvider = preferenceUtilityProvider;
  }

  /**
   * Static factory equivalent to the constructor; it stores the arguments without validation.
   */
  public static MedicineCsvUpdateJobFactory create(
      JobModule module, Provider<MedicineDao> medicineDaoProvider, Provider<PreferenceUtility> preferenceUtilityProvider) {
    return new MedicineCsvUpdateJobFactory(module, medicineDaoProvider, preferenceUtilityProvider);
  }

  /**
   * The MedicineDao and the PreferenceUtility are taken fresh from their providers and passed to
   * provideMedicineCsvUpdateJob. No Job is cached here, and a null return fails fast with
   * NullPointerException.
   */
  public Job provideMedicineCsvUpdateJob() {
    return Preconditions.checkNotNull(
        module.provideMedicineCsvUpdateJob(medicineDaoProvider.get(), preferenceUtilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No Job is kept, so every get() builds through the module again.
   */
  @Override
  public Job get() {
    return provideMedicineCsvUpdateJob();
  }
}
