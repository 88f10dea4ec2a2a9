/*
 * Holds the views of one inflated li_lead row and fills them from a LeadDetail. The Factory
 * inflates the layout without attaching it to the parent, leaving RecyclerView to add the row. The
 * completion group is made visible once at construction, so every holder shows it regardless of
 * the bound data.
 */
package com.galvino.doctor.ui.landing.lead

import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvino.doctor.R
import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.utility.extensions.formatLongDate

class LeadViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    // Views
    private val nameView: TextView = view.findViewById(R.id.tvPatientName)
    private val mobileView: TextView = view.findViewById(R.id.tvPatientNumber)
    private val orderIdView: TextView = view.findViewById(R.id.tvOrderId)
    private val orderDateView: TextView = view.findViewById(R.id.tvOrderDate)
    private val completeGroup: Group = view.findViewById(R.id.groupLeadComplete)

    init {
        completeGroup.visibility = View.VISIBLE
    }

    /**
     * A null detail leaves the views unchanged, so a recycled holder keeps the previous row's text
     * until real data is bound.
     */
    fun bind(detail: LeadDetail?) {
        detail?.let {
            nameView.text = detail.patientName
            mobileView.text = detail.patientMobile
            // Order id and formatted creation date are each passed as the single argument of a
            // string resource.
            orderIdView.text = itemView.context.getString(R.string.landing_fragment_lead_order_id, detail.orderId)
            orderDateView.text = itemView.context.getString(R.string.landing_fragment_lead_order_date, detail.orderCreatedAt.formatLongDate())
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): LeadViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.li_lead, parent, false)
            return LeadViewHolder(view)
        }
    }

}
