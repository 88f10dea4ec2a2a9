/*
 * Declares the two sides of the OTP login screen. The presenter receives the user's actions:
 * starting the SMS listener, resending, validating and stopping the countdown. The view receives
 * display updates: progress, errors, resend state and appended digits.
 */
package com.galvino.doctor.ui.login.otp

import com.galvino.doctor.ui.base.BasePresenter

/**
 * The fragment implements OtpValidationView and the module binds OtpPresenter as Presenter.
 */
interface OtpContract {
    interface OtpValidationView {

        fun setResendEnabled(enabled: Boolean)

        fun showValidationError(error: String)

        fun appendDigit(digit: Char)

        fun setResendLabel(string: String)

        fun onLoginSuccess()

        fun showProgress(isValidating: Boolean)

        fun showError(errorMessage: String, shouldToastMessage: Boolean)



    }

    interface Presenter : BasePresenter {

        fun startSmsListener()

        fun resendOtp()

        fun validateOtp(otp: String)

        fun stopCountdown()

    }
}
