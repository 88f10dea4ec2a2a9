/*
 * Robolectric tests of the landing screen's three tabs (pending, completed and failed) and of the
 * lead actions started from them: calling, rescheduling, logging out, paging completed leads and
 * resending failed ones. A fresh login against the reset fake backend precedes each test. Some
 * tests first write leads straight into the Room database through TestApp.io, then open the
 * landing screen and poll its lists until they fill. The tab and names helpers locate a tab's
 * fragment and read the patient names from the rows it has laid out.
 */
package com.galvino.doctor.ui

import android.app.DatePickerDialog
import android.arch.lifecycle.MutableLiveData
import android.arch.paging.PageKeyedDataSource
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.evernote.android.job.JobManager
import com.galvino.doctor.DoctorApplication
import com.galvino.doctor.R
import com.galvino.doctor.Resources
import com.galvino.doctor.TestApp
import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.leadpaging.LeadDetailDataSource
import com.galvino.doctor.data.repository.LeadRepository
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.persistence.LeadAction
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.jobs.RescheduleLeadJob
import com.galvino.doctor.ui.ask_patient.AskPatientActivity
import com.galvino.doctor.ui.landing.LandingActivity
import com.galvino.doctor.ui.landing.extras.LeadActionFragment
import com.galvino.doctor.ui.landing.lead.CompletedLeadsFragment
import com.galvino.doctor.ui.landing.leadlist.FailedLeadsFragment
import com.galvino.doctor.ui.landing.pending.reschedule.RescheduleDialog
import com.galvino.doctor.ui.splash.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LeadsTest {
    companion object {
        /**
         * The backend lives for the whole class and is reset before each test by login().
         */
        @BeforeClass @JvmStatic fun startBackend() = TestApp.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = TestApp.backend.stop()
    }

    /**
     * Read on each access, because Robolectric creates a fresh application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DoctorApplication

    @Before
    fun login() {
        TestApp.backend.reset()
        TestApp.loginAsSeededDoctor()
    }

    /**
     * setup() runs the activity through create, start and resume, so its tabs load their leads at
     * once.
     */
    private fun landing() = Robolectric.buildActivity(LandingActivity::class.java).setup().get()

    /**
     * Returns the first fragment of type T attached to the landing screen, and throws if there is
     * none.
     */
    private inline fun <reified T> LandingActivity.tab(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** The patients' names in the rows that a tab's list shows, once it holds `count` rows. */
    private fun names(list: RecyclerView, count: Int = 1): List<String> {
        // Also waits for at least one laid-out child, since an adapter count can be reached before
        // any row exists. Only laid-out rows are read, and mapNotNull skips rows without a name
        // view, so fewer than count names can come back.
        TestApp.waitFor("the leads") { list.adapter!!.itemCount == count && list.childCount > 0 }
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvPatientName)?.text?.toString()?.trim() }
    }

    private fun pendingRow(landing: LandingActivity, patient: String): View {
        val list = landing.tab<LeadActionFragment>().view!!.findViewById<RecyclerView>(R.id.rvPatients)
        // Waits for all five pending leads before matching. The patient is matched by name prefix,
        // so a first name is enough.
        names(list, 5)
        return TestApp.rows(list).first { it.findViewById<TextView>(R.id.tvPatientName).text.startsWith(patient) }
    }

    @Test
    fun landingShowsTheDoctorAndLogsOut() {
        val landing = landing()
        TestApp.waitFor("the doctor") { landing.findViewById<TextView>(R.id.tvDocName)?.text == "Meera Iyer" }
        assertEquals(3, landing.findViewById<android.support.design.widget.TabLayout>(R.id.tabLayout).tabCount)
        // Uses the logout item from the options menu when there is one, otherwise from the
        // navigation drawer's menu.
        landing.onNavigationItemSelected(shadowOf(landing).optionsMenu?.findItem(R.id.nav_logout)
            ?: landing.findViewById<android.support.design.widget.NavigationView>(R.id.navigationView).menu.findItem(R.id.nav_logout))
        TestApp.waitFor("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.waitFor("the splash screen") { shadowOf(landing).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)
        assertFalse(app.preferences.isUserLoggedIn)
        // Logging out must cancel the lead sync jobs and clear the stored assigned leads, as well
        // as the login flag.
        assertTrue(JobManager.instance().getAllJobRequestsForTag("LeadSyncJob").isEmpty())
        assertEquals(0, TestApp.io { app.database.leadsDao().getLeads(Lead.LeadStatus.ASSIGNED.name).blockingFirst() }.size)
    }

    @Test
    fun pendingTabListsTheAssignedLeadsAndOpensAskPatient() {
        val landing = landing()
        val list = landing.tab<LeadActionFragment>().view!!.findViewById<RecyclerView>(R.id.rvPatients)
        names(list, 5)
        assertEquals(setOf("Ravi Kumar", "Sunita Devi", "Arjun Mehta", "Fatima Sheikh", "Kiran Patil"),
            TestApp.rows(list).map { it.findViewById<TextView>(R.id.tvPatientName).text.toString().trim() }.toSet())
        // The call button opens AskPatientActivity for the lead's id.
        pendingRow(landing, "Ravi").findViewById<Button>(R.id.ibCall).performClick()
        val askPatient = shadowOf(landing).nextStartedActivity
        assertEquals(AskPatientActivity::class.java.name, askPatient.component!!.className)
        assertEquals("LD1", askPatient.getStringExtra(AskPatientActivity.leadIdExtraKey))
    }

    @Test
    fun rescheduleSetsTheLeadLaterAndArmsTheJob() {
        val landing = landing()
        pendingRow(landing, "Sunita").findViewById<Button>(R.id.ibMenuItem).performClick()
        TestApp.waitFor("the reschedule dialog") { landing.tab<LeadActionFragment>().childFragmentManager.fragments.any { it is RescheduleDialog } }
        val dialog = (landing.tab<LeadActionFragment>().childFragmentManager.fragments.first { it is RescheduleDialog } as RescheduleDialog).dialog!!
        // Calendar months are zero-based, as DatePickerDialog.updateDate expects, so they are
        // passed unchanged.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        dialog.findViewById<EditText>(R.id.etDate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        dialog.findViewById<EditText>(R.id.etTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(10, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Waits for the chosen time to reach the field before rescheduling, since the dialog fills
        // it in after the picker closes.
        TestApp.waitFor("the chosen time") { dialog.findViewById<EditText>(R.id.etTime).text.isNotEmpty() }
        dialog.findViewById<Button>(R.id.btnReschedule).performClick()
        TestApp.waitFor("the rescheduled lead") { ShadowToast.getTextOfLatestToast() == "Lead Rescheduled" }
        val lead = TestApp.io { app.database.leadsDao().getLead("LD2").blockingFirst() }
        // The lead is stored as rescheduled, at a time after now, and a RescheduleLeadJob is
        // queued.
        assertTrue(lead.isLeadRescheduled && lead.rescheduleAt!! > System.currentTimeMillis())
        assertFalse(JobManager.instance().getAllJobRequestsForTag(RescheduleLeadJob.TAG).isEmpty())

        // a lead rescheduled to later is not called before its time
        pendingRow(landing, "Sunita").findViewById<Button>(R.id.ibCall).performClick()
        // Calling the rescheduled lead before its time only shows a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This lead is rescheduled to"))
    }

    @Test
    fun completedTabPagesInTheCompletedLeads() {
        val landing = landing()
        val list = landing.tab<CompletedLeadsFragment>().view!!.findViewById<RecyclerView>(R.id.rvPatients)
        // The completed tab holds just one lead for the seeded doctor.
        assertEquals(listOf("Nisha Verma"), names(list))
    }

    @Test
    fun aPageThatFailsOfflineIsAskedForAgainLaterNotAtOnce() {
        // The repository is built from the completed tab's api and the app's database, preferences
        // and job manager, so the data source can be run outside the UI.
        val repository = LeadRepository(landing().tab<CompletedLeadsFragment>().api, app.database, app.preferences, app.jobManager)
        val errors = MutableLiveData<String>()
        // The callback ignores results. Only the error posted to errors is checked.
        val callback = object : PageKeyedDataSource.LoadCallback<Int, LeadDetail>() {
            override fun onResult(data: List<LeadDetail>, adjacentPageKey: Int?) = Unit
        }
        TestApp.backend.stop()
        try {
            // loadAfter for page key 1 with page size 20 runs on the io scheduler while the
            // backend is down. The 5 second timeout fails the test if the load does not return
            // promptly instead of retrying.
            Completable.fromAction { LeadDetailDataSource(repository, Lead.LeadStatus.COMPLETED, errors).loadAfter(PageKeyedDataSource.LoadParams(1, 20), callback) }
                .subscribeOn(Schedulers.io()).timeout(5, TimeUnit.SECONDS).blockingAwait()
            TestApp.waitFor("the network error") { errors.value != null }
        } finally {
            TestApp.startBackend()
        }
    }

    @Test
    fun failedTabResendsTheStoredActions() {
        TestApp.io {
            // A failed lead with its stored action and one medicine is written before the landing
            // screen opens, so the failed tab lists it on load.
            app.database.leadsDao().insert(Lead("LD3", 1, 2, 3, "FAILED", false, null, 5002, "NEW", 702, "Arjun", "Mehta", "9812300013"))
            app.database.leadActionDao().insert(LeadAction("LD3", "Hypertension", "1 Year", 702, "Arjun", "Mehta", 54, "Dr Rao", "Low salt"))
            app.database.prescribedMedicinesDao().insert(PrescribedMedicine("LD3", "SKU011", "AMLODIPINE 5MG", 30, 30, "DAILY", listOf("morning")))
        }
        val landing = landing()
        val list = landing.tab<FailedLeadsFragment>().view!!.findViewById<RecyclerView>(R.id.rvPatients)
        // Waits for two adapter items, both laid out, and retries through the first row's button.
        TestApp.waitFor("the failed lead") { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        list.getChildAt(0).findViewById<Button>(Resources.Ids.btnRetry).performClick()
        // The resend gets a longer limit of 15_000 than the other waits. Success leaves the lead
        // COMPLETED in the database.
        TestApp.waitFor("the resend", 15_000) { ShadowToast.getTextOfLatestToast() == "All of your offline leads were synced successfully." }
        assertEquals("COMPLETED", TestApp.io { app.database.leadsDao().getLead("LD3").blockingFirst() }.status)
    }

    @Test
    fun completedTabShowsTheEmptyStateWithoutLeads() {
        // The agent id is changed before the landing screen loads, so the completed tab fetches
        // for a doctor with no completed leads.
        app.preferences.agentId = "D999"
        val landing = landing()
        val tab = landing.tab<CompletedLeadsFragment>().view!!
        TestApp.waitFor("the empty state") { texts(tab).contains("No Completed Leads!") }
    }

    @Test
    fun aRescheduleTheServerRefusesShowsTheError() {
        val landing = landing()
        pendingRow(landing, "Ravi").findViewById<Button>(R.id.ibMenuItem).performClick()
        TestApp.waitFor("the reschedule dialog") { landing.tab<LeadActionFragment>().childFragmentManager.fragments.any { it is RescheduleDialog } }
        val dialog = (landing.tab<LeadActionFragment>().childFragmentManager.fragments.first { it is RescheduleDialog } as RescheduleDialog).dialog!!
        // The date is typed as text and the time set to 00:00. The expected outcome is the error
        // toast, with the lead left not rescheduled.
        dialog.findViewById<EditText>(R.id.etDate).setText("today")
        dialog.findViewById<EditText>(R.id.etTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(0, 0)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        TestApp.waitFor("the chosen time") { dialog.findViewById<EditText>(R.id.etTime).text.isNotEmpty() }
        dialog.findViewById<Button>(R.id.btnReschedule).performClick()
        TestApp.waitFor("the error") { ShadowToast.getTextOfLatestToast() == "Data in rescheduling lead. Please try after sometime." }
        assertFalse(TestApp.io { app.database.leadsDao().getLead("LD1").blockingFirst() }.isLeadRescheduled)
    }

    @Test
    fun aFailedLeadTheServerRefusesIsRemoved() {
        TestApp.io {
            // This failed lead has an action with an empty comment and no medicines.
            app.database.leadsDao().insert(Lead("LD6", 1, 2, 3, "FAILED", false, null, 5005, "NEW", 705, "Nisha", "Verma", "9812300016"))
            app.database.leadActionDao().insert(LeadAction("LD6", "Migraine", "1 Month", 705, "Nisha", "Verma", 31, "Dr Sen", ""))
        }
        val landing = landing()
        val list = landing.tab<FailedLeadsFragment>().view!!.findViewById<RecyclerView>(R.id.rvPatients)
        TestApp.waitFor("the failed lead") { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        list.getChildAt(0).findViewById<Button>(Resources.Ids.btnRetry).performClick()
        TestApp.waitFor("the resend", 15_000) { ShadowToast.getTextOfLatestToast() == "Some of your leads failed to sync. Please try again." }
        // When the server refuses the resend, the lead is deleted and no lead action remains in
        // the database.
        assertTrue(TestApp.io { app.database.leadsDao().getLeads(listOf("LD6")).blockingFirst() }.isEmpty())
        assertTrue(TestApp.io { app.database.leadActionDao().getLeadActions().blockingFirst() }.isEmpty())
    }

    @Test
    fun aLeadFailedHereStaysFailedWhenTheServerListsItAgain() {
        // LD1 is stored as FAILED before the landing screen loads the server's assigned leads.
        TestApp.io { app.database.leadsDao().insert(Lead("LD1", 1, 2, 3, "FAILED", false, null, 5000, "NEW", 700, "Ravi", "Kumar", "9812300011")) }
        landing()
        // Four server leads end up ASSIGNED, and LD1 keeps its FAILED status instead of being
        // overwritten.
        TestApp.waitFor("the stored server leads") { TestApp.io { app.database.leadsDao().getLeads("ASSIGNED").blockingFirst() }.size == 4 }
        assertEquals("FAILED", TestApp.io { app.database.leadsDao().getLead("LD1").blockingFirst() }.status)
    }

    /**
     * Walks the view tree depth first, collecting text from every TextView, including buttons and
     * edit texts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
