package com.galvino.doctor.di;

import android.arch.persistence.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseHelperFactory implements Factory<Migration> {
  private final DatabaseModule module;

  public DatabaseHelperFactory(DatabaseModule module) {
    this.module = module;
  }

  public static DatabaseHelperFactory create(DatabaseModule module) {
    return new DatabaseHelperFactory(module);
  }

  /**
   * Each call delegates to provideLeadMedicinesMigration without caching. A null Migration throws
   * NullPointerException rather than reaching the caller.
   */
  public Migration provideDatabaseHelper() {
    return Preconditions.checkNotNull(
    		module.provideLeadMedicinesMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Migration get() {
    return provideDatabaseHelper();
  }
}
