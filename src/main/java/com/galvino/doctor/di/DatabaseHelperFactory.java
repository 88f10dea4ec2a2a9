package com.galvino.doctor.di;

import android.arch.c.b.a.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseHelperFactory implements Factory<a_2> {
  private final DatabaseModule module;

  public DatabaseHelperFactory(DatabaseModule module) {
    this.module = module;
  }

  public static DatabaseHelperFactory create(DatabaseModule module) {
    return new DatabaseHelperFactory(module);
  }

  /**
   * Each call delegates to provideLeadMedicinesMigration without caching. A null a_2 throws
   * NullPointerException rather than reaching the caller.
   */
  public a_2 provideDatabaseHelper() {
    return Preconditions.checkNotNull(
    		module.provideLeadMedicinesMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public a_2 get() {
    return provideDatabaseHelper();
  }
}
