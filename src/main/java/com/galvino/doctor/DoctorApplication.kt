/*
 * Starts the app: it builds the Dagger graph, fills this class's injected fields, and then
 * performs one-time startup work. That work installs a global RxJava error handler, creates
 * notification channels and makes sure the background jobs are scheduled. It also sets up crash
 * reporting and logging, then starts a disease sync in the background. The injected fields are
 * only usable after super.onCreate(), so every step that needs them comes after that call.
 */
package com.galvino.doctor

import timber.log.Timber
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.multidex.MultiDex
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.evernote.android.job.JobManager
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.data.repository.DiseaseRepository
import com.galvino.doctor.di.component.DaggerAppComponent
import com.galvino.doctor.jobs.LeadAlertJob
import com.galvino.doctor.jobs.MedicineSyncJob
import com.galvino.doctor.utility.CrashReportingTree
import com.galvino.doctor.utility.PreferenceUtility
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.fabric.sdk.android.Fabric
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DoctorApplication : DaggerApplication() {

    @Inject
    lateinit var jobManager: JobManager

    @Inject
    lateinit var preferences: PreferenceUtility

    @Inject
    lateinit var diseaseRepository: DiseaseRepository

    @Inject
    lateinit var database: Database

    /**
     * Injects this subclass explicitly, because the inherited AndroidInjector method only sees
     * DaggerApplication and would leave the lateinit fields below empty.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.builder()
            .application(this)
            .build()
            .apply {
                inject(this@DoctorApplication)
            }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext and before any other startup code, so classes from
        // secondary dex files can load on pre-Lollipop devices.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // Must stay first: DaggerApplication builds the component here, and reading a lateinit
        // field before that throws UninitializedPropertyAccessException.
        super.onCreate()
        // Installed before any stream starts, so errors RxJava cannot deliver reach ErrorHandler
        // instead of the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(ErrorHandler)
        createNotificationChannels()

        // A request is added only when none is stored under this tag, so restarting the app does
        // not stack duplicate requests.
        if (jobManager.getAllJobRequestsForTag("MedicineSyncJob").isEmpty()) {
            jobManager.schedule(MedicineSyncJob.buildRequest())
        }

        // The lead job is scheduled only for a logged-in user.
        if (preferences.isLoggedIn()) {
            if (jobManager.getAllJobRequestsForTag("LeadSyncJob").isEmpty()) {
                jobManager.schedule(LeadAlertJob.buildRequest())
            }
        }

        Fabric.with(this, Crashlytics(), Answers())

        Timber.plant(CrashReportingTree())

        // A successful result is ignored; only a failure is handled, and it is logged by
        // SyncErrorLogger.
        diseaseRepository.syncDiseases()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = SyncErrorLogger)
    }

    /** The channels that the lead alert, the rescheduled-lead reminder and the call bubble post on. */
    private fun createNotificationChannels() {
        // Channels exist only from API 26. Creating an existing channel id again does not reset
        // settings the user changed, so this can run on every start.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = getSystemService(NotificationManager::class.java)
        listOf("Lead Alert", "Rescheduled Lead", "Patient Questionnaire").forEach {
            manager.createNotificationChannel(NotificationChannel(it, it, NotificationManager.IMPORTANCE_HIGH))
        }
    }
}
