/*
 * Exposes the Migration from DatabaseModule.provideLeadMedicinesMigration through the Dagger
 * Factory interface, with the module as its only state.
 */
package com.galvino.doctor.di;

import android.arch.persistence.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeadMedicinesMigrationFactory implements Factory<Migration> {
  private final DatabaseModule module;

  public LeadMedicinesMigrationFactory(DatabaseModule module) {
    this.module = module;
  }

  /**
   * Just calls the constructor, so each call yields a new factory wrapping the given module.
   */
  public static LeadMedicinesMigrationFactory create(DatabaseModule module) {
    return new LeadMedicinesMigrationFactory(module);
  }

  /**
   * Each call delegates to provideLeadMedicinesMigration without caching. A null Migration throws
   * NullPointerException rather than reaching the caller.
   */
  public Migration provideLeadMedicinesMigration() {
    return Preconditions.checkNotNull(
    		module.provideLeadMedicinesMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Both get() and provideLeadMedicinesMigration follow the same path, so callers of either pass
   * the same null check.
   */
  @Override
  public Migration get() {
    return provideLeadMedicinesMigration();
  }
}
