/*
 * Builds a new CreateRxAdapter on every get() from the LeadActionDetail, presenter and
 * PrescribedMedicineRepository providers. create and the constructor only store the providers.
 * They are resolved inside newPresenter, which returns the adapter, and get() forwards to it.
 */
package com.galvino.doctor.ui.create_rx.rx;

import com.galvino.doctor.data.models.LeadActionDetail;
import com.galvino.doctor.data.repository.PrescribedMedicineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateRxAdapterFactory implements Factory {
  private final Provider<LeadActionDetail> leadActionDetail;

  private final Provider<CreateRxContract.Presenter> presenter;

  private final Provider<PrescribedMedicineRepository> prescribedMedicineRepository;

  public CreateRxAdapterFactory(Provider<LeadActionDetail> leadActionDetail,
      Provider<CreateRxContract.Presenter> presenter,
      Provider<PrescribedMedicineRepository> prescribedMedicineRepository) {
    this.leadActionDetail = leadActionDetail;
    this.presenter = presenter;
    this.prescribedMedicineRepository = prescribedMedicineRepository;
  }

  public static CreateRxAdapterFactory create(Provider<LeadActionDetail> leadActionDetail,
      Provider<CreateRxContract.Presenter> presenter,
      Provider<PrescribedMedicineRepository> prescribedMedicineRepository) {
    return new CreateRxAdapterFactory(leadActionDetail, presenter, prescribedMedicineRepository);
  }

  /**
   * Passes arguments in the order CreateRxAdapter's constructor expects. Each call fetches values
   * anew, so sharing depends on the providers.
   */
  public CreateRxAdapter newPresenter() {
    return new CreateRxAdapter(leadActionDetail.get(), presenter.get(), prescribedMedicineRepository.get());
  }

  @Override
  public Object get() {
    return newPresenter();
  }
}
