/*
 * Shows a dialog for adding a medicine to a prescription or editing one already on it.
 * onCreateDialog builds the form, fills it from the injected PrescribedMedicine when editing, and
 * attaches validators; a valid save copies that medicine with the form values and passes it to
 * presenter.saveMedicine. Typing in the name field pushes queries into a BehaviorProcessor, which
 * is debounced before presenter.searchMedicine runs; the presenter answers through
 * showSearchResults. Picking a suggestion sets selectedSku and the pack label. The name field's
 * tag is a flag shared by the pick handler and the search subscriber, so a pick does not start
 * another search.
 */
package com.galvino.doctor.ui.create_rx.addmedicine

import timber.log.Timber
import android.content.Context
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatDialogFragment
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.galvino.doctor.R
import com.galvino.doctor.data.persistence.DosageListFactory
import com.galvino.doctor.data.persistence.Medicine
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.data.persistence.afternoon
import com.galvino.doctor.data.persistence.evening
import com.galvino.doctor.data.persistence.morning
import com.galvino.doctor.data.persistence.night
import com.galvino.doctor.utility.extensions.ToastUtils
import com.galvino.doctor.utility.extensions.addTextChangeCallbacks
import com.galvino.doctor.utility.extensions.setVisible
import com.galvino.doctor.utility.extensions.splitAndGet
import com.galvino.doctor.utility.validation.CheckBoxGroupValidator
import com.galvino.doctor.utility.validation.EditTextValidator
import com.galvino.doctor.utility.validation.Validator
import com.galvino.doctor.utility.validation.ValidatorGroup
import com.weiwangcn.betterspinner.library.BetterSpinner
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Injection happens in onAttach, which runs before onCreateDialog, so every lateinit injected
 * field is set before the form reads it.
 */
