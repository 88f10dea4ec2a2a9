/*
 * Wraps a registration reply whose payload is a full DoctorDetail, beside an optional error and a
 * timestamp.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class DoctorRegisterResponse (
    @Json(name = "error")
    val error: Error?,
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "payload")
    val doctor: DoctorDetail
)
