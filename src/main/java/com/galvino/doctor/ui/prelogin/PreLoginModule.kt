/*
 * Dagger bindings that map the pre-login contract interfaces to the concrete presenter and
 * activity.
 */
package com.galvino.doctor.ui.prelogin

import dagger.Binds
import dagger.Module

@Module
abstract class PreLoginModule {

  @Binds
  abstract fun bindPresenter(presenter: PreLoginPresenter): PreLoginContract.Presenter

  @Binds
  abstract fun bindView(view: PreLoginActivity): PreLoginContract.PreLoginView
}
