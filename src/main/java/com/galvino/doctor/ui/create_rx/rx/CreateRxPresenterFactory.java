/*
 * Builds CreateRxPresenter instances from four providers: the view, the LeadActionDetail, and the
 * lead and medicine repositories. The constructor and create only store the providers. Nothing is
 * resolved until newHelper runs, which happens through get(). At that point every provider's get()
 * is called and the results go straight into the presenter's constructor.
 */
package com.galvino.doctor.ui.create_rx.rx;

import com.galvino.doctor.data.models.LeadActionDetail;
import com.galvino.doctor.data.repository.LeadRepository;
import com.galvino.doctor.data.repository.MedicineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() returns a new CreateRxPresenter. Providers are passed in the order view, lead detail,
 * lead repository, medicine repository, and this order must match CreateRxPresenter's constructor.
 */
public final class CreateRxPresenterFactory implements Factory {
  private final Provider<CreateRxContract.CreateRxView> view;

  /**
   * Fetched once per presenter, so each presenter holds whatever LeadActionDetail its provider
   * returns at the moment it is built.
   */
  private final Provider<LeadActionDetail> leadActionDetail;

  private final Provider<LeadRepository> leadRepository;

  private final Provider<MedicineRepository> medicineRepository;

  public CreateRxPresenterFactory(Provider<CreateRxContract.CreateRxView> view,
      Provider<LeadActionDetail> leadActionDetail, Provider<LeadRepository> leadRepository,
      Provider<MedicineRepository> medicineRepository) {
    this.view = view;
    this.leadActionDetail = leadActionDetail;
    this.leadRepository = leadRepository;
    this.medicineRepository = medicineRepository;
  }

  public static CreateRxPresenterFactory create(Provider<CreateRxContract.CreateRxView> view,
      Provider<LeadActionDetail> leadActionDetail, Provider<LeadRepository> leadRepository,
      Provider<MedicineRepository> medicineRepository) {
    return new CreateRxPresenterFactory(view, leadActionDetail, leadRepository, medicineRepository);
  }

  public CreateRxPresenter newHelper() {
    return new CreateRxPresenter(view.get(), leadActionDetail.get(), leadRepository.get(), medicineRepository.get());
  }

  /**
   * This is a raw Factory, so callers get the presenter typed as Object and must cast it.
   */
  @Override
  public Object get() {
    return newHelper();
  }
}
