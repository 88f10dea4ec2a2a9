package com.galvino.doctor.ui.register.contract

import dagger.Binds
import dagger.Module

@Module
abstract class PersonalDetailModule {

    /**
     * Dagger injects this fragment wherever the view interface is requested.
     */
    @Binds
    abstract fun bindView(view: PersonalDetailFragment): PersonalDetailContract.PersonalDetailView

    /**
     * PersonalDetailPresenter must implement the presenter interface for this binding to compile.
     */
    @Binds
    abstract fun bindPresenter(presenter: PersonalDetailPresenter): PersonalDetailContract.PersonalDetailPresenter
}
