/*
 * Splits a sequence into consecutive lists of batchSize items read from one shared iterator; a
 * batchSize of zero or less gives no batches.
 */
package com.galvino.doctor.utility.extensions

class BatchedSequence<T>(
    val source: Sequence<T>,
    val batchSize: Int
): Sequence<List<T>> {
    override fun iterator(): Iterator<List<T>> {
        return object : AbstractIterator<List<T>>() {

            private val sourceIterator: Iterator<T> =
                    if (batchSize > 0) source.iterator() else emptyList<T>().iterator()

            override fun computeNext() {
                // Example: five items with batchSize 2 give [1, 2], [3, 4], [5].
                if (sourceIterator.hasNext()) setNext(sourceIterator.asSequence().take
                (batchSize).toList())
                else done()
            }

        }
    }
}
