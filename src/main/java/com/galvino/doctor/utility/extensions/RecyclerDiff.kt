/*
 * Computes a DiffUtil result for an adapter from size and comparison lambdas, through
 * LambdaDiffCallback.
 */
package com.galvino.doctor.utility.extensions

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView

/**
 * The diff runs on the calling thread and is not applied here; applying it is left to the caller,
 * for example through dispatchUpdatesTo.
 */
fun <VH: RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.calculateRecyclerDiff(
    oldLSize: () -> Int, newSize: () -> Int,
    areItemsSame: (oldItemPosition: Int, newItemPosition: Int) -> Boolean,
    areContentsSame: (oldItemPosition: Int, newItemPosition: Int) -> Boolean
): DiffUtil.DiffResult = DiffUtil.calculateDiff(LambdaDiffCallback(oldLSize, newSize, areItemsSame, areContentsSame))
