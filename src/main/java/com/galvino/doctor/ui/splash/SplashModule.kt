/*
 * Tells Dagger to supply SplashPresenter for the presenter contract and SplashActivity for the
 * view contract.
 */
package com.galvino.doctor.ui.splash

import dagger.Binds
import dagger.Module

@Module
abstract class SplashModule {

    @Binds
    abstract fun bindPresenter(presenter: SplashPresenter): SplashContract.SplashPresenterApi

    @Binds
    abstract fun bindView(view: SplashActivity): SplashContract.SplashView
}
