/*
 * Binds CompletedLeadsPresenter as the list presenter and CompletedLeadsFragment as the list view,
 * for Dagger to inject together.
 */
package com.galvino.doctor.ui.landing.lead

import dagger.Binds
import dagger.Module

@Module
abstract class CompletedLeadsModule {

    @Binds
    abstract fun bindPresenter(presenter: CompletedLeadsPresenter): LeadListContract.LeadListPresenter

    @Binds
    abstract fun bindView(view: CompletedLeadsFragment): LeadListContract.LeadListView
}
