/*
 * Dagger wiring for the dialog: it binds the dialog as the view and ReschedulePresenter as the
 * presenter, and provides LeadDetail from the dialog's arguments. The !! throws when the dialog
 * was not built through newInstance.
 */
package com.galvino.doctor.ui.landing.pending.reschedule

import com.galvino.doctor.data.models.LeadDetail
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class RescheduleModule {

    @Binds
    abstract fun bindView(view: RescheduleDialog): RescheduleContract.RescheduleView

    @Binds
    abstract fun bindPresenter(presenter: ReschedulePresenter): RescheduleContract.Presenter

    @Module
    companion object ModuleCompanion {
        @Provides
        @JvmStatic
        fun provideLeadDetail(rescheduleDialog: RescheduleDialog): LeadDetail =
                rescheduleDialog.arguments!!.getParcelable(RescheduleDialog.ARG_LEAD_DETAIL)
    }

}
