/*
 * Serves lead lists and lead actions by combining the Api, the local Database and scheduled jobs.
 * getLeads reads a local page and fetches server leads, then hands both to LocalFirstFetcher with
 * a merge function. That function writes the server leads, their medicines and their treatment
 * lines in one transaction. Completing a lead goes to the server first; on errors other than a
 * refusal, the action is stored, the lead is marked FAILED and a PostLeadActionJob is queued, and
 * syncFailedLeads resends stored actions later. Every change to reschedule state calls
 * scheduleNextLeadReschedule, which cancels all reschedule jobs and arms at most one new one.
 */
package com.galvino.doctor.data.repository

import android.arch.lifecycle.LiveData
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.util.Log
import com.evernote.android.job.JobManager
import com.galvino.doctor.data.api.Api
import com.galvino.doctor.data.models.CallResponse
import com.galvino.doctor.data.models.GenericResponse
import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.models.LeadActionResponse
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.models.LeadReschedule
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.persistence.Lead.LeadStatus.ASSIGNED
import com.galvino.doctor.data.persistence.LeadAction
import com.galvino.doctor.data.persistence.Medicine
import com.galvino.doctor.data.persistence.leadpaging.LeadDetailDataSourceFactory
import com.galvino.doctor.utility.PreferenceUtility
import com.galvino.doctor.utility.extensions.batched
import com.galvino.doctor.utility.LocalFirstFetcher
import com.galvino.doctor.jobs.PostLeadActionJob
import com.galvino.doctor.jobs.RescheduleLeadJob
import timber.log.Timber
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import retrofit2.Response

/**
 * One shared instance per injector. The companion counters below are static, so every caller and
 * status shares the same four values.
 */
