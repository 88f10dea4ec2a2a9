/*
 * Drives the landing screen: on attach it loads the current doctor and shows it, and on logout it
 * clears all stored data and then sends the view to login. Both streams run on the io scheduler
 * and deliver on the main thread. Their subscriptions go into one CompositeDisposable that detach
 * clears, dropping any result still pending.
 */
package com.galvino.doctor.ui.landing

import com.galvino.doctor.data.repository.LogoutManager
import com.galvino.doctor.utility.PreferenceUtility
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LandingPresenter @Inject constructor(
    private val preference: PreferenceUtility,
    private val view: LandingContract.LandingView,
    private val logoutManager: LogoutManager
) : LandingContract.Presenter {

    private object LogoutErrorLogger {

        fun logError(throwable: Throwable) {
            Timber.e(throwable, "Failed to clear database on logout")
        }
    }

    private object DoctorErrorLogger {

        fun logError(throwable: Throwable) {
            Timber.e(throwable, "Failed to read doctor model")
        }
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Errors are only logged, so a failed clear leaves the user on this screen without navigating
     * to login.
     */
    override fun logout() {
        val task = logoutManager.clearAllData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // subscribeBy takes the error handler first and the success handler as the trailing
        // lambda.
        val disposable = task.subscribeBy(
            LogoutErrorLogger::logError
        ) {
            view.navigateToLogin()
        }

        disposables.add(disposable)
    }

    override fun detach() {
        // clear, unlike dispose, keeps the container usable, so a later attach can still add new
        // subscriptions.
        disposables.clear()
    }

    override fun attach() {
        val task = logoutManager.getCurrentDoctor()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = task.subscribeBy(
            DoctorErrorLogger::logError
        ) {
            view.showDoctor(it)
        }

        disposables.add(disposable)
    }
}
