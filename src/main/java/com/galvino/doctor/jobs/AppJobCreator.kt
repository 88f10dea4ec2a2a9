package com.galvino.doctor.jobs

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import javax.inject.Inject
import javax.inject.Provider

/**
 * Creates android-job's jobs by tag, a new instance each time, from the injected tag → job map.
 */
class AppJobCreator @Inject constructor() : JobCreator {
    @Inject
    lateinit var jobs: Map<String, @JvmSuppressWildcards Provider<Job>>

    override fun create(tag: String): Job? = jobs[tag]?.get()
}
