package com.galvino.doctor.di;

import android.app.Application;
import android.arch.persistence.room.migration.Migration;

import com.galvino.doctor.data.persistence.Database;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDatabaseFactory implements Factory<Database> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Set<Migration>> migrationsProvider;

  public AppDatabaseFactory(
      DatabaseModule module,
      Provider<Application> applicationProvider,
      Provider<Set<Migration>> migrationsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.migrationsProvider = migrationsProvider;
  }

  public static AppDatabaseFactory create(
      DatabaseModule module,
      Provider<Application> applicationProvider,
      Provider<Set<Migration>> migrationsProvider) {
    return new AppDatabaseFactory(module, applicationProvider, migrationsProvider);
  }

  /**
   * The whole Set<Migration> from migrationsProvider is passed at once together with the Application, and
   * an empty set is handed over unchanged. This class keeps no Database, so each get() calls
   * provideDatabase again. A null result throws NullPointerException.
   */
  public Database provideAppDatabase() {
    return Preconditions.checkNotNull(
        module.provideDatabase(applicationProvider.get(), migrationsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Database get() {
    return provideAppDatabase();
  }
}
