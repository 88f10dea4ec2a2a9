package com.galvino.doctor.di;

import android.arch.c.b.a.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseCallbackFactory implements Factory<a_2> {
  private final DatabaseModule module;

  public DatabaseCallbackFactory(DatabaseModule module) {
    this.module = module;
  }

  public static DatabaseCallbackFactory create(DatabaseModule module) {
    return new DatabaseCallbackFactory(module);
  }

  /**
   * Each get() calls provideDiseaseMigration again because this factory holds no instance. A null
   * return throws NullPointerException with the message below.
   */
  public a_2 provideDatabaseCallback() {
    return Preconditions.checkNotNull(
    		module.provideDiseaseMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public a_2 get() {
    return provideDatabaseCallback();
  }
}
