package com.galvino.doctor.di;

import android.arch.c.b.a.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseExecutorFactory implements Factory<a_2> {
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
  public a_2 provideDatabaseExecutor() {
    return Preconditions.checkNotNull(
    		module.providePackSizeMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public a_2 get() {
    return provideDatabaseExecutor();
  }
}
