/*
 * Collects a doctor's practice details (address, city and state, pin code, country, registration
 * number, qualification, specialization, working hours) plus an address-proof image and a
 * signature, and passes them to the presenter as one registration. The view is set up in
 * onViewCreated: it starts the presenter's stream, binds the validators and wires the click
 * listeners. The city and qualification dropdowns are filled later, in onActivityCreated. The
 * address-proof URI arrives through showAddressProof and the signature URI through
 * onActivityResult, and both are kept in fields that the validators read when Next is pressed. The
 * presenter answers through showProgress, showRegistrationError and showRegistrationComplete.
 */
package com.galvino.doctor.ui.register.extradetail

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.util.ArrayMap
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import com.bumptech.glide.Glide
import com.galvino.doctor.R
import com.galvino.doctor.data.models.DoctorAdditionalData
import com.galvino.doctor.ui.base.BaseFragment
import com.galvino.doctor.ui.imagepicker.ImagePickerBottomSheet
import com.galvino.doctor.ui.register.signature.SignatureActivity
import com.galvino.doctor.utility.extensions.ToastUtils
import com.galvino.doctor.utility.extensions.formatTime
import com.galvino.doctor.utility.validation.EditTextValidator
import com.galvino.doctor.utility.validation.EditTextValidator.Rules
import com.galvino.doctor.utility.validation.ProviderValidator
import com.galvino.doctor.utility.validation.ValidatorGroup
import kotlinx.android.synthetic.main.fragment_extra_detail.*
import permissions.dispatcher.PermissionRequest
import java.util.Calendar
import javax.inject.Inject

/**
 * Fragment to show UI for extra Doctor Details to be entered
 */
class ExtraDetailFragment @Inject constructor() : BaseFragment(), ExtraDetailContract.ExtraDetailView {

    /**
     * Injected before the view is built, since onViewCreated calls observeStream on it; it is
     * disposed in onDestroyView.
     */
    @Inject
    lateinit var presenter : ExtraDetailContract.Presenter

    /**
     * Empty until showAddressProof sets it; addressProofValidator reads this field each time
     * validation runs, so an empty value blocks submission with a toast.
     */
    private var addressProofUri = ""
    private var signatureUri = ""
    /**
     * Maps each city to its state; the keys fill the city dropdown and a picked city's value is
     * written into etState. It stays an empty map until onActivityCreated replaces it.
     */
    private var cityStates: Map<String, String> = ArrayMap<String, String>()

