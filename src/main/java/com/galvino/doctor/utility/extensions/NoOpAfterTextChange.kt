/*
 * A do-nothing after-text-change callback, the default for addTextChangeCallbacks.
 */
package com.galvino.doctor.utility.extensions

import android.text.Editable

internal object NoOpAfterTextChange : (Editable?) -> Unit {
    override fun invoke(p1: Editable?) {
    }
}
