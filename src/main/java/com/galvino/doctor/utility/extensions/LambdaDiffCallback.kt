/*
 * Adapts four lambdas into a DiffUtil.Callback, so a caller can diff two lists without writing a
 * callback class; positions are passed through unchanged.
 */
package com.galvino.doctor.utility.extensions

import android.support.v7.util.DiffUtil

/**
 * Sizes are lambdas, so they are read each time DiffUtil asks, not when the callback is built.
 */
class LambdaDiffCallback(
    private val oldSize: () -> Int, private val newSize: () -> Int,
    private val areItemsSame: (oldItemPosition: Int, newItemPosition: Int) -> Boolean,
    private val areContentsSame: (oldItemPosition: Int, newItemPosition: Int) -> Boolean
): DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldSize()

    override fun getNewListSize(): Int= newSize()

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areItemsSame(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areContentsSame(oldItemPosition, newItemPosition)
    }
}
