/*
 * Loads the leads for the status the view reports and shows them as loading, empty, list or error.
 * It reloads whenever a reset or refresh event arrives on the shared bus. attach starts the first
 * load and the bus listener, and detach cancels both through one composite. The held subscription
 * is disposed before each new load, so only the latest load reports to the view. The call action
 * checks whether a rescheduled time is still ahead.
 */
package com.galvino.doctor.ui.landing.extras

import com.galvino.doctor.data.event.EventBus
import com.galvino.doctor.data.event.RefreshEvent
import com.galvino.doctor.data.event.ResetEvent
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.repository.LeadRepository
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PendingLeadsPresenter @Inject constructor(private val view: LeadActionContract.LeadActionView,
                                                private val leadRepository: LeadRepository,
                                                private val bus: EventBus<Any>)
    : LeadActionContract.LeadActionPresenter {

    /**
     * The current load, kept on its own so a new refresh can cancel just the previous load.
     */
    private var subscription: Disposable? = null
    /**
     * Holds every load and the bus subscription so detach can cancel them together; clear leaves
     * it usable for a later attach.
     */
    private val disposables = CompositeDisposable()

    override fun onRefresh() {
        view.showLoading()
        // Stops an earlier load from delivering results after this one has started.
        subscription?.dispose()
        // distinctUntilChanged drops a list equal to the one just emitted, so the view is not
        // redrawn for identical data. The work runs on io, and the results arrive on the main
        // thread.
        subscription = leadRepository.getLeads(view.getLeadStatus())
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Timber.e(it, "Data in getting pending leads")
                            view.showError()
                        },
                        onNext = {
                            if (it.isEmpty())
                                view.showEmpty()
                            else
                                view.showLeads(it)
                        }
                )
        disposables.add(subscription!!)

    }

    override fun onRescheduleClicked(leadDetail: LeadDetail) {
        view.showReschedule(leadDetail)
    }

    override fun onCallClicked(leadDetail: LeadDetail) {
        val now = System.currentTimeMillis()
        // The toast shows only while the reschedule time is still ahead: a time one minute from
        // now gives the toast, and a past time opens the patient screen. A null rescheduleAt falls
        // back to now, and now > now is false, so it also opens the patient screen.
        if (leadDetail.isLeadRescheduled &&
                (leadDetail.rescheduleAt ?: now) > now)
            view.showRescheduledToast(leadDetail)
        else
            view.openAskPatient(leadDetail)
    }

    override fun attach() {
        onRefresh()

        // Only ResetEvent and RefreshEvent pass the filter, and errors on the bus stream are
        // swallowed, so the listener never reports a failure to the view.
        bus.get()
                .filter(EventFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(IgnoreErrorAction::ignore) {
                    subscription?.dispose()
                    onRefresh()
                }
                .also { disposables.add(it) }
    }

    override fun detach() {
        // clear cancels the subscriptions but keeps the composite open, so attach can add to it
        // again.
        disposables.clear()
    }


    // Bus events after which the leads are loaded again.
    private object EventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is ResetEvent || it is RefreshEvent
        }
    }

    // Errors coming from the bus are ignored.
    private object IgnoreErrorAction {
        fun ignore(it: Throwable) {}
    }

}
