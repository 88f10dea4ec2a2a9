/*
 * Yields a PrescribedMedicine by passing the AddMedicineFragment from its provider to
 * AddMedicineModule.providePrescribedMedicine. If the module returns null,
 * Preconditions.checkNotNull throws NullPointerException.
 */
package com.galvino.doctor.ui.create_rx.addmedicine;

import com.galvino.doctor.data.persistence.PrescribedMedicine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrescribedMedicineFactory implements Factory {
  private Provider<AddMedicineFragment> fragment;

  public PrescribedMedicineFactory(Provider<AddMedicineFragment> fragment) {
    this.fragment = fragment;
  }

  /**
   * Static variant for callers that already hold the fragment. It applies the same null check and
   * uses no provider.
   */
  public static PrescribedMedicine providePrescribedMedicine(AddMedicineFragment fragment) {
    return Preconditions.checkNotNull(AddMedicineModule.providePrescribedMedicine(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  public PrescribedMedicine newPrescribedMedicine() {
    return Preconditions.checkNotNull(AddMedicineModule.providePrescribedMedicine(fragment.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return newPrescribedMedicine();
  }
}
