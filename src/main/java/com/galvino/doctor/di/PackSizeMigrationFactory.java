/*
 * Supplies the Migration from DatabaseModule.providePackSizeMigration as a Dagger Factory; it
 * needs only the module instance, keeps no Migration and calls the module on each get().
 */
package com.galvino.doctor.di;

import android.arch.persistence.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackSizeMigrationFactory implements Factory<Migration> {
  private final DatabaseModule module;

  public PackSizeMigrationFactory(DatabaseModule module) {
    this.module = module;
  }

  public static PackSizeMigrationFactory create(DatabaseModule module) {
    return new PackSizeMigrationFactory(module);
  }

  public Migration providePackSizeMigration() {
    // A null Migration throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
    		module.providePackSizeMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Migration get() {
    return providePackSizeMigration();
  }
}
