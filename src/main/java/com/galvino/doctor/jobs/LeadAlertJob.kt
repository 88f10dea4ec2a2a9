/*
 * Periodic background check that alerts a logged-in user to assigned leads. The job library runs
 * onRunJob on its schedule, and onRunJob fetches ASSIGNED leads through the repository, blocking
 * for up to 8 seconds. When any leads come back, it posts a notification with their count that
 * opens LandingActivity. The notification uses a fixed id, so each alert replaces the previous one
 * rather than stacking.
 */
package com.galvino.doctor.jobs

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.galvino.doctor.R
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.repository.LeadRepository
import com.galvino.doctor.ui.landing.LandingActivity
import com.galvino.doctor.utility.PreferenceUtility
import java.util.concurrent.TimeUnit

class LeadAlertJob(private val leadsRepository: LeadRepository, private val preferenceUtility: PreferenceUtility) : Job() {

    companion object {
        const val TAG = "LeadSyncJob"

        /**
         * Runs every 30 minutes, only on a connected network, and setUpdateCurrent replaces any
         * request already scheduled under TAG.
         */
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
        // A logged-out user is not an error: SUCCESS simply waits for the next period.
        if (!preferenceUtility.isUserLoggedIn) {
            return Job.Result.SUCCESS
        }
        try {
            // Any exception, including the timeout firing after 8 seconds, falls to the catch and
            // gives FAILURE.
            val leads = leadsRepository.getLeads(Lead.LeadStatus.ASSIGNED).timeout(8, TimeUnit.SECONDS).blockingFirst()
            if (!leads.isEmpty()) {
                val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE)
                if (systemService is NotificationManager) {
                    // Id 10 is constant, so a later alert overwrites the one already shown; with 3
                    // assigned leads the text receives count 3.
                    systemService.notify(10, buildNotification(leads.size))
                }
            }
            return Job.Result.SUCCESS
        } catch (e: Exception) {
            return Job.Result.FAILURE
        }

    }

    private fun buildNotification(count: Int): Notification {
        val notificationContent = context.getString(R.string.lead_alert_notification_title)
        val notificationContentExtended = context.getString(R.string.lead_alert_notification_text, count)
        val notificationIntent = LandingActivity.createIntent(context)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for the same intent and request code
        // 1000 before creating this one.
        val contentIntent = PendingIntent.getActivity(context, 1000, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        val builder = NotificationCompat.Builder(context, "Lead Alert")
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(notificationContent)
        builder.setContentText(notificationContentExtended)
        builder.setStyle(NotificationCompat.BigTextStyle(builder).bigText(notificationContentExtended))
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setCategory(NotificationCompat.CATEGORY_REMINDER)
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        builder.setAutoCancel(true)
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        builder.setContentIntent(contentIntent)
        return builder.build()
    }
}
