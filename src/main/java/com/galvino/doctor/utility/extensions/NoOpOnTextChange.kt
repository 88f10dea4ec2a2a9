/*
 * A do-nothing on-text-change callback, the default for addTextChangeCallbacks.
 */
package com.galvino.doctor.utility.extensions

internal object NoOpOnTextChange : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(p1: CharSequence?, p2: Int, p3: Int, p4: Int) {
    }
}
