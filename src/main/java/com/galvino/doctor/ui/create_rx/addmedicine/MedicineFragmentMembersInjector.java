package com.galvino.doctor.ui.create_rx.addmedicine;

import android.support.v4.app.Fragment;

import com.galvino.doctor.data.persistence.PrescribedMedicine;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects AddMedicineFragment's fields. Each setter writes a single field, so the order of the
 * calls in injectFields does not matter.
 */
public final class MedicineFragmentMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private Provider<CreateRxContract.Presenter> presenter;

  private Provider<PrescribedMedicine> prescribedMedicine;

  private Provider<Boolean> isAddMode;

  public MedicineFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<CreateRxContract.Presenter> presenter,
      Provider<PrescribedMedicine> prescribedMedicine,
      Provider<Boolean> isAddMode) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.presenter = presenter;
    this.prescribedMedicine = prescribedMedicine;
    this.isAddMode = isAddMode;
  }

  public static void setPrescribedMedicine(AddMedicineFragment instance,
      PrescribedMedicine prescribedMedicine) {
    instance.prescribedMedicine = prescribedMedicine;
  }

  /**
   * Assigns the presenter field.
   */
  public static void setBuilder(AddMedicineFragment instance,
      CreateRxContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void setChildInjector(AddMedicineFragment instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  /**
   * isAddMode is unboxed at the call, so a null from its provider throws NullPointerException.
   */
  public static void setEnabled(AddMedicineFragment instance, boolean isAddMode) {
    instance.isAddMode = isAddMode;
  }

  public void injectFields(AddMedicineFragment instance) {
    setChildInjector(instance, supportFragmentInjector.get());
    setBuilder(instance, presenter.get());
    setPrescribedMedicine(instance, prescribedMedicine.get());
    setEnabled(instance, isAddMode.get());
  }

  @Override
  public void injectMembers(Object o) {
    injectFields((AddMedicineFragment) o);
  }
}
