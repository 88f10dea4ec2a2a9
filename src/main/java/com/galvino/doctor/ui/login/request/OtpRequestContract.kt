/*
 * Pairs the OTP request screen's view, which shows progress, errors and the next step, with a
 * presenter that requests the OTP.
 */
package com.galvino.doctor.ui.login.request

import com.galvino.doctor.ui.base.BasePresenter

interface OtpRequestContract {
    interface OtpView {

        fun showProgress(inProgress: Boolean)

        fun showError(error: String)

        fun openOtpValidation(mobile: String)
    }

    interface Presenter : BasePresenter {

        fun requestOtp(mobile: String)
    }
}
