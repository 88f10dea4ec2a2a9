package com.galvino.doctor

import android.os.Looper
import backend.BackendServer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.Shadows.shadowOf

/**
 * What the app's tests share: a fresh backend stand-in on a free port of 127.0.0.1, named by the
 * api.url setting before the app starts, and waiting for the app's background work.
 */
object TestApp {
    lateinit var backend: BackendServer

    fun startBackend() {
        backend = BackendServer()
        System.setProperty("api.url", "http://127.0.0.1:${backend.start(0)}/")
    }

    /** Runs the block on an io thread: Room refuses queries on the main thread. */
    fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }
}
