/*
 * Presenter for the pre-login screen. It fetches constants from the server in the background,
 * stores the doctor SMS value in preferences, and turns the activity's boolean button choice into
 * a navigation call on the view. Subscriptions are held in one composite so that detach can cancel
 * a pending constants request.
 */
package com.galvino.doctor.ui.prelogin

import com.galvino.doctor.data.api.Api
import com.galvino.doctor.utility.PreferenceUtility
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PreLoginPresenter @Inject constructor(private val api: Api, private val preferences: PreferenceUtility) :
    PreLoginContract.Presenter {

  @Inject lateinit var loginRegisterView: PreLoginContract.PreLoginView
  private val disposables = CompositeDisposable()

  override fun attach() {}

  override fun detach() {
    // clear() cancels pending work but leaves the composite usable, so a later loadConstants call
    // can still add to it.
    disposables.clear()
  }

  override fun loadConstants() {
    api.getConstants().toFlowable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribeBy(onError = { Timber.e(it, "Failed to clear database on logout") }) { constants ->
          preferences.consumerAppSms = constants.doctorAppSMS
        }
        .also { disposables.add(it) }
  }

  override fun onLoginRegisterSelected(isLogin: Boolean) {
    when (isLogin) {
      true -> loginRegisterView.openLogin()
      false -> loginRegisterView.openRegister()
    }
  }
}
