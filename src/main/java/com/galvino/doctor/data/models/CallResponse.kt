package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * error may be null, but timestamp and the payload-tagged callResponse may not.
 */
data class CallResponse(
        @e_2(a = "error")
        val error: Error?,
        @e_2(a = "timestamp")
        val timestamp: Long,
        @e_2(a = "payload")
        val callResponse: CallResponsePayload
)
