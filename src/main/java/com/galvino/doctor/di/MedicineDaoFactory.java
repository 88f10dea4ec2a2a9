/*
 * Produces a MedicineDao from a Database through the static AppModule.provideMedicineDao, so no
 * module instance is stored.
 */
package com.galvino.doctor.di;

import com.galvino.doctor.data.persistence.Database;
import com.galvino.doctor.data.persistence.MedicineDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicineDaoFactory implements Factory<MedicineDao> {
  private final Provider<Database> databaseProvider;

  public MedicineDaoFactory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MedicineDaoFactory create(Provider<Database> databaseProvider) {
    return new MedicineDaoFactory(databaseProvider);
  }

  public MedicineDao provideMedicineDao() {
    // The Database is pulled from its provider on every call, and whether it is a new one depends
    // on that provider's own binding. A null DAO throws NullPointerException.
    return Preconditions.checkNotNull(
    		AppModule.provideMedicineDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MedicineDao get() {
    return provideMedicineDao();
  }
}
