package com.galvino.doctor

/**
 * A function object so it can be passed straight to subscribeBy as onError.
 */
object SyncErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = g.a.a_2.a(it, "Failed to sync diseases")
}
