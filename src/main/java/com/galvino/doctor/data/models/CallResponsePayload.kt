package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Property names differ from their tags: error is response_log, doctorNumber call_from,
 * patientNumber call_to.
 */
data class CallResponsePayload(
        @e_2(a = "success")
        val success: Boolean,
        @e_2(a = "response_log")
        val error: String,
        @e_2(a = "call_from")
        val doctorNumber: String,
        @e_2(a = "call_to")
        val patientNumber: String
)
