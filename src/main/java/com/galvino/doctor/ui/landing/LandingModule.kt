/*
 * Wires the landing screen for Dagger: the activity serves as the landing view, LandingPresenter
 * serves as the presenter, and the activity's support FragmentManager is provided to whatever
 * needs one, such as the pager adapter.
 */
package com.galvino.doctor.ui.landing

import android.support.v4.app.FragmentManager
import com.galvino.doctor.di.CompletedLeadsFragmentModule
import com.galvino.doctor.di.LeadActionFragmentModule
import com.galvino.doctor.di.FailedLeadsFragmentModule
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module(includes = [LeadActionFragmentModule::class, CompletedLeadsFragmentModule::class, FailedLeadsFragmentModule::class])
abstract class LandingModule {

    @Binds
    abstract fun bindView(activity: LandingActivity): LandingContract.LandingView

    @Binds
    abstract fun bindPresenter(presenter: LandingPresenter): LandingContract.Presenter

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideFragmentManager(landingActivity: LandingActivity): FragmentManager =
            landingActivity.supportFragmentManager
    }
}
