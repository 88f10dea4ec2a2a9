/*
 * Pairs the screen's view and presenter. The presenter feeds the view its loading state, lead
 * details, medicine list and success or error results. The adapter's add, edit and remove actions
 * go back to the presenter.
 */
package com.galvino.doctor.ui.create_rx.rx

import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.ui.base.BasePresenter

interface CreateRxContract {
    interface CreateRxView {
        fun isEditable(): Boolean
        fun setLoading(isLoading: Boolean)
        fun setLeadDetail(leadDetail: LeadDetail)
        fun showMedicines(medicines: List<PrescribedMedicine>)
        fun showSuccess()
        fun showError()
        fun updateMedicine(medicine: PrescribedMedicine, isViewExpanded: Boolean)
    }

    interface Presenter : BasePresenter {
        fun loadLeadDetail(leadActionDetail: LeadActionDetail)
        fun removeMedicine(medicine: PrescribedMedicine)
        fun editMedicine(medicine: PrescribedMedicine)
        fun addMedicine()
    }
}
