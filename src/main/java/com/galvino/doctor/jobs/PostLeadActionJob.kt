/*
 * Retries leads whose earlier upload failed. It runs once within a window of 4 to 5 minutes on a
 * connected network. onRunJob asks the repository to resend failed leads. It returns RESCHEDULE,
 * with exponential backoff starting at 30 seconds, while any lead is still FAILED or the call
 * throws.
 */
package com.galvino.doctor.jobs

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.repository.LeadRepository
import java.util.concurrent.TimeUnit

class PostLeadActionJob(private val leadsRepository: LeadRepository) : Job() {

    companion object {
        const val TAG = "PostLeadActionJob"
        fun buildRequest(): JobRequest {
            return JobRequest.Builder(TAG)
                    .setExecutionWindow(TimeUnit.MINUTES.toMillis(4), TimeUnit.MINUTES.toMillis(5))
                    .setBackoffCriteria(TimeUnit.SECONDS.toMillis(30), JobRequest.BackoffPolicy.EXPONENTIAL)
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setRequirementsEnforced(true)
                    .setUpdateCurrent(true)
                    .build()
        }
    }

    override fun onRunJob(params: Job.Params): Job.Result {
        try {
            val allLeadStatus = leadsRepository.syncFailedLeads().blockingSingle()
            // Statuses are compared by enum name: [ASSIGNED, FAILED] gives RESCHEDULE, and an
            // empty list passes all() and gives SUCCESS.
            val isEverythingSynced = allLeadStatus.map {
                it.payload.status
            }.all { it != Lead.LeadStatus.FAILED.name }
            return if (isEverythingSynced) Job.Result.SUCCESS else Job.Result.RESCHEDULE
        } catch (e: Exception) {
            return Job.Result.RESCHEDULE
        }
    }
}
