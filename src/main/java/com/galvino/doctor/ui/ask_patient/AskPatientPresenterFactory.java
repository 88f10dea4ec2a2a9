/*
 * Builds a new LeadPresenter from six providers each time it is asked. create and the constructor
 * only store the providers. Nothing is fetched until newPresenter, which calls every provider's
 * get() and passes the results in a fixed order. Each call therefore yields a separate presenter
 * instance. get() is the untyped Factory entry point and simply forwards to newPresenter.
 */
package com.galvino.doctor.ui.ask_patient;

import com.galvino.doctor.data.repository.DiseaseRepository;
import com.galvino.doctor.data.repository.LeadRepository;
import com.galvino.doctor.data.repository.LogoutManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskPatientPresenterFactory implements Factory {
  private final Provider<LeadRepository> leadRepository;

  private final Provider<LogoutManager> logoutManager;

  private final Provider<DiseaseRepository> diseaseRepository;

  private final Provider<AskPatientContract.AskPatientView> view;

  private final Provider<String> leadId;

  /**
   * Boxed flag; newPresenter unboxes it, so this provider must never yield null.
   */
  private final Provider<Boolean> isReschedule;

  public AskPatientPresenterFactory(Provider<LeadRepository> leadRepository,
      Provider<LogoutManager> logoutManager, Provider<DiseaseRepository> diseaseRepository,
      Provider<AskPatientContract.AskPatientView> view, Provider<String> leadId, Provider<Boolean> isReschedule) {
    this.leadRepository = leadRepository;
    this.logoutManager = logoutManager;
    this.diseaseRepository = diseaseRepository;
    this.view = view;
    this.leadId = leadId;
    this.isReschedule = isReschedule;
  }

  /**
   * Static alternative to the constructor, with identical arguments and no checks. A null provider
   * only fails later, when newPresenter calls its get().
   */
  public static AskPatientPresenterFactory create(Provider<LeadRepository> leadRepository,
      Provider<LogoutManager> logoutManager, Provider<DiseaseRepository> diseaseRepository,
      Provider<AskPatientContract.AskPatientView> view, Provider<String> leadId, Provider<Boolean> isReschedule) {
    return new AskPatientPresenterFactory(leadRepository, logoutManager, diseaseRepository, view, leadId, isReschedule);
  }

  public LeadPresenter newPresenter() {
    // isReschedule is unboxed, so a null from its provider throws NullPointerException. The argument order
    // must match LeadPresenter's constructor.
    return new LeadPresenter(leadRepository.get(), logoutManager.get(), diseaseRepository.get(), view.get(), leadId.get(), isReschedule.get().booleanValue());
  }

  /**
   * No caching: every get() builds and returns another presenter.
   */
  @Override
  public Object get() {
    return newPresenter();
  }
}