@Singleton
class LeadRepository @Inject constructor(private val api: Api,
                                         private val database: Database,
                                         private val preferences: PreferenceUtility,
                                         private val jobManager: JobManager) {

    /**
     * These are written only by the non-ASSIGNED branch of getLeadsFromServer, so they hold the
     * values from whichever non-ASSIGNED status fetched a page most recently.
     */
    companion object {
        var nextPage = 0
        var totalElements = 0
        var currentPage = 0
        var totalPages = 0
    }

    /**
     * Returned to callers: the paged list together with the error LiveData taken from the same
     * data source factory.
     */
    data class LeadDetailSearchResult(val data:LiveData<PagedList<LeadDetail>>, val networkErrors:LiveData<String>)

    /**
     * Builds a fresh factory and paged list on every call, so each call starts its own paging from
     * the beginning.
     */
    fun getPagedLeads(leadStatus: Lead.LeadStatus): LeadDetailSearchResult {
        Log.d("LeadRepository",  "New query: $leadStatus")

        val dataSourceFactory = LeadDetailDataSourceFactory(this, leadStatus)
        /**
         * Pages of 20 with a first load of 20 and placeholders on; the next load is triggered once
         * the visible position is within 10 items of the loaded edge.
         */
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .build()

        /**
         * The factory receives this repository and the status, so the data sources it creates work
         * against the same DAOs and Api.
         */
        val data = LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
        val networkErrors = dataSourceFactory.networkError

        return LeadDetailSearchResult(data, networkErrors)
    }

    /**
     * FAILED leads are read only from the local table, with no count or offset. Other statuses
     * combine one local page of count rows starting at offset with server data. For ASSIGNED that
     * is every server page from page onward; for other statuses it is just that one page. toList
     * collects the server leads into a single list before LocalFirstFetcher receives it.
     */
    fun getLeads(leadStatus: Lead.LeadStatus, page: Int = 0, count: Int = 20, offset: Int = 0): Flowable<List<LeadDetail>> =
            if (leadStatus == Lead.LeadStatus.FAILED) {
                getLocalLeads(leadStatus)
            } else {
                val local = getLocalLeads(leadStatus, count, offset)
                val server = getLeadsFromServer(leadStatus, page)
                        .toList()
                        .toFlowable()

                // The merge function stores the server list and passes it on. The result is then
                // reordered so that due rescheduled leads come first for ASSIGNED.
                LocalFirstFetcher.fetchCached(local,
                    server, buildLeadMergeFunction(leadStatus)).map {
                    AssignedLeadsSorter(leadStatus).sortByRescheduleTime(it)
                }
            }

    private fun getLeadsFromServer(leadStatus: Lead.LeadStatus, page: Int): Flowable<LeadDetail> {
        // ASSIGNED uses the allocated-leads endpoint and follows every later page recursively.
        // Other statuses fetch one page and update the companion counters.
        return if (leadStatus === ASSIGNED) {
            api.getAllocatedLeads(preferences.agentId, page)
                    .doOnNext {
                        // Runs when each response arrives, before the merge function stores its
                        // leads, so the next pending lead is picked from rows already in the
                        // table.
                        scheduleNextLeadReschedule()
                    }
                    .map(LeadResponseToPayloadMapper::toPayload)
                    .map(AssignedStatusMapper::withAssignedStatus)
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .flatMap { content ->
                        if (content.totalPages - 1 > page) {
                            // totalPages - 1 > page means a later zero-based page exists: with
                            // totalPages 3 and page 0, pages 1 and 2 follow. concat subscribes to
                            // the next page only after the current page's items are emitted, so
                            // server order is kept.
                            Flowable.concat(Flowable.fromIterable(content.content),
                                    getLeadsFromServer(leadStatus, page + 1)
                            )
                        } else {
                            // The last page ends the recursion. A response with totalPages 0 also
                            // ends here, because -1 > page is false.
                            Flowable.fromIterable(content.content)
                        }
                    }
        } else {
            // A single page is fetched; its leads are emitted, and the paging counters are set
            // from its metadata first.
            api.getLeads(preferences.agentId, leadStatus.name, page)
                    .map(LeadResponseToPayloadMapper::toPayload).toFlowable(BackpressureStrategy.BUFFER)
                    .flatMap ({ content ->
                        totalElements = content.totalElements
                        currentPage = content.currentPage
                        // With totalPages 3, currentPage 1 gives nextPage 2 and currentPage 3
                        // gives 0.
                        nextPage = if (currentPage + 1 <= content.totalPages) {
                            content.currentPage + 1
                        } else {
                            0
                        }
                        totalPages = content.totalPages
                        Flowable.fromIterable(content.content)
                    })
        }
    }

    /**
     * count and offset reach the DAO as strings; the FAILED branch of getLeads passes only the
     * defaults, and a count of -1 is SQLite's "no limit". Medicines and treatment lines are read
     * per lead inside map.
     */
    private fun getLocalLeads(leadStatus: Lead.LeadStatus, count: Int = -1, offset: Int = 0): Flowable<List<LeadDetail>> {
        // Each list the DAO emits is expanded lead by lead. fromIterable is finite, so the inner
        // toList completes and one LeadDetail list comes out per DAO emission.
        return database.leadsDao().getLeadsWithLimitAndOffset(leadStatus.name, count.toString(), offset.toString())
                .flatMap { leads ->
                    Flowable.fromIterable(leads)
                            .map { lead ->
                                LeadDetail.from(lead,
                                        database.leadMedicinesDao().getByLeadId(lead.id),
                                        database.patientTreatmentLineDao().getByLeadId(lead.id))
                            }
                            .toList().toFlowable()
                }
    }

    /**
     * Same enrichment as getLocalLeads but for a single lead; the child DAOs are called inside
     * map, on whichever thread getLead emits.
     */
    fun getLeadDetail(leadId: String): Flowable<LeadDetail> = database.leadsDao()
            .getLead(leadId)
            .map { lead ->
                LeadDetail.from(lead,
                        database.leadMedicinesDao().getByLeadId(lead.id),
                        database.patientTreatmentLineDao().getByLeadId(lead.id))
            }

    /**
     * The raw Response is passed through, so HTTP error codes arrive as values rather than stream
     * errors; no local rows change.
     */
    fun releaseLead(leadId: String, disposition: String): Flowable<Response<GenericResponse>> =
            api.releaseLead(leadId, disposition).toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Only a payload status of COMPLETED counts as success: the lead is marked COMPLETED locally
     * and the reschedule job is recomputed. Any other status becomes a LeadException, which
     * doOnError treats as a refusal and answers by deleting the lead's rows. Every other error,
     * such as a network failure, stores the action for retry. In both error cases the error still
     * reaches the subscriber.
     */
    fun submitLeadAction(leadActionDetail: LeadActionDetail): Observable<LeadActionResponse> {
        return api.completeLead(leadActionDetail.id, leadActionDetail)
                .flatMap { response ->
                    if (response.payload.status == Lead.LeadStatus.COMPLETED.name) {
                        database.leadsDao().updateStatus(leadActionDetail.id,
                                Lead.LeadStatus.COMPLETED.name)
                        scheduleNextLeadReschedule()
                        Observable.just(response)
                    } else {
                        Observable.error(Lead.LeadException("Failed to complete lead"))
                    }
                }
                .doOnError {
                    // A refusal deletes child rows first and then the lead itself, all in one
                    // transaction.
                    if (it is Lead.LeadException) {
                        database.beginTransaction()
                        database.leadMedicinesDao().deleteByLeadId(leadActionDetail.id)
                        database.patientTreatmentLineDao().deleteByLeadId(leadActionDetail.id)
                        database.leadsDao().delete(leadActionDetail.id)
                        database.setTransactionSuccessful()
                        database.endTransaction()
                    } else {
                        // A stored copy of the action. Its medicines are saved separately, and
                        // getLeadActionDetail joins the two again before resending.
                        val leadAction = LeadAction(leadActionDetail.id, leadActionDetail.diseaseName,
                                leadActionDetail.diseaseDuration, leadActionDetail.patientId,
                                leadActionDetail.patientFirstName, leadActionDetail.patientLastName,
                                leadActionDetail.patientAge, leadActionDetail.primaryDoctor, leadActionDetail.doctorComment)
                        // The action, its medicines and the FAILED status are committed together.
                        // syncFailedLeads selects leads by FAILED status and then reads their
                        // stored action, so it needs both.
                        database.beginTransaction()
                        database.leadActionDao().insert(leadAction)
                        database.prescribedMedicinesDao().insertAll(leadActionDetail.medicines)
                        database.leadsDao().updateStatus(leadActionDetail.id, Lead.LeadStatus.FAILED.name)
                        database.setTransactionSuccessful()
                        database.endTransaction()
                        // A retry job is scheduled only when none with this tag is pending, so
                        // repeated failures do not queue duplicates.
                        if (jobManager.getAllJobRequestsForTag("PostLeadActionJob").isEmpty()) {
                            jobManager.schedule(PostLeadActionJob.buildRequest())
                        }
                    }
                }
    }


    /**
     * Local state changes only after the server call emits. The lead is flagged rescheduled with
     * the new time and the current time, and then the reschedule job is recomputed.
     */
    fun rescheduleLead(leadDetail: LeadDetail, reScheduleTime: Long): Observable<LeadActionResponse> =
            api.rescheduleLead(leadDetail.id, LeadReschedule(leadDetail.id, reScheduleTime))
                    .doOnNext {
                        database.beginTransaction()
                        database.leadsDao().setLeadRescheduled(
                                leadDetail.id,
                                true,
                                reScheduleTime,
                                System.currentTimeMillis()
                        )
                        database.setTransactionSuccessful()
                        database.endTransaction()
                        scheduleNextLeadReschedule()
                    }

    /**
     * Cancels every pending RescheduleLeadJob and schedules at most one replacement. Its delay
     * runs until the rescheduleAt of the lead that getNextPendingLead returns for the current
     * time. For example, a rescheduleAt 60000 ms ahead gives a 60000 ms delay, and a null
     * rescheduleAt gives 0. If there is no pending lead, no job is scheduled.
     */
    fun scheduleNextLeadReschedule() {
        val allRescheduleJobs = jobManager.getAllJobRequestsForTag(RescheduleLeadJob.TAG)
        for (jobRequest in allRescheduleJobs) {
            jobManager.cancel(jobRequest.jobId)
        }
        try {
            val currentTime = System.currentTimeMillis()
            database.leadsDao().getNextPendingLead(timeSince = currentTime)?.let { lead ->
                jobManager.schedule(RescheduleLeadJob.buildRequest((lead.rescheduleAt ?: currentTime) - currentTime))
            }
        } catch (exception: Exception) {
            // DAO or scheduling failures are handed to Timber.e and not rethrown; the cancellations
            // above still stand.
            Timber.e(exception)
        }
    }

    /**
     * Takes one snapshot of the FAILED leads and resends each one's stored action, collecting the
     * responses into one list. flatMap subscribes to all leads together, so the one-second delays
     * overlap rather than add up. firstOrError keeps only the first detail, so each inner stream
     * completes and toList can finish. If an action stream completes empty, firstOrError errors
     * and ends the whole sync. Send failures do not end it, because syncCompletedLead maps them to
     * FAILED responses.
     */
    fun syncFailedLeads(): Flowable<List<LeadActionResponse>> = database.leadsDao()
            .getLeads(Lead.LeadStatus.FAILED.name)
            .take(1)
            .flatMap(LeadToFlowableMapper::toLeadFlowable)
            .flatMap { lead: Lead ->
                getLeadActionDetail(lead.id).delay(1, TimeUnit.SECONDS)
                        .firstOrError().toFlowable()
            }
            .flatMap { leadAction: LeadActionDetail ->
                syncCompletedLead(leadAction)
            }.toList()
            .toFlowable()

    /**
     * Response<Void> keeps the status code as a value; there is no body to read.
     */
    fun checkLeadValidityFlow(leadId: String): Flowable<Response<Void>> = api.checkLeadValidity(leadId)
            .toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Same child-first deletion as the refusal branch of submitLeadAction; the stored action and
     * the prescribed medicines are left in place.
     */
    fun deleteLeadLocally(leadId: String) {
        database.beginTransaction()
        database.leadMedicinesDao().deleteByLeadId(leadId)
        database.patientTreatmentLineDao().deleteByLeadId(leadId)
        database.leadsDao().delete(leadId)
        database.setTransactionSuccessful()
        database.endTransaction()
    }

    fun requestCall(leadId: String): Flowable<CallResponse> = api.requestCall(leadId).toFlowable(BackpressureStrategy.BUFFER)

    /**
     * For each LeadAction emitted, its prescribed medicines are read once through firstOrError and
     * combined by LeadActionDetailMapper into a detail ready to send.
     */
    private fun getLeadActionDetail(leadId: String): Flowable<LeadActionDetail> {
        return database.leadActionDao()
                .getLeadAction(leadId)
                .flatMapSingle { leadAction: LeadAction ->
                    database.prescribedMedicinesDao().getByLeadId(leadId)
                            .map(LeadActionDetailMapper(leadAction)::buildDetail).firstOrError()
                }
    }


    /**
     * Builds the function that LocalFirstFetcher applies to the server list. zip pairs that list
     * with one snapshot each of the status's stored leads and of the FAILED leads. take(1) on both
     * lets each inner Flowable complete after one read. Everything is written in one transaction,
     * and then only the server list is passed on.
     */
    private fun buildLeadMergeFunction(leadStatus: Lead.LeadStatus): Function<List<LeadDetail>, Flowable<List<LeadDetail>>> =
            Function { leadDetails ->
                Flowable.zip<List<LeadDetail>, List<Lead>, List<Lead>, NewOldFailedLeads>(
                        Flowable.just(leadDetails),
                        database.leadsDao().getLeads(leadStatus.name).take(1),
                        database.leadsDao().getLeads(Lead.LeadStatus.FAILED.name).take(1),
                        Function3(NewOldFailedCombiner::combine)
                ).doOnNext { (newLeads, _, failedLeads) ->
                    val leads = newLeads
                            .map(Lead.Companion::from)
                            .map { lead ->
                                if (failedLeads.any { it.id == lead.id }) {
                                    // A server lead whose id is already FAILED locally keeps
                                    // FAILED, so this insert does not replace the status that
                                    // syncFailedLeads selects on.
                                    lead.copy(status = Lead.LeadStatus.FAILED.name)
                                } else {
                                    lead
                                }
                            }
                    // Each medicine is copied with leadId set to its parent's id, so getByLeadId
                    // can find it later.
                    val medicines = newLeads
                            .flatMap { lead ->
                                lead.medicines.map { leadMedicine ->
                                    leadMedicine.copy(leadId = lead.id)
                                }
                            }
                    // Catalogue entries are built from the lead medicines, with names upper-cased.
                    val medicineList = medicines
                            .map { medicine ->
                                Timber.d("leads from server name is ${medicine.name} and packType is ${medicine.packType} and packSize is ${medicine.packSize}")
                                Medicine(medicine.sku, medicine.name.toUpperCase(),
                                        medicine.packType, medicine.packSize)
                            }
                    // A lead whose treatment line list is null contributes nothing.
                    val patientLines = newLeads
                            .flatMap { lead ->
                                lead.patientTreatmentLine?.map { treatmentLine ->
                                    treatmentLine.copy(leadId = lead.id)
                                } ?: listOf()
                            }
                    // Treatment lines feed the same medicine catalogue as lead medicines, also
                    // with upper-cased names.
                    val prescribedMedicineList = patientLines
                            .map { medicine ->
                                Timber.d("leads from server name is ${medicine.name} and packType is ${medicine.packType} and packSize is ${medicine.packSize}")
                                Medicine(medicine.sku, medicine.name.toUpperCase(),
                                        medicine.packType, medicine.packSize)
                            }
                    // The catalogue entries and leads are inserted before the lead medicines and
                    // treatment lines that carry lead ids. Each list reaches insertAll through
                    // batched(200), all inside this one transaction.
                    database.beginTransaction()
                    medicineList.batched(200).forEach { database.medicineDao().insertAll(it) }
                    prescribedMedicineList.batched(200).forEach { database.medicineDao().insertAll(it) }
                    leads.batched(200).forEach { database.leadsDao().insertAll(it) }
                    medicines.batched(200).forEach { database.leadMedicinesDao().insertAll(it) }
                    patientLines.batched(200).forEach { database.patientTreatmentLineDao().insertAll(it) }
                    database.setTransactionSuccessful()
                    database.endTransaction()
                }.map(NewLeadsExtractor::getNewLeads)
            }

    /**
     * Resends one stored action. A 400 reply removes the lead and all its local rows, including
     * the stored action; other errors only go to Timber.e.
     */
    private fun syncCompletedLead(leadActionDetail: LeadActionDetail): Flowable<LeadActionResponse> =
            api.completeLead(leadActionDetail.id, leadActionDetail).toFlowable(BackpressureStrategy.BUFFER)
                    .doOnError { error ->
                        if (error is HttpException && error.code() == 400) {
                            Timber.e(error, "Deprecated lead, deleted from database")
                            database.beginTransaction()
                            database.leadMedicinesDao().deleteByLeadId(leadActionDetail.id)
                            database.patientTreatmentLineDao().deleteByLeadId(leadActionDetail.id)
                            database.leadsDao().delete(leadActionDetail.id)
                            database.prescribedMedicinesDao().deleteByLeadId(leadActionDetail.id)
                            database.leadActionDao().delete(leadActionDetail.id)
                            database.setTransactionSuccessful()
                            database.endTransaction()
                        } else {
                            Timber.e(error, "Failed to sync lead ${leadActionDetail.id}")
                        }
                    }
                    .onErrorReturn {
                        // Runs after doOnError has cleaned up or logged. The error becomes a
                        // FAILED response, so one lead's failure does not end syncFailedLeads, and
                        // the doOnNext below leaves the rows alone.
                        FailedLeadActionMapper.failedResponse(it)
                    }
                    .doOnNext { response ->
                        if (response.payload.status == Lead.LeadStatus.COMPLETED.name) {
                            // On success the lead is marked COMPLETED and its stored action and
                            // medicines are removed, so it is not retried. Its lead medicines and
                            // treatment lines stay.
                            database.beginTransaction()
                            database.leadsDao().updateStatus(leadActionDetail.id,
                                    Lead.LeadStatus.COMPLETED.name)
                            database.prescribedMedicinesDao().deleteByLeadId(leadActionDetail.id)
                            database.leadActionDao().delete(leadActionDetail.id)
                            database.setTransactionSuccessful()
                            database.endTransaction()

                        }
                    }

}
