/*
 * Runs the personal-details step of registration. It shows the form, collects a profile image URI
 * and a date of birth, validates the fields and passes a PersonalDetail to the injected presenter.
 * Clicks on Next and the date field go to the presenter, and the contract's view methods let the
 * presenter show the picker, submit the form or move on. The presenter is attached in
 * onViewCreated and detached in onDetach, and the host activity is reached only through the
 * callback stored in onAttach. The adapter, date dialog and validator group are lateinit, so they
 * must be built in onCreate and onViewCreated before any click uses them.
 */
package com.galvino.doctor.ui.register.contract

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import com.bumptech.glide.Glide
import com.galvino.doctor.R
import com.galvino.doctor.data.models.PersonalDetail
import com.galvino.doctor.ui.base.BaseFragment
import com.galvino.doctor.ui.imagepicker.ImagePickerBottomSheet
import com.galvino.doctor.ui.register.RegisterActivity
import com.galvino.doctor.utility.extensions.ToastUtils
import com.galvino.doctor.utility.extensions.formatLongDate
import com.galvino.doctor.utility.extensions.parseDate
import com.galvino.doctor.utility.validation.EditTextValidator
import com.galvino.doctor.utility.validation.EditTextValidator.Rules.EmailRule
import com.galvino.doctor.utility.validation.EditTextValidator.Rules.LengthRule
import com.galvino.doctor.utility.validation.EditTextValidator.Rules.NotBlankRule
import com.galvino.doctor.utility.validation.EditTextValidator.Rules.RegexRule
import com.galvino.doctor.utility.validation.ProviderValidator
import com.galvino.doctor.utility.validation.ProviderValidator.ValueConstraints.NotBlankConstraint
import com.galvino.doctor.utility.validation.ValidatorGroup
import permissions.dispatcher.PermissionRequest
import kotlinx.android.synthetic.main.fragment_personal_detail_layout.*
import java.util.Calendar
import javax.inject.Inject

