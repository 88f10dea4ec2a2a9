/*
 * Moshi model for an OTP reply whose payload is a plain string plus timestamp.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class OTPResponse(
    @Json(name = "payload") val payload: String,
    @Json(name = "timestamp") val timestamp: Long
) {
    enum class RegistrationStatus {
        NEW_USER, REGISTERED
    }
}
