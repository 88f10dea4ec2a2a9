package com.galvino.doctor.ui.create_rx.addmedicine;

import com.galvino.doctor.data.repository.MedicineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() returns a new CreateRxPresenter on each call, built from the View2 and
 * MedicineRepository providers. No instance is shared between calls.
 */
public final class MedicineFragmentFactory implements Factory {
  private final Provider<CreateRxContract.View2> view;

  private final Provider<MedicineRepository> repository;

  public MedicineFragmentFactory(Provider<CreateRxContract.View2> view,
      Provider<MedicineRepository> repository) {
    this.view = view;
    this.repository = repository;
  }

  public static MedicineFragmentFactory create(Provider<CreateRxContract.View2> view,
      Provider<MedicineRepository> repository) {
    return new MedicineFragmentFactory(view, repository);
  }

  public CreateRxPresenter newFragmentModule() {
    return new CreateRxPresenter(view.get(), repository.get());
  }

  @Override
  public Object get() {
    return newFragmentModule();
  }
}
