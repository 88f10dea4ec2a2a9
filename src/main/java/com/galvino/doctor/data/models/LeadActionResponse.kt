/*
 * Reply to a lead action, mapped by Moshi; error may be null.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class LeadActionResponse(
        @Json(name = "error") val error: Error?,
        @Json(name = "timestamp") val timestamp: Long,
        @Json(name = "payload") val payload: LeadActionResponsePayload)