    /**
     * Read from the clock when the fragment is constructed. The end picker opens at
     * startHour:startMinute, so if the user picks a start of 9:30, the end picker opens at 9:30;
     * with no start picked, it opens at construction time.
     */
    private var startHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    private var endHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    private var startMinute =  Calendar.getInstance().get(Calendar.MINUTE)
    private var endMinute =  Calendar.getInstance().get(Calendar.MINUTE)
    /**
     * Null until onActivityCreated builds it from the presenter's map keys.
     */
    private var cityAdapter : ArrayAdapter<String>? = null
    private var qualificationAdapter : ArrayAdapter<String>? = null
    private lateinit var validatorSet: ValidatorGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_extra_detail, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dropdown lists the keys in the map's own iteration order.
        cityStates = presenter.getFormFields()
        val cities = cityStates.keys
        cityAdapter = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, cities.toTypedArray())
        qualificationAdapter = ArrayAdapter(context,android.R.layout.simple_dropdown_item_1line, DoctorAdditionalData.getQualifications())
        // The view exists already (onViewCreated ran first), the adapters only now.
        spinnerCity.setAdapter(cityAdapter)
        spinnerQualification.setAdapter(qualificationAdapter)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with presenter.dispose() in onDestroyView, so each view creation starts one
        // subscription and each view destruction ends it.
        presenter.observeStream()
        // Must run after the view exists, because the validators hold the synthetic view
        // references, and before any Next click, since validatorSet is lateinit.
        initValidators()

        btnAddressProof.setOnClickListener {
            hideKeyboard(btnAddressProof)
            // The result comes back through onRequestPermissionsResult, which forwards it to
            // CameraPermissions.
            CameraPermissions.requestPermissions(this)
        }

        btnSignature.setOnClickListener {
            val intent = SignatureActivity.createIntent(requireContext())
            // The result is handled in onActivityResult, which reads the signature URI from the
            // returned intent.
            startActivityForResult(intent, signatureRequestCode)
        }

        // Fires only on a dropdown selection; the chosen text is looked up in cityStates to fill
        // the state field.
        spinnerCity.setOnItemClickListener { _, _, _, _ ->
            etState.setText(cityStates[spinnerCity.text.toString()])
        }

        etStartTime.setOnClickListener { v ->
            val now = Calendar.getInstance()
            // The start picker always opens at the current time, in 12-hour mode because
            // is24HourView is false.
            val tpd = TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { view, hour, minute ->
                startHour = hour
                startMinute = minute
                etStartTime.setText(formatTime(hour, minute))

            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false)

            tpd.setTitle("Start Time")
            tpd.show()
        }

        etEndTime.setOnClickListener {
            val tpd = TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { view, hour, minute ->
                endHour = hour
                endMinute = minute
                etEndTime.setText(formatTime(hour, minute))

            }, startHour, startMinute, false)
            tpd.setTitle("End Time")
            tpd.show()
        }

        // Nothing reaches the presenter unless validatorSet.validate() passes; each failing
        // validator shows its own error.
        btn_next.setOnClickListener {
            hideKeyboard(btn_next)

            //validate the inputs
            if (isValid()) {

                val address = etAddress.text.toString().trim()
                val city =  spinnerCity.text.toString().trim()
                val state = etState.text.toString().trim()
                val pinCode = etPinCode.text.toString().trim()
                val country = etCountry.text.toString().trim()
                val registrationNumber = etRegistration.text.toString().trim()
                val qualification = spinnerQualification.text.toString().trim()
                val specialization = etSpecialization.text.toString().trim()
                // Upper-cased so any letters in the formatted time go out in capitals.
                val startTime =  etStartTime.text.toString().trim().toUpperCase()
                val endTime =  etEndTime.text.toString().trim().toUpperCase()

                // All arguments are positional Strings, so they must stay in the same order as
                // submitRegistration's parameters; a swap would still compile.
                presenter.submitRegistration(address, city, state, pinCode,
                                        country, registrationNumber, qualification,
                                        specialization, startTime, endTime,
                                        addressProofUri, signatureUri)
            }
        }
        showKeyboard(etAddress)
    }


    override fun showRegistrationError(serverDown: Boolean) {
        // Undoes the loading state set by showProgress before showing the error.
        extraDetailLayout.showContent()
        // When the flag is true, a non-cancelable dialog is shown whose only button finishes the
        // host activity; otherwise a toast is shown and the form stays open for another try.
        if (serverDown){
            AlertDialog.Builder(requireContext())
                    .setTitle("Registration Data")
                    .setMessage("This number already registered with us. Please email your query at contact@app.example")
                    .setPositiveButton("Close") { dialog, which -> requireActivity().finish() }
                    .setCancelable(false).show()
        }else {
            ToastUtils.showToast(this, "Unable to register doctor.Try again")
        }
    }

    override fun showAddressProof(uri: String) {
        addressProofUri = uri
        ivAddressProof.visibility = View.VISIBLE
        // The URI is kept first, so validation can see it even before the image loads.
        Glide.with(this).load(Uri.parse(uri)).into(ivAddressProof)
    }

    override fun showRegistrationComplete() {
        // Non-cancelable, so the only way out is OK, which finishes the host activity.
        AlertDialog.Builder(requireContext())
                .setTitle("Registration Complete")
                .setMessage("Your details are send for verification.\nWe will get back to you soon.")
                .setPositiveButton("OK") { dialog, which ->
                    requireActivity().finish()
                }
                .setCancelable(false)
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == signatureRequestCode){
            // The URI string is read from the extra named by SignatureActivity.getUriKeyName() and
            // kept for signatureValidator and the preview below.
            signatureUri = data!!.getStringExtra(SignatureActivity.getUriKeyName())
            ivSignatureView.visibility = View.VISIBLE
            Glide.with(this).load(signatureUri).into(ivSignatureView)
        }
    }

    override fun showProgress() {
        extraDetailLayout.showLoading()
    }

    fun showBottomDialog() {
        // Opens the picker for the address-proof image type. The picked image does not come back
        // here; addressProofUri only changes through showAddressProof.
        val bottomSheetFragment = ImagePickerBottomSheet.newInstance(ImagePickerBottomSheet.imageTypeAddressProof,
                getString(R.string.bottom_dialog_extra_title))
        requireFragmentManager().
                beginTransaction().add(bottomSheetFragment, ImagePickerBottomSheet::class.java.canonicalName)
                .commit()
    }

    fun showPermissionRationale(request: PermissionRequest) {
        // Allow resumes the pending permission request and Deny cancels it.
        AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.personal_detail_permission))
                .setPositiveButton("Allow", DialogInterface.OnClickListener { dialog, which -> request.proceed() })
                .setNegativeButton("Deny", DialogInterface.OnClickListener { dialog, which -> request.cancel() })
                .show()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant results to CameraPermissions, which decides which of this fragment's
        // permission callbacks runs.
        CameraPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }


    fun onCameraPermissionDenied () {
        ToastUtils.showToast(requireContext(), "Camera and Gallery permission denied you wont be able to proceed")
    }

    fun showPermissionSettingsMessage() {
        ToastUtils.showToast(requireContext(), "You need to allow Camera and Gallery from settings")
    }


    /**
     * The address proof stream stays subscribed while the picker has the screen paused.
     */
    override fun onDestroyView() {
        // Disposed before super tears the view down, ending the subscription begun by
        // observeStream.
        presenter.dispose()
        super.onDestroyView()
    }


    /**
     * Builds one validator per required field and groups them in validatorSet. Country and
     * specialization get no validator, so they may be submitted blank.
     */
    private fun initValidators() {
        val addressValidator = EditTextValidator(etAddress,
                layoutAddress,
                "Please enter your address",
                "Please enter your address",
                Rules.NotBlankRule)

        val cityValidator = EditTextValidator(spinnerCity,
                layoutCity,
                "Please select your city",
                "Please select your city",
                Rules.NotBlankRule)

        val stateValidator = EditTextValidator(etState,
                layoutState,
                "Please enter your state",
                "Please enter your state",
                Rules.NotBlankRule)

        // The regex takes exactly six digits with a non-zero first digit: "560001" passes, while
        // "060001" and "56000" fail.
        val pinCodeValidator = EditTextValidator(etPinCode,
                layoutPinCode,
                "Please enter your pin code",
                "Please enter a valid pin code",
                Rules.NotBlankRule, Rules.RegexRule("^[1-9][0-9]{5}$"))
        val registrationValidator = EditTextValidator(etRegistration,
                layoutRegistration,
                "Please enter registration number",
                "Please enter registration number",
                Rules.NotBlankRule)
        val qualificationValidator = EditTextValidator(spinnerQualification,
                layoutQualification,
                "Please select your qualification",
                "Please select your qualification",
                Rules.NotBlankRule)
        val startTimeValidator = EditTextValidator(etStartTime,
                layoutStartTime,
                "Enter start time",
                "Enter start time",
                Rules.NotBlankRule)
        val endTimeValidator = EditTextValidator(etEndTime,
                layoutEndTime,
                "Enter end time",
                "Enter end time",
                Rules.NotBlankRule)

        // These fields have no input layout, so the value comes from a provider read at validation
        // time and errors are shown as toasts.
        val addressProofValidator =
                ProviderValidator(object: ProviderValidator.ValueProvider<String> {
                    override fun provide(): String {
                        return addressProofUri
                    }
                }, object : ProviderValidator.ErrorDelegate{
                    override fun onValid() {}

                    override fun onInvalid(error: String) {
                        ToastUtils.showToast(requireContext(), error)
                    }

                },
                        "Please attach a copy of your address proof",
                        ProviderValidator.ValueConstraints.NotBlankConstraint)

        val signatureValidator =
                ProviderValidator(object: ProviderValidator.ValueProvider<String> {
                    override fun provide(): String {
                        return signatureUri
                    }
                }, object : ProviderValidator.ErrorDelegate{
                    override fun onValid() {}

                    override fun onInvalid(error: String) {
                        ToastUtils.showToast(requireContext(), error)
                    }

                },
                        "Please provide your signature",
                        ProviderValidator.ValueConstraints.NotBlankConstraint)

        // Combines the ten validators, in form order, that isValid checks.
        validatorSet = ValidatorGroup(addressValidator,
                                    cityValidator, stateValidator, pinCodeValidator, registrationValidator,
                                    qualificationValidator, startTimeValidator, endTimeValidator, addressProofValidator,
                                    signatureValidator)
    }

    private fun isValid(): Boolean {
        return validatorSet.validate()
    }

    companion object {
        /**
         * The request code that btnSignature passes to startActivityForResult.
         */
        @JvmStatic var signatureRequestCode = 100
        @JvmStatic  fun newInstance() : ExtraDetailFragment {
            return ExtraDetailFragment()
        }
    }

    /**
     * Builds today's date at hour:minute:00 and passes its epoch milliseconds to the imported
     * Long.formatTime extension. For example, 14 and 5 become today at 14:05:00 in milliseconds.
     */
    private fun formatTime(hour: Int, minute: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        return calendar.time.time.formatTime()
    }

    private fun showKeyboard(view: View) {
        // The keyboard is only requested if the view actually took focus; SHOW_IMPLICIT leaves the
        // final decision to the input method.
        if (view.requestFocus()){
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideKeyboard(view: View) {
        // Uses the view's window token, so any attached view in the same window works.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


}
