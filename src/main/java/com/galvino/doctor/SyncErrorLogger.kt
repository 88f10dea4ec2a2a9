/*
 * Acts as the onError callback for the disease sync, logging the failure at debug level.
 */
package com.galvino.doctor

import timber.log.Timber
object SyncErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = Timber.d(it, "Failed to sync diseases")
}
