/*
 * Runs the question screen for one lead: it shows the doctor and patient names, lets the doctor
 * search for a disease, and takes the duration, patient age and primary doctor's name along with
 * two confirmation checkboxes, then opens the prescription screen with all of it. The presenter
 * drives it through the AskPatientView callbacks, and user actions go back through presenter
 * calls. showLeadInfo must deliver the lead and the disease list before submitting, because the
 * disease rule and showNetworkError both read those lateinit fields. Patient calls go through
 * CallPhonePermissions. FloatingCallService runs only while the screen is hidden behind another
 * app.
 */
package com.galvino.doctor.ui.ask_patient

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ArrayAdapter
import com.galvino.doctor.R
import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Disease
import com.galvino.doctor.data.persistence.Doctor
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.ui.ask_patient.AskPatientContract.LeadError
import com.galvino.doctor.ui.base.BaseActivity
import com.galvino.doctor.ui.create_rx.rx.RxActivity
import com.galvino.doctor.ui.floatingcall.FloatingCallService
import com.galvino.doctor.ui.landing.extras.LeadActionFragment
import com.galvino.doctor.utility.extensions.ToastUtils
import com.galvino.doctor.utility.extensions.bindSearch
import com.galvino.doctor.utility.validation.CheckBoxGroupValidator
import com.galvino.doctor.utility.validation.EditTextValidator
import com.galvino.doctor.utility.validation.Validator
import com.galvino.doctor.utility.validation.ValidatorGroup
import kotlinx.android.synthetic.main.activity_ask_patient.*
import permissions.dispatcher.PermissionRequest
import javax.inject.Inject

/**
 * Screen where the doctor gets the details of the order and the patient
 * before the prescription is written.
 */
class AskPatientActivity @Inject constructor() : BaseActivity(), AskPatientContract.AskPatientView {

    /**
     * Receives the screen's user actions; attach() is also the retry action for most error states
     * and for the failed-call dialog.
     */
    @Inject
    lateinit var presenter: AskPatientContract.AskPatientPresenter

    /**
     * Sent to FloatingCallService as extraLeadId whenever onStop starts the service.
     */
    @Inject
    lateinit var leadId: String

    /**
     * Assigned at the end of onCreate; isActive throws UninitializedPropertyAccessException if the
     * presenter calls it before then.
     */
    private lateinit var validatorSet: ValidatorGroup
    /**
     * Set only in showLeadInfo; showNetworkError reads it, so the lead must be shown before the
     * prescription screen can be opened.
     */
    private lateinit var leadDetail: LeadDetail
    /**
     * Set only in showLeadInfo; the disease StringRule searches it, so validation before the lead
     * loads throws instead of failing the rule.
     */
    private lateinit var allDiseases: List<Disease>

    /**
     * Stores the lead and the full disease list for later validation and submission, and puts both
     * names into the first confirmation checkbox's text.
     */
    override fun showLeadInfo(doctor: Doctor, leadDetail: LeadDetail, diseases: List<Disease>) {
        this.leadDetail = leadDetail
        allDiseases = diseases
        cbDrIntro.text = getString(R.string.ask_patient_doctor_patient_name, doctor.name, leadDetail.patientName)
    }


