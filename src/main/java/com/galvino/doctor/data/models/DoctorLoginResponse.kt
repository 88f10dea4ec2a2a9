package com.galvino.doctor.data.models

import com.d.a.e_2
import com.galvino.doctor.data.persistence.Doctor

/**
 * Unlike DoctorRegisterResponse, this payload is the persistence Doctor type rather than
 * DoctorDetail.
 */
data class DoctorLoginResponse (
    @e_2(a = "error")
    val error: Error?,
    @e_2(a = "timestamp")
    val timestamp: Long,
    @e_2(a = "payload")
    val doctor: Doctor
)
