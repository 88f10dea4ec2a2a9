/*
 * Drives the reschedule dialog. Picker requests go straight to the view, and rescheduleLead sends
 * the chosen time to the repository on an io thread, then reports success or failure back to the
 * view. Pending requests share one composite, which detach clears.
 */
package com.galvino.doctor.ui.landing.pending.reschedule

import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.repository.LeadRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class ReschedulePresenter @Inject constructor(
    private val view: RescheduleContract.RescheduleView,
    private val leadRepository: LeadRepository
) : RescheduleContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun pickDate() = view.showDatePicker()

    override fun pickTime() = view.showTimePicker()

    /** Only a filled-in date and time go to the server. */
    override fun rescheduleLead(leadDetail: LeadDetail, rescheduleAt: Long) {
        // observeOn delivers onError and onNext on the main thread, where the view callbacks run.
        if (!view.isValid()) return
        view.showLoading()
        disposables += leadRepository.rescheduleLead(leadDetail, rescheduleAt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Timber.e(it, "Failed to reschedule lead ${leadDetail.id}")
                view.onRescheduleError()
            }, onNext = { view.onRescheduleSuccess() })
    }

    /**
     * Nothing starts on attach; the only subscription begins in rescheduleLead.
     */
    override fun attach() = Unit

    override fun detach() {
        // clear drops an in-flight reschedule, so no callback reaches the view after detach, and
        // leaves the composite usable.
        disposables.clear()
    }
}
