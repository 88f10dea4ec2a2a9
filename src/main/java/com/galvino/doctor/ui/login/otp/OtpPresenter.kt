/*
 * Drives the one-time-password login screen for the given mobile number and pushes every result to
 * the view on the main thread. attach starts a resend countdown. validateOtp verifies the code,
 * saves the tokens, then fetches and stores the doctor. resendOtp requests a new code, and
 * startSmsListener types in codes read from the event bus. Every subscription goes into one
 * CompositeDisposable, so detach cancels them all at once.
 */
package com.galvino.doctor.ui.login.otp

import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.galvino.doctor.data.event.EventBus
import com.galvino.doctor.data.event.OtpReadEvent
import com.galvino.doctor.data.repository.AuthRepository
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class OtpPresenter @Inject constructor(
    val view: OtpContract.OtpValidationView,
    private val loginRepository: AuthRepository,
    val bus: EventBus<Any>,
    val mobile: String
) : OtpContract.Presenter {
    /**
     * Cleared rather than disposed in detach, so the same container accepts new subscriptions if
     * attach runs again.
     */
    private val disposables = CompositeDisposable()
    /**
     * A separate handle to the timer, which is also held in disposables, so a restart can cancel
     * only the countdown.
     */
    private var countdown: Disposable? = null
    @Inject
    lateinit var smsRetrieverClient: SmsRetrieverClient

    override fun attach() {
        startCountdown()
    }

    override fun detach() {
        disposables.clear()
    }


    // Counts down from 30 to 0, once per second, updating the resend label.
    private fun startCountdown() {
        // One countdown at a time: a restart replaces the running one.
        countdown?.dispose()
        // interval emits its first tick with no delay, and take(31) yields ticks 0 to 30, mapped
        // to 30 down to 0. For example, tick 5 shows "Resend (25)" with resend disabled, and tick
        // 30 enables resend.
        val sub = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(31)
            .map { seconds -> 30 - seconds }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { seconds -> setResendLabel(seconds) },
                onError = { err -> Timber.e(err, "error in countdown timer") })

        countdown = sub
        disposables += sub
    }

    override fun stopCountdown() {
        startCountdown()
    }

    override fun validateOtp(otp: String) {
        val sub = loginRepository.verifyOtp(mobile, otp)
            .flatMap {
                loginRepository.saveAuthTokens(it)
                loginRepository.getDoctorByNumber(mobile)
            }
            .flatMap {
                loginRepository.saveDoctor(it).toObservable()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { println(it.toString()) },
                onComplete = { view.onLoginSuccess() },
                onError = { err ->
                    view.showValidationError("error in verifying OTP")
                    Timber.e(err, "error in verifying OTP")
                })
        view.showProgress(true)
        disposables += sub
    }

    override fun resendOtp() {
        smsRetrieverClient.startSmsRetriever()
        view.showProgress(false)
        val disp = loginRepository.requestOtp(mobile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                view.showError("Otp sent", true)
            }, onError = { err ->
                view.showValidationError("Problem sending Otp")
                Timber.e(err, "Unable to send Sms")
            })

        disposables += disp
    }

    override fun startSmsListener() {
        val disp = bus.observe()
            .filter { it is OtpReadEvent }
            .map { it as OtpReadEvent }
            .throttleFirst(1, TimeUnit.SECONDS)
            .doOnNext { bus.removeSticky(it::class) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = { err -> Timber.e(err, "OTP Read event bus error") }, onNext = { msg -> Timber.i("SMS: OTP: ${msg.message}");automaticUpdateOtpView(msg.message) })
        disposables.add(disp)
    }

    private fun setResendLabel(seconds: Long) {
        // Resend is enabled only once the count reaches zero or below.
        view.setResendEnabled(seconds <= 0)

        val resendLabel = if (seconds <= 0) "Resend" else String.format(
            Locale.getDefault(),
            "Resend (%d)", seconds
        )
        view.setResendLabel(resendLabel)
    }

    // Types the received OTP into the view one character every 200 ms.
    private fun automaticUpdateOtpView(msg: String?) {
        Timber.i("SMS: automaticUpdateOtpView: $msg")
        // msg must be non-null. take(length + 1) gives ticks 0 to length. For example, "4821" gets
        // ticks 0 to 4, 200 ms apart: digits are appended on ticks 0 to 3, and tick 4 fails the
        // bounds check and appends nothing.
        val otpLength = msg!!.length
        val otpChars = msg.toCharArray()
        val disp =  Observable.interval(200, TimeUnit.MILLISECONDS, Schedulers.io())
            .take((otpLength+1).toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { next ->
                    Timber.i("SMS: automaticUpdateOtpView: $next")
                    if (next < otpChars.size) {
                        view.appendDigit(otpChars[next.toInt()])
                    }
                },
                onError = { err ->
                    Timber.i("SMS: automaticUpdateOtpView: Error$err")
                    Timber.e(err, "error in parsing OTP")
                })

        disposables.add(disp)
    }
}
