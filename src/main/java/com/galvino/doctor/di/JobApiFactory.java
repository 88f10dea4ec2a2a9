package com.galvino.doctor.di;

import com.evernote.android.job.Job;
import com.galvino.doctor.data.repository.MedicineSyncRepository;
import com.galvino.doctor.utility.PreferenceUtility;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobApiFactory implements Factory<Job> {
  private final JobModule module;

  private final Provider<MedicineSyncRepository> remoteStoreProvider;

  private final Provider<PreferenceUtility> utilityProvider;

  public JobApiFactory(
      JobModule module,
      Provider<MedicineSyncRepository> remoteStoreProvider,
      Provider<PreferenceUtility> utilityProvider) {
    this.module = module;
    this.remoteStoreProvider = remoteStoreProvider;
    this.utilityProvider = utilityProvider;
  }

  public static JobApiFactory create(
      JobModule module,
      Provider<MedicineSyncRepository> remoteStoreProvider,
      Provider<PreferenceUtility> utilityProvider) {
    return new JobApiFactory(module, remoteStoreProvider, utilityProvider);
  }

  /**
   * The MedicineSyncRepository and the PreferenceUtility are resolved per call, in the order
   * provideMedicineJobCreator takes them. Each get() repeats the module call, and a null result
   * throws NullPointerException.
   */
  public Job provideJobApi() {
    return Preconditions.checkNotNull(
        module.provideMedicineJobCreator(remoteStoreProvider.get(), utilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Job get() {
    return provideJobApi();
  }
}
