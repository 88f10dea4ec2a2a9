package com.galvino.doctor.ui.ask_patient;

import com.galvino.doctor.data.repository.DiseaseRepository;
import com.galvino.doctor.data.repository.LeadRepository;
import com.galvino.doctor.data.repository.LogoutManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LeadPresenter on every get(). Nothing is cached, so each injection gets its own
 * presenter and fresh values from every provider.
 */
public final class AskPatientPresenterFactory implements Factory {
  private final Provider<LeadRepository> leadRepository;

  private final Provider<LogoutManager> logoutManager;

  private final Provider<DiseaseRepository> diseaseRepository;

  private final Provider<AskPatientContract.AskPatientView> helper;

  private final Provider<String> leadId;

  private final Provider<Boolean> flag;

  public AskPatientPresenterFactory(Provider<LeadRepository> leadRepository,
      Provider<LogoutManager> logoutManager, Provider<DiseaseRepository> diseaseRepository,
      Provider<AskPatientContract.AskPatientView> helper, Provider<String> leadId, Provider<Boolean> flag) {
    this.leadRepository = leadRepository;
    this.logoutManager = logoutManager;
    this.diseaseRepository = diseaseRepository;
    this.helper = helper;
    this.leadId = leadId;
    this.flag = flag;
  }

  public static AskPatientPresenterFactory create(Provider<LeadRepository> leadRepository,
      Provider<LogoutManager> logoutManager, Provider<DiseaseRepository> diseaseRepository,
      Provider<AskPatientContract.AskPatientView> helper, Provider<String> leadId, Provider<Boolean> flag) {
    return new AskPatientPresenterFactory(leadRepository, logoutManager, diseaseRepository, helper, leadId, flag);
  }

  public LeadPresenter newPresenter() {
    // flag is unboxed, so a null from its provider throws NullPointerException. The argument order
    // must match LeadPresenter's constructor.
    return new LeadPresenter(leadRepository.get(), logoutManager.get(), diseaseRepository.get(), helper.get(), leadId.get(), flag.get().booleanValue());
  }

  @Override
  public Object get() {
    return newPresenter();
  }
}
