package com.galvino.doctor.ui.landing.leadlist;

import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.data.repository.LeadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LandingPresenter from the View2 view, the lead repository and the event bus. There is
 * no caching, so each get() resolves all three providers and returns a new presenter.
 */
public final class SchedulePresenterFactory implements Factory<LandingPresenter> {
  private final Provider<LeadListContract.View> view;
  private final Provider<LeadRepository> leadRepository;
  private final Provider<EventBus<Object>> bus;

  public SchedulePresenterFactory(Provider<LeadListContract.View> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
    this.view = view;
    this.leadRepository = leadRepository;
    this.bus = bus;
  }

  @Override
  public LandingPresenter get() {
    return providePresenter();
  }

  /**
   * Only stores the providers. Nothing is created until get().
   */
  public static SchedulePresenterFactory create(Provider<LeadListContract.View> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
    return new SchedulePresenterFactory(view, leadRepository, bus);
  }

  public LandingPresenter providePresenter() {
    return new LandingPresenter(view.get(), leadRepository.get(), bus.get());
  }
}
