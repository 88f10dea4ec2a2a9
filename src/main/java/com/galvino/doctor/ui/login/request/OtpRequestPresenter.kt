/*
 * Starts the SMS retriever, asks AuthRepository for an OTP on an IO thread, and reports progress,
 * failure or success to the view on the main thread. All subscriptions are held in one
 * CompositeDisposable, which detach clears.
 */
package com.galvino.doctor.ui.login.request

import com.galvino.doctor.data.repository.AuthRepository
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class OtpRequestPresenter @Inject constructor(
    private val view: OtpRequestContract.OtpView,
    private val loginRepository: AuthRepository
) : OtpRequestContract.Presenter {
    private val disposables = CompositeDisposable()
    /**
     * The members injector sets this after construction. Calling requestOtp before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var smsRetrieverClient: SmsRetrieverClient

    override fun attach() = Unit

    override fun detach() {
        disposables.clear()
    }

    override fun requestOtp(mobile: String) {
        // The SMS retriever is started before the OTP is requested, so the incoming SMS is not
        // missed.
        smsRetrieverClient.startSmsRetriever()
        view.showProgress(true)
        // Each emission hides progress and opens validation, so a stream that emits twice opens
        // validation twice. A stream that completes without emitting leaves the progress layout
        // showing.
        disposables += loginRepository.requestOtp(mobile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                view.showProgress(false)
                view.openOtpValidation(mobile)
            }, onError = { err ->
                view.showProgress(false)
                view.showError("Problem sending Otp")
                Timber.e(err, "Unable to send Sms")
            })
    }
}
