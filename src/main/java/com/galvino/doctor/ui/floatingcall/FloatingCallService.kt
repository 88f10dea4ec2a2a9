/*
 * A started foreground service that shows a draggable floating button over other apps through
 * FloatingViewManager. The first onStartCommand inflates the button, adds it to the window and
 * goes foreground with an ongoing notification. Tapping the button opens AskPatientActivity for
 * the lead id in that first start intent. Later starts return early because the manager already
 * exists. When the library reports the floating view finished, the service stops itself, and
 * onDestroy removes the views.
 */
package com.galvino.doctor.ui.floatingcall

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView

import jp.co.recruit_lifestyle.android.floatingview.FloatingViewListener
import jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager

import com.galvino.doctor.R
import com.galvino.doctor.ui.ask_patient.AskPatientActivity

class FloatingCallService : Service(), FloatingViewListener {

    /**
     * This stays null until the first start and serves as the guard against building a second
     * button.
     */
    private var floatingHeadController: FloatingViewManager? = null

    private val notificationId = 100

    companion object {
        /**
         * Intent extra key that holds the lead id read when the button is tapped.
         */
        val extraLeadId = "extra_lead_id"
    }

    override fun onFinishFloatingView() {
        stopSelf()
    }

    override fun onTouchFinished(longPress: Boolean, x: Int, y: Int) {
    }

    override fun onDestroy() {
        floatingHeadController?.removeAllViewToWindow()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Later starts change nothing, so the button keeps the lead id from the first intent, even
        // if a newer intent carries another one.
        if (floatingHeadController != null) {
            return android.app.Service.START_STICKY
        }

        val metrics = DisplayMetrics()
        val windowMgr = getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
        windowMgr.defaultDisplay.getMetrics(metrics)

        val btnFloatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_call, null, false) as ImageView

        btnFloatingView.setOnClickListener {
            // The extra is read when the button is tapped, from the intent captured at setup, and
            // a missing extra becomes an empty string.
            val leadId = intent.getStringExtra(extraLeadId)
            startActivity(AskPatientActivity.createIntent(this, leadId ?: "", false))
        }

        floatingHeadController = FloatingViewManager(this, this)
        floatingHeadController?.setFixedTrashIconImage(R.drawable.ic_trash_fixed)
        floatingHeadController?.setActionTrashIconImage(R.drawable.ic_trash_action)
        val params = FloatingViewManager.Options()
        // For example, at density 2.75 this gives (16 * 2.75).toInt() = 44 pixels.
        params.overMargin = (16 * metrics.density).toInt()   // 16dp converted to pixels
        floatingHeadController?.addViewToWindow(btnFloatingView, params)
        startForeground(notificationId, buildNotification())
        // If the system kills the service, it restarts it and redelivers this intent, so the lead
        // id is still there on the next setup.
        return android.app.Service.START_REDELIVER_INTENT
    }

    private fun buildNotification(): Notification {
        val title: CharSequence = getString(R.string.floating_call_ask_patient_title)
        val message: CharSequence = getString(R.string.floating_call_ask_patient_text)

        // The string is passed as the notification channel id.
        val builder = NotificationCompat.Builder(this, "Patient Questionnaire")
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setStyle(NotificationCompat.BigTextStyle(builder).bigText(message))
        // An ongoing notification can't be swiped away while the service runs in the foreground.
        builder.setOngoing(true)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE)

        return builder.build()
    }

}
