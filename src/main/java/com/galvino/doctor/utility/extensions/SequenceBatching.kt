/*
 * Exposes BatchedSequence as batched() on lists and sequences; the list form batches a lazy view
 * of the list.
 */
package com.galvino.doctor.utility.extensions

fun <T> List<T>.batched(size: Int): Sequence<List<T>> = asSequence().batched(size)

fun <T> Sequence<T>.batched(size: Int): Sequence<List<T>> = BatchedSequence(this, size)
