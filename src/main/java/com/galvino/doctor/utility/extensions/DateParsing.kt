package com.galvino.doctor.utility.extensions

import g.a.a_2
import java.text.SimpleDateFormat
import java.util.Locale

private val defaultParseFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

fun String.parseDate(simpleDateFormat: SimpleDateFormat = defaultParseFormat): Long {
    // Throws ParseException when the text does not match the format.
    return simpleDateFormat.parse(this).time
}

/**
 * Example: "a-b".splitAndGet("-", 2) passes the exception to a_2.a and returns "".
 */
fun String.splitAndGet(by: String, index: Int): String {
    return try {
        split(by)[index]
    } catch (e: Exception) {
        a_2.a(e)
        ""
    }
}
