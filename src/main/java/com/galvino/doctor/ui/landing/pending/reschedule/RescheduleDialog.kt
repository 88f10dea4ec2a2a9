/*
 * Lets the user pick a new date and time for a lead and submit the combined moment to the
 * presenter. One calendar field gathers both picks: the date listener sets year, month and day,
 * the time listener sets hour and minute, and the reschedule button sends its timeInMillis.
 * Injection runs in onAttach. onCreateDialog then builds the layout and pickers and wires the taps
 * to the presenter, which calls back to open the pickers, validate, show loading and report the
 * result. The presenter is detached when the view is destroyed.
 */
package com.galvino.doctor.ui.landing.pending.reschedule

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.support.constraint.Group
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AppCompatDialogFragment
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.galvino.doctor.R
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.utility.extensions.formatLongDate
import com.galvino.doctor.utility.extensions.formatTime
import com.galvino.doctor.utility.extensions.ToastUtils
import com.galvino.doctor.utility.validation.EditTextValidator
import com.galvino.doctor.utility.validation.ValidatorGroup
import dagger.android.support.AndroidSupportInjection
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RescheduleDialog @Inject constructor() : AppCompatDialogFragment(), RescheduleContract.RescheduleView {

    companion object {

        /**
         * Bundle key written by newInstance and read by RescheduleModule to supply the injected
         * leadDetail.
         */
        val ARG_LEAD_DETAIL = "arg_lead_detail"

        /**
         * The lead travels in the arguments because injection reads it from there. A dialog built
         * without this argument fails when it is injected.
         */
        fun newInstance(leadDetail: LeadDetail): RescheduleDialog =
                RescheduleDialog().apply {
                    arguments = (Bundle().apply { putParcelable(ARG_LEAD_DETAIL, leadDetail) })
                }
    }

    @Inject lateinit var presenter: RescheduleContract.Presenter
    /**
     * Supplied from the dialog's arguments during onAttach.
     */
    @Inject lateinit var leadDetail: LeadDetail

    private lateinit var layoutDate: TextInputLayout
    private lateinit var etDate: EditText

    private lateinit var layoutTime: TextInputLayout
    private lateinit var etTime: EditText

    private lateinit var btnReschedule: Button
    private lateinit var btnCancel: Button

    private lateinit var groupContent: Group
    private lateinit var progressLoading: ProgressBar

    /**
     * Built once in onCreateDialog. Each is nullable, so a show call made before creation does
     * nothing.
     */
    private var datePicker: DatePickerDialog? = null
    private var timePicker: TimePickerDialog? = null


    /**
     * Starts at the moment of creation. The pickers never set seconds or milliseconds, so those
     * carry over: opened at 10:15:42 and set to 11:30, the result is 11:30:42. If neither picker
     * is used, the button sends the creation time itself.
     */
    private val calendar: Calendar = Calendar.getInstance()

    private lateinit var validatorSet: ValidatorGroup

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Window features must be requested before setContentView, or Android throws.
            window?.requestFeature(Window.FEATURE_NO_TITLE)

            val v = View.inflate(requireContext(), R.layout.dialog_lead_reschedule, null)
            setContentView(v)

            // The pickers are built before the fields are looked up. Their listeners touch etDate
            // and etTime only when they fire later, and by then those fields are set.
            initDatePicker()
            initTimePicker()

            layoutDate = v.findViewById(R.id.layoutDate)
            etDate = v.findViewById(R.id.etDate)
            layoutTime = v.findViewById(R.id.layoutTime)
            etTime = v.findViewById(R.id.etTime)

            btnReschedule = v.findViewById(R.id.btnReschedule)
            btnCancel = v.findViewById(R.id.btnCancel)

            groupContent = v.findViewById(R.id.groupContent)
            progressLoading = v.findViewById(R.id.pbLoading)

            btnCancel.setOnClickListener { dismiss() }

            // Both the layout and the text field open the picker, so a tap anywhere on the field
            // works.
            layoutDate.setOnClickListener { presenter.pickDate() }
            etDate.setOnClickListener { presenter.pickDate() }

            layoutTime.setOnClickListener { presenter.pickTime() }
            etTime.setOnClickListener { presenter.pickTime() }

            // Sends the calendar as it stands; checking the fields through isValid is left to the
            // presenter.
            btnReschedule.setOnClickListener { presenter.rescheduleLead(leadDetail, calendar.timeInMillis) }

            // A field passes only when its text is not blank, which happens once its picker has
            // set it. The error and hint texts are the same for each field.
            validatorSet = ValidatorGroup(
                    *arrayOf(
                            EditTextValidator(
                                    etDate,
                                    layoutDate,
                                    "Select date.",
                                    "Select date.",
                                    *arrayOf(EditTextValidator.Rules.NotBlankRule)
                            ),
                            EditTextValidator(
                                    etTime,
                                    layoutTime,
                                    "Select time.",
                                    "Select time.",
                                    *arrayOf(EditTextValidator.Rules.NotBlankRule)
                            )
                    )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initDatePicker() {
        datePicker = DatePickerDialog(requireContext(),
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    etDate.setText(calendar.timeInMillis.formatLongDate())
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        // Limits the choice to today through two days ahead (now + 172,800,000 ms): opened on the
        // 10th, the 10th to the 12th can be picked.
        datePicker?.datePicker?.minDate = System.currentTimeMillis()
        datePicker?.datePicker?.maxDate = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2)

        datePicker?.window?.requestFeature(Window.FEATURE_NO_TITLE)

    }

    @SuppressLint("SetTextI18n")
    private fun initTimePicker() {
        timePicker = TimePickerDialog(requireContext(),
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    calendar.set(Calendar.MINUTE, minute)
                    etTime.setText(calendar.timeInMillis.formatTime())
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)
    }

    override fun showDatePicker() {
        datePicker?.show()
    }

    override fun showTimePicker() {
        timePicker?.show()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so presenter and leadDetail are set before any
        // later lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun isValid(): Boolean {
        return validatorSet.validate()
    }

    override fun showLoading() {
        // Swaps the form for the spinner; both result callbacks swap them back.
        groupContent.visibility = View.GONE
        progressLoading.visibility = View.VISIBLE
    }

    override fun onRescheduleSuccess() {
        // Dismisses first, then shows the toast through the fragment.
        dismiss()
        ToastUtils.showToast(this, "Lead Rescheduled")
        groupContent.visibility = View.VISIBLE
        progressLoading.visibility = View.GONE
    }

    override fun onRescheduleError() {
        groupContent.visibility = View.VISIBLE
        progressLoading.visibility = View.GONE
        ToastUtils.showToast(this, "Data in rescheduling lead. Please try after sometime.")
    }

    override fun onDestroyView() {
        // Detaches the presenter with the view it was driving.
        presenter.detach()
        super.onDestroyView()
    }

}
