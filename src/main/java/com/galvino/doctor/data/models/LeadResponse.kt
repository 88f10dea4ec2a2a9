package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * error may be null, but payload is declared non-null.
 */
data class LeadResponse(
        @e_2(a = "error") val error: Error?,
        @e_2(a = "timestamp") val timestamp: Long,
        @e_2(a = "payload") val payload: LeadResponseContent)
