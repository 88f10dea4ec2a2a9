package com.galvino.doctor.di;

import com.galvino.doctor.data.persistence.Database;
import com.galvino.doctor.data.persistence.MedicineDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobDaoFactory implements Factory<MedicineDao> {
  private final Provider<Database> databaseProvider;

  public JobDaoFactory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static JobDaoFactory create(Provider<Database> databaseProvider) {
    return new JobDaoFactory(databaseProvider);
  }

  /**
   * The MedicineDao is obtained from a Database fetched on each call through the static
   * AppModule.provideMedicineDao. Whether that Database is shared depends on its own binding.
   */
  public MedicineDao provideJobDao() {
    return Preconditions.checkNotNull(
    		AppModule.provideMedicineDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MedicineDao get() {
    return provideJobDao();
  }
}
