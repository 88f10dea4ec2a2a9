/*
 * Takes a one-time code out of an SMS that the SMS Retriever hands over: the receiver injects
 * itself, checks the action, the extras and a successful status, then posts the first four-digit
 * match. Any other action, missing extras, a failed status or a text with no match ends without a
 * post.
 */
package com.galvino.doctor.utility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galvino.doctor.data.event.EventBus
import com.galvino.doctor.data.event.OtpReadEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives the SMS that the SMS Retriever read for the app and posts its OTP on the bus, sticky,
 * for the OTP screen.
 */
class MySMSBroadcastReceiver : BroadcastReceiver() {
    @Inject
    lateinit var bus: EventBus<Any>

    @Inject
    lateinit var preferenceUtility: PreferenceUtility

    override fun onReceive(context: Context, intent: Intent) {
        // Injection has to come first, because bus is a lateinit field read further down.
        AndroidInjection.inject(this, context)
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty()
            OTP.find(message)?.let { bus.postSticky(OtpReadEvent(it.value)) }
        }
    }

    companion object {
        /**
         * Takes the first run of exactly four digits standing alone: "code 4821." gives 4821,
         * while "12345" gives nothing because the digits run on.
         */
        private val OTP = Regex("\\b\\d{4}\\b")
    }
}
