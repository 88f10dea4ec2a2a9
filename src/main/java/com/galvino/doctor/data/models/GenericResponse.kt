package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Carries no payload, so callers can only read error and timestamp.
 */
data class GenericResponse (
    @e_2(a = "error")
    val error: Error?,
    @e_2(a = "timestamp")
    val timestamp: Long
)
