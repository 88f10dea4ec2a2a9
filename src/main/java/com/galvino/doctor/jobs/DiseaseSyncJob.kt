package com.galvino.doctor.jobs

import com.evernote.android.job.Job
import com.galvino.doctor.data.repository.DiseaseRepository
import java.util.NoSuchElementException

class DiseaseSyncJob(private val diseaseRepository: DiseaseRepository) : Job() {

    companion object
    ; // ends the companion here: otherwise Kotlin reads the next "override" as its name

    /**
     * Only NoSuchElementException maps to FAILURE; any other exception propagates out of onRunJob.
     */
    override fun onRunJob(params: Job.Params): Job.Result {
        return try {
            diseaseRepository.fetchDiseases().blockingFirst();
            Job.Result.SUCCESS
        } catch (e: NoSuchElementException) {
            Job.Result.FAILURE
        }
    }
}