    /**
     * Turns each error into a full-screen error state with its own retry action; any other
     * LeadError value leaves the screen as it is.
     */
    override fun showError(errorType: LeadError) {
        when (errorType) {
            LeadError.LEAD_DATA_LOAD_FAILED -> {
                progressActivity.showError(
                    R.drawable.connection_oops,
                    "Failed to load lead data",
                    "There seems to be an issue with this lead, please try again later",
                    "Try again",
                    View.OnClickListener { presenter.attach() })
            }
            LeadError.VALIDATION_REQ_FAILED -> {
                progressActivity.showError(
                    R.drawable.connection_oops,
                    "Failed to validate lead",
                    "Please make sure you have a working internet connection",
                    "Try again",
                    View.OnClickListener { presenter.attach() })
            }
            LeadError.CALLBACK_REQ_FAILED -> {
                progressActivity.showError(
                    R.drawable.connection_oops,
                    "Unable to request callback",
                    "Please make sure you have a working internet connection",
                    "Try again",
                    View.OnClickListener { presenter.attach() })
            }
            // Unlike the other network errors, this retry goes to presenter.callPatient(), which
            // is also what confirming the release dialog calls.
            LeadError.RELEASE_REQ_FAILED -> {
                progressActivity.showError(
                    R.drawable.connection_oops,
                    "Failed to release this lead",
                    "Please make sure you have a working internet connection",
                    "Try again",
                    View.OnClickListener { presenter.callPatient() })
            }
            // An expired lead has no retry; the only action is finishing the screen.
            LeadError.LEAD_EXPIRED -> {
                progressActivity.showError(
                    R.drawable.no_prescription_found,
                    "Lead Expired",
                    "Seems this lead is no longer available. Please work on some other lead",
                    "Go Back",
                    View.OnClickListener { finish() })
            }
            else -> return
        }
    }

