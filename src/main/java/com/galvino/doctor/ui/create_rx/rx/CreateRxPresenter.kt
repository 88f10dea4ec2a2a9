/*
 * Presenter that ties the create-prescription view to the medicine and lead repositories. attach
 * opens two subscriptions, both run on the io scheduler, delivered on the main thread and held in
 * one CompositeDisposable until detach. One pushes each emitted medicine list to the view, and the
 * other shows the lead detail for the constructor's lead id. Adding and editing only hand a
 * medicine to the view, while removal writes a DELETED copy back through the repository.
 * loadLeadDetail submits the lead once, using the list current at that moment.
 */
package com.galvino.doctor.ui.create_rx.rx

import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.data.repository.LeadRepository
import com.galvino.doctor.data.repository.MedicineRepository
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * The constructor leadActionDetail supplies the id for new medicines and for the lead-detail
 * lookup in attach.
 */
class CreateRxPresenter @Inject constructor(
        private val view: CreateRxContract.CreateRxView,
        private val leadActionDetail: LeadActionDetail,
        private val leadRepository: LeadRepository,
        private val createRxRepository: MedicineRepository)
    : CreateRxContract.Presenter {

    /**
     * detach uses clear() rather than dispose(), so the container stays usable and a later attach
     * can add new subscriptions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun loadLeadDetail(leadActionDetail: LeadActionDetail) {
        //Complete lead only in case of editable leads
        if (view.isEditable()) {
            view.showError()
            // The leadActionDetail parameter shadows the constructor field here. The current
            // prescribed list is sent once, in a copy carrying that list and the doctor's comment.
            createRxRepository.getPrescribedMedicines()
                    .take(1)
                    .flatMap { leadRepository.submitLeadAction(leadActionDetail.copy(medicines = it, doctorComment = createRxRepository.comment)) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = { error ->
                        Timber.e(error, "Failed to complete lead ${leadActionDetail.id}")
                        view.setLoading(false)
                    }, onNext = {
                        view.showSuccess()
                        view.setLoading(true)
                    }).let { disposables.add(it) }
        }
    }

    override fun editMedicine(prescribedMedicine: PrescribedMedicine) {
        // The flag is false here and true in addMedicine, which is the only difference between the
        // edit and add paths.
        view.updateMedicine(prescribedMedicine, false)
    }

    override fun addMedicine() {
        // A new medicine starts with only the constructor lead's id, never the id passed to
        // loadLeadDetail.
        val prescribedMedicine = PrescribedMedicine(leadActionDetail.id)
        view.updateMedicine(prescribedMedicine, true)
    }

    override fun removeMedicine(prescribedMedicine: PrescribedMedicine) {
        // Kept as DELETED, so the server learns of the removal; the list hides it.
        createRxRepository.savePrescribedMedicine(prescribedMedicine.copy(status = PrescribedMedicine.MedicineStatus.DELETED.name), false)
    }

    override fun attach() {
        // This subscription stays open until detach, and each emitted list is handed whole to the
        // view.
        createRxRepository.getPrescribedMedicines()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { System.out.print("Data in getting medicines") },
                        onNext = { view.showMedicines(it) }
                ).let { disposables.add(it) }

        leadRepository.getLeadDetail(leadActionDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { System.out.print("Data in getting medicines") }) {
                    view.setLeadDetail(it)
                }.let { disposables.add(it) }
    }

    override fun detach() {
        disposables.clear()
    }


}
