package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Status stays a raw string; no allowed values are enforced here.
 */
data class LeadActionResponsePayload(@e_2(a = "lead_status") val status: String)
