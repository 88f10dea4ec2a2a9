/*
 * Base for the app's activities: plays slide-in animations on open and reversed ones on finish,
 * and runs an update check for as long as the activity lives. onCreate starts the check and
 * onDestroy stops it. When a newer version is reported, a dialog that cannot be cancelled shows
 * its release notes and sends the user to the store listing.
 */
package com.galvino.doctor.ui.base

import timber.log.Timber
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog

import com.galvino.doctor.R
import com.github.javiersantos.appupdater.AppUpdaterUtils
import com.github.javiersantos.appupdater.enums.AppUpdaterError
import com.github.javiersantos.appupdater.objects.Update

import dagger.android.support.DaggerAppCompatActivity

abstract class BaseActivity : DaggerAppCompatActivity() {

    private lateinit var appUpdaterUtils: AppUpdaterUtils

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the closing screen slides out to the right, the reverse of
        // the opening animation.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)

        appUpdaterUtils = AppUpdaterUtils(this).withListener(object : AppUpdaterUtils.UpdateListener {
            // Failures are only logged, and the user sees nothing.
            override fun onFailed(error: AppUpdaterError) {
                Timber.d("Something went wrong")
            }

            override fun onSuccess(update: Update, isUpdateAvailable: Boolean) {
                // No dialog is shown when the app is already current.
                if (!isUpdateAvailable) return
                val builder = AlertDialog.Builder(this@BaseActivity)
                builder.setTitle("App update available")
                builder.setMessage(update.releaseNotes)
                builder.setPositiveButton(
                        "Update Now", NoOpClickListener
                )
                builder.setCancelable(false)
                val dialog = builder.show()

                // Replacing the button's own click listener skips the dialog's automatic dismiss,
                // so with setCancelable(false) the dialog stays up after the tap.
                val posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                posButton.setOnClickListener {
                    val appPackageName = packageName // getPackageName() from Context or Activity object
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        // Opens the web listing when no installed app handles the market scheme.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    }
                }
            }


        })
        appUpdaterUtils.start()
    }

    override fun onDestroy() {
        // Released before super.onDestroy(), pairing with start() in onCreate.
        appUpdaterUtils.stop()
        super.onDestroy()
    }

}
