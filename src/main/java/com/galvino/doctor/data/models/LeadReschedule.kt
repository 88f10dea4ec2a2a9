/*
 * Pairs a lead id with its scheduled_at time for Moshi JSON mapping.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class LeadReschedule(
        @Json(name = "id") val id: String,
        @Json(name = "scheduled_at") val timestamp: Long)
