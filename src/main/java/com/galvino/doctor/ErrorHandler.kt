package com.galvino.doctor

import io.reactivex.functions.Consumer
import java.io.IOException

// Logs errors that RxJava could not deliver to a subscriber
object ErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // IOException and InterruptedException count as expected and get a description. A null
        // description sends every other throwable down the other logging branch.
        val description = when (e) {
            is IOException ->
                "Irrelevant network problem or API that throws on cancellation"

            is InterruptedException ->
                "some blocking code was interrupted by a dispose call"

            else -> null
        }

        if (description == null) {
            // This message is picked by exception type, and only for unexpected errors.
            g.a.a_2.c(e, when (e) {
                is NullPointerException, is IllegalArgumentException ->
                    "Exception caught in RxJavaPlugins, possible bug in application"

                is IllegalStateException ->
                    "UndeliverableException exception caught, possible bug in RxJava"

                else -> "Undeliverable exception received, not sure what to do"
            })

        } else {
            g.a.a_2.b(e, description)
        }
    }
}
