/*
 * Chained reminder job for rescheduled leads. Each run loads the last pending lead from the
 * database. If one exists, it posts ResetEvent on the bus and shows a notification that opens
 * AskPatientActivity for that lead. Every successful run then asks LeadRepository to schedule the
 * next run, so the chain continues even when no lead is pending. The delay passed to buildRequest
 * sets when each run fires.
 */
package com.galvino.doctor.jobs

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.galvino.doctor.R
import com.galvino.doctor.data.event.EventBus
import com.galvino.doctor.data.event.ResetEvent
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.repository.LeadRepository
import com.galvino.doctor.ui.ask_patient.AskPatientActivity
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

class RescheduleLeadJob(private val database: Database, private val leadRepository: LeadRepository, private val bus: EventBus<Any>) : Job() {

    companion object {
        const val TAG = "ResheduleLeadJob"

        /**
         * delay is in milliseconds; the window runs from delay to delay plus 5 minutes, so 60000
         * gives 1 to 6 minutes. A lead already due (delay 0 or less) runs after 1 ms.
         */
        fun buildRequest(delay: Long): JobRequest {
            val start = Math.max(delay, 1)
            // Unlike the other jobs, no network type is required; setUpdateCurrent keeps only the
            // newest request under TAG.
            return JobRequest.Builder(TAG)
                    .setExecutionWindow(start, start + TimeUnit.MINUTES.toMillis(5))
                    .setBackoffCriteria(TimeUnit.SECONDS.toMillis(30), JobRequest.BackoffPolicy.EXPONENTIAL)
                    .setUpdateCurrent(true)
                    .build()
        }
    }

    override fun onRunJob(params: Job.Params): Job.Result {
        try {
            val pendingLead = database.leadsDao().getLastPendingLead()
            pendingLead?.let {
                // The reset event goes out before the notification, and only when a pending lead
                // exists.
                bus.post(ResetEvent)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Id 11 is fixed, so a newer reminder replaces the shown one and is kept apart
                // from the lead alert's id 10.
                notificationManager.notify(11, buildNotification(pendingLead))
            }
            // This call runs whether or not a lead was found; NoSuchElementException from it or
            // from the lookup gives FAILURE.
            leadRepository.scheduleNextLeadReschedule()
            return Job.Result.SUCCESS
        } catch (e: NoSuchElementException) {
            return Job.Result.FAILURE
        }

    }

    private fun buildNotification(lead: Lead): Notification {
        // The intent carries the lead's id and its rescheduled flag, and the text names the
        // patient's first name.
        val notificationIntent = AskPatientActivity.createIntent(context, lead.id, lead.isLeadRescheduled)
        val contentIntent = PendingIntent.getActivity(context, 1000, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        val notificationContent = context.getString(R.string.lead_reschedule_notification_title)
        val notificationContentExtended = context.getString(R.string.lead_reschedule_notification_text, lead.patientFirstName)

        val builder = NotificationCompat.Builder(context, "Rescheduled Lead")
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
