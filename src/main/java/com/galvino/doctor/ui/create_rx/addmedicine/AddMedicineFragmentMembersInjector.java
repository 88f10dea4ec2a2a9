/*
 * Fills an AddMedicineFragment's fields from four providers: the child fragment injector, the
 * presenter, the PrescribedMedicine and the add mode flag. injectMembers casts its argument and
 * calls injectFields. injectFields resolves each provider once and hands the value to a public
 * static setter. The same setters can also be called with values resolved elsewhere.
 */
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
public final class AddMedicineFragmentMembersInjector implements MembersInjector {
  private Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private Provider<AddMedicineContract.Presenter> presenter;

  /**
   * Resolved on every injectFields call. Whether the same PrescribedMedicine instance comes back
   * each time is decided by its binding.
   */
  private Provider<PrescribedMedicine> prescribedMedicine;

  /**
   * Held as a Provider<Boolean>, so the flag is read only when injectFields runs, not when this
   * injector is built.
   */
  private Provider<Boolean> isAddMode;

  public AddMedicineFragmentMembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<AddMedicineContract.Presenter> presenter,
      Provider<PrescribedMedicine> prescribedMedicine,
      Provider<Boolean> isAddMode) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.presenter = presenter;
    this.prescribedMedicine = prescribedMedicine;
    this.isAddMode = isAddMode;
  }

  /**
   * Stores the reference exactly as given, including null.
   */
  public static void setPrescribedMedicine(AddMedicineFragment instance,
      PrescribedMedicine prescribedMedicine) {
    instance.prescribedMedicine = prescribedMedicine;
  }

  /**
   * Assigns the presenter field.
   */
  public static void setPresenter(AddMedicineFragment instance,
      AddMedicineContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void setChildInjector(AddMedicineFragment instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  /**
   * isAddMode is unboxed at the call, so a null from its provider throws NullPointerException.
   */
  public static void setAddMode(AddMedicineFragment instance, boolean isAddMode) {
    instance.isAddMode = isAddMode;
  }

  /**
   * Each provider's get() runs once per injection, in the order shown. Any side effects of the
   * providers therefore happen in this order, even though the field values do not depend on it.
   */
  public void injectFields(AddMedicineFragment instance) {
    setChildInjector(instance, supportFragmentInjector.get());
    setPresenter(instance, presenter.get());
    setPrescribedMedicine(instance, prescribedMedicine.get());
    setAddMode(instance, isAddMode.get());
  }

  @Override
  public void injectMembers(Object o) {
    // The raw MembersInjector accepts any Object, so passing anything other than an
    // AddMedicineFragment throws ClassCastException here.
    injectFields((AddMedicineFragment) o);
  }
}
