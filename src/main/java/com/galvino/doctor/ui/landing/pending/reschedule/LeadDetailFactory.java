/*
 * Supplies the LeadDetail for a reschedule dialog. It passes the dialog to
 * RescheduleModule.provideLeadDetail and rejects a null result.
 */
package com.galvino.doctor.ui.landing.pending.reschedule;

import com.galvino.doctor.data.models.LeadDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeadDetailFactory implements Factory<LeadDetail> {
    private Provider<RescheduleDialog> dialog;

    public LeadDetailFactory(Provider<RescheduleDialog> dialog) {
        this.dialog = dialog;
    }

    @Override
    public LeadDetail get() {
        return provideLeadDetail();
    }

    /**
     * This static variant takes a dialog that is already resolved. Like the instance method, it
     * throws NullPointerException with this message if the module method returns null.
     */
    public static LeadDetail provideLeadDetail(RescheduleDialog dialog) {
        return Preconditions.checkNotNull(
                RescheduleModule.provideLeadDetail(dialog), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the dialog provider and calls the module method again on every call, so no
     * LeadDetail is cached.
     */
    public LeadDetail provideLeadDetail() {
        return Preconditions.checkNotNull(
                RescheduleModule.provideLeadDetail(dialog.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
