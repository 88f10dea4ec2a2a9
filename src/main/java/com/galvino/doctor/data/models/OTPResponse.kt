package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * payload stays a raw String and is not converted to RegistrationStatus here.
 */
data class OTPResponse(
    @e_2(a = "payload") val payload: String,
    @e_2(a = "timestamp") val timestamp: Long
) {
    enum class RegistrationStatus {
        NEW_USER, REGISTERED
    }
}
