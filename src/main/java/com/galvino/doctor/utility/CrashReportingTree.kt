package com.galvino.doctor.utility

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber

/**
 * Sends info, warning and error logs to crash reporting, with the throwables of warnings and
 * errors; verbose and debug logs are dropped.
 */
class CrashReportingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }
        Crashlytics.log(priority, tag, message)
        if (t != null && priority >= Log.WARN) {
            Crashlytics.logException(t)
        }
    }
}
