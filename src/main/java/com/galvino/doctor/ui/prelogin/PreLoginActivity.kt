/*
 * Shows the screen for choosing login or registration. On creation it hides the config button,
 * asks the presenter to load constants and wires both buttons to the presenter. The presenter then
 * calls back into openLogin or openRegister to start the matching activity, so navigation always
 * passes through the presenter rather than the click handlers.
 */
package com.galvino.doctor.ui.prelogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.widget.Button
import com.galvino.doctor.R
import com.galvino.doctor.Resources
import com.galvino.doctor.ui.base.BaseActivity
import com.galvino.doctor.ui.login.LoginActivity
import com.galvino.doctor.ui.register.RegisterActivity
import com.galvino.doctor.utility.extensions.setVisible
import javax.inject.Inject

class PreLoginActivity @Inject constructor() : BaseActivity(), PreLoginContract.PreLoginView {

  @Inject lateinit var presenter: PreLoginContract.Presenter

  override fun openRegister() {
    RegisterActivity.createIntent(this).also { startActivity(it) }
  }

  override fun openLogin() {
    LoginActivity.createIntent(this).also { startActivity(it) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_login_register)
    findViewById<FloatingActionButton>(Resources.Ids.fabConfig).setVisible(false)
    // This runs on every creation, including recreation after rotation, so the constants request
    // repeats each time.
    presenter.loadConstants()
    findViewById<Button>(Resources.Ids.btnLogin).apply {
      // Passing true selects login; the register button below passes false.
      setOnClickListener { presenter.onLoginRegisterSelected(true) }
    }
    findViewById<Button>(Resources.Ids.btnRegister).apply {
      setOnClickListener { presenter.onLoginRegisterSelected(false) }
    }
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, PreLoginActivity::class.java)
    }
  }
}
