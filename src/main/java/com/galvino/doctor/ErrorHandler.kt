/*
 * Serves as RxJava's global error handler: it unwraps the error and logs it through Timber.
 * Network and interruption errors, which can occur after a subscriber has gone, are logged as
 * warnings. Any other error is logged at error level, with a message chosen by its type.
 */
package com.galvino.doctor

import timber.log.Timber
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.io.IOException

// Logs errors that RxJava could not deliver to a subscriber
object ErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // RxJava wraps what it could not deliver; the cause is the error itself.
        val e = (error as? UndeliverableException)?.cause ?: error
        // A non-null description marks an expected failure; null sends the error to the
        // error-level branch below.
        val description = when (e) {
            is IOException ->
                "Irrelevant network problem or API that throws on cancellation"

            is InterruptedException ->
                "some blocking code was interrupted by a dispose call"

            else -> null
        }

        if (description == null) {
            // Both NullPointerException and IllegalArgumentException get the same message. Any
            // type not listed falls to the generic message.
            Timber.e(e, when (e) {
                is NullPointerException, is IllegalArgumentException ->
                    "Exception caught in RxJavaPlugins, possible bug in application"

                is IllegalStateException ->
                    "UndeliverableException exception caught, possible bug in RxJava"

                else -> "Undeliverable exception received, not sure what to do"
            })

        } else {
            Timber.w(e, description)
        }
    }
}
