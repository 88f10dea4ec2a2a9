package com.galvino.doctor.ui.landing.lead;

import com.galvino.doctor.data.event.EventBus;
import com.galvino.doctor.data.repository.LeadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a CompletedLeadsPresenter from the lead-list view, the lead repository and the event bus. All
 * three providers are resolved again on every get(), so each call returns a new presenter.
 */
public final class CompletedLeadsPresenterFactory implements Factory<CompletedLeadsPresenter> {
    private final Provider<LeadListContract.LeadListView> view;
    private final Provider<LeadRepository> leadRepository;
    private final Provider<EventBus<Object>> bus;

    public CompletedLeadsPresenterFactory(Provider<LeadListContract.LeadListView> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
        this.view = view;
        this.leadRepository = leadRepository;
        this.bus = bus;
    }

    @Override
    public CompletedLeadsPresenter get() {
        return providePresenter();
    }

    /**
     * Only stores the providers. Nothing is created until get().
     */
    public static CompletedLeadsPresenterFactory create(Provider<LeadListContract.LeadListView> view, Provider<LeadRepository> leadRepository, Provider<EventBus<Object>> bus) {
        return new CompletedLeadsPresenterFactory(view, leadRepository, bus);
    }

    public CompletedLeadsPresenter providePresenter() {
        return new CompletedLeadsPresenter(view.get(), leadRepository.get(), bus.get());
    }
}
