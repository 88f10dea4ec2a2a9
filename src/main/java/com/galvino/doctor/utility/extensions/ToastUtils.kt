/*
 * Shows short toasts from a context or a fragment; the fragment form uses requireContext, which
 * throws if the fragment is detached.
 */
package com.galvino.doctor.utility.extensions

import android.content.Context
import android.support.v4.app.Fragment
import android.widget.Toast

object ToastUtils {
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(fragment: Fragment, message: String) {
        showToast(fragment.requireContext(), message)
    }
}
