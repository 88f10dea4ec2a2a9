/*
 * Wraps a login reply whose payload is read straight into the persistence-layer Doctor type,
 * beside an optional error.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json
import com.galvino.doctor.data.persistence.Doctor

data class DoctorLoginResponse (
    @Json(name = "error")
    val error: Error?,
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "payload")
    val doctor: Doctor
)
