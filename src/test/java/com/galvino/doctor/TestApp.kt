package com.galvino.doctor

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import backend.BackendServer
import com.galvino.doctor.data.persistence.Doctor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.RuntimeEnvironment
import java.time.Duration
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

    /** The state after the seeded doctor (9876500001, agent D100) logged in. */
    fun loginAsSeededDoctor() {
        val app = RuntimeEnvironment.getApplication() as DoctorApplication
        app.preferences.setMedicinesLoaded(true)
        app.preferences.agentId = "D100"
        app.preferences.doctorNumber = "9876500001"
        app.preferences.setUserLoggedIn(true)
        io { app.database.doctorDao().insert(Doctor("D100", "Meera", "Iyer", "9876500001", null, "", "meera.iyer@example.com", "FEMALE", 473385600000, "")) }
    }

    /** Runs the block on an io thread: Room refuses queries on the main thread. */
    fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** Every row of a list, scrolled into view one after the other. */
    fun rows(list: RecyclerView): Sequence<View> = (0 until list.adapter!!.itemCount).asSequence().map { position ->
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Runs the main looper until the condition holds, or fails after the timeout. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
            // the main thread's clock moves on with the real one, for delayed work
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
