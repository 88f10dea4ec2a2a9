package com.galvino.doctor.ui.create_rx.addmedicine;

import com.galvino.doctor.data.repository.MedicineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() returns a new AddMedicinePresenter on each call, built from the AddMedicineView and
 * MedicineRepository providers. No instance is shared between calls.
 */
public final class AddMedicinePresenterFactory implements Factory {
  private final Provider<AddMedicineContract.AddMedicineView> view;

  private final Provider<MedicineRepository> repository;

  public AddMedicinePresenterFactory(Provider<AddMedicineContract.AddMedicineView> view,
      Provider<MedicineRepository> repository) {
    this.view = view;
    this.repository = repository;
  }

  public static AddMedicinePresenterFactory create(Provider<AddMedicineContract.AddMedicineView> view,
      Provider<MedicineRepository> repository) {
    return new AddMedicinePresenterFactory(view, repository);
  }

  public AddMedicinePresenter newFragmentModule() {
    return new AddMedicinePresenter(view.get(), repository.get());
  }

  @Override
  public Object get() {
    return newFragmentModule();
  }
}
