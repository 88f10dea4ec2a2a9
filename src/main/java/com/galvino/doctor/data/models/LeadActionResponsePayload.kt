/*
 * Carries only the lead status string from the "lead_status" key.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class LeadActionResponsePayload(@Json(name = "lead_status") val status: String)
