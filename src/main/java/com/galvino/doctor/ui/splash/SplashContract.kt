/*
 * Splits the splash screen into a view that only displays and navigates and a presenter that the
 * view drives through start, attach and detach.
 */
package com.galvino.doctor.ui.splash

import com.galvino.doctor.ui.base.BasePresenter

interface SplashContract {

    interface SplashView {
        fun setSyncVisible(visible: Boolean)

        fun showSyncProgress(progress: Int)

        fun openLanding()

        fun openPreLogin()

        fun showSyncSuccess()

        fun showSyncFailure()
    }

    interface SplashPresenterApi : BasePresenter {
        fun start()
    }
}
