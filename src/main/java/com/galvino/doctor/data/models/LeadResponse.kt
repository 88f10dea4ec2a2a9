/*
 * Wraps a lead page reply: an optional error, a timestamp and a non-null payload.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class LeadResponse(
        @Json(name = "error") val error: Error?,
        @Json(name = "timestamp") val timestamp: Long,
        @Json(name = "payload") val payload: LeadResponseContent)
