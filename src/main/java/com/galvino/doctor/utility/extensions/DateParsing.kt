/*
 * Parses date text into epoch milliseconds and picks one part of a split string.
 */
package com.galvino.doctor.utility.extensions

import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

private val defaultParseFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

fun String.parseDate(simpleDateFormat: SimpleDateFormat = defaultParseFormat): Long {
    // parse throws ParseException when the text does not match the pattern; it is not caught here.
    return simpleDateFormat.parse(this).time
}

/**
 * Example: "a-b".splitAndGet("-", 2) passes the exception to Timber.w and returns "".
 */
fun String.splitAndGet(by: String, index: Int): String {
    return try {
        split(by)[index]
    } catch (e: Exception) {
        Timber.w(e)
        ""
    }
}
