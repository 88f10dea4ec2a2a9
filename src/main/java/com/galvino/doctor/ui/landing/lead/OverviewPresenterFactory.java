package com.galvino.doctor.ui.landing.lead;

import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.data.repository.LeadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a LandingPresenter from the lead-list view, the lead repository and the event bus. All
 * three providers are resolved again on every get(), so each call returns a new presenter.
 */
public final class OverviewPresenterFactory implements Factory<LandingPresenter> {
    private final Provider<LeadListContract.LeadListView> view;
    private final Provider<LeadRepository> leadRepository;
    private final Provider<EventBus<Object>> bus;

    public OverviewPresenterFactory(Provider<LeadListContract.LeadListView> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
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
    public static OverviewPresenterFactory create(Provider<LeadListContract.LeadListView> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
        return new OverviewPresenterFactory(view, leadRepository, bus);
    }

    public LandingPresenter providePresenter() {
        return new LandingPresenter(view.get(), leadRepository.get(), bus.get());
    }
}