    /**
     * Explains the call permission before the system asks for it; OK continues the pending
     * PermissionRequest and Cancel aborts it.
     */
    fun showCallPermissionDialog(request: PermissionRequest) {
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.personal_call))
                .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int -> request.proceed() }
                .setNegativeButton(android.R.string.cancel) { _: DialogInterface, _: Int -> request.cancel() }
                .show()
    }

    /**
     * The permission check happens before this point, in the CallPhonePermissions flow, so lint's
     * missing-permission warning is suppressed here.
     */
    @SuppressLint("MissingPermission")
    fun callPatient(phoneNumber: String) {
        val intent = Intent("android.intent.action.CALL")
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }

    fun showPermissionDenied() {
        ToastUtils.showToast(this, "Permission denied. Unable to make a call")
    }

    fun showCallPermissionSettings() {
        ToastUtils.showToast(this, "You need to allow Call permission from settings")
    }

    /**
     * Fills the disease field's dropdown with one search's results and opens it right away, so
     * each new result list replaces the previous adapter.
     */
    override fun showRecords(diseases: List<Disease>) {
        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, diseases)
        actDiseases.setAdapter(arrayAdapter)
        actDiseases.showDropDown()
    }

    /** Set while the screen that this one opened (the prescription) is in front. */
    private var ownScreenOpened = false

    /**
     * Returning to the foreground clears the flag and removes the call bubble, whether the doctor
     * came back from another app or from the prescription screen.
     */
    override fun onStart() {
        super.onStart()
        ownScreenOpened = false
        stopService(Intent(this, FloatingCallService::class.java))
    }

    /**
     * Leaving for another app during the call (the dialer, the phone) shows the call bubble, which
     * brings the doctor back here.
     */
    override fun onStop() {
        super.onStop()
        // Example: the dialer covering this screen gives isFinishing=false and
        // ownScreenOpened=false, so the bubble starts; finish() or opening RxActivity suppresses
        // it.
        if (!isFinishing && !ownScreenOpened) {
            startService(Intent(this, FloatingCallService::class.java).putExtra(FloatingCallService.extraLeadId, leadId))
        }
    }

    /**
     * Non-cancelable fallback after a failed call: Cancel only closes, Try again reattaches the
     * presenter, and Call retries through the permission flow with the same number.
     */
    override fun showMessage(phoneNumber: String) {
        AlertDialog.Builder(this)
                .setTitle("Failed to Call")
                .setMessage("Unable to make a call.\nCall on this $phoneNumber .")
                .setCancelable(false)
                .setNeutralButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton("Try again") { dialog, _ ->
                    dialog.dismiss()
                    presenter.attach()
                }
                .setPositiveButton("Call") { dialog, _ ->
                    dialog.dismiss()
                    CallPhonePermissions.callPhone(this, phoneNumber)
                }
                .show()
    }

    /**
     * The message text is ignored; the progress view shows its own loading state.
     */
    override fun showLoading(message: String) {
        progressActivity.showLoading()
    }

    override fun showSubmitted() {
        progressActivity.showContent()
    }

    /**
     * Confirmation before releasing the lead; OK goes to presenter.callPatient(), and Cancel just
     * closes the dialog.
     */
    override fun dismissDialog() {
        AlertDialog.Builder(this)
                .setTitle("Release lead")
                .setMessage("Are you sure you want to stop working on this lead?\nAll your progress will be lost.")
                .setPositiveButton(android.R.string.ok) { _, _ -> presenter.callPatient() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override fun navigateBack() {
        finish()
    }

    /**
     * Runs every rule in the ValidatorGroup; each validator puts its own error text into its bound
     * view.
     */
    override fun isActive(): Boolean {
        return validatorSet.validate()
    }

    /**
     * Back does not finish the screen directly; the presenter decides, for example by asking for
     * confirmation and then calling navigateBack.
     */
    override fun onBackPressed() {
        presenter.releaseLead()
    }

    /**
     * Builds the prescription input from the form and the loaded lead, then opens RxActivity with
     * it.
     */
    override fun showNetworkError() {
        val selectedMedicinesList = mutableListOf<PrescribedMedicine>()

        // Order items come first, then treatment lines. Each gets DEFAULT status, and a null
        // dosage becomes an empty dosage list.
        selectedMedicinesList.addAll(leadDetail.medicines.map {
            PrescribedMedicine(
                leadId = leadDetail.id,
                sku = it.sku,
                name = it.name,
                quantity = it.quantity,
                dosage = it.dosage ?: emptyList(),
                status = PrescribedMedicine.MedicineStatus.DEFAULT.name,
                medicineType = PrescribedMedicine.ItemType.ORDER_ITEM.name,
                packSize = it.packSize,
                packType = it.packType
            )
        })

        // A null treatment-line list adds nothing; e.g. 2 order items and 1 line give 3 entries,
        // indexes 0–1 ORDER_ITEM and index 2 PATIENT_TREATMENT_LINE.
        selectedMedicinesList.addAll(leadDetail.patientTreatmentLine?.map { line ->
            PrescribedMedicine(
                leadId = leadDetail.id,
                sku = line.sku,
                name = line.name,
                quantity = line.quantity,
                dosage = line.dosage ?: emptyList(),
                status = PrescribedMedicine.MedicineStatus.DEFAULT.name,
                medicineType = PrescribedMedicine.ItemType.PATIENT_TREATMENT_LINE.name,
                packSize = line.packSize,
                packType = line.packType
            )
        }.orEmpty())


        // The age is parsed with toLong(), which throws NumberFormatException on blank or
        // non-numeric text, so the age rules have to pass before this runs.
        val leadActionDetail = LeadActionDetail(
                leadDetail.id,
                actDiseases.text.toString().trim(),
                spinnerDuration.text.toString(),
                leadDetail.patient_id,
                leadDetail.patientFirstName,
                leadDetail.patientLastName,
                etAge.text.toString().trim().toLong(),
                etDoctorName.text.toString().trim(),
                "",
                System.currentTimeMillis(),
                selectedMedicinesList
        )

        // Set before starting RxActivity so that this screen's onStop does not start the call
        // bubble over its own prescription screen.
        ownScreenOpened = true
        startActivity(
            Intent(this, RxActivity::class.java)
                .putExtra(
                    LeadActionFragment.LEAD_ACTION_DETAIL,
                    leadActionDetail
                )
        )
    }

    /**
     * Shows the failure in the inline banner and in a non-cancelable dialog whose only button
     * finishes the screen.
     */
    override fun showEmptyState() {
        tvCallRequest.visibility = View.VISIBLE
        tvCallRequest.text = "Failed to make call. Please try after some time"
        tvCallRequest.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTextError))

        AlertDialog.Builder(this)
                .setTitle("Data")
                .setMessage("Failed to make call. Please try after some time")
                .setCancelable(false)
                .setPositiveButton("ok") { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to CallPhonePermissions, which connects the grant to the call, the
        // denial toast or the settings hint.
        CallPhonePermissions.onPermissionResult(this, requestCode, grantResults)
    }

    /**
     * Sets up the view, then starts the presenter before the validators exist, so any isActive
     * call made during attach would find validatorSet unassigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_patient)
        setSupportActionBar(toolbar)
        setTitle(R.string.title_ask_patient)
        // Toolbar navigation goes through onBackPressed, so it also releases the lead through the
        // presenter.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        presenter.attach()

        // The duration choices come from LeadActionDetail.diseaseDurations, and the field is read
        // back as plain text on submit.
        spinnerDuration.setAdapter(ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, LeadActionDetail.diseaseDurations))
        // Each search emitted by the disease field goes to presenter.sendMessage, whose results
        // come back through showRecords.
        actDiseases.bindSearch({ presenter.sendMessage(it) })

        // Both checkbox rules write into the same tvCheckBoxValidation view; each text rule
        // reports errors through its surrounding layout.
        val rules = arrayOf<Validator>(
                CheckBoxGroupValidator(
                        listOf(cbDrIntro),
                        tvCheckBoxValidation,
                        "Please confirm that you asked patient name.",
                        *arrayOf(CheckBoxGroupValidator.CheckConstraints.NoneChecked)
                ),
                CheckBoxGroupValidator(
                        listOf(cbCall),
                        tvCheckBoxValidation,
                        "Please confirm that patient ordered the medicines from Acme Pharmacy",
                        *arrayOf(CheckBoxGroupValidator.CheckConstraints.NoneChecked)
                ),
                EditTextValidator(
                        actDiseases,
                        layoutDisease,
                        "Please select a disease name",
                        "Please select a disease name",
                        *arrayOf(EditTextValidator.Rules.NotBlankRule,
                                object : EditTextValidator.Rules.StringRule {
                                    // Only names from the loaded disease list are accepted
                                    override fun matches(input: String): Boolean {
                                        // The match is exact and case-sensitive: with "Diabetes"
                                        // loaded, typing "diabetes" or "Diabetes " fails this
                                        // rule.
                                        return allDiseases.find { it.name == input } != null
                                    }
                                })
                ),
                EditTextValidator(
                        spinnerDuration,
                        layoutDuration,
                        "Please select duration",
                        "Please select duration",
                        *arrayOf(EditTextValidator.Rules.NotBlankRule)
                ),
                EditTextValidator(
                        etAge,
                        layoutAge,
                        "Please enter age of the patient",
                        "Patient's age should be between 10 and 150",
                        *arrayOf(EditTextValidator.Rules.NotBlankRule,
                                EditTextValidator.Rules.IntegerRule,
                                EditTextValidator.Rules.IntRangeRule(10, 150))
                ),
                EditTextValidator(
                        etDoctorName,
                        layoutDoctorName,
                        "Please enter patient's primary doctor's name",
                        "Doctor's name must be between 2 and 100 characters long",
                        *arrayOf(EditTextValidator.Rules.NotBlankRule, EditTextValidator.Rules.LengthRule(2, 100))
                )
        )
        // The group is held for isActive; the rules are built once, so a disease list loaded later
        // is seen only through the allDiseases reference.
        validatorSet = ValidatorGroup(*rules)

        // Submit only notifies the presenter; validation and opening the prescription screen
        // happen in the callbacks it makes.
        btnSubmit.setOnClickListener { presenter.loadLeadDetail() }
    }

    companion object AskPatientActivityCompanion {

        val leadIdExtraKey = "extra_lead_id"
        val rescheduledExtraKey = "is_lead_rescheduled"

        /**
         * The lead id and reschedule flag are stored under the two keys above for whoever reads
         * this activity's intent.
         */
        fun createIntent(context: Context, leadId: String, isRescheduled: Boolean): Intent {
            return Intent(context, AskPatientActivity::class.java).apply {
                putExtra(leadIdExtraKey, leadId)
                putExtra(rescheduledExtraKey, isRescheduled)
                // Assigning flags replaces any earlier ones; NEW_TASK lets callers that are not
                // activities, such as a service, start this screen.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
