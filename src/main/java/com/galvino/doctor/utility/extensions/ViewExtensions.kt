/*
 * Shows a view, or hides it with GONE, which also frees its layout space.
 */
package com.galvino.doctor.utility.extensions

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = when {
        visible -> View.VISIBLE
        else -> View.GONE
    }
}
