package com.galvino.doctor.utility.extensions

import timber.log.Timber

/**
 * Error handler used by bindSearch; forwards every throwable to Timber.e.
 */
internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1)
    }
}
