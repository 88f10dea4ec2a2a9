/*
 * Injects a RescheduleDialog with its presenter and then its LeadDetail. Each value is resolved
 * from a provider at injection time.
 */
package com.galvino.doctor.ui.landing.pending.reschedule;

import com.galvino.doctor.data.models.LeadDetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RescheduleDialogMembersInjector implements MembersInjector<RescheduleDialog> {
    private Provider<RescheduleContract.Presenter> presenter;
    private Provider<LeadDetail> leadDetail;

    public RescheduleDialogMembersInjector(
        Provider<RescheduleContract.Presenter> presenter,
        Provider<LeadDetail> leadDetail) {
        this.presenter = presenter;
        this.leadDetail = leadDetail;
    }

    @Override
    public void injectMembers(RescheduleDialog instance) {
        // The presenter is set before the lead detail. The LeadDetail provider may itself resolve
        // the dialog, as LeadDetailFactory does.
        injectPresenter(instance, presenter.get());
        injectLeadDetail(instance, leadDetail.get());
    }

    public static void injectPresenter(RescheduleDialog instance, RescheduleContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Assigns leadDetail directly with no null check, and can be used without injectPresenter.
     */
    public static void injectLeadDetail(RescheduleDialog instance, LeadDetail leadDetail) {
        instance.leadDetail = leadDetail;
    }
}
