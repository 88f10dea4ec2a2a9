/*
 * Hosts the Create Rx screen, showing the prescribed medicines in a vertical list backed by the
 * injected adapter. The screen acts as the view for an injected presenter, which is attached in
 * onStart and detached in onStop. Between those calls the presenter drives the screen through the
 * view methods: it pushes the lead detail and the medicine list into the adapter, opens a medicine
 * for editing, and toggles the layout state. The Create button passes the injected lead action
 * detail to the presenter. isEditable checks the adapter's current active medicines against two
 * validators, and setLoading ends the flow by returning to the landing screen.
 */
package com.galvino.doctor.ui.create_rx.rx

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.galvino.doctor.R
import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.ui.base.BaseActivity
import com.galvino.doctor.ui.create_rx.addmedicine.AddMedicineFragment
import com.galvino.doctor.ui.landing.LandingActivity
import com.galvino.doctor.utility.extensions.DimenUtils
import com.galvino.doctor.utility.extensions.ToastUtils
import com.galvino.doctor.utility.validation.ProviderValidator
import com.galvino.doctor.utility.validation.ValidatorGroup
import kotlinx.android.synthetic.main.activity_create_rx.*
import javax.inject.Inject

class RxActivity : BaseActivity(), CreateRxContract.CreateRxView {

  @Inject
  lateinit var presenter: CreateRxContract.Presenter

  @Inject
  lateinit var leadActionDetail: LeadActionDetail

  @Inject
  lateinit var adapter: CreateRxAdapter

  private lateinit var validatorSet: ValidatorGroup

  /**
   * Both providers read adapter.activeMedicines each time validation runs, so this set can be
   * built once in onCreate and still check the list as it is later. A failing check shows its
   * message as a toast, and a passing check does nothing.
   */
  private fun buildValidatorSet(): ValidatorGroup {
    val tooManyValidator = ProviderValidator<List<PrescribedMedicine>>(
        provider = object : ProviderValidator.ValueProvider<List<PrescribedMedicine>> {
          override fun provide(): List<PrescribedMedicine> {
            return adapter.activeMedicines
          }
        },
        constraints = *arrayOf(MedicinesNotEmptyCheck()),
        errorMessage = "Please add some medicines",
        errorControlDelegate = object : ProviderValidator.ErrorDelegate {
          override fun onValid() {
            /* do nothing */
          }

          override fun onInvalid(error: String) {
            ToastUtils.showToast(this@RxActivity, error)
          }

        })
    val allDetailsAdded = ProviderValidator<List<PrescribedMedicine>>(
        provider = object : ProviderValidator.ValueProvider<List<PrescribedMedicine>> {
          override fun provide(): List<PrescribedMedicine> {
            return adapter.activeMedicines
          }
        },
        constraints = *arrayOf(MedicinesFilledCheck()),
        errorMessage = "Please fill details for all the medicines",
        errorControlDelegate = object : ProviderValidator.ErrorDelegate {
          override fun onValid() {
            /* do nothing */
          }

          override fun onInvalid(error: String) {
            ToastUtils.showToast(this@RxActivity, error)
          }

        })
    return ValidatorGroup(tooManyValidator, allDetailsAdded)
  }

  /**
   * An empty list fails this check, which yields the "Please add some medicines" toast.
   */
  class MedicinesNotEmptyCheck : ProviderValidator.ValueConstraints.ValueConstraint<List<PrescribedMedicine>> {
    override fun isSatisfiedBy(value: List<PrescribedMedicine>): Boolean {
      return value.isNotEmpty()
    }

  }

  /**
   * This returns false at the first medicine whose valid() is false. An empty list passes, so the
   * empty case is caught only by MedicinesNotEmptyCheck.
   */
  class MedicinesFilledCheck : ProviderValidator.ValueConstraints.ValueConstraint<List<PrescribedMedicine>> {
    override fun isSatisfiedBy(value: List<PrescribedMedicine>): Boolean {
      value.forEach {
        if (!it.valid()) return false
      }
      return true
    }

  }

  override fun setLeadDetail(leadDetail: LeadDetail) {
    adapter.setLeadDetail(leadDetail)
  }

  /**
   * The fragment is added without a container id, identified only by its canonical class name as
   * tag, and the transaction is committed at once.
   */
  override fun updateMedicine(prescribedMedicine: PrescribedMedicine, editable: Boolean) {
    supportFragmentManager.beginTransaction().apply {
      add(AddMedicineFragment.newInstance(prescribedMedicine, editable), AddMedicineFragment::class.java.canonicalName)
    }.also { it.commit() }
  }

  override fun showMedicines(prescribedMedicineList: List<PrescribedMedicine>) {
    adapter.setMedicines(prescribedMedicineList)
  }

  /**
   * Both outcomes navigate away. CLEAR_TOP with SINGLE_TOP reuses an existing LandingActivity and
   * clears the activities above it. The extra marks the lead as processed, and finish() removes
   * this screen.
   */
  override fun setLoading(success: Boolean) {
    ToastUtils.showToast(this, if (success) "You have successfully created Rx." else "Data in creating Rx. Lead added to Failed Tab.")
    val intent = Intent(this, LandingActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.putExtra("EXTRA_LEAD_PROCESSED", true)
    startActivity(intent)
    finish()
  }

  override fun showError() {
    rxLayout.showLoading()
  }

  override fun showSuccess() {
    rxLayout.showContent()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_create_rx)
    setSupportActionBar(toolbar)
    setTitle(R.string.title_create_rx)
    toolbar.setNavigationOnClickListener {
      finish()
    }

    // This must run before isEditable is called, because reading the lateinit validatorSet earlier
    // throws.
    validatorSet = buildValidatorSet()

    rvMedicines.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    rvMedicines.adapter = adapter
    rvMedicines.addItemDecoration(object : RecyclerView.ItemDecoration() {

      // 4dp spacing on every side of each item
      private val offset = DimenUtils.dpToPx(4, this@RxActivity)
      // Each item gets 4dp on every side, so two neighbouring items end up 8dp apart (4 + 4).
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(offset, offset, offset, offset)
      }

    })

    btnCreateRx.setOnClickListener {
      presenter.loadLeadDetail(leadActionDetail)
    }
  }

  override fun onStart() {
    super.onStart()
    // The presenter is attached only between onStart and onStop. In onStop, detach runs before
    // super.onStop.
    presenter.attach()
  }

  override fun onStop() {
    presenter.detach()
    super.onStop()
  }

  /**
   * This returns true only if the validator group passes on the current adapter medicines. A
   * failing validator has already shown its toast.
   */
  override fun isEditable(): Boolean {
    return validatorSet.validate()
  }

}
