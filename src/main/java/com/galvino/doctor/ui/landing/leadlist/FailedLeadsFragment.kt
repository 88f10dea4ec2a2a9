/*
 * Shows leads in FAILED status in a pull-to-refresh RecyclerView. It passes presenter callbacks on
 * to the list, the swipe spinner, the root layout's loading, error and empty states, and toasts.
 * The adapter is built in onCreate. The presenter is attached in onViewCreated and detached in
 * onDestroyView, so its callbacks run while the views exist.
 */
package com.galvino.doctor.ui.landing.leadlist

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvino.doctor.R
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.ui.base.BaseFragment
import com.galvino.doctor.utility.extensions.DimenUtils
import com.galvino.doctor.utility.extensions.ToastUtils
import kotlinx.android.synthetic.main.fragment_landing.*
import javax.inject.Inject

class FailedLeadsFragment @Inject constructor() : BaseFragment(), LeadListContract.View {

    @Inject
    lateinit var mPresenter: LeadListContract.Presenter

    private lateinit var mAdapter: LeadAdapter

    /**
     * Held as the enum's name; getQuery turns it back with valueOf, which throws if the string
     * matches no LeadStatus constant.
     */
    private var leadStatusName: String = Lead.LeadStatus.FAILED.name

    override fun getQuery(): Lead.LeadStatus = Lead.LeadStatus.valueOf(leadStatusName)

    companion object {
        fun create(): FailedLeadsFragment {
            return FailedLeadsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_landing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching starts the first load, which calls showError at once and reads mAdapter, so
        // the adapter built in onCreate must already exist here.
        mPresenter.attach()
        val lm = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvPatients.layoutManager = lm

        rvPatients.adapter = mAdapter

        rvPatients.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Adds 4 dp on every side, so two neighbouring items end up 8 dp apart.
            private val spacing = DimenUtils.dpToPx(4, requireContext())
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(spacing, spacing, spacing, spacing)
            }
        })

        swipeRefreshLayout.setOnRefreshListener {
            mPresenter.getLeads()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mPresenter must already be injected here because the adapter receives it; the list stays
        // empty until showLeads delivers data.
        mAdapter = LeadAdapter(mPresenter, emptyList())
    }

    override fun showLeads(leadDetails: List<LeadDetail>) {
        swipeRefreshLayout.isRefreshing = false
        rootLayout.showContent()
        mAdapter.setLeadDetails(leadDetails)
    }

    override fun showLoading() {
        mAdapter.setRetrying(true)
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
        // Try Again re-runs attach, which reloads the leads and subscribes to the bus again.
        rootLayout.showError(
                R.drawable.order_box_icon,
                "Error in getting Leads!", "", "Try Again", View.OnClickListener {
            mPresenter.attach()
        })
    }

    override fun showContent() {
        mAdapter.setRetrying(false)
    }

    override fun hideContent() {
        ToastUtils.showToast(this, "Some of your leads failed to sync. Please try again.")
    }

    override fun showEmpty() {
        ToastUtils.showToast(this, "All of your offline leads were synced successfully.")
    }

    override fun showError() {
        // If no rows are shown yet, the whole root shows its loading state; if rows are already
        // shown, only the swipe spinner appears and the list stays visible.
        if (mAdapter.itemCount == 0) {
            rootLayout.showLoading()
        } else {
            swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun hideError() {
        swipeRefreshLayout.isRefreshing = false
        rootLayout.showEmpty(
                R.drawable.order_box_icon,
                "No failed leads!", "Looks like everything is working fine.")
    }

    override fun onDestroyView() {
        // Detaching before super stops the presenter's streams before the views are torn down.
        mPresenter.detach()
        super.onDestroyView()
    }
}
