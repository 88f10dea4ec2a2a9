package com.galvino.doctor.ui.prelogin

import com.galvino.doctor.ui.base.BasePresenter

/**
 * View2 receives navigation calls; Presenter receives the activity's button choices and constant
 * loading.
 */
interface PreLoginContract {

  interface View2 {
    fun openRegister()

    fun openLogin()
  }

  interface Presenter : BasePresenter {
    fun onLoginRegisterSelected(isLogin: Boolean)

    fun loadConstants()
  }
}
