package com.galvino.doctor.jobs

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.evernote.android.job.DueJob
import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.galvino.doctor.DoctorApplication
import com.galvino.doctor.TestApp
import com.galvino.doctor.data.event.ResetEvent
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.persistence.LeadAction
import com.galvino.doctor.ui.ask_patient.AskPatientActivity
import com.galvino.doctor.ui.config.ConfigActivity
import com.galvino.doctor.ui.landing.LandingActivity
import com.galvino.doctor.ui.prelogin.PreLoginActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = TestApp.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = TestApp.backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as DoctorApplication
    /**
     * A getter, like app, because each test gets a fresh application and with it a fresh
     * notification service.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun reset() = TestApp.backend.reset()

    /** The job that the app creates for the request, run off the main thread as android-job runs it. */
    private fun run(request: JobRequest): Job.Result = TestApp.io { DueJob.run(app, request) }

    private fun medicineCount() = TestApp.io { app.database.medicineDao().getMedicineCount() }

    @Test
    fun medicineSyncStoresTheCataloguePagesSinceTheLastSync() {
        // Starting from a stored time of 0, the test expects all 36 catalogue rows and the stored
        // sync time moved to the value asserted next.
        assertEquals(Job.Result.SUCCESS, run(MedicineSyncJob.buildRequest()))
        assertEquals(36L, medicineCount())
        assertEquals(1762534000000L, app.preferences.medicinesLastSyncTimestamp)
        // nothing changed since: the empty page is a failure, as the job says
        app.preferences.medicinesLastSyncTimestamp = 1762534000001L
        assertEquals(Job.Result.FAILURE, run(MedicineSyncJob.buildRequest()))
    }

    @Test
    fun leadAlertNotifiesTheAssignedLeadsOfALoggedInDoctor() {
        assertEquals(Job.Result.SUCCESS, run(LeadAlertJob.buildRequest()))
        // Before login the job still succeeds but posts no notification under id 10.
        assertNull(notifications.getNotification(10))

        TestApp.loginAsSeededDoctor()
        // Calling onCreate again runs start-up in the logged-in state, which schedules the lead
        // alert request checked next.
        app.onCreate()
        assertFalse(JobManager.instance().getAllJobRequestsForTag(LeadAlertJob.TAG).isEmpty())
        assertEquals(Job.Result.SUCCESS, run(LeadAlertJob.buildRequest()))
        val alert = notifications.getNotification(10)
        assertEquals("You have 5 leads assigned to you", shadowOf(alert).contentText)
        assertEquals("Lead Alert", alert.channelId)
        assertEquals(LandingActivity::class.java.name, shadowOf(alert.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun postLeadActionResendsTheFailedActions() {
        TestApp.loginAsSeededDoctor()
        TestApp.io {
            // A FAILED lead together with its stored action is what the job resends.
            app.database.leadsDao().insert(Lead("LD3", 1, 2, 3, "FAILED", false, null, 5002, "NEW", 702, "Arjun", "Mehta", "9812300013"))
            app.database.leadActionDao().insert(LeadAction("LD3", "Hypertension", "1 Year", 702, "Arjun", "Mehta", 54, "Dr Rao", ""))
        }
        TestApp.backend.stop()
        try {
            assertEquals(Job.Result.RESCHEDULE, run(PostLeadActionJob.buildRequest()))
        } finally {
            // Restarted on the same port, read back from api.url, because the app's client was
            // built with that address.
            TestApp.backend.start(java.net.URI(System.getProperty("api.url")).port)
        }
        assertEquals(Job.Result.SUCCESS, run(PostLeadActionJob.buildRequest()))
        // Success has to show on both sides: the server's lead and the local row both become
        // COMPLETED.
        assertEquals("COMPLETED", TestApp.backend.lead("LD3")["lead_status"])
        assertEquals("COMPLETED", TestApp.io { app.database.leadsDao().getLead("LD3").blockingFirst() }.status)
    }

    @Test
    fun rescheduledLeadIsNotifiedWhenDueAndTheNextOneArmed() {
        TestApp.loginAsSeededDoctor()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Opening the landing screen loads the five assigned leads into the database, so the
        // updates below act on rows that exist.
        TestApp.waitFor("the pending leads") { TestApp.io { app.database.leadsDao().getLeads("ASSIGNED").blockingFirst() }.size == 5 }
        val now = System.currentTimeMillis()
        TestApp.io {
            // LD1 became due a minute ago; LD2 is due in two hours.
            app.database.leadsDao().setLeadRescheduled("LD1", true, now - 60_000, now)
            app.database.leadsDao().setLeadRescheduled("LD2", true, now + TimeUnit.HOURS.toMillis(2), now)
        }
        // Subscribed before the run, so the ResetEvent the job posts is caught.
        val events = landing.bus.observe().filter { it == ResetEvent }.test()
        assertEquals(Job.Result.SUCCESS, run(RescheduleLeadJob.buildRequest(0)))
        events.assertValueCount(1)
        val reminder = notifications.getNotification(11)
        assertEquals("It is time to call Ravi", shadowOf(reminder).contentText)
        // The reminder's tap opens the ask-patient screen for LD1, the lead that is due.
        assertEquals("LD1", shadowOf(reminder.contentIntent).savedIntent.getStringExtra(AskPatientActivity.leadIdExtraKey))
        val next = JobManager.instance().getAllJobRequestsForTag(RescheduleLeadJob.TAG).single()
        // One request stays, armed for LD2: its start lies between 119 minutes and two hours, the
        // slack covering the time passed since now was read.
        assertTrue(next.startMs in TimeUnit.MINUTES.toMillis(119)..TimeUnit.HOURS.toMillis(2))
    }

    @Test
    fun aRescheduleAlreadyDueRunsAtOnce() {
        // A delay already past, -5000, becomes 1 ms, while a future one of 60000 passes through
        // unchanged.
        assertEquals(1L, RescheduleLeadJob.buildRequest(-5_000).startMs)
        assertEquals(60_000L, RescheduleLeadJob.buildRequest(60_000).startMs)
    }

    @Test
    fun medicineCsvIsImportedUntilDoneAndAgainAfterTheReset() {
        assertEquals(Job.Result.SUCCESS, run(MedicineCsvUpdateJob.buildRequest()))
        assertEquals(30L, medicineCount())
        // Emptying the table alone doesn't bring the import back: the next run succeeds but adds
        // nothing.
        TestApp.io { app.database.medicineDao().deleteAll() }
        assertEquals(Job.Result.SUCCESS, run(MedicineCsvUpdateJob.buildRequest()))
        assertEquals(0L, medicineCount())
        // Clearing the synced flag is what makes the next run import the 30 rows again.
        app.preferences.setMedicinesSynced(false)
        assertEquals(Job.Result.SUCCESS, run(MedicineCsvUpdateJob.buildRequest()))
        assertEquals(30L, medicineCount())
    }

    @Test
    fun diseaseSyncStoresTheServersDiseases() {
        // The table is emptied first, so the 18 rows counted afterwards can only come from this
        // run; the job is requested by its tag string.
        TestApp.io { app.database.diseaseDao().deleteAll() }
        assertEquals(Job.Result.SUCCESS, run(JobRequest.Builder("DiseaseSyncJob").setExecutionWindow(1, 2).build()))
        assertEquals(18, TestApp.io { app.database.diseaseDao().getAllDiseases().blockingFirst() }.size)
    }

    @Test
    fun everyScreenOffersANewerVersionWhenTheStoreHasOne() {
        Robolectric.buildActivity(PreLoginActivity::class.java).setup()
        // A condition that is already true pumps the main looper once, which lets the store check
        // finish.
        TestApp.waitFor("the store check") { true }
        assertNull(ShadowDialog.getLatestDialog())
        // The store's latest version and its notes are read from these properties; finally clears
        // them so that other tests see no update.
        System.setProperty("appupdater.latestVersion", "2.1")
        System.setProperty("appupdater.releaseNotes", "Faster lead lists")
        try {
            val screen = Robolectric.buildActivity(PreLoginActivity::class.java).setup().get()
            TestApp.waitFor("the update prompt") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Faster lead lists", prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // The prompt cannot be dismissed without a choice.
            assertFalse(shadowOf(prompt).isCancelable)
            // Accepting opens the app's store page: ACTION_VIEW with a market URI.
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val store = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("market://details?id=com.galvino.doctor", store.dataString)
        } finally {
            System.clearProperty("appupdater.latestVersion")
            System.clearProperty("appupdater.releaseNotes")
        }
    }

    @Test
    fun configScreenOpensAndClosesAtOnce() {
        // The screen finishes itself during setup, so it is already finishing when returned.
        assertTrue(Robolectric.buildActivity(ConfigActivity::class.java).setup().get().isFinishing)
    }
}
