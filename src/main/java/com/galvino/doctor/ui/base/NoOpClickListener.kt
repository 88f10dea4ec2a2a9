/*
 * Dialog button listener that ignores clicks, so callers can attach behavior later.
 */
package com.galvino.doctor.ui.base

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
