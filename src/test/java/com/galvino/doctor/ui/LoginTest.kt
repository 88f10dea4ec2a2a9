/*
 * Robolectric tests that drive the login screen against a test backend and check the whole path
 * from phone number to landing screen. The paths covered are a typed OTP, an OTP read from an SMS
 * broadcast, a wrong OTP and the resend countdown. requestOtp brings a fresh activity to the OTP
 * step, and every flow test starts from there. waitForLanding checks the end state:
 * LandingActivity was started, the preferences say logged in with agent D100, and the doctor's row
 * is in the local database. The resend test swaps RxJava's computation scheduler for a
 * TestScheduler, so the countdown moves only when the test advances that clock.
 */
package com.galvino.doctor.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.galvino.doctor.DoctorApplication
import com.galvino.doctor.R
import com.galvino.doctor.TestApp
import com.galvino.doctor.ui.landing.LandingActivity
import com.galvino.doctor.ui.login.LoginActivity
import com.galvino.doctor.ui.login.otp.OtpValidationFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        /**
         * The backend is started once before the first test and stopped after the last, so every
         * test in the class talks to the same backend and the OTPs it has recorded.
         */
        @BeforeClass @JvmStatic fun startBackend() = TestApp.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = TestApp.backend.stop()
        /**
         * waitForLanding expects this number to come back as agent D100 named Meera.
         * RegistrationTest submits the same number for its repeated registration.
         */
        const val MOBILE = "9876500001"
    }

    /**
     * A getter, so each use reads the current application; the cast gives access to preferences
     * and database.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DoctorApplication

    /** The login screen after the OTP was requested for the number, on the OTP step. */
    private fun requestOtp(mobile: String = MOBILE): LoginActivity {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_phone_number).setText(mobile)
        login.findViewById<Button>(R.id.btn_send_otp).performClick()
        // The switch to the OTP step follows the backend's reply, so the test waits for
        // OtpValidationFragment in content_panel instead of checking at once.
        TestApp.waitFor("the OTP screen") { login.supportFragmentManager.findFragmentById(R.id.content_panel) is OtpValidationFragment }
        return login
    }

    private fun otpView(login: LoginActivity) = login.findViewById<EditText>(R.id.otp_view)

    private fun waitForLanding(login: LoginActivity) {
        TestApp.waitFor("the landing screen") { shadowOf(login).peekNextStartedActivity() != null }
        // peekNextStartedActivity above leaves the intent in place; nextStartedActivity here
        // consumes it.
        assertEquals(LandingActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(app.preferences.isUserLoggedIn)
        assertEquals("D100", app.preferences.agentId)
        // blockingFirst takes the first item the DAO's stream emits for the number.
        assertEquals("Meera", TestApp.io { app.database.doctorDao().getByMobile(MOBILE).blockingFirst() }.firstName)
    }

    @Test
    fun otpRequestOpensTheOtpScreenWithTheNumber() {
        val login = requestOtp()
        assertEquals(MOBILE, login.findViewById<EditText>(R.id.et_phone_number).text.toString())
        // The backend keeps the OTP it generated per number; the other tests read it back to type
        // the right code.
        assertNotNull(TestApp.backend.otpSentTo(MOBILE))
    }

    @Test
    fun aNumberTheAppRejectsIsNotSent() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Five digits, so the app's number check refuses it and no OTP is requested, as the two
        // assertions confirm.
        login.findViewById<EditText>(R.id.et_phone_number).setText("12345")
        login.findViewById<Button>(R.id.btn_send_otp).performClick()
        TestApp.waitFor("the check") { true }
        assertNull(TestApp.backend.otpSentTo("12345"))
        assertFalse(login.supportFragmentManager.findFragmentById(R.id.content_panel) is OtpValidationFragment)
    }

    @Test
    fun typedOtpLogsIn() {
        val login = requestOtp()
        otpView(login).setText(TestApp.backend.otpSentTo(MOBILE))
        login.findViewById<Button>(R.id.btn_otp_validate).performClick()
        waitForLanding(login)
    }

    @Test
    fun otpFromTheSmsIsTypedInAndLogsIn() {
        val login = requestOtp()
        // Builds the extras of an SMS_RETRIEVED broadcast: a SUCCESS status plus the message text.
        fun sms(message: String) = Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, message)
        }
        // A message without a code leaves the auto-fill listening for the real one.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(sms("<#> Welcome to Galvino Doctor.")))
        // This message carries the backend's OTP. No validate click follows, so reaching the
        // landing screen shows the app took the code from the text and submitted it.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(sms("<#> Your Galvino Doctor OTP is ${TestApp.backend.otpSentTo(MOBILE)}. Do not share it.")))
        waitForLanding(login)
    }

    @Test
    fun wrongOtpShowsTheErrorAndClearsTheField() {
        val login = requestOtp()
        // Guarantees a code that differs from the real one: if the backend sent 0000 use 1111,
        // otherwise 0000.
        val wrong = if (TestApp.backend.otpSentTo(MOBILE) == "0000") "1111" else "0000"
        otpView(login).setText(wrong)
        login.findViewById<Button>(R.id.btn_otp_validate).performClick()
        TestApp.waitFor("the error") { ShadowToast.getTextOfLatestToast() == "error in verifying OTP" }
        // After a failed check the OTP field is emptied and the login flag stays false.
        assertEquals("", otpView(login).text.toString())
        assertFalse(app.preferences.isUserLoggedIn)
    }

    @Test
    fun resendIsOfferedAfterTheCountdownAndSendsANewOtp() {
        val clock = TestScheduler()
        // It must be set before requestOtp, so the countdown that starts on the OTP screen runs on
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val login = requestOtp()
            val resend = login.findViewById<Button>(R.id.btn_otp_resend)
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            // After 10 of 30 seconds the label shows the 20 remaining, and the button stays
            // disabled.
            TestApp.waitFor("the countdown") { resend.text == "Resend (20)" }
            assertFalse(resend.isEnabled)
            // The remaining 20 seconds bring the count to zero, which enables the button and drops
            // the number from its label.
            clock.advanceTimeBy(20, TimeUnit.SECONDS)
            TestApp.waitFor("the end of the countdown") { resend.isEnabled }
            assertEquals("Resend", resend.text)

            resend.performClick()
            TestApp.waitFor("the new OTP") { ShadowToast.getTextOfLatestToast() == "Otp sent" }
            // Advancing by zero runs only actions already due, here the first tick of the
            // restarted countdown, which shows "Resend (30)".
            clock.advanceTimeBy(0, TimeUnit.SECONDS)
            TestApp.waitFor("the countdown again") { resend.text == "Resend (30)" && !resend.isEnabled }
            otpView(login).setText(TestApp.backend.otpSentTo(MOBILE))
            login.findViewById<Button>(R.id.btn_otp_validate).performClick()
            waitForLanding(login)
        } finally {
            // Clearing the handler in finally gives later tests the real computation scheduler
            // even when an assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }
}
