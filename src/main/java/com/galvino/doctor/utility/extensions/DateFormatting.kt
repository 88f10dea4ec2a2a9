/*
 * Formats epoch milliseconds as relative, long-date, time and short date-time text, each with a
 * shared formatter built once in the device's default locale that a caller can replace.
 */
package com.galvino.doctor.utility.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import android.text.format.DateUtils

fun Long.getRelativeTime(
    now: Long = System.currentTimeMillis(),
    minResolution: Long = 0L,
    flags: Int = DateUtils.FORMAT_ABBREV_RELATIVE
) = DateUtils.getRelativeTimeSpanString(
    this, now, minResolution, flags
).toString()


private val longDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

fun Long.formatLongDate(formatter: SimpleDateFormat = longDateFormat): String {
    return formatter.format(Date(this))
}

/**
 * KK is the hour from 0 to 11, so 12:30 PM comes out as 00:30 PM.
 */
private val timeFormat = SimpleDateFormat("KK:mm a", Locale.getDefault())

fun Long.formatTime(formatter: SimpleDateFormat = timeFormat): String {
    return formatter.format(Date(this))
}


private val shortDateTimeFormat = SimpleDateFormat("dd MMM yy KK:mm a", Locale.getDefault())

fun Long.formatShortDateTime(formatter: SimpleDateFormat = shortDateTimeFormat): String {
    return formatter.format(Date(this))
}
