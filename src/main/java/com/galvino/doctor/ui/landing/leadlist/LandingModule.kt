package com.galvino.doctor.ui.landing.leadlist

import dagger.Binds
import dagger.Module

@Module
abstract class LandingModule {

    /**
     * Lets Dagger supply LandingFragment wherever LeadListContract.View is requested.
     */
    @Binds
    internal abstract fun bindView(view: LandingFragment): LeadListContract.View

    @Binds
    internal abstract fun bindPresenter(presenter: LandingPresenter): LeadListContract.Presenter

}
