/*
 * Pages lead details of one status for the paging library, keyed by page number from 0. The first
 * page is fetched synchronously and later pages asynchronously, with a timed retry on failure.
 * Errors are posted to a LiveData shared with the factory.
 */
package com.galvino.doctor.data.persistence.leadpaging

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.PageKeyedDataSource
import android.util.Log
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.repository.LeadRepository
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LeadDetailDataSource(
    private val leadRepository: LeadRepository,
    private val leadStatus: Lead.LeadStatus,
    private val networkError: MutableLiveData<String>
) : PageKeyedDataSource<Int, LeadDetail>() {

    /**
     * Holds the current page request or pending retry timer, so that a new loadAfter can cancel it
     * first.
     */
    private var leadDisposable: Disposable? = null

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, LeadDetail>
    ) {
        leadDisposable?.dispose()
        val currentPage=params.key
        // Rows to skip: page 2 with a load size of 20 gives offset 40.
        val offset = currentPage * params.requestedLoadSize
        // With totalPages 3, page 3 gives 4 > 3 and so a null next key, which tells the paging
        // library that no more pages follow.
        val nextKey =
            if (currentPage + 1 > LeadRepository.totalPages)
                null
            else
                currentPage + 1
        leadDisposable = leadRepository.getLeads(leadStatus, params.key, params.requestedLoadSize, offset)
            .subscribe({

               if(!it.isNullOrEmpty()){
                   Log.d(
                       "loadAfter",
                       "currentPage : $currentPage ,loadSize: ${params.requestedLoadSize}, offset : $offset" +
                               " and result size: ${it.size}"
                   )
                   // Passing nextKey gives the paging library the key for its next loadAfter call.
                   callback.onResult(it, nextKey)
                   leadDisposable?.dispose()
               }
            }, {
                // Observers of the factory's networkError get the failure message; postValue
                // allows this from a background thread.
                networkError.postValue(it.message)
                leadDisposable?.dispose()
                // retry the same page a few seconds after a failure, not at once: offline, the
                // request would fail again straight away, over and over
                leadDisposable = Completable.timer(5, TimeUnit.SECONDS).subscribe { loadAfter(params, callback) }
                Timber.e(it, "Data in getting completed leads")
            })
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, LeadDetail>
    ) {

    }

    /**
     * Blocks on the first emission for page 0, then reports it with no previous key and 1 as the
     * next key, so later pages go through loadAfter and loadBefore is never asked for data.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LeadDetail>) {
        Log.d(
            "loadAfter",
            "initial load currentPage : 0 ,loadSize: ${params.requestedLoadSize}"
        )
        leadRepository.getLeads(leadStatus, 0, params.requestedLoadSize)
            .blockingFirst()
            .also {
                callback.onResult(
                    it,
                    null,
                    1
                )
            }
    }
}
