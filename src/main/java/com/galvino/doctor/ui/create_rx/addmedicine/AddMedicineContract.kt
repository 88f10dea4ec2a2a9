/*
 * Declares the two sides of the add medicine screen. The presenter takes save and search requests,
 * and the view gets back either a save outcome or a list of Medicine results.
 */
package com.galvino.doctor.ui.create_rx.addmedicine

import com.galvino.doctor.data.persistence.Medicine
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.ui.base.BasePresenter

interface AddMedicineContract {
    interface Presenter : BasePresenter {
        fun saveMedicine(medicine: PrescribedMedicine, isEdit: Boolean)

        fun searchMedicine(medicine: String)

    }

    /**
     * All callbacks arrive on the main thread from AddMedicinePresenter.
     */
    interface AddMedicineView {
        fun onSaveSuccess()
        fun showSaveError()
        fun showSearchResults(medicines: List<Medicine>)
    }
}
