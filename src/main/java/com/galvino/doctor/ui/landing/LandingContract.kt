/*
 * Pairs the landing presenter, which adds logout to the base lifecycle, with a view that shows a
 * doctor or opens login.
 */
package com.galvino.doctor.ui.landing

import com.galvino.doctor.data.persistence.Doctor
import com.galvino.doctor.ui.base.BasePresenter

interface LandingContract {

    interface Presenter : BasePresenter {

        fun logout()
    }

    interface LandingView {

        fun showDoctor(doctor: Doctor)

        fun navigateToLogin()
    }
}
