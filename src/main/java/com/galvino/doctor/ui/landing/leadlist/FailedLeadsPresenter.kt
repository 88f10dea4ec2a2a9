/*
 * Reads leads for the status the view reports and keeps the view updated from a repository stream
 * delivered on the main thread. Separately, it sends failed leads for sync and reports whether
 * every one of them completed. attach starts the load and reloads it on each StopEvent from the
 * bus; detach clears every subscription held in disposables.
 */
package com.galvino.doctor.ui.landing.leadlist

import com.galvino.doctor.data.event.EventBus
import com.galvino.doctor.data.event.StopEvent
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.repository.LeadRepository
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FailedLeadsPresenter @Inject constructor(private val view: LeadListContract.View, private val leadRepository: LeadRepository, private val bus: EventBus<Any>) : LeadListContract.Presenter {

    private val disposables = CompositeDisposable()
    /**
     * The current lead stream, kept in its own field so a reload can drop it before subscribing
     * again.
     */
    private var subscription: Disposable? = null

    override fun getLeads() {
        view.showError()
        subscription?.dispose()

        // distinctUntilChanged skips an emission equal to the previous list, so the view is not
        // redrawn for unchanged data.
        val flowable = leadRepository.getLeads(view.getQuery())
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        subscription = flowable.subscribeBy(onNext = { leads ->
            if (leads.isEmpty()) {
                view.hideError()
            } else {
                view.showLeads(leads)
            }
        },
                onError = {
                    Timber.e(it, "Data in getting failed leads")
                    view.hideLoading()
                }
        )
        disposables.add(subscription!!)
    }

    override fun getErrorMessage() {
        view.showLoading()
        val flowable = leadRepository.syncFailedLeads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        flowable.subscribeBy(
                onNext = { leadSyncResponseList ->
                    val allLeadSyncResponseSuccess = leadSyncResponseList.all { it.payload.status == Lead.LeadStatus.COMPLETED.name }
                    if (allLeadSyncResponseSuccess) {
                        view.showEmpty()
                    } else {
                        view.hideContent()
                    }
                    view.showContent()
                },
                onError = {
                    Timber.e(it, "Failed to sync lead actions")
                    view.showContent()
                }
        )
    }

    override fun attach() {
        getLeads()
        // Reload the leads whenever a matching event is posted on the bus
        val stopEventFlowable = bus
                .get()
                .filter { event -> event is StopEvent }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        disposables.add(stopEventFlowable.subscribeBy(onError = {}, onNext = {
            subscription?.dispose()
            getLeads()
        }))

    }

    override fun detach() {
        // clear disposes every subscription but leaves the container usable, so a later attach can
        // add to it again.
        disposables.clear()
    }
}
