/*
 * Declares both sides of the personal-detail registration step: presenter methods that take user
 * actions and the entered data, and view methods the presenter can call back.
 */
package com.galvino.doctor.ui.register.contract

import com.galvino.doctor.data.models.PersonalDetail
import com.galvino.doctor.ui.base.BasePresenter

interface PersonalDetailContract {

    interface PersonalDetailPresenter : BasePresenter {

        fun savePersonalDetail(personalDetail: PersonalDetail)

        fun onNextClicked()

        fun onDateFieldClicked()
    }

    interface PersonalDetailView {

        fun openNextStep()

        fun showProfileImage(uri: String)

        fun showDatePicker()

        fun submitDetails()
    }
}
