/*
 * Presenter for the add-medicine dialog, connecting MedicineRepository and the view through
 * RxJava: repository work runs on the io scheduler and results reach the view on the main thread.
 * Search subscriptions are kept in a composite that detach clears.
 */
package com.galvino.doctor.ui.create_rx.addmedicine

import timber.log.Timber
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.data.repository.MedicineRepository

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AddMedicinePresenter @Inject constructor(
        val view: AddMedicineContract.AddMedicineView,
        private val createRxRepository: MedicineRepository
) : AddMedicineContract.Presenter {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Only the first search emission is used, and a non-empty result is mapped to a copy of the
     * given medicine, so in every case the saved object carries the caller's data. Saving happens
     * in onNext on the main thread, with isEdit passed through unchanged.
     */
    override fun saveMedicine(prescribedMedicine: PrescribedMedicine, isEdit: Boolean) {
        // Falls back to the given medicine when the search finds nothing
        createRxRepository
                .searchMedicines(prescribedMedicine.name)
                .take(1)
                .filter { it.isNotEmpty() }
                .map(WithPrescriptionMapper(prescribedMedicine))
                .switchIfEmpty(Flowable.just(prescribedMedicine))
                .defaultIfEmpty(prescribedMedicine)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.d(it, "Something went wrong while searching for medicine")
                            view.showSaveError()
                        },
                        onNext = {
                            if (createRxRepository.savePrescribedMedicine(it, isEdit)) {
                                view.onSaveSuccess()
                            } else {
                                view.showSaveError()
                            }
                        })
    }

    /**
     * Errors go to SearchErrorHandler, which only logs them, so on failure the view gets no result
     * call.
     */
    override fun searchMedicine(query: String) {
        createRxRepository.getMedicinesForLead(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(SearchErrorHandler) { view.showSearchResults(it) }
                .also { disposables.add(it) }

    }


    override fun attach() = Unit

    /**
     * Unlike dispose, clear leaves the composite reusable, so searches started later are still
     * tracked.
     */
    override fun detach() {
        disposables.clear()
    }


}
