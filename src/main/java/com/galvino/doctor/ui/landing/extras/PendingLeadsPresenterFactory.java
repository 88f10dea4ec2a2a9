/*
 * Supplies PendingLeadsPresenter instances through Dagger's Factory interface. get() delegates to
 * providePresenter, and the static create only wraps the constructor.
 */
package com.galvino.doctor.ui.landing.extras;

import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.data.repository.LeadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new PendingLeadsPresenter per get() from the lead-action view, the lead repository and the
 * event bus. The dependencies are resolved in that order.
 */
public final class PendingLeadsPresenterFactory implements Factory<PendingLeadsPresenter> {
  /**
   * The provider fields are final and set only in the constructor. Nothing is cached, so the view,
   * repository and bus are fetched anew for each presenter.
   */
  private final Provider<LeadActionContract.LeadActionView> view;
  private final Provider<LeadRepository> leadRepository;
  private final Provider<EventBus<Object>> bus;

  public PendingLeadsPresenterFactory(Provider<LeadActionContract.LeadActionView> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
    this.view = view;
    this.leadRepository = leadRepository;
    this.bus = bus;
  }

  @Override
  public PendingLeadsPresenter get() {
    return providePresenter();
  }

  public static PendingLeadsPresenterFactory create(Provider<LeadActionContract.LeadActionView> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
    return new PendingLeadsPresenterFactory(view, leadRepository, bus);
  }

  public PendingLeadsPresenter providePresenter() {
    // If any provider throws, no presenter is built and the exception reaches the caller of get().
    return new PendingLeadsPresenter(view.get(), leadRepository.get(), bus.get());
  }
}
