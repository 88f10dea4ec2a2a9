/*
 * Maps the failed-leads contract to its classes: a request for LeadListContract.Presenter yields
 * FailedLeadsPresenter, whose View dependency yields FailedLeadsFragment.
 */
package com.galvino.doctor.ui.landing.leadlist

import dagger.Binds
import dagger.Module

@Module
abstract class FailedLeadsModule {

    /**
     * Lets Dagger supply FailedLeadsFragment wherever LeadListContract.View is requested.
     */
    @Binds
    internal abstract fun bindView(view: FailedLeadsFragment): LeadListContract.View

    @Binds
    internal abstract fun bindPresenter(presenter: FailedLeadsPresenter): LeadListContract.Presenter

}
