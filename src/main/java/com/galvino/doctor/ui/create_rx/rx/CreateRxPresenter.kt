package com.galvino.doctor.ui.create_rx.rx

import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.data.repository.LeadRepository
import com.galvino.doctor.data.repository.MedicineRepository
import g.a.a_2
import io.b.b.b_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Every subscription this presenter starts is added to disposables, so detach can act on all of
 * them at once.
 */
class CreateRxPresenter @Inject constructor(
        private val view: CreateRxContract.View2,
        private val leadActionDetail: LeadActionDetail,
        private val leadRepository: LeadRepository,
        private val createRxRepository: MedicineRepository)
    : CreateRxContract.Presenter {

    private val disposables: b_2 = b_2()

    override fun loadLeadDetail(leadActionDetail: LeadActionDetail) {
        //Complete lead only in case of editable leads
        if (view.isEditable()) {
            view.showError()
            // The leadActionDetail parameter shadows the constructor field here. Each emission of
            // the prescribed list triggers one completeLead call with a copy carrying that list
            // and the repository's current lead id.
            createRxRepository.prescribedMedicines
                    .flatMap { leadRepository.completeLead(leadActionDetail.copy(prescribedMedicineList = it, currentLeadId = createRxRepository.currentLeadId)) }
                    .subscribeOn(io.b.k.a_2.b())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { error ->
                        a_2.c(error, "Failed to complete lead ${leadActionDetail.id}")
                        view.setLoading(false)
                    }, onNext = {
                        view.showSuccess()
                        view.setLoading(true)
                    }).let { disposables.a(it) }
        }
    }

    override fun editMedicine(prescribedMedicine: PrescribedMedicine) {
        // The second argument is false for an existing medicine and true for the new one built in
        // addMedicine.
        view.updateMedicine(prescribedMedicine, false)
    }

    override fun addMedicine() {
        // A new medicine is always tied to the constructor lead's id.
        val prescribedMedicine = PrescribedMedicine(leadActionDetail.id)
        view.updateMedicine(prescribedMedicine, true)
    }

    override fun removeMedicine(prescribedMedicine: PrescribedMedicine) {
        createRxRepository.addPrescribedMedicine(prescribedMedicine)
    }

    override fun attach() {
        createRxRepository.prescribedMedicines
                .subscribeOn(io.b.k.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { System.out.print("Data in getting medicines") },
                        onNext = { view.showMedicines(it) }
                ).let { disposables.a(it) }

        // This uses the constructor lead's id, not the one passed to loadLeadDetail.
        leadRepository.getLeadDetail(leadActionDetail.id)
                .b(io.b.k.a_2.b())
                .a(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { System.out.print("Data in getting medicines") }) {
                    view.setLeadDetail(it)
                }.let { disposables.a(it) }
    }

    override fun detach() {
        disposables.b()
    }


}
