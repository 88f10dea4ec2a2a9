package com.galvino.doctor.ui.landing.leadlist;

import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.data.repository.LeadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FailedLeadsPresenter from the LeadListContract.View, the lead repository and the event bus. There is
 * no caching, so each get() resolves all three providers and returns a new presenter.
 */
public final class FailedLeadsPresenterFactory implements Factory<FailedLeadsPresenter> {
  private final Provider<LeadListContract.View> view;
  private final Provider<LeadRepository> leadRepository;
  private final Provider<EventBus<Object>> bus;

  public FailedLeadsPresenterFactory(Provider<LeadListContract.View> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
    this.view = view;
    this.leadRepository = leadRepository;
    this.bus = bus;
  }

  @Override
  public FailedLeadsPresenter get() {
    return providePresenter();
  }

  /**
   * Only stores the providers. Nothing is created until get().
   */
  public static FailedLeadsPresenterFactory create(Provider<LeadListContract.View> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
    return new FailedLeadsPresenterFactory(view, leadRepository, bus);
  }

  public FailedLeadsPresenter providePresenter() {
    return new FailedLeadsPresenter(view.get(), leadRepository.get(), bus.get());
  }
}
