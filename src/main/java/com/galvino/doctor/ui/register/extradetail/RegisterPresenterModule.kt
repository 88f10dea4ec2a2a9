package com.galvino.doctor.ui.register.extradetail

import dagger.Binds
import dagger.Module

/**
 * Ties RegisterPresenter and ExtraDetailFragment to the extra-detail contract types.
 */
@Module
abstract class RegisterPresenterModule {
  @Binds
  abstract fun bindPresenter(presenter: RegisterPresenter): ExtraDetailContract.Presenter

  @Binds
  abstract fun bindView(view: ExtraDetailFragment): ExtraDetailContract.View2
}
