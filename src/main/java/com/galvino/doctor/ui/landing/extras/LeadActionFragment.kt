/*
 * Shows lead cards in a RecyclerView inside a swipe refresh, under a root layout that switches
 * between loading, error, empty and content states. The presenter is attached once the views exist
 * and detached before they are destroyed. While attached, it drives the show callbacks. The inner
 * adapter sends call and reschedule taps back to the presenter, and openAskPatient starts
 * AskPatientActivity with the lead's id and reschedule flag.
 */
package com.galvino.doctor.ui.landing.extras

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvino.doctor.R
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.ui.ask_patient.AskPatientActivity
import com.galvino.doctor.ui.base.BaseFragment
import com.galvino.doctor.ui.landing.pending.reschedule.RescheduleDialog
import com.galvino.doctor.utility.extensions.ToastUtils
import com.galvino.doctor.utility.extensions.formatLongDate
import com.galvino.doctor.utility.extensions.formatShortDateTime
import kotlinx.android.synthetic.main.fragment_landing.*
import javax.inject.Inject

/**
 * The pending tab: the leads assigned to the doctor, each to call or to reschedule.
 */
class LeadActionFragment : BaseFragment(), LeadActionContract.LeadActionView {

    companion object {
        /** The extra under which the Rx screen gets its LeadActionDetail. */
        const val LEAD_ACTION_DETAIL = "lead_action_detail"

        fun newInstance() = LeadActionFragment()
    }

    /**
     * Declared lateinit, so any use before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: LeadActionContract.LeadActionPresenter

    /**
     * Belongs to the fragment rather than its view, so the leads it holds outlive onDestroyView
     * and are still there when the view is created again.
     */
    private val adapter = PendingLeadsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_landing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvPatients.layoutManager = LinearLayoutManager(requireContext())
        rvPatients.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        // Attached last, after the list and the refresh listener are wired, so a callback the
        // presenter makes right away finds them ready.
        presenter.attach()
    }

    override fun onDestroyView() {
        // Detached before the view is torn down, so the presenter stops calling back before the
        // views it touches go away.
        presenter.detach()
        super.onDestroyView()
    }

    override fun getLeadStatus() = Lead.LeadStatus.ASSIGNED

    override fun showLoading() {
        // An empty list is treated as a first load and gets the full screen loader. With rows
        // already shown, only the pull-to-refresh spinner runs. For example, itemCount 0 shows the
        // rootLayout loader, and itemCount 5 shows the spinner.
        if (adapter.itemCount == 0) rootLayout.showLoading() else swipeRefreshLayout.isRefreshing = true
    }

    override fun showError() {
        swipeRefreshLayout.isRefreshing = false
        // The retry button calls onRefresh, the same path as a swipe.
        rootLayout.showError(R.drawable.connection_oops, "Error in getting Leads!", "", "Try Again",
            View.OnClickListener { presenter.onRefresh() })
    }

    override fun showEmpty() {
        swipeRefreshLayout.isRefreshing = false
        // Cleared so that the next showLoading treats the following load as a first one.
        adapter.leads = emptyList()
        rootLayout.showEmpty(R.drawable.order_box_icon, "No Pending Leads!", "No lead is assigned to you right now.")
    }

    override fun showLeads(leads: List<LeadDetail>) {
        swipeRefreshLayout.isRefreshing = false
        rootLayout.showContent()
        adapter.leads = leads
    }

    override fun showReschedule(leadDetail: LeadDetail) {
        // Shown through the child fragment manager so the dialog belongs to this fragment. The
        // canonical class name serves as its tag.
        RescheduleDialog.newInstance(leadDetail).show(childFragmentManager, RescheduleDialog::class.java.canonicalName)
    }

    override fun showRescheduledToast(leadDetail: LeadDetail) {
        // If rescheduleAt is null, the string template renders it as the text null.
        ToastUtils.showToast(this, "This lead is rescheduled to ${leadDetail.rescheduleAt?.formatShortDateTime()}")
    }

    override fun openAskPatient(leadDetail: LeadDetail) {
        startActivity(AskPatientActivity.createIntent(requireContext(), leadDetail.id, leadDetail.isLeadRescheduled))
    }

    private inner class PendingLeadsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var leads: List<LeadDetail> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = leads.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_lead, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val lead = leads[position]
            with(holder.itemView) {
                findViewById<TextView>(R.id.tvPatientName).text = lead.patientName
                findViewById<TextView>(R.id.tvPatientNumber).text = lead.patientMobile
                findViewById<TextView>(R.id.tvOrderId).text = context.getString(R.string.landing_fragment_lead_order_id, lead.orderId)
                findViewById<TextView>(R.id.tvOrderDate).text = context.getString(R.string.landing_fragment_lead_order_date, lead.orderCreatedAt.formatLongDate())
                findViewById<View>(R.id.groupCall).visibility = View.VISIBLE
                // The listeners capture this row's lead, and each rebind replaces them, so a
                // recycled row acts on the lead it currently shows.
                findViewById<View>(R.id.ibCall).setOnClickListener { presenter.onCallClicked(lead) }
                findViewById<View>(R.id.ibMenuItem).setOnClickListener { presenter.onRescheduleClicked(lead) }
            }
        }
    }
}
