/*
 * RecyclerView holder base whose reset hook does nothing unless a subclass overrides it.
 */
package com.galvino.doctor.ui.base

import android.support.v7.widget.RecyclerView
import android.view.View

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun reset() {

    }


}
