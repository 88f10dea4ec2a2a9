/*
 * Hosts both login steps in one content panel. onCreate shows the OTP request fragment, and
 * openOtpValidation replaces it with the validation fragment for a given mobile number, on the
 * back stack so that back returns to the request step.
 */
package com.galvino.doctor.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.galvino.doctor.R
import com.galvino.doctor.ui.base.BaseActivity
import com.galvino.doctor.ui.login.otp.OtpValidationFragment
import com.galvino.doctor.ui.login.request.OtpRequestFragment
import com.galvino.doctor.utility.extensions.setSlideTransition

/**
 * Login: the mobile number and the OTP request, then the OTP validation.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<Toolbar>(R.id.toolbar).apply {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_arrow_back)
            // The toolbar arrow acts like the system back button, so from the validation step it
            // pops back to the request step.
            setNavigationOnClickListener { onBackPressed() }
        }
        // Only on a fresh start; after recreation the fragment manager restores the current
        // fragment, and replacing it would lose the validation step.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_panel, OtpRequestFragment())
                .commit()
        }
    }

    fun openOtpValidation(mobile: String) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content_panel, OtpValidationFragment.newInstance(mobile))
            setSlideTransition()
            addToBackStack(null)
        }.also { it.commit() }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }
}
