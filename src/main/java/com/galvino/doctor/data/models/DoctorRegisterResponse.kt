package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Error is nullable but doctor is not, so a DoctorDetail is required even alongside an error.
 */
data class DoctorRegisterResponse (
    @e_2(a = "error")
    val error: Error?,
    @e_2(a = "timestamp")
    val timestamp: Long,
    @e_2(a = "payload")
    val doctor: DoctorDetail
)