class PersonalDetailFragment @Inject constructor() : BaseFragment(),
  PersonalDetailContract.PersonalDetailView {

  @Inject
  lateinit var presenter: PersonalDetailContract.PersonalDetailPresenter

  /**
   * Null until onAttach and again after onDetach, so openNextStep does nothing outside that window
   * or when the host is not a RegisterActivity.
   */
  private var callback: PersonalDetailCallback? = null
  /**
   * Replaced in onViewCreated by the cut-off date 18 years back; after that, dateSetListener
   * overwrites its year, month and day with each picked date.
   */
  private var dobCalendar = Calendar.getInstance()
  /**
   * Kept on the fragment rather than in a view, so it outlives view recreation; an empty string
   * means no image has been chosen.
   */
  private var profileImageUri = ""

  private lateinit var datePickerDialog: DatePickerDialog
  private lateinit var validatorSet: ValidatorGroup
  private lateinit var adapter: ArrayAdapter<String>

  /**
   * DatePicker months are zero-based like Calendar.MONTH, so picking March passes month 2 and is
   * stored unchanged.
   */
  private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
    dobCalendar.set(Calendar.YEAR, year)
    dobCalendar.set(Calendar.MONTH, month)
    dobCalendar.set(Calendar.DAY_OF_MONTH, day)

    // This text is what the date-of-birth validator checks and what submitDetails parses back into
    // a date.
    etDoctorDob.setText(dobCalendar.timeInMillis.formatLongDate())
  }

  private fun createDatePickerDialog() =
    DatePickerDialog(
      requireActivity(), dateSetListener,
      dobCalendar.get(Calendar.YEAR),
      dobCalendar.get(Calendar.MONTH),
      dobCalendar.get(Calendar.DAY_OF_MONTH)
    ).apply {
      // maxDate is copied as a Long when the dialog is built, so later picks that change
      // dobCalendar do not move the limit.
      datePicker.maxDate = dobCalendar.time.time
    }

  // Latest allowed date of birth: 18 years before today
  private fun createAdultDobCalendar() = Calendar.getInstance().apply {
    // Calendar.add keeps the time of day and clamps the day of month if it does not exist in the
    // target year.
    add(Calendar.YEAR, -18)
  }

  private fun createValidatorSet(): ValidatorGroup {
    // Reads profileImageUri at validation time, so an image chosen later through showProfileImage
    // is seen; failures show as a toast because the image has no text field to mark.
    val profileImageValidator = ProviderValidator(object : ProviderValidator.ValueProvider<String> {
      override fun provide(): String {
        return profileImageUri
      }
    }, object : ProviderValidator.ErrorDelegate {
      override fun onValid() {
      }

      override fun onInvalid(error: String) {
        ToastUtils.showToast(requireContext(), error)
      }
    }, "Please select a profile image", NotBlankConstraint)

    val firstNameValidator = EditTextValidator(
      etDoctorFirstName, layoutDoctorFirstName, "Please enter your first name",
      "First name must be between 3 and 50 characters long", NotBlankRule, LengthRule(3, 50)
    )

    val lastNameValidator = EditTextValidator(
      etDoctorLastName, layoutDoctorLastName, "Please enter your last name",
      "Last name must be between 3 and 50 characters long", NotBlankRule, LengthRule(3, 50)
    )

    // The regex needs exactly ten digits starting with 7, 8 or 9: 9876543210 passes, while
    // 6876543210 and the nine-digit 987654321 fail.
    val mobileNoValidator = EditTextValidator(
      etDoctorMobile, layoutDoctorMobile, "Please enter your mobile number",
      "Please enter a valid mobile number",
      NotBlankRule, RegexRule("^[789]\\d{9}$")
    )

    val emailValidator = EditTextValidator(
      etDoctorEmail, layoutDoctorEmail, "Please enter your email address",
      "Please enter a valid email address", NotBlankRule, EmailRule
    )

    // With no other rule, any non-blank text passes, not only one of the genders entries.
    val genderValidator = EditTextValidator(
      spinnerDoctorGender, layoutGender, "Please select your gender",
      "Please select your gender", NotBlankRule
    )

    val dobValidator = EditTextValidator(
      etDoctorDob, layoutDoctorDob,
      "Please select your date of birth",
      "Please select your date of birth", NotBlankRule
    )

    // Every field except the alternate mobile number is covered.
    return ValidatorGroup(
      profileImageValidator, firstNameValidator, lastNameValidator,
      mobileNoValidator, emailValidator, genderValidator, dobValidator
    )
  }

  private fun showKeyboard(view: View) {
    // The keyboard is requested only if the field actually took focus.
    if (view.requestFocus()) {
      val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
  }

  private fun hideKeyboard(view: View) {
    val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
  }

  private fun loadProfileImage(uri: String) {
    // An empty URI leaves the placeholder text in place; a stored URI is loaded again each time
    // the view is rebuilt.
    if (uri != "") {
      Glide.with(this)
        .load(Uri.parse(uri))
        .into(ivDoctorPic)

      tvDoctorPic.text = ""
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_personal_detail_layout, container, false)
  }

  override fun openNextStep() {
    callback?.onNextStep()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    GalleryPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
  }

  override fun onAttach(context: Context?) {
    super.onAttach(context)

    // as? gives null instead of throwing for any other host; RegisterActivity must implement
    // PersonalDetailCallback for this assignment to compile.
    callback = context as? RegisterActivity
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.attach()

    showKeyboard(etDoctorFirstName)

    // Order matters: the dialog reads dobCalendar, and the validators need the inflated views.
    dobCalendar = createAdultDobCalendar()
    datePickerDialog = createDatePickerDialog()
    validatorSet = createValidatorSet()

    loadProfileImage(profileImageUri)

    // adapter was built in onCreate, which runs before onViewCreated.
    spinnerDoctorGender.setAdapter(adapter)

    etDoctorDob.setOnClickListener {
      presenter.onDateFieldClicked()
    }

    // No validation happens here; the click is handed to the presenter, and submitDetails is the
    // view method that validates and saves.
    btnNext.setOnClickListener {
      hideKeyboard(it)
      presenter.onNextClicked()
    }

    ivDoctorPic.setOnClickListener {
      hideKeyboard(it)
      GalleryPermissions.requestPermissions(this)
    }
  }

  /**
   * Allow continues the pending permission request and Deny cancels it.
   */
  fun showPermissionRationale(request: PermissionRequest) {
    AlertDialog.Builder(requireContext())
      .setMessage(getString(R.string.personal_detail_permission))
      .setPositiveButton("Allow", PermissionAllowListener(request))
      .setNegativeButton("Deny", PermissionDenyListener(request))
      .show()
  }

  override fun showProfileImage(uri: String) {
    // Storing the URI first lets the image validator and submitDetails see it; unlike
    // loadProfileImage, this does not skip an empty URI.
    profileImageUri = uri

    Glide.with(this)
      .load(Uri.parse(profileImageUri))
      .into(ivDoctorPic)

    tvDoctorPic.text = ""
  }

  private class PermissionAllowListener(private val request: PermissionRequest) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
      request.proceed()
    }
  }

  private class PermissionDenyListener(private val request: PermissionRequest) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
      request.cancel()
    }
  }

  fun showPermissionDeniedMessage() {
    ToastUtils.showToast(requireContext(), "Camera and Gallery permission denied you wont be able to proceed")
  }

  fun showSettingsPermissionMessage() {
    ToastUtils.showToast(requireContext(), "You need to allow Camera and Gallery from settings")
  }

  override fun submitDetails() {
    // Nothing is saved if any validator fails; alternateMobile is sent unchecked and may be empty.
    if (validatorSet.validate()) {
      // dob is parsed back from the field text written by dateSetListener, not read from
      // dobCalendar.
      presenter.savePersonalDetail(PersonalDetail(
        firstName = etDoctorFirstName.text.toString(),
        lastName = etDoctorLastName.text.toString(),
        mobile = etDoctorMobile.text.toString(),
        alternateMobile = etDoctorAlternateMobile.text.toString(),
        profileImageId = profileImageUri,
        email = etDoctorEmail.text.toString(),
        gender = spinnerDoctorGender.text.toString(),
        dob = etDoctorDob.text.toString().parseDate()
      ))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_dropdown_item_1line, genders)
  }

  fun showPersonalInfoDialog() {
    val dialog = ImagePickerBottomSheet.newInstance(
      ImagePickerBottomSheet.imageTypeProfilePic,
      getString(R.string.bottom_dialog_personal_title)
    )
    // The bottom sheet is added without a container and tagged with its class name; commit()
    // schedules the transaction rather than running it at once.
    val transaction = requireFragmentManager().beginTransaction()
    transaction.add(dialog, ImagePickerBottomSheet::class.java.canonicalName)
    transaction.commit()
  }

  override fun onDetach() {
    // The callback is cleared before detaching the presenter, so openNextStep can no longer reach
    // the departing activity.
    callback = null
    presenter.detach()

    super.onDetach()
  }

  override fun showDatePicker() {
    // Reuses the single dialog built in onViewCreated; calling this earlier throws, since the
    // field is lateinit.
    datePickerDialog.show()
  }

  interface PersonalDetailCallback {
    fun onNextStep()
  }

  companion object {
    private val genders = arrayOf("Male", "Female", "Others")

    fun newInstance(): PersonalDetailFragment {
      return PersonalDetailFragment()
    }
  }
}
