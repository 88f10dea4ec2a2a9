/*
 * Converts dp to pixels, rounding: 3 dp at density 1.5 gives 5.
 */
package com.galvino.doctor.utility.extensions

import android.content.Context

object DimenUtils {
    fun dpToPx(dp: Int, context: Context): Int = Math.round(dp * context.resources.displayMetrics.density)
}
