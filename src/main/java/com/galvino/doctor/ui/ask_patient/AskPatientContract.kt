/*
 * Declares the view and presenter roles for the ask-patient screen. The presenter loads a lead,
 * sends messages, calls the patient or releases the lead, and reports back only through the view's
 * callbacks, with each failure named by a LeadError value.
 */
package com.galvino.doctor.ui.ask_patient

import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Disease
import com.galvino.doctor.data.persistence.Doctor
import com.galvino.doctor.ui.base.BasePresenter

interface AskPatientContract {

    /**
     * Each value names the step that failed, so the view can choose its own error text.
     */
    enum class LeadError {
        LEAD_DATA_LOAD_FAILED,
        VALIDATION_REQ_FAILED,
        LEAD_EXPIRED,
        CALLBACK_REQ_FAILED,
        RELEASE_REQ_FAILED,
    }

    interface AskPatientView {
        fun showLeadInfo(patient: Doctor, leadDetail: LeadDetail, diseaseRecords: List<Disease>)
        fun showRecords(records: List<Disease>)
        fun showError(error: LeadError)
        fun showSubmitted()
        fun showMessage(message: String)
        fun showLoading(message: String = "")
        fun dismissDialog()
        fun isActive(): Boolean
        fun showNetworkError()
        fun showEmptyState()
        fun navigateBack()
    }

    interface AskPatientPresenter : BasePresenter {
        fun loadLeadDetail()
        fun sendMessage(message: String)
        fun callPatient()
        fun releaseLead()
    }
}
