package com.galvino.doctor.ui.prelogin

import com.galvino.doctor.ui.base.BasePresenter

/**
 * PreLoginView receives navigation calls; Presenter receives the activity's button choices and constant
 * loading.
 */
interface PreLoginContract {

  interface PreLoginView {
    fun openRegister()

    fun openLogin()
  }

  interface Presenter : BasePresenter {
    fun onLoginRegisterSelected(isLogin: Boolean)

    fun loadConstants()
  }
}
