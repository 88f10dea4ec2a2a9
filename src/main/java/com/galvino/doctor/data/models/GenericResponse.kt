/*
 * Describes replies that carry no payload, only an optional error and a timestamp.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class GenericResponse (
    @Json(name = "error")
    val error: Error?,
    @Json(name = "timestamp")
    val timestamp: Long
)
