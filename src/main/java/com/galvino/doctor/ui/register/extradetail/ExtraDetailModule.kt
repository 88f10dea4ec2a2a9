package com.galvino.doctor.ui.register.extradetail

import dagger.Binds
import dagger.Module

/**
 * Ties ExtraDetailPresenter and ExtraDetailFragment to the extra-detail contract types.
 */
@Module
abstract class ExtraDetailModule {
  @Binds
  abstract fun bindPresenter(presenter: ExtraDetailPresenter): ExtraDetailContract.Presenter

  @Binds
  abstract fun bindView(view: ExtraDetailFragment): ExtraDetailContract.ExtraDetailView
}
