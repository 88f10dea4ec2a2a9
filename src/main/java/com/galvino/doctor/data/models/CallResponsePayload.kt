/*
 * Holds a call outcome: the field named error is filled from response_log, and call_from/call_to
 * fill the doctor and patient numbers.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class CallResponsePayload(
        @Json(name = "success")
        val success: Boolean,
        @Json(name = "response_log")
        val error: String,
        @Json(name = "call_from")
        val doctorNumber: String,
        @Json(name = "call_to")
        val patientNumber: String
)
