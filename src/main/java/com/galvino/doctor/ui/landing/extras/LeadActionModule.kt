package com.galvino.doctor.ui.landing.extras

import dagger.Binds
import dagger.Module

/**
 * The pending tab's bindings, and the injector of the reschedule dialog that it shows.
 */
@Module(includes = [RescheduleDialogModule::class])
abstract class LeadActionModule {

    @Binds
    abstract fun bindView(fragment: LeadActionFragment): LeadActionContract.LeadActionView

    @Binds
    abstract fun bindPresenter(presenter: PendingLeadsPresenter): LeadActionContract.LeadActionPresenter
}
