/*
 * Periodic job that has MedicineSyncRepository sync medicines starting from the last sync
 * timestamp kept in preferences. It is scheduled every 30 minutes on a connected network.
 * NoSuchElementException from the sync gives FAILURE, and any other exception is not caught here.
 */
package com.galvino.doctor.jobs

import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.galvino.doctor.data.repository.MedicineSyncRepository
import com.galvino.doctor.utility.PreferenceUtility
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

class MedicineSyncJob(private val medicineRepository: MedicineSyncRepository, private val preferenceUtility: PreferenceUtility) : Job() {

    companion object {
        const val TAG = "MedicineSyncJob"

        fun buildRequest(): JobRequest {
            return JobRequest.Builder(TAG)
                    .setPeriodic(TimeUnit.MINUTES.toMillis(30))
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setRequirementsEnforced(true)
                    .setUpdateCurrent(true)
                    .build()
        }
    }

    override fun onRunJob(params: Job.Params): Job.Result {
        return try {
            medicineRepository.syncMedicines(preferenceUtility.medicinesLastSyncTimestamp)
            Job.Result.SUCCESS
        } catch (e: NoSuchElementException) {
            Job.Result.FAILURE
        }
    }
}
