/*
 * Declares both sides of the lead list screen. The view supplies the status to query and switches
 * between loading, content, empty and error states. The presenter exposes getLeads and
 * getErrorMessage, neither of which returns a value.
 */
package com.galvino.doctor.ui.landing.leadlist

import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.ui.base.BasePresenter

interface LeadListContract {

    interface View {

        fun getQuery(): Lead.LeadStatus

        fun showLeads(leads: List<LeadDetail>)

        fun showLoading()

        fun hideLoading()

        fun showEmpty()

        fun showContent()

        fun hideContent()

        fun showError()

        fun hideError()
    }

    interface Presenter : BasePresenter {

        fun getLeads()

        fun getErrorMessage()

    }

}
