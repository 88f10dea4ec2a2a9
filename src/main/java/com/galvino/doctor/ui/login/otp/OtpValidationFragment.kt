/*
 * Drives the one-time-password login screen: it shows the mobile number, collects a four-digit
 * code, and passes validate and resend requests to the injected presenter, which calls back
 * through the view methods. onViewCreated attaches the presenter before starting its SMS listener
 * and the Play services SMS retriever, then wires the input field and buttons. Progress, error and
 * success states swap visibility between the progress, content and welcome layouts. Four
 * characters in the field enable the validate button through the text watcher, and a fourth
 * appended digit triggers validation.
 */
package com.galvino.doctor.ui.login.otp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.galvino.doctor.R
import com.galvino.doctor.ui.base.BaseFragment
import com.galvino.doctor.ui.landing.LandingActivity
import com.galvino.doctor.utility.extensions.ToastUtils
import kotlinx.android.synthetic.main.fragment_otp_validation.*
import javax.inject.Inject

/** Support fragments 28 have no requireView(). */
private fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment " + this + " has no view")

/**
 * presenter and mobile are lateinit fields, so reading either before injection throws.
 */
class OtpValidationFragment @Inject constructor() : BaseFragment(), OtpContract.OtpValidationView {


    @Inject
    lateinit var presenter: OtpContract.Presenter
    // Supplied by OtpModule from this fragment's arguments and shown in the phone number field.
    @Inject
    lateinit var mobile: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_otp_validation, container, false)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before startSmsListener and before any listener that can call the presenter is
        // set.
        presenter.attach()
        IntentFilter().addAction("android.provider.Telephony.SMS_RECEIVED")
        presenter.startSmsListener()
        // Starts the Play services SMS retriever, which listens for a matching message for a
        // limited time; the returned task is not observed here.
        SmsRetriever.getClient(requireActivity()).startSmsRetriever()
        requireView().findViewById<EditText>(R.id.et_phone_number).setText(mobile)
        // The watcher keeps the validate button disabled until the field holds exactly four
        // characters.
        requireView().findViewById<EditText>(R.id.otp_view).addTextChangedListener(OtpTextWatcher())

        requireView().findViewById<Button>(R.id.btn_otp_validate).setOnClickListener {
            presenter.validateOtp(requireView().findViewById<EditText>(R.id.otp_view).text.toString().trim())
        }


        requireView().findViewById<Button>(R.id.btn_otp_resend).setOnClickListener {
            presenter.resendOtp()
        }

        requireView().findViewById<EditText>(R.id.otp_view).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done submits only a trimmed code of exactly four characters; shorter or
                    // longer input is ignored.
                    if (v.text.toString().trim().length == 4) {
                        presenter.validateOtp(requireView().findViewById<EditText>(R.id.otp_view).text.toString().trim())
                    }
                }
                return false // pass on to other listeners.
            }
        })

        // The keyboard is shown only if the field accepts focus.
        showKeyboard(requireView().findViewById(R.id.otp_view))


    }

    private fun showKeyboard(view: View) {
        if (view.requestFocus()) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun setResendEnabled(enabled: Boolean) {

        requireView().findViewById<Button>(R.id.btn_otp_resend).isEnabled = enabled


    }

    override fun setResendLabel(text: String) {
        requireView().findViewById<Button>(R.id.btn_otp_resend).text = text
    }

    // Hides the keyboard and appends one digit. For example, "123" plus '4' becomes "1234" and
    // calls validateOtp, while a fifth digit gives length 5 and submits nothing.
    override fun appendDigit(digit: Char) {
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(otp_view.windowToken, 0)
        //advance by one character.
        otp_view.setText(String.format("%s%s", otp_view.text.toString(), digit))

        //submit as soon as all four digits are in.
        if (otp_view.text.toString().trim().length == 4) {
            presenter.validateOtp(otp_view.text.toString().trim())
        }
    }

    // Restores the content layout and toasts success. It then starts LandingActivity with
    // CLEAR_TASK and NEW_TASK, so the existing task, including this login screen, is cleared and
    // Back cannot return here.
    override fun onLoginSuccess() {
        requireView().findViewById<LinearLayout>(R.id.layout_progress).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_content).visibility = View.VISIBLE

        ToastUtils.showToast(OtpValidationFragment@ this, "login successful")

        val intent = LandingActivity.createIntent(requireContext())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)

    }


    // Clears focus and hides the keyboard, then shows only the progress layout. isValidating picks
    // the detail text: true while a code is being validated, false while one is being sent.
    override fun showProgress(isValidating: Boolean) {
        requireView().findViewById<EditText>(R.id.otp_view).clearFocus()
        requireView().findViewById<EditText>(R.id.otp_view).isEnabled = true
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.otp_view).windowToken, 0)

        requireView().findViewById<LinearLayout>(R.id.layout_progress).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tv_progress_title).setText(R.string.progress_text)
        if (isValidating) {
            requireView().findViewById<TextView>(R.id.tv_progress_detail).setText(R.string.progress_otp_validation_detail)
        } else {
            requireView().findViewById<TextView>(R.id.tv_progress_detail).setText(R.string.txt_sending_you_otp)
        }

        requireView().findViewById<LinearLayout>(R.id.layout_content).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_welcome).visibility = View.GONE

    }

    // Toasts only when shouldToastMessage is true, then stops the presenter's countdown. It
    // refocuses and re-enables the field, forces the keyboard open, and leaves only the content
    // layout visible.
    override fun showError(errorMessage: String, shouldToastMessage: Boolean) {
        if (shouldToastMessage) {
            ToastUtils.showToast(OtpValidationFragment@ this, errorMessage)
        }
        // Every error path restarts the resend countdown before the content view is restored.
        presenter.stopCountdown()
        requireView().findViewById<EditText>(R.id.otp_view).requestFocus()
        requireView().findViewById<EditText>(R.id.otp_view).isEnabled = true

        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)

        requireView().findViewById<LinearLayout>(R.id.layout_progress).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_content).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layout_welcome).visibility = View.GONE

    }

    // Toasts the message and clears the field, then reuses showError with an empty message and no
    // toast, so the user sees a single toast and gets the content layout back.
    override fun showValidationError(error: String) {
        ToastUtils.showToast(OtpValidationFragment@ this, error)
        requireView().findViewById<EditText>(R.id.otp_view).setText("")
        showError("", false)

    }

    override fun onDestroy() {
        // Releases the presenter that onViewCreated attached, before the base cleanup runs.
        presenter.detach()
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    // Only onTextChanged acts; it receives the full new text on every edit.
    inner class OtpTextWatcher : TextWatcher {


        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // Exactly four characters enables the button and clears its tint. Any other length,
            // such as 3 or 5, disables it and multiplies its background with colorDisabled.
            if (p0.toString().length == 4) {
                requireView().findViewById<Button>(R.id.btn_otp_validate).isEnabled = true
                requireView().findViewById<Button>(R.id.btn_otp_validate).background.setColorFilter(null)
            } else {
                requireView().findViewById<Button>(R.id.btn_otp_validate).isEnabled = false
                requireView().findViewById<Button>(R.id.btn_otp_validate).background.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorDisabled), PorterDuff.Mode.MULTIPLY)
            }
        }


    }

    companion object {

        /**
         * Bundle key used both by newInstance to write the number and by OtpModule to read it.
         */
        private var MOBILE_NUMBER_KEY = "MOBILE_NUMBER"

        val key: String
            get() {
                return MOBILE_NUMBER_KEY
            }

        /**
         * Stores the mobile number under key so that OtpModule's provider can read it once the
         * fragment is injected.
         */
        fun newInstance(mobileNumber: String) : OtpValidationFragment {

            val fragment = OtpValidationFragment()
            val args: Bundle = Bundle()
            args.putString(key, mobileNumber)
            fragment.arguments = args
            return fragment
        }
    }


}
