/*
 * Produces PrescribedMedicineRepository instances from a database provider and a provider of the
 * starting medicine list. Nothing is resolved at construction. Each get() asks both providers and
 * passes the results to the repository, which copies the list into its own mutable list.
 */
package com.galvino.doctor.data.repository;

import com.galvino.doctor.data.persistence.Database;
import com.galvino.doctor.data.persistence.PrescribedMedicine;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a PrescribedMedicineRepository from the database and a list of prescribed medicines.
 */
public final class PrescribedMedicineRepositoryFactory implements Factory<PrescribedMedicineRepository> {
  private final Provider<Database> databaseProvider;

  /**
   * The list it yields only seeds the repository's draft. Lines added or replaced later go into
   * the repository's own copy, not back into this list.
   */
  private final Provider<List<PrescribedMedicine>> prescribedMedicinesProvider;

  public PrescribedMedicineRepositoryFactory(
      Provider<Database> databaseProvider,
      Provider<List<PrescribedMedicine>> prescribedMedicinesProvider) {
    this.databaseProvider = databaseProvider;
    this.prescribedMedicinesProvider = prescribedMedicinesProvider;
  }

  @Override
  public PrescribedMedicineRepository get() {
    // Nothing is cached. Every call fetches both dependencies and returns a new repository.
    return new PrescribedMedicineRepository(databaseProvider.get(), prescribedMedicinesProvider.get());
  }

  /**
   * Equivalent to the constructor; both providers are stored without checks.
   */
  public static PrescribedMedicineRepositoryFactory create(
      Provider<Database> databaseProvider,
      Provider<List<PrescribedMedicine>> prescribedMedicinesProvider) {
    return new PrescribedMedicineRepositoryFactory(databaseProvider, prescribedMedicinesProvider);
  }
}
