package com.galvino.doctor.ui.create_rx.addmedicine

import timber.log.Timber
/**
 * Logs failures of the medicine search.
 */
internal object SearchErrorHandler : (Throwable) -> Unit {
    /**
     * Only logs; the view isn't told, so earlier results stay on screen.
     */
    override fun invoke(error: Throwable) {
        Timber.e(error, "Failed to search for medicines")
    }
}
