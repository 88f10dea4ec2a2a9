/*
 * Supplies the Migration from DatabaseModule.provideDiseaseMigration as a Dagger Factory; it needs
 * only the module instance, holds no Migration and calls the module on each get().
 */
package com.galvino.doctor.di;

import android.arch.persistence.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiseaseMigrationFactory implements Factory<Migration> {
  private final DatabaseModule module;

  public DiseaseMigrationFactory(DatabaseModule module) {
    this.module = module;
  }

  public static DiseaseMigrationFactory create(DatabaseModule module) {
    return new DiseaseMigrationFactory(module);
  }

  public Migration provideDiseaseMigration() {
    // A null Migration fails with NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNull(
    		module.provideDiseaseMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Migration get() {
    return provideDiseaseMigration();
  }
}
