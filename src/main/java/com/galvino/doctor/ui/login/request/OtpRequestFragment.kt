/*
 * Collects a mobile number, validates it and hands the trimmed text to the injected presenter,
 * which answers through showProgress, showError and openOtpValidation. The presenter is detached
 * in onDestroyView, which clears its subscriptions, so a request still running when the view goes
 * away no longer calls back into this fragment.
 */
package com.galvino.doctor.ui.login.request

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.galvino.doctor.R
import com.galvino.doctor.ui.base.BaseFragment
import com.galvino.doctor.ui.login.LoginActivity
import com.galvino.doctor.utility.extensions.ToastUtils
import com.galvino.doctor.utility.validation.EditTextValidator
import com.galvino.doctor.utility.validation.EditTextValidator.Rules.NotBlankRule
import com.galvino.doctor.utility.validation.EditTextValidator.Rules.RegexRule
import javax.inject.Inject

/**
 * The first login step: the doctor's mobile number, checked as the registration checks it, then
 * the OTP request.
 */
class OtpRequestFragment : BaseFragment(), OtpRequestContract.OtpView {

    @Inject
    lateinit var presenter: OtpRequestPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_otp_request, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = view.findViewById<EditText>(R.id.et_phone_number)
        val mobileValidator = EditTextValidator(
            phoneNumber, view.findViewById<TextInputLayout>(R.id.layout_mobile), "Please enter your mobile number",
            "Please enter a valid mobile number", NotBlankRule, RegexRule("^[789]\\d{9}$")
        )
        view.findViewById<Button>(R.id.btn_send_otp).setOnClickListener {
            // The request is sent only when validate() returns true, and it uses the trimmed text
            // rather than the raw field contents.
            if (mobileValidator.validate()) presenter.requestOtp(phoneNumber.text.toString().trim())
        }
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun showProgress(inProgress: Boolean) {
        // The view is null after it is destroyed, so the safe calls turn a late update into a
        // no-op. Progress and content are always shown one at a time, never together.
        view?.findViewById<View>(R.id.layout_progress)?.visibility = if (inProgress) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.layout_content)?.visibility = if (inProgress) View.GONE else View.VISIBLE
    }

    override fun showError(error: String) {
        ToastUtils.showToast(this, error)
    }

    /**
     * The host activity must be a LoginActivity. Any other host throws ClassCastException here.
     */
    override fun openOtpValidation(mobile: String) {
        (requireActivity() as LoginActivity).openOtpValidation(mobile)
    }
}
