package com.galvino.doctor.di;

import android.arch.c.b.a.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MigrationFactory implements Factory<a_2> {
  private final DatabaseModule module;

  public MigrationFactory(DatabaseModule module) {
    this.module = module;
  }

  public static MigrationFactory create(DatabaseModule module) {
    return new MigrationFactory(module);
  }

  /**
   * This takes no inputs and keeps no state. Every call asks provideLeadActionMigration anew, and
   * null throws NullPointerException.
   */
  public a_2 provideMigration() {
    return Preconditions.checkNotNull(
    		module.provideLeadActionMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public a_2 get() {
    return provideMigration();
  }
}
