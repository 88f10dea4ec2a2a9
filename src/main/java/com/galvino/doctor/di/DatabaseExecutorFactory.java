package com.galvino.doctor.di;

import android.arch.persistence.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseExecutorFactory implements Factory<Migration> {
  private final DatabaseModule module;

  public DatabaseExecutorFactory(DatabaseModule module) {
    this.module = module;
  }

  public static DatabaseExecutorFactory create(DatabaseModule module) {
    return new DatabaseExecutorFactory(module);
  }

  /**
   * Each get() calls providePackSizeMigration afresh because nothing is stored here. A null return
   * throws NullPointerException with the message below.
   */
  public Migration provideDatabaseExecutor() {
    return Preconditions.checkNotNull(
    		module.providePackSizeMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Migration get() {
    return provideDatabaseExecutor();
  }
}
