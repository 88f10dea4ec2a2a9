/*
 * Defines the lead list pair: the presenter exposes paged leads and error messages as LiveData and
 * refreshes by page, and the view reports loading and which lead status it lists.
 */
package com.galvino.doctor.ui.landing.lead

import android.arch.lifecycle.LiveData
import android.arch.paging.PagedList
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.ui.base.BasePresenter

interface LeadListContract {

    interface LeadListPresenter : BasePresenter {

        fun getLeads(): LiveData<PagedList<LeadDetail>>

        /**
         * page defaults to 0, so callers such as the pull-to-refresh listener can omit it.
         */
        fun refreshLeads(page: Int = 0)

        fun getErrorMessage(): LiveData<String>
    }

    interface LeadListView {

        fun showLoading()

        fun getStatus(): Lead.LeadStatus?
    }
}
