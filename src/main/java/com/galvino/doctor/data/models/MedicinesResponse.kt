/*
 * Moshi envelope wrapping a medicine page; payload is required, error may be null.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class MedicinesResponse(
    @Json(name = "error") val error: Error?,
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "payload") val payload: MedicineResponseContent,
)
