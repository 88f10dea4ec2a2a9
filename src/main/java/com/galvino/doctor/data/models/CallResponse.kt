/*
 * Wraps a call result: a nullable error, a timestamp, and the payload key mapped to callResponse.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class CallResponse(
        @Json(name = "error")
        val error: Error?,
        @Json(name = "timestamp")
        val timestamp: Long,
        @Json(name = "payload")
        val callResponse: CallResponsePayload
)
