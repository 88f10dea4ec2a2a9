package com.galvino.doctor.ui.landing.pending.reschedule;

import com.galvino.doctor.data.repository.LeadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ReschedulePresenter on every get() from the RescheduleView and the lead repository.
 * Both providers are resolved again on each call, view first.
 */
public final class ReschedulePresenterFactory implements Factory<ReschedulePresenter> {
    private final Provider<RescheduleContract.RescheduleView> view;
    private final Provider<LeadRepository> leadRepository;

    public ReschedulePresenterFactory(Provider<RescheduleContract.RescheduleView> view, Provider<LeadRepository> leadRepository) {
        this.view = view;
        this.leadRepository = leadRepository;
    }

    @Override
    public ReschedulePresenter get() {
        return providePresenter();
    }

    /**
     * Only stores the providers. No presenter exists until get().
     */
    public static ReschedulePresenterFactory create(Provider<RescheduleContract.RescheduleView> view, Provider<LeadRepository> leadRepository) {
        return new ReschedulePresenterFactory(view, leadRepository);
    }

    public ReschedulePresenter providePresenter() {
        return new ReschedulePresenter(view.get(), leadRepository.get());
    }
}
