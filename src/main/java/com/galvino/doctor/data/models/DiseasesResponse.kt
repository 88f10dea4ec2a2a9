/*
 * Has the same shape as CallResponse, but its payload is a plain list of strings.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class DiseasesResponse(
        @Json(name = "error")
        val error: Error?,
        @Json(name = "timestamp")
        val timestamp: Long,
        @Json(name = "payload")
        val payload: List<String>
)
