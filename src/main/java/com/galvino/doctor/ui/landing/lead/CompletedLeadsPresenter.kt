/*
 * Drives a paged lead list from a status supplied by the view. Setting that status on query makes
 * Transformations.map fetch a new search result from the repository, and two switchMaps expose
 * that result's paged data and network errors. attach loads once, then reloads whenever a
 * StartEvent arrives on the event bus, and detach clears those bus subscriptions.
 */
package com.galvino.doctor.ui.landing.lead

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.paging.PagedList
import com.galvino.doctor.data.event.EventBus
import com.galvino.doctor.data.event.StartEvent
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.repository.LeadRepository
import com.galvino.doctor.ui.landing.lead.LeadListContract.LeadListPresenter
import com.galvino.doctor.ui.landing.lead.LeadListContract.LeadListView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CompletedLeadsPresenter @Inject constructor(private val view: LeadListView,
                                           private val leadRepository: LeadRepository,
                                           private val bus: EventBus<Any>) : LeadListPresenter {

    private val disposables = CompositeDisposable()

    private val query = MutableLiveData<Lead.LeadStatus>()
    /**
     * The mapping runs only while details or errors has an active observer and query holds a
     * value; each new status produces a fresh LeadDetailSearchResult.
     */
    private val detailResult: LiveData<LeadRepository.LeadDetailSearchResult> = Transformations.map(query) {
        leadRepository.getPagedLeads(it)
    }
    /**
     * switchMap stops following the previous result's data when a new result arrives, so getLeads
     * observers only see pages for the latest status.
     */
    private val details = Transformations.switchMap(detailResult) { it.data }
    private val errors = Transformations.switchMap(detailResult) { it.networkErrors }

    private var currentDisposable: Disposable? = null

    override fun getLeads(): LiveData<PagedList<LeadDetail>> {
        return details
    }

    override fun getErrorMessage(): LiveData<String> {
        return errors
    }

    override fun refreshLeads(position: Int) {
        view.showLoading()
        // Assigning the value, even to the same status, triggers a new repository lookup;
        // LiveData.value must be set on the main thread.
        query.value = view.getStatus()
    }

    override fun attach() {
        refreshLeads()
        // Events are observed on the main thread because refreshLeads sets LiveData.value; errors
        // on the bus stream are swallowed by the empty onError.
        val leadRefreshRequest = bus.observe().filter { it is StartEvent }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { }, onNext = {
                    currentDisposable?.dispose()
                    refreshLeads()
                })
        disposables.add(leadRefreshRequest)

    }

    override fun detach() {
        // clear disposes the bus subscription but leaves the container usable, so a later attach
        // can subscribe again.
        disposables.clear()
    }

}
