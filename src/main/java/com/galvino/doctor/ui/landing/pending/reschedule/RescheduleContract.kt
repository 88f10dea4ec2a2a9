/*
 * Pairs the reschedule dialog with its presenter: the presenter reacts to date and time taps and
 * submits the chosen time, and the view shows the pickers, validates its fields and shows loading
 * and the result.
 */
package com.galvino.doctor.ui.landing.pending.reschedule

import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.ui.base.BasePresenter

interface RescheduleContract {

    interface RescheduleView {
        fun showDatePicker()
        fun showTimePicker()
        fun isValid(): Boolean
        fun showLoading()
        fun onRescheduleSuccess()
        fun onRescheduleError()
    }

    interface Presenter : BasePresenter {
        fun pickDate()
        fun rescheduleLead(leadDetail: LeadDetail, rescheduleAt: Long)
        fun pickTime()
    }

}
