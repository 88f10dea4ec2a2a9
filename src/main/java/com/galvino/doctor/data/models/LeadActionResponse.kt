package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Only error is nullable; timestamp and payload are declared non-null.
 */
data class LeadActionResponse(
        @e_2(a = "error") val error: Error?,
        @e_2(a = "timestamp") val timestamp: Long,
        @e_2(a = "payload") val payload: LeadActionResponsePayload)
