/*
 * Ends a doctor's session on the device. getCurrentDoctor reads the stored doctor whose mobile
 * matches the number saved at login. clearAllData returns a Completable that, once subscribed,
 * clears session-scoped preferences, empties seven tables in one transaction, cancels jobs by
 * three tags and removes all notifications. The work runs on whichever thread subscribes, and any
 * exception is passed to the subscriber.
 */
package com.galvino.doctor.data.repository

import android.app.NotificationManager
import android.content.Context
import com.evernote.android.job.JobManager
import com.galvino.doctor.data.api.Api
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.utility.PreferenceUtility
import com.galvino.doctor.utility.PreferenceUtility.PrefLifetime
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogoutManager @Inject constructor(
    private val context: Context,
    private val api: Api,
    private val database: Database,
    private val preferences: PreferenceUtility,
    private val jobManager: JobManager
) {
    /**
     * Uses the mobile number that saveDoctor wrote to preferences as the lookup key.
     */
    fun getCurrentDoctor() = database.doctorDao().getByMobile(preferences.doctorNumber)

    // Clears the session preferences, local data, pending jobs and notifications.
    fun clearAllData() =
        Completable.create { emitter ->
            try {
                preferences.clearScope(PrefLifetime.Session)
                database.run {
                    // All seven deletes commit together; if any step throws before
                    // setTransactionSuccessful, endTransaction in finally rolls them all back.
                    beginTransaction()
                    leadMedicinesDao().deleteAll()
                    patientTreatmentLineDao().deleteAll()
                    leadsDao().deleteAll()
                    prescribedMedicinesDao().deleteAll()
                    leadActionDao().deleteAll()
                    doctorDao().deleteAll()
                    addressDao().deleteAll()
                    setTransactionSuccessful()
                }
                // Job cancelling and notification clearing run after the transaction is marked
                // successful but before it is ended in finally.
                jobManager.run {
                    cancelAllForTag("LeadSyncJob")
                    cancelAllForTag("PostLeadActionJob")
                    cancelAllForTag("ResheduleLeadJob")
                }
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                emitter.onComplete()
            } catch (e: Exception) {
                // Exceptions from any step are delivered as onError instead of being thrown to the
                // caller.
                emitter.onError(e)
            } finally {
                database.endTransaction()
            }
        }
}
