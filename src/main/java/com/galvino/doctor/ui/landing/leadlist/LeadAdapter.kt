/*
 * Shows leads in a RecyclerView, with an extra row at position 0 for retrying a failed load.
 * getItemViewType returns a layout id as the view type, so onCreateViewHolder inflates that id
 * directly. onBindViewHolder only calls reset, and each holder reads its own data from the adapter
 * by position. setLeadDetails replaces the whole list and redraws every row, while setRetrying
 * redraws only the retry row.
 */
package com.galvino.doctor.ui.landing.leadlist

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galvino.doctor.R
import com.galvino.doctor.Resources.Ids
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.ui.base.BaseViewHolder
import com.galvino.doctor.ui.landing.leadlist.LeadListContract.Presenter
import com.galvino.doctor.utility.extensions.formatLongDate

class LeadAdapter(val presenter: Presenter, private var leadDetails: List<LeadDetail>) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Read by RetryHolder.reset to switch the texts and enable or disable the retry button.
     */
    private var retrying = false

    inner class LeadItemHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun reset() {
            // Positions are shifted by one because the retry row takes position 0; for example,
            // adapter position 1 reads leadDetails[0].
            val detail = leadDetails[this@LeadItemHolder.adapterPosition.minus(1)]
            itemView.findViewById<TextView>(Ids.tvPatientName).text = detail.patientName
            itemView.findViewById<TextView>(Ids.tvOrderId).text = itemView
                    .context.getString(R.string.landing_fragment_lead_order_id, detail.orderId)
            itemView.findViewById<TextView>(Ids.tvOrderDate).text = itemView
                    .context.getString(R.string.landing_fragment_lead_order_date, detail.orderCreatedAt.formatLongDate())
        }
    }

    inner class RetryHolder(itemView: View) : BaseViewHolder(itemView) {
        init {
            itemView.findViewById<Button>(Ids.btnRetry).setOnClickListener {
                // The click only calls presenter.getErrorMessage and does not change the retrying
                // flag.
                presenter.getErrorMessage()
            }
        }

        override fun reset() {
            // The label and the action both switch between progress and static strings on the same
            // flag, and the button stays disabled while retrying.
            val label = if (isRetrying()) R.string.failed_lead_retry_text_progress else R.string.failed_lead_retry_text_static
            val action = if (isRetrying()) R.string.failed_lead_retry_action_progress else R.string.failed_lead_retry_action_static
            itemView.findViewById<TextView>(Ids.tvLabel).setText(label)
            itemView.findViewById<Button>(Ids.btnRetry).isEnabled = !isRetrying()
            itemView.findViewById<Button>(Ids.btnRetry).setText(action)
        }
    }

    // The retry row at position 0 is only shown when there are leads
    override fun getItemCount(): Int {
        // For example, three leads give a count of four, with index 0 being the retry row.
        return leadDetails.size + if (leadDetails.isEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is itself a layout resource id, so it is inflated as given; any unknown
        // type is built as a retry row.
        return when (viewType) {
            R.layout.li_lead -> {
                val itemView = inflater.inflate(viewType, parent, false)
                LeadItemHolder(itemView)
            }
            R.layout.li_failed_lead_retry -> {
                val itemView = inflater.inflate(viewType, parent, false)
                RetryHolder(itemView)
            }
            else -> {
                val itemView = inflater.inflate(viewType, parent, false)
                RetryHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.reset()
    }

    fun setLeadDetails(data: List<LeadDetail>) {
        leadDetails = data
        notifyDataSetChanged()
    }

    fun setRetrying(retrying: Boolean) {
        this.retrying = retrying
        // Only position 0 holds the retry row, so only that row is rebound.
        notifyItemChanged(0)
    }

    /**
     * Position 0 is always the retry layout, and every other position uses the lead layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> R.layout.li_failed_lead_retry
            else -> R.layout.li_lead
        }
    }

    fun isRetrying(): Boolean {
        return retrying
    }

}
