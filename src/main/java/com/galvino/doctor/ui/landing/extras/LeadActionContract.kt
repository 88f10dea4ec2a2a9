/*
 * Pairs a lead list view with its presenter. The presenter handles refresh, call and reschedule
 * actions. The view reports which Lead.LeadStatus it lists, shows loading, error, empty or list
 * states, shows reschedule dialogs and toasts, and opens the ask patient screen.
 */
package com.galvino.doctor.ui.landing.extras

import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.ui.base.BasePresenter

interface LeadActionContract {

    interface LeadActionView {
        fun getLeadStatus(): Lead.LeadStatus
        fun showLoading()
        fun showError()
        fun showEmpty()
        fun showLeads(leads: List<LeadDetail>)
        fun showReschedule(leadDetail: LeadDetail)
        fun showRescheduledToast(leadDetail: LeadDetail)
        fun openAskPatient(leadDetail: LeadDetail)
    }

    interface LeadActionPresenter : BasePresenter {
        fun onRefresh()
        fun onRescheduleClicked(leadDetail: LeadDetail)
        fun onCallClicked(leadDetail: LeadDetail)
    }
}