class AddMedicineFragment @Inject
constructor() : AppCompatDialogFragment(), AddMedicineContract.AddMedicineView, HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var presenter: AddMedicineContract.Presenter

    @Inject
    lateinit var prescribedMedicine : PrescribedMedicine

    // True starts an empty form. False fills the form from prescribedMedicine, locks the name, and
    // keeps its sku and medicineType on save. @JvmField exposes the backing field so field
    // injection can write this non-lateinit property.
    @Inject
    @JvmField
    var isAddMode = true

    private lateinit var btnAddMedicine: Button
    private lateinit var tvPackInfo: TextView
    private lateinit var validatorSet: ValidatorGroup
    private lateinit var actMedicines: AutoCompleteTextView
    private lateinit var layoutMedicines: TextInputLayout
    private lateinit var etQuantity: EditText
    private lateinit var layoutQuantity: TextInputLayout
    private lateinit var etDuration: EditText
    private lateinit var layoutDuration: TextInputLayout
    private lateinit var spinnerFrequency: BetterSpinner
    private lateinit var layoutDosage: TextInputLayout
    private lateinit var cbMorning : CheckBox
    private lateinit var cbAfternoon : CheckBox
    private lateinit var cbEvening : CheckBox
    private lateinit var cbNight : CheckBox
    private lateinit var tvDosageScheduleError : TextView
    private lateinit var tvAddMedicineTitle : TextView
    // Holds the latest query typed in the name field; the subscription set up in onCreateDialog
    // consumes it.
    private val searchSubject: BehaviorProcessor<String> = BehaviorProcessor.create()
    // Each text change clears this, and only picking a suggestion sets it, so in add mode a name
    // typed without a pick saves with an empty sku.
    private var selectedSku : String = ""

    companion object {
        private const val medicineListKey = "arg_medicine_list"
        val prescribedMedicineKey = "arg_prescribed_medicine"
        val editableKey = "arg_editable"

        /**
         * Puts the medicine and the editable flag into the arguments bundle under the keys above.
         */
        fun newInstance(prescribedMedicine: PrescribedMedicine, editable: Boolean) : AddMedicineFragment {
            val args = Bundle()
            val fragment = AddMedicineFragment()
            args.putParcelable(prescribedMedicineKey, prescribedMedicine)
            args.putBoolean(editableKey, editable)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before setContentView adds content, so this call
        // comes first.
        dialog.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)

        val rootView = View.inflate(requireContext(), R.layout.add_medicine_layout, null)

        // A transparent window background lets the inflated layout draw the dialog's visible
        // shape.
        dialog.getWindow().setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setContentView(rootView)
        dialog.setCancelable(true)

        actMedicines = rootView.findViewById(R.id.actMedicines) as AutoCompleteTextView
        layoutMedicines = rootView.findViewById(R.id.layoutMedicines) as TextInputLayout
        etQuantity = rootView.findViewById(R.id.etQuantity) as EditText
        layoutQuantity = rootView.findViewById(R.id.layoutQuantity) as TextInputLayout
        etDuration = rootView.findViewById(R.id.etDuration) as EditText
        layoutDuration = rootView.findViewById(R.id.layoutDuration) as TextInputLayout
        spinnerFrequency = rootView.findViewById(R.id.spinnerFrequency) as BetterSpinner
        layoutDosage = rootView.findViewById(R.id.layoutFrequency) as TextInputLayout
        cbMorning = rootView.findViewById(R.id.cbMorning) as CheckBox
        cbAfternoon = rootView.findViewById(R.id.cbAfternoon) as CheckBox
        cbEvening = rootView.findViewById(R.id.cbEvening) as CheckBox
        cbNight = rootView.findViewById(R.id.cbNight) as CheckBox
        tvDosageScheduleError = rootView.findViewById(R.id.tvDosageScheduleError) as TextView
        tvAddMedicineTitle = rootView.findViewById(R.id.tvAddMedicineTitle) as TextView
        btnAddMedicine = rootView.findViewById(R.id.btnAddMedicine) as Button
        tvPackInfo = rootView.findViewById(R.id.tvPackInfo) as TextView

        val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                PrescribedMedicine.FrequencyType.values())
        spinnerFrequency.setAdapter(adapter)
        // The button reads as save in both modes; only the title text differs.
        btnAddMedicine.setText(R.string.edit_medicine_action_save)

        if(isAddMode) {
            tvAddMedicineTitle.setText(R.string.title_add_medicine)
        }
        else{
            tvAddMedicineTitle.setText(R.string.title_edit_medicine)
            actMedicines.setText(prescribedMedicine.name)
            etQuantity.setText(prescribedMedicine.quantity.toString())
            etDuration.setText(prescribedMedicine.duration.toString())
            spinnerFrequency.setText(prescribedMedicine.frequency)
            // The name can't change in edit mode, so the sku kept at save still matches the
            // displayed medicine.
            actMedicines.isEnabled = false
            // The checkbox row's text view is shown only when the stored frequency is DAILY.
            setScheduleErrorVisibility(prescribedMedicine.frequency== PrescribedMedicine.FrequencyType.DAILY.name)
            cbMorning.isChecked = prescribedMedicine.dosage.morning
            cbAfternoon.isChecked = prescribedMedicine.dosage.afternoon
            cbEvening.isChecked = prescribedMedicine.dosage.evening
            cbNight.isChecked = prescribedMedicine.dosage.night
            // The label is stored as "type|size", for example "Strip|10.0", and the save handler
            // splits it back on "|". It is shown only when the type is non-empty and the size is
            // non-zero.
            if(prescribedMedicine.packType!= "" && prescribedMedicine.packSize != 0.0) {
                "${prescribedMedicine.packType}|${prescribedMedicine.packSize}".let { tvPackInfo.text = it }
            }
            else{
                tvPackInfo.setVisibility(View.GONE)
            }
        }

        // Position 0 is the first FrequencyType value. It agrees with the DAILY check above only
        // while DAILY is declared first.
        spinnerFrequency.setOnItemClickListener { parent, view, position, id ->
            setScheduleErrorVisibility(position== 0)
        }

        // Quantity and duration must be integers from 1 to 999, and at least one time-of-day box
        // must be ticked. The save handler parses the fields with toLong only after all five
        // validators pass.
        val validators = arrayOf<Validator>(
                EditTextValidator(editText = actMedicines,
                        textInputLayout = layoutMedicines,
                        emptyErrorMessage = "Please enter medicine name",
                        invalidErrorMessage = "Please enter medicine name",
                        constraints = *arrayOf(EditTextValidator.Rules.NotBlankRule)),
                EditTextValidator(editText = etQuantity,
                        textInputLayout = layoutQuantity,
                        emptyErrorMessage = "Please enter quantity",
                        invalidErrorMessage = "Quantity must be 1-999",
                        constraints = *arrayOf(EditTextValidator.Rules.IntegerRule, EditTextValidator.Rules.IntRangeRule(1, 999))),
                EditTextValidator(editText = etDuration,
                        textInputLayout = layoutDuration,
                        emptyErrorMessage = "Please enter duration",
                        invalidErrorMessage = "Duration must be 1-999 days",
                        constraints = *arrayOf(EditTextValidator.Rules.IntegerRule, EditTextValidator.Rules.IntRangeRule(1, 999))),
                EditTextValidator(editText = spinnerFrequency,
                        textInputLayout = layoutDosage,
                        emptyErrorMessage = "Please select a dosage schedule",
                        invalidErrorMessage = "Please select a dosage schedule",
                        constraints = *arrayOf(EditTextValidator.Rules.NotBlankRule)),
                CheckBoxGroupValidator(checkBoxes = listOf(cbMorning, cbAfternoon, cbEvening, cbNight),
                        errorTextView = tvDosageScheduleError,
                        errorMessage = "Please select a checkbox",
                        constraints = *arrayOf(CheckBoxGroupValidator.CheckConstraints.AnyChecked))
        )

        validatorSet = ValidatorGroup(*validators)

        btnAddMedicine.setOnClickListener{
            if (validatorSet.validate()) {
                // Editing an item whose status isn't NEW marks it MODIFIED. A new item, or an
                // edited item that is still NEW, stays NEW, so an unsaved addition is never
                // reported as modified.
                val status : String = if (!isAddMode && prescribedMedicine.status != PrescribedMedicine.MedicineStatus.NEW.name){
                    PrescribedMedicine.MedicineStatus.MODIFIED.name
                } else {PrescribedMedicine.MedicineStatus.NEW.name}
                // In add mode the sku comes only from a picked suggestion; in edit mode it is
                // always the original one.
                val sku: String = if(isAddMode) selectedSku else prescribedMedicine.sku
                val name : String = actMedicines.text.toString().trim()
                val quantity : Long =  etQuantity.text.toString().toLong()
                val duration : Long = etDuration.text.toString().toLong()
                val frequency : String = spinnerFrequency.text.toString().trim()
                // Turns the four checkbox states into the dosage list stored on the medicine.
                val dosage : List<String> =  DosageListFactory.new(
                        cbMorning.isChecked,
                        cbAfternoon.isChecked,
                        cbEvening.isChecked,
                        cbNight.isChecked
                )
                val item_type : String = if(isAddMode) PrescribedMedicine.ItemType.PATIENT_TREATMENT_LINE.name else prescribedMedicine.medicineType
                // The label is split on "|". For "Strip|10.0" the type is "Strip" and the size is
                // 10.0; when the second part comes back empty, the size falls back to 0.0 instead
                // of parsing.
                val pack_size : Double = if(tvPackInfo.text.trim().toString().splitAndGet("|", 1) == "")
                    0.0
                else
                    tvPackInfo.text.trim().toString().splitAndGet("|", 1).toDouble()
                val pack_type = tvPackInfo.text.trim().toString().splitAndGet("|", 0)
                // copy keeps every other field of the injected medicine unchanged.
                val medicine = prescribedMedicine.copy(sku = sku, name = name,
                        quantity = quantity, duration = duration,
                        frequency = frequency, dosage = dosage,
                        status = status, medicineType = item_type,
                        packSize = pack_size, packType = pack_type)
                // The presenter replies with onSaveSuccess, which closes the dialog, or with
                // showSaveError.
                presenter.saveMedicine(medicine,isAddMode)
            }
        }

        // Any edit, including text set by picking a suggestion, drops the previous sku and queues
        // the new text as a query.
        actMedicines.addTextChangeCallbacks(afterTextChange = {
            selectedSku = ""
            val query = it?.toString() ?: ""
            searchSubject.onNext(query)
        })

        // A query passes only after 500 ms with no newer one. Typing "par" and then "para" within
        // that window sends only "para".
        searchSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeBy(onError = { error ->
                    Timber.e(error, "Failure in medicine search")
                }, onNext = { query ->
                    // a tag is set when a suggestion was picked, so that text change does not start a new search
                    if (actMedicines.tag == null) {
                        presenter.searchMedicine(query)
                    } else {
                        // Clearing the tag re-arms searching, so the next typed change triggers a
                        // query again.
                        actMedicines.tag = null
                    }
                })

        return dialog
    }

    // True shows the text view and false removes it from layout.
    private fun setScheduleErrorVisibility(visibility : Boolean){
        val toSet = if(visibility) View.VISIBLE else View.GONE
        tvDosageScheduleError.visibility = toSet
    }

    // A new adapter is set on each result, and the click handler indexes the same list, so
    // position i maps to medicines[i].
    override fun showSearchResults(medicines: List<Medicine>) {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, medicines)
        actMedicines.setAdapter(adapter)
        actMedicines.showDropDown()
        actMedicines.setOnItemClickListener { adapterView, view, i, l ->
            val selectedMedicine = medicines[i]
            selectedSku = selectedMedicine.sku
            actMedicines.dismissDropDown()
            // Setting a non-null tag makes the subscriber skip the search for the text change that
            // this pick causes.
            actMedicines.tag = ""
            // The pack label shows the picked medicine's pack when both packType and packSize are
            // non-null. Otherwise it is emptied and hidden, so no earlier pick's pack is kept.
            tvPackInfo.text = ""
            tvPackInfo.setVisible(false)
            selectedMedicine.packType?.let { packType ->
                    selectedMedicine.packSize?.let {packSize ->
                        tvPackInfo.setVisible(packType.isNotEmpty() || packSize != 0.0)
                        tvPackInfo.text = "${packType}|${packSize}"
                    }
            }
        }
    }

    // The toast text is the duplicate-medicine message, whatever failure the presenter reported.
    override fun showSaveError() {
        ToastUtils.showToast(this, getString(R.string.add_medicine_duplicate_medicine_error))
    }

    override fun onSaveSuccess() = this.dismiss()

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onDestroyView() {
        // The presenter is detached before the view goes away, so later results are not delivered
        // to released views.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so fields are filled before any later callback
        // reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
