/*
 * Shows the completed-leads tab as a paged list: the presenter supplies LiveData of paged lead
 * details and of error messages, and the fragment switches its root layout between loading, empty
 * and content states. The adapter is built in onCreate and set on the RecyclerView in
 * onViewCreated, where the presenter is also attached; the presenter is detached in onDestroyView.
 * Pull to refresh asks the presenter to reload.
 */
package com.galvino.doctor.ui.landing.lead

import android.arch.lifecycle.Observer
import android.arch.paging.PagedList
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.galvino.doctor.R
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.ui.base.BaseFragment
import com.galvino.doctor.utility.extensions.DimenUtils
import kotlinx.android.synthetic.main.fragment_landing.*
import javax.inject.Inject

class CompletedLeadsFragment @Inject constructor() : BaseFragment(), LeadListContract.LeadListView {

    companion object {

        fun newInstance() = CompletedLeadsFragment()
    }

    @Inject
    lateinit var mPresenter: LeadListContract.LeadListPresenter

    private lateinit var mAdapter: LeadListAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Kept as the enum name and turned back by valueOf in getStatus, so it must stay a valid
     * LeadStatus name.
     */
    private var leadStatus : String = Lead.LeadStatus.COMPLETED.name

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_landing, group, false)
    }

    override fun getStatus(): Lead.LeadStatus {
        return Lead.LeadStatus.valueOf(leadStatus)
    }

    fun showLeads(list :PagedList<LeadDetail>?){
        // Stops any pull-to-refresh spinner that showLoading started before the new list is shown.
        swipeRefreshLayout.isRefreshing = false
        rootLayout.showContent()
        mAdapter.submitList(list)

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        mPresenter.attach()

        linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvPatients.apply {
            layoutManager = linearLayoutManager
            adapter = mAdapter

            addItemDecoration(object : RecyclerView.ItemDecoration(){
                // Four dp is converted to pixels once per decoration; each item gets it on all
                // four sides, so neighbouring items end up eight dp apart.
                private val spacing = DimenUtils.dpToPx(4, requireContext())

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.set(spacing, spacing, spacing, spacing)
                }
            })
        }


        val leadsResponse = mPresenter.getLeads()
        with(leadsResponse){
            // Observed with the view's lifecycle, so updates stop after onDestroyView and a
            // recreated view registers fresh observers.
            observe(viewLifecycleOwner, Observer {list ->
                Log.d("completedLead", "list: ${list?.size}")

                // A null list falls to showLeads, which submits null to the adapter; only a
                // non-null list of size zero shows the empty state.
                if(list != null && list.size == 0){
                    showEmpty()
                }else{
                    showLeads(list)
                }
            })

            mPresenter.getErrorMessage().observe(viewLifecycleOwner, Observer {
                // The emitted message itself is not shown; every emission shows the same fixed
                // text.
                Toast.makeText(requireContext(), "unable to fetch more completed leads", Toast.LENGTH_LONG).show()
            })
        }



        swipeRefreshLayout
            .setOnRefreshListener {
                mPresenter.refreshLeads()
            }
    }

    override fun showLoading() {
        // With nothing listed, the whole layout shows its loading state; otherwise the list stays
        // visible and only the refresh spinner runs.
        if(mAdapter.itemCount == 0){
            rootLayout.showLoading()
        }else{
            swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // mPresenter must already be injected when this runs, since the adapter keeps a reference
        // to it.
        mAdapter = LeadListAdapter(mPresenter, emptyList<LeadDetail>())
    }

    fun showEmpty() {
        swipeRefreshLayout.isRefreshing = false
        rootLayout.showEmpty(
            R.drawable.order_box_icon,
            "No Completed Leads!",
            "You haven't completed any leads yet."
        )
    }

    override fun onDestroyView() {
        mPresenter.detach()
        super.onDestroyView()
    }
}
