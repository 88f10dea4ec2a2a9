package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * payload is never null, but it can still be an empty list.
 */
data class DiseasesResponse(
        @e_2(a = "error")
        val error: Error?,
        @e_2(a = "timestamp")
        val timestamp: Long,
        @e_2(a = "payload")
        val payload: List<String>
)
