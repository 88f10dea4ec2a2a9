/*
 * Robolectric tests that drive a consultation end to end against the fake backend in TestApp: the
 * ask-patient questionnaire, the call and its failure, the floating call bubble, and the
 * prescription screen through to its submission. Each test logs in as the seeded doctor and waits
 * for the landing screen to load the pending leads before it builds its own screens. Most steps
 * end in a TestApp.waitFor poll, because the app's network and database calls finish
 * asynchronously. Helpers chain together: askPatient opens the screen for a lead, questionnaire
 * returns the intent that prescription opens, and saveMedicine fills the add/edit sheet on that
 * screen. Tests that stop the backend restart it in a finally block, so the class-level stop and
 * later tests still find it running.
 */
package com.galvino.doctor.ui

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.evernote.android.job.JobManager
import com.galvino.doctor.DoctorApplication
import com.galvino.doctor.R
import com.galvino.doctor.Resources
import com.galvino.doctor.TestApp
import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.persistence.Medicine
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.jobs.PostLeadActionJob
import com.galvino.doctor.ui.ask_patient.AskPatientActivity
import com.galvino.doctor.ui.create_rx.addmedicine.AddMedicineFragment
import com.galvino.doctor.ui.create_rx.rx.RxActivity
import com.galvino.doctor.ui.floatingcall.FloatingCallService
import com.galvino.doctor.ui.landing.LandingActivity
import com.galvino.doctor.ui.landing.extras.LeadActionFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class ConsultationTest {
    companion object {
        /**
         * The backend is started once for the class and reset before each test, so each test
         * starts from the same seeded leads.
         */
        @BeforeClass @JvmStatic fun startBackend() = TestApp.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = TestApp.backend.stop()
    }

    /**
     * Read on each access, because Robolectric creates a fresh application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as DoctorApplication

    /** Logged in, with the assigned leads loaded by the pending tab as the app loads them. */
    @Before
    fun loadLeads() {
        // The reset must come before login and loading, or leads changed by an earlier test would
        // be loaded.
        TestApp.backend.reset()
        TestApp.loginAsSeededDoctor()
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Takes the first pending-tab fragment. The view and the adapter are asserted non-null, so
        // the test fails at once if the tab has no view.
        val list = landing.supportFragmentManager.fragments.filterIsInstance<LeadActionFragment>().first().view!!.findViewById<RecyclerView>(R.id.rvPatients)
        // Waits until the seeded five pending leads are in the list. Only after that do the tests
        // open a lead screen that expects the lead to be stored.
        TestApp.waitFor("the pending leads") { list.adapter!!.itemCount == 5 }
    }

    /**
     * Passes false as the third createIntent argument. setup() runs the activity through create,
     * start and resume, so its call request starts at once.
     */
    private fun askPatient(leadId: String): ActivityController<AskPatientActivity> =
        Robolectric.buildActivity(AskPatientActivity::class.java, AskPatientActivity.createIntent(app, leadId, false)).setup()

    /**
     * Casts without a check, so it is only called after waitForAlert has seen an AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Matches only a showing AlertDialog whose appcompat title view holds exactly this text. The
     * trailing == true turns the null of a missing dialog or title into false.
     */
    private fun waitForAlert(title: String) = TestApp.waitFor("the dialog $title") {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.findViewById<TextView>(android.support.v7.appcompat.R.id.alertTitle)?.text == title } == true
    }

    /** The questionnaire filled in and submitted; returns the prescription screen it opens. */
    private fun questionnaire(ask: AskPatientActivity): Intent {
        // Both checkboxes are ticked. The test's first empty submit shows tvCheckBoxValidation and
        // starts nothing.
        ask.findViewById<CheckBox>(R.id.cbDrIntro).isChecked = true
        ask.findViewById<CheckBox>(R.id.cbCall).isChecked = true
        ask.findViewById<AutoCompleteTextView>(R.id.actDiseases).setText("Hypertension")
        ask.findViewById<AutoCompleteTextView>(R.id.spinnerDuration).setText("1 Year")
        ask.findViewById<EditText>(R.id.etAge).setText("45")
        ask.findViewById<EditText>(R.id.etDoctorName).setText("Dr Rao")
        ask.findViewById<Button>(R.id.btnSubmit).performClick()
        // Pops the intent that the submit started, so a later nextStartedActivity on the same
        // shadow will not return it again.
        return shadowOf(ask).nextStartedActivity
    }

    private fun waitForCall(ask: AskPatientActivity) =
        TestApp.waitFor("the call") { ask.findViewById<CheckBox>(R.id.cbDrIntro).text.startsWith("I am Dr.") }

    @Test
    fun askPatientRequestsTheCallAndOpensThePrescription() {
        val ask = askPatient("LD1").get()
        waitForCall(ask)
        // trim() is needed because the text is compared after its surrounding whitespace is
        // removed.
        assertEquals("I am Dr. Meera Iyer and I am talking to Ravi Kumar", ask.findViewById<CheckBox>(R.id.cbDrIntro).text.toString().trim())

        // A partial word is typed, so the disease suggestions come from a search and not from an
        // exact match.
        ask.findViewById<AutoCompleteTextView>(R.id.actDiseases).setText("tension")
        TestApp.waitFor("the disease search") { ask.findViewById<AutoCompleteTextView>(R.id.actDiseases).adapter?.count == 1 }
        val found = ask.findViewById<AutoCompleteTextView>(R.id.actDiseases).adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }
        assertTrue(found.contains("Hypertension"))

        // Submitting before the checkboxes are ticked must show the validation message and start
        // no activity. peekNextStartedActivity checks this without removing anything from the
        // queue.
        ask.findViewById<Button>(R.id.btnSubmit).performClick()
        assertEquals(View.VISIBLE, ask.findViewById<View>(R.id.tvCheckBoxValidation).visibility)
        assertNull(shadowOf(ask).peekNextStartedActivity())

        val rx = questionnaire(ask)
        assertEquals(RxActivity::class.java.name, rx.component!!.className)
        val detail = rx.getParcelableExtra<LeadActionDetail>(LeadActionFragment.LEAD_ACTION_DETAIL)
        assertEquals("Hypertension", detail.diseaseName)
        // The lead's medicines keep their order and type in the detail handed to the prescription
        // screen.
        assertEquals(listOf("ORDER_ITEM", "ORDER_ITEM", "PATIENT_TREATMENT_LINE"), detail.medicines.map { it.medicineType })
    }

    @Test
    fun anExpiredLeadIsDeleted() {
        val ask = askPatient("LD5").get()
        // The expired lead must disappear from the local database, checked by reading it through
        // TestApp.io until the list for LD5 is empty.
        TestApp.waitFor("the expiry") { TestApp.io { app.database.leadsDao().getLeads(listOf("LD5")).blockingFirst() }.isEmpty() }
        // The expiry message is searched for in every text view under the window, because the test
        // does not know which view shows it.
        TestApp.waitFor("the message") { texts(ask.window.decorView).contains("Lead Expired") }
    }

    @Test
    fun aFailedCallBackOffersTheManualCall() {
        val ask = askPatient("LD4").get()
        waitForAlert("Failed to Call")
        // The positive button of the failure dialog asks for the call permission.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.waitFor("the permission request") { shadowOf(ask).lastRequestedPermission != null }
        assertEquals(3, shadowOf(ask).lastRequestedPermission.requestCode)
        // Pops and discards one queued start, so the nextStartedActivity after the grant returns
        // the intent started in response to it.
        shadowOf(ask).nextStartedActivity
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        // The permission is granted on the shadow application first, then the result is delivered
        // by hand with PackageManager's granted value, 0, because Robolectric does not call
        // onRequestPermissionsResult itself.
        ask.onRequestPermissionsResult(3, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(0))
        val call = shadowOf(ask).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:080-2345-6789", call.dataString)
    }

    @Test
    fun backReleasesTheLead() {
        val ask = askPatient("LD2").get()
        waitForCall(ask)
        ask.onBackPressed()
        waitForAlert("Release lead")
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.waitFor("the release") { ask.isFinishing }
        // Confirming the release must both finish the screen and record this disposition on the
        // backend's copy of LD2.
        assertEquals("RELEASE_IN_PROCESS_LEAD", TestApp.backend.lead("LD2")["disposition"])
    }

    @Test
    fun callBubbleShowsWhileTheDoctorIsAwayAndBringsHimBack() {
        val screen = askPatient("LD1")
        waitForCall(screen.get())
        // Moving the screen to the background is what starts FloatingCallService. The start is
        // read from the application shadow, not the activity's.
        screen.pause().stop()
        val started = shadowOf(app as Application).nextStartedService
        assertEquals(FloatingCallService::class.java.name, started.component!!.className)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("Patient Questionnaire"))
        // The service is built from the captured intent, so it gets the same extras, then run
        // through onCreate and onStartCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(FloatingCallService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // The shadow window manager lists the views the service added. The bubble is taken to be
        // the first one with a click listener.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(android.view.WindowManager::class.java))
        val bubble = windows.views.first { it.hasOnClickListeners() }
        bubble.performClick()
        val back = shadowOf(service).nextStartedActivity
        assertEquals(AskPatientActivity::class.java.name, back.component!!.className)
        // Tapping the bubble reopens the consultation for the same lead.
        assertEquals("LD1", back.getStringExtra(AskPatientActivity.leadIdExtraKey))
        // dragged onto the trash at the bottom of the screen
        val metrics = app.resources.displayMetrics
        // Down at (10, 10), a move to the horizontal centre 5 pixels above the bottom edge, then
        // up there. On a 480x800 display the drop point is (240, 795).
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, metrics.widthPixels / 2f, metrics.heightPixels - 5f, 0))
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, metrics.widthPixels / 2f, metrics.heightPixels - 5f, 0))
        // Dropping the bubble there must remove every clickable window view and make the service
        // stop itself.
        assertTrue(windows.views.none { it.hasOnClickListeners() })
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /**
     * Walks the view tree depth first. Buttons and EditTexts are TextViews, so their text is
     * collected too, and views that are neither groups nor text views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun prescription(): RxActivity {
        val ask = askPatient("LD1").get()
        waitForCall(ask)
        // Builds RxActivity from the intent that the questionnaire submit started, since
        // Robolectric does not launch started activities by itself.
        return Robolectric.buildActivity(RxActivity::class.java, questionnaire(ask)).setup().get()
    }

    /**
     * first throws NoSuchElementException if no row shows that medicine name, and rows without a
     * name view are skipped by the safe call.
     */
    private fun medicineRow(rx: RxActivity, name: String): View =
        TestApp.rows(rx.findViewById(R.id.rvMedicines)).first { it.findViewById<TextView>(Resources.Ids.tvMedicineName)?.text == name }

    private fun medicineNames(rx: RxActivity) =
        TestApp.rows(rx.findViewById(R.id.rvMedicines)).mapNotNull { it.findViewById<TextView>(Resources.Ids.tvMedicineName)?.text?.toString() }.toList()

    /** The add/edit dialog filled in and saved. */
    private fun saveMedicine(rx: RxActivity, search: String? = null) {
        // The sheet is looked up by the fragment tag built from its class's canonical name. The
        // wait covers it being shown asynchronously after the tap.
        TestApp.waitFor("the medicine dialog") { rx.supportFragmentManager.findFragmentByTag(AddMedicineFragment::class.java.canonicalName) != null }
        val dialog = (rx.supportFragmentManager.findFragmentByTag(AddMedicineFragment::class.java.canonicalName) as AddMedicineFragment).dialog!!
        if (search != null) {
            val medicines = dialog.findViewById<AutoCompleteTextView>(R.id.actMedicines)
            medicines.setText(search)
            TestApp.waitFor("the catalogue search") { (medicines.adapter?.count ?: 0) > 0 }
            // Setting the text alone does not select a suggestion. The test copies the first
            // suggestion into the field, then calls the item listener for position 0 with a null
            // parent.
            medicines.setText(medicines.adapter.getItem(0).toString())
            medicines.onItemClickListener.onItemClick(null, medicines, 0, 0)
        }
        // The same quantity, duration, frequency and morning dose are saved for every medicine, so
        // each edited line differs from what the lead sent.
        dialog.findViewById<EditText>(R.id.etQuantity).setText("2")
        dialog.findViewById<EditText>(R.id.etDuration).setText("10")
        dialog.findViewById<AutoCompleteTextView>(R.id.spinnerFrequency).setText("DAILY")
        dialog.findViewById<CheckBox>(R.id.cbMorning).isChecked = true
        dialog.findViewById<Button>(R.id.btnAddMedicine).performClick()
    }

    @Test
    fun prescriptionIsEditedAndSubmittedOnce() {
        val rx = prescription()
        // The lead's three medicines must load in this order before any edit.
        TestApp.waitFor("the lead's medicines") { medicineNames(rx) == listOf("PARACETAMOL 500MG", "METFORMIN 500MG", "LEVOTHYROXINE 100MCG") }

        // Deleting asks for confirmation under the title read from the app's strings.
        medicineRow(rx, "LEVOTHYROXINE 100MCG").findViewById<View>(Resources.Ids.ivDelete).performClick()
        waitForAlert(rx.getString(R.string.create_rx_remove_medicine_title))
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.waitFor("the removal") { !medicineNames(rx).contains("LEVOTHYROXINE 100MCG") }

        for (name in listOf("PARACETAMOL 500MG", "METFORMIN 500MG")) {
            medicineRow(rx, name).findViewById<View>(Resources.Ids.ivEdit).performClick()
            saveMedicine(rx)
            // Waits for the sheet to close before editing the next row, since both are looked up
            // by the same tag.
            TestApp.waitFor("the edit of $name") { rx.supportFragmentManager.findFragmentByTag(AddMedicineFragment::class.java.canonicalName) == null }
        }

        // The add button is one of the list's rows, found by its id.
        TestApp.rows(rx.findViewById(R.id.rvMedicines)).first { it.id == Resources.Ids.btnAddMedicine }.performClick()
        saveMedicine(rx, "LODIPINE")
        // Either strength is accepted from the search for "LODIPINE", and the added name is read
        // back as the last row.
        TestApp.waitFor("the new medicine") { medicineNames(rx).contains("AMLODIPINE 10MG") || medicineNames(rx).contains("AMLODIPINE 5MG") }
        val added = medicineNames(rx).last()
        TestApp.rows(rx.findViewById(R.id.rvMedicines)).first { it.id == Resources.Ids.btnAddMedicine }.performClick()
        // Saving the same medicine again shows the duplicate toast. The sheet stays open, which
        // the steps after rely on.
        saveMedicine(rx, added)
        TestApp.waitFor("the duplicate message") { ShadowToast.getTextOfLatestToast() == rx.getString(R.string.add_medicine_duplicate_medicine_error) }
        // a medicine picked without pack info keeps nothing of the pack picked before it
        val sheet = rx.supportFragmentManager.findFragmentByTag(AddMedicineFragment::class.java.canonicalName) as AddMedicineFragment
        val pack = sheet.dialog!!.findViewById<TextView>(R.id.tvPackInfo)
        assertTrue(pack.text.isNotEmpty())
        // A result with null pack fields replaces the suggestions. Selecting it must clear the
        // pack text that the earlier pick left behind.
        sheet.showSearchResults(listOf(Medicine("SKU099", "AMLODIPINE 2.5MG", null, null)))
        sheet.dialog!!.findViewById<AutoCompleteTextView>(R.id.actMedicines).let { it.onItemClickListener.onItemClick(null, it, 0, 0) }
        assertEquals("", pack.text.toString())
        sheet.dismiss()

        // Only the first comment field in the list is filled.
        TestApp.rows(rx.findViewById(R.id.rvMedicines)).mapNotNull { it.findViewById<EditText>(Resources.Ids.comment) }.first()
            .setText("Review in two weeks")
        rx.findViewById<Button>(R.id.btnCreateRx).performClick()
        TestApp.waitFor("the landing screen") { shadowOf(rx).peekNextStartedActivity() != null }
        val landing = shadowOf(rx).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, landing.component!!.className)
        assertTrue(landing.getBooleanExtra("EXTRA_LEAD_PROCESSED", false))
        assertEquals("COMPLETED", TestApp.backend.lead("LD1")["lead_status"])
        val action = TestApp.backend.action("LD1")
        assertEquals("Review in two weeks", action["doctor_comment"])
        // Each line item is keyed by product name with its status, so a duplicated name would keep
        // only its last status.
        val lines = (action["medicine_line_items"] as List<Map<String, Any>>).associate { it["product_name"] to it["status"] }
        // Edited lines are MODIFIED, the removed one DELETED and the added one NEW. This is why
        // every original line was edited or removed before submitting.
        assertEquals(mapOf("PARACETAMOL 500MG" to "MODIFIED", "METFORMIN 500MG" to "MODIFIED", "LEVOTHYROXINE 100MCG" to "DELETED", added to "NEW"), lines)
        assertEquals("COMPLETED", TestApp.io { app.database.leadsDao().getLead("LD1").blockingFirst() }.status)
    }

    @Test
    fun aPrescriptionThatCannotReachTheServerGoesToTheFailedTab() {
        val rx = prescription()
        TestApp.waitFor("the lead's medicines") { medicineNames(rx).size == 3 }
        for (name in listOf("PARACETAMOL 500MG", "METFORMIN 500MG", "LEVOTHYROXINE 100MCG")) {
            medicineRow(rx, name).findViewById<View>(Resources.Ids.ivEdit).performClick()
            saveMedicine(rx)
            TestApp.waitFor("the edit of $name") { rx.supportFragmentManager.findFragmentByTag(AddMedicineFragment::class.java.canonicalName) == null }
        }
        // Stopping the backend makes the submit fail. The finally block restarts it even if an
        // assertion fails, so later tests and the class-level stop still find it running.
        TestApp.backend.stop()
        try {
            rx.findViewById<Button>(R.id.btnCreateRx).performClick()
            TestApp.waitFor("the failure") { shadowOf(rx).peekNextStartedActivity() != null }
            assertEquals("Data in creating Rx. Lead added to Failed Tab.", ShadowToast.getTextOfLatestToast())
            assertEquals(Lead.LeadStatus.FAILED.name, TestApp.io { app.database.leadsDao().getLead("LD1").blockingFirst() }.status)
            assertEquals("Hypertension", TestApp.io { app.database.leadActionDao().getLeadAction("LD1").blockingFirst() }.diseaseName)
            // The failed action is stored with the lead marked FAILED, and a PostLeadActionJob is
            // queued to send it later.
            assertFalse(JobManager.instance().getAllJobRequestsForTag(PostLeadActionJob.TAG).isEmpty())
        } finally {
            TestApp.startBackend()
        }
    }
}
