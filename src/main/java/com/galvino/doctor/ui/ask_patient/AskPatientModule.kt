/*
 * Wires the ask-patient screen for Dagger: the activity serves as the view, LeadPresenter as the
 * presenter, and the lead id and rescheduled flag come from the activity's launch intent.
 */
package com.galvino.doctor.ui.ask_patient

import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
abstract class AskPatientModule {

    @Binds
    abstract fun bindView(activity: AskPatientActivity): AskPatientContract.AskPatientView

    @Binds
    abstract fun bindPresenter(presenter: LeadPresenter): AskPatientContract.AskPatientPresenter

    /**
     * Static provider methods in a companion module let Dagger use them alongside the abstract
     * binds.
     */
    @Module
    companion object AskPatientExtras {

        @Provides
        @JvmStatic
        fun provideLeadId(askPatientActivity: AskPatientActivity): String =
            askPatientActivity.intent.getStringExtra(AskPatientActivity.leadIdExtraKey) ?: ""

        @Provides
        @JvmStatic
        fun provideRescheduled(askPatientActivity: AskPatientActivity): Boolean =
            askPatientActivity.intent.getBooleanExtra(AskPatientActivity.rescheduledExtraKey, false)
    }
}
