/*
 * Feeds paged lead details into a RecyclerView, creating a LeadViewHolder for every row and
 * binding each loaded item. The diff callback matches rows by id and treats a row as unchanged
 * only when the old and new items are equal.
 */
package com.galvino.doctor.ui.landing.lead

import android.arch.paging.PagedListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galvino.doctor.data.models.LeadDetail

class LeadListAdapter(
    private val presenter: LeadListContract.LeadListPresenter,
    private var leadDetails: List<LeadDetail>
) : PagedListAdapter<LeadDetail, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LeadDetail>() {

            override fun areItemsTheSame(oldItem: LeadDetail, newItem: LeadDetail): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LeadDetail, newItem: LeadDetail): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val leadDetail = getItem(position)

        // getItem can return null for a placeholder row that is not loaded yet, and then the
        // holder is left as it is.
        if (leadDetail != null) {
            (holder as LeadViewHolder).bind(leadDetail)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LeadViewHolder.create(parent)
    }
}
