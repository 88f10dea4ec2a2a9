/*
 * Robolectric tests for two-step doctor registration, run against a shared test backend.
 * personalDetails fills step 1 (gallery profile picture, names, mobile, email, gender, date of
 * birth) and returns the controller on step 2. submitExtraDetails fills step 2 (server city list,
 * address, address proof, signature result), submits, and returns the dialog the app shows.
 * Pictures are small JPEGs written to the cache directory by jpeg and handed back through the
 * picker's HiddenActivity by pickFromGallery. A new number ends in "Registration Complete" plus a
 * backend record, the number LoginTest uses in "Registration Data". SignatureActivity is tested
 * separately, drawing, clearing and saving after storage is granted.
 */
package com.galvino.doctor.ui

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.galvino.doctor.R
import com.galvino.doctor.TestApp
import com.galvino.doctor.ui.imagepicker.ImagePickerBottomSheet
import com.galvino.doctor.ui.register.RegisterActivity
import com.galvino.doctor.ui.register.extradetail.ExtraDetailFragment
import com.galvino.doctor.ui.register.signature.SignatureActivity
import com.github.gcacace.signaturepad.views.SignaturePad
import com.mlsdev.rximagepicker.HiddenActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = TestApp.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = TestApp.backend.stop()
    }

    /**
     * No cast is needed here; only the cache directory and the application's shadow are used.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a 40×40 bitmap as a JPEG at quality 90 to cacheDir under the given name and returns
     * its file Uri; reusing a name overwrites the file.
     */
    private fun jpeg(name: String): Uri = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }.let { Uri.fromFile(it) }

    /** Picks a picture from the gallery in the bottom sheet that the activity shows; the gallery pauses the activity. */
    private fun pickFromGallery(screen: ActivityController<RegisterActivity>, picture: Uri) {
        val activity = screen.get()
        // The sheet is looked up by its canonical class name as the tag, so that is the tag under
        // which the activity must add it.
        TestApp.waitFor("the image picker") { activity.supportFragmentManager.findFragmentByTag(ImagePickerBottomSheet::class.java.canonicalName) != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag(ImagePickerBottomSheet::class.java.canonicalName)!!
        sheet.view!!.findViewById<Button>(R.id.btn_gallery).performClick()
        // The gallery button starts the picker library's HiddenActivity; the content request comes
        // from that activity, not from the screen.
        TestApp.waitFor("the gallery") { shadowOf(activity).peekNextStartedActivity()?.component?.className == HiddenActivity::class.java.name }
        // HiddenActivity is built with the exact intent the screen started, so it keeps the extras
        // the picker put on it.
        val hidden = Robolectric.buildActivity(HiddenActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val request = shadowOf(hidden).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // The result is delivered between stop and restart, while the screen is in the background
        // as it would be behind a gallery app.
        screen.pause().stop()
        shadowOf(hidden).receiveResult(request, Activity.RESULT_OK, Intent().setData(picture))
        screen.restart().resume()
    }

    /**
     * Shortens findViewById, with the view type given at each call.
     */
    private fun <T : View> RegisterActivity.view(id: Int) = findViewById<T>(id)

    /** Step 1 filled in as a doctor does; returns the screen on step 2. */
    private fun personalDetails(mobile: String): ActivityController<RegisterActivity> {
        // Camera and storage are granted before the screen starts, so the picture flow's
        // permission checks pass without a request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup()
        val register = screen.get()
        register.view<View>(R.id.ivDoctorPic).performClick()
        pickFromGallery(screen, jpeg("profile.jpg"))
        // An empty text under the profile picture is taken as the sign that the picked picture was
        // accepted.
        TestApp.waitFor("the profile picture") { register.view<TextView>(R.id.tvDoctorPic).text.isEmpty() }
        register.view<EditText>(R.id.etDoctorFirstName).setText("Anil")
        register.view<EditText>(R.id.etDoctorLastName).setText("Sharma")
        register.view<EditText>(R.id.etDoctorMobile).setText(mobile)
        register.view<EditText>(R.id.etDoctorEmail).setText("anil.sharma@example.com")
        // Gender is set as text rather than chosen from the dropdown.
        register.view<AutoCompleteTextView>(R.id.spinnerDoctorGender).setText("Male")
        register.view<EditText>(R.id.etDoctorDob).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from zero, so 4 is May, and the field then reads "10 May
            // 1980".
            updateDate(1980, 4, 10)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        TestApp.waitFor("the date of birth") { register.view<EditText>(R.id.etDoctorDob).text.toString() == "10 May 1980" }
        register.view<Button>(R.id.btnNext).performClick()
        TestApp.waitFor("step 2") { register.supportFragmentManager.findFragmentById(R.id.content_panel) is ExtraDetailFragment }
        return screen
    }

    /** Step 2 filled in and submitted; returns the dialog that answers. */
    private fun submitExtraDetails(screen: ActivityController<RegisterActivity>): AlertDialog {
        val register = screen.get()
        val city = register.view<AutoCompleteTextView>(R.id.spinnerCity)
        // The city adapter is filled from the server; the test backend serves 10 cities.
        TestApp.waitFor("the server's cities") { city.adapter?.count == 10 }
        city.setText("Pune")
        // setText does not fire the item-click listener, so it is called directly for position 0.
        // The state filled in by that listener is checked next.
        city.onItemClickListener.onItemClick(null, city, 0, 0)
        assertEquals("Maharashtra", register.view<EditText>(R.id.etState).text.toString())
        register.view<EditText>(R.id.etAddress).setText("12 MG Road")
        register.view<EditText>(R.id.etPinCode).setText("411001")
        register.view<EditText>(R.id.etCountry).setText("India")
        register.view<EditText>(R.id.etRegistration).setText("MH-12345")
        register.view<AutoCompleteTextView>(R.id.spinnerQualification).setText("MBBS")
        register.view<EditText>(R.id.etStartTime).setText("09:00 AM")
        register.view<EditText>(R.id.etEndTime).setText("05:00 PM")
        register.view<View>(R.id.btnAddressProof).performClick()
        pickFromGallery(screen, jpeg("address.jpg"))
        TestApp.waitFor("the address proof") { register.view<View>(R.id.ivAddressProof).visibility == View.VISIBLE }
        register.view<View>(R.id.btnSignature).performClick()
        // The signature activity is not run here; the test only checks the intent and answers it.
        val signing = shadowOf(register).nextStartedActivityForResult.intent
        assertEquals(SignatureActivity::class.java.name, signing.component!!.className)
        // The second argument is the result code. signatureRequestCode is the code
        // SignatureActivity itself sets, as the signature test checks. The answer carries the file
        // Uri string under getUriKeyName().
        shadowOf(register).receiveResult(signing, ExtraDetailFragment.signatureRequestCode,
            Intent().putExtra(SignatureActivity.getUriKeyName(), jpeg("signature.jpg").toString()))
        register.view<Button>(R.id.btn_next).performClick()
        // as? plus == true keeps waiting while the latest dialog is missing, another kind of
        // dialog (such as the date picker), or not yet showing.
        TestApp.waitFor("the server's answer") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Reads the title from appcompat's alertTitle view; !! fails the test if the dialog has none.
     */
    private fun AlertDialog.title() = findViewById<TextView>(android.support.v7.appcompat.R.id.alertTitle)!!.text.toString()

    @Test
    fun personalDetailsAreCheckedThenCarriedToStep2() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // On an empty form the first failing check is the profile image, and step 2 is not opened.
        register.view<Button>(R.id.btnNext).performClick()
        assertEquals("Please select a profile image", ShadowToast.getTextOfLatestToast())
        assertTrue(register.supportFragmentManager.findFragmentById(R.id.content_panel) !is ExtraDetailFragment)

        // Each test registers its own number, so one test's record in the shared backend does not
        // affect another.
        personalDetails("9000000011")
    }

    @Test
    fun registrationUploadsThePicturesAndRegistersTheDoctor() {
        val dialog = submitExtraDetails(personalDetails("9000000012"))
        assertEquals("Registration Complete", dialog.title())
        // The backend's record is a map keyed by server field names; a stored first name shows the
        // registration reached the server.
        val doctor = TestApp.backend.doctorByMobile("9000000012")
        assertEquals("Anil", doctor["first_name"])
    }

    @Test
    fun aRepeatedRegistrationShowsTheUpgradeDialog() {
        // The backend already knows this number, the one LoginTest logs in with, so the answer is
        // the "Registration Data" dialog.
        val dialog = submitExtraDetails(personalDetails("9876500001"))
        assertEquals("Registration Data", dialog.title())
    }

    @Test
    fun signatureIsDrawnClearedAndSavedOnceStorageIsGranted() {
        val signature = Robolectric.buildActivity(SignatureActivity::class.java).setup().get()
        val pad = signature.findViewById<SignaturePad>(R.id.signaturePad)
        val save = signature.findViewById<Button>(R.id.btnSave)
        fun draw() {
            // A single stroke: down at (10,10), a move to (60,40), up at (90,80), spread over 100
            // ms.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 90f, 80f, 0))
        }
        draw()
        assertTrue(save.isEnabled)
        signature.findViewById<Button>(R.id.btnClear).performClick()
        // Clearing the pad disables Save again until something new is drawn.
        assertFalse(save.isEnabled)
        draw()
        save.performClick()
        // Without storage permission, Save leaves the activity open.
        assertFalse(signature.isFinishing)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The grant result 0 equals PackageManager.PERMISSION_GRANTED; the callback is invoked
        // directly because Robolectric does not answer the request itself.
        signature.onRequestPermissionsResult(0, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(0))
        TestApp.waitFor("the saved signature") { signature.isFinishing }
        assertEquals(ExtraDetailFragment.signatureRequestCode, shadowOf(signature).resultCode)
        val saved = File(Uri.parse(shadowOf(signature).resultIntent.getStringExtra(SignatureActivity.getUriKeyName())).path!!)
        // A non-empty file at the returned Uri shows the drawing was actually written.
        assertTrue(saved.length() > 0)
    }
}
