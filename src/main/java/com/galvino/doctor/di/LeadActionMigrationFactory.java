/*
 * Exposes the Migration returned by DatabaseModule.provideLeadActionMigration as an injectable
 * binding. The factory holds only the module and checks each result for null before handing it
 * out.
 */
package com.galvino.doctor.di;

import android.arch.persistence.room.migration.Migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeadActionMigrationFactory implements Factory<Migration> {
  /**
   * Module instance supplied by the component; its method is called again on every get().
   */
  private final DatabaseModule module;

  public LeadActionMigrationFactory(DatabaseModule module) {
    this.module = module;
  }

  /**
   * Static counterpart of the constructor. The module is stored without a null check, so a null
   * module fails only on the first get().
   */
  public static LeadActionMigrationFactory create(DatabaseModule module) {
    return new LeadActionMigrationFactory(module);
  }

  /**
   * This takes no inputs and keeps no state. Every call asks provideLeadActionMigration anew, and
   * null throws NullPointerException.
   */
  public Migration provideLeadActionMigration() {
    return Preconditions.checkNotNull(
    		module.provideLeadActionMigration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Migration get() {
    return provideLeadActionMigration();
  }
}
