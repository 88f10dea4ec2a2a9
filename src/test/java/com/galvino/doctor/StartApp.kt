package com.galvino.doctor

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (README), not a test: the backend stand-in on 127.0.0.1, then the app as Android
 * launches it (the manifest's launcher activity) under Robolectric, printing each screen that shows
 * and following the screens that the app itself opens.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        TestApp.startBackend()
        println("Backend stand-in at ${System.getProperty("api.url")}")
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            var next: Intent? = null
            runCatching { TestApp.waitFor("the next screen", 15_000) { shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing } }
            println("Screen ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
            next = shadowOf(activity).nextStartedActivity
            intent = next
        }
        println("No further screen opens by itself; the app waits for the user.")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
