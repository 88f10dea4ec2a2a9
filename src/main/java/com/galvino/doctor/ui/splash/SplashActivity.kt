/*
 * Shows the splash screen while the presenter either imports data or picks the next screen. The
 * injected presenter is started on every onStart and detached on every onStop. It calls back
 * through the SplashView methods to show progress, success or failure, to hide the sync widgets,
 * and to navigate. Each navigation method starts the next screen and finishes this one.
 */
package com.galvino.doctor.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galvino.doctor.R
import com.galvino.doctor.ui.base.BaseActivity
import com.galvino.doctor.ui.landing.LandingActivity
import com.galvino.doctor.ui.prelogin.PreLoginActivity
import com.galvino.doctor.ui.splash.SplashContract.SplashPresenterApi
import com.galvino.doctor.ui.splash.SplashContract.SplashView
import kotlinx.android.synthetic.main.activity_splash_layout.*
import javax.inject.Inject

class SplashActivity @Inject constructor() : BaseActivity(), SplashView {

    override fun setSyncVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the label's and the bar's space in the layout, so
        // hiding them does not shift the rest of the screen.
        tvSyncStatus.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        pbSyncProgress.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun showSyncProgress(progress: Int) {
        // The same whole-number percentage fills the string's format argument and sets the bar.
        tvSyncStatus.text = getString(R.string.splash_sync_progress, progress)
        pbSyncProgress.progress = progress
    }

    override fun openLanding() {
        startActivity(LandingActivity.createIntent(this))
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not return here.
        finish()
    }

    override fun openPreLogin() {
        startActivity(PreLoginActivity.createIntent(this))
        finish()
    }

    override fun showSyncSuccess() {
        tvSyncStatus.text = getString(R.string.splash_sync_success)
    }

    override fun showSyncFailure() {
        tvSyncStatus.text = getString(R.string.splash_sync_failure)
    }

    @Inject
    lateinit var presenter: SplashPresenterApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_layout)
    }

    /**
     * Starts, or after onStop starts again, the load and the routing.
     */
    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    /**
     * Clearing the presenter's subscriptions here stops a running load from calling back into a
     * stopped view; onStart starts it again.
     */
    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }
    }
}
