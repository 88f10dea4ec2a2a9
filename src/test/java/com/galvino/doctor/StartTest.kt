package com.galvino.doctor

import android.widget.Button
import com.evernote.android.job.JobManager
import com.galvino.doctor.ui.login.LoginActivity
import com.galvino.doctor.ui.landing.LandingActivity
import com.galvino.doctor.ui.prelogin.PreLoginActivity
import com.galvino.doctor.ui.register.RegisterActivity
import com.galvino.doctor.ui.splash.SplashActivity
import com.galvino.doctor.utility.CrashReportingTree
import android.util.Log
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = TestApp.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = TestApp.backend.stop()
    }

    /**
     * A getter rather than a stored value, since Robolectric creates a fresh application for each
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DoctorApplication

    @Test
    fun appStartBuildsTheGraphAndSyncsDiseases() {
        // Each assertion checks something the application's start set up: a crash-reporting tree
        // planted in Timber, ErrorHandler installed as RxJava's global handler, and a scheduled
        // medicine sync request.
        assertTrue(Timber.forest().any { it is CrashReportingTree })
        assertEquals(ErrorHandler, RxJavaPlugins.getErrorHandler())
        assertFalse(JobManager.instance().getAllJobRequestsForTag("MedicineSyncJob").isEmpty())
        // The diseases arrive in the background, so the looper is pumped until the expected name
        // shows up.
        TestApp.waitFor("the diseases") {
            app.diseaseRepository.searchDiseases().blockingFirst().map { it.name }.contains("Hypertension")
        }
    }

    @Test
    fun firstStartImportsTheMedicinesThenOpensPreLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The next activity appears only after the import's background work ends, so peeking,
        // which doesn't consume it, is the wait condition.
        TestApp.waitFor("the pre-login screen") { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(PreLoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(app.preferences.isMedicinesLoaded)
        // 30 is the row count the import is expected to leave.
        assertEquals(30L, TestApp.io { app.database.medicineDao().getMedicineCount() })
    }

    @Test
    fun aSplashLeftDuringTheImportImportsAndRoutesOnReturn() {
        // a transaction held here keeps the import at its first insert while the user leaves
        val db = app.database.openHelper.writableDatabase
        // An open transaction blocks the import while the splash is paused and stopped.
        // endTransaction then releases it, and restart plus resume check that routing still
        // happens once the screen is back.
        db.beginTransaction()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop()
        db.endTransaction()
        splash.restart().resume()
        TestApp.waitFor("the pre-login screen") { shadowOf(splash.get()).peekNextStartedActivity() != null }
        assertEquals(PreLoginActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun loggedInStartOpensLanding() {
        // With the catalogue marked loaded and the user logged in, the splash routes at once, so
        // no waitFor is needed before reading the next activity.
        app.preferences.setMedicinesLoaded(true)
        app.preferences.setUserLoggedIn(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LandingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun preLoginLoadsTheConstantsAndOpensLoginOrRegister() {
        val preLogin = Robolectric.buildActivity(PreLoginActivity::class.java).setup().get()
        TestApp.waitFor("the app constants") { app.preferences.consumerAppSms.isNotEmpty() }
        // nextStartedActivity consumes each started intent, so the second assertion sees only the
        // register screen.
        preLogin.findViewById<Button>(Resources.Ids.btnLogin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(preLogin).nextStartedActivity.component!!.className)
        preLogin.findViewById<Button>(Resources.Ids.btnRegister).performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(preLogin).nextStartedActivity.component!!.className)
    }

    @Test
    fun undeliverableNetworkErrorsAreLoggedAsExpectedOnes() {
        val logged = mutableListOf<Pair<Int, String>>()
        // A local tree records priority and message; it is uprooted in finally so that later tests
        // don't log into this list.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += priority to message }
        }
        Timber.plant(tree)
        try {
            // An IOException wrapped as undeliverable must become exactly one warning; only the
            // message's first line is compared, since lines() may yield more after it.
            ErrorHandler.accept(UndeliverableException(IOException("connection reset")))
            assertEquals(Log.WARN to "Irrelevant network problem or API that throws on cancellation", logged.single().let { it.first to it.second.lines().first() })
        } finally {
            Timber.uproot(tree)
        }
    }
}
