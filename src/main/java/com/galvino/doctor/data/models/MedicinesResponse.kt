package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Only error may be null; timestamp and payload are always required.
 */
data class MedicinesResponse(
    @e_2(a = "error") val error: Error?,
    @e_2(a = "timestamp") val timestamp: Long,
    @e_2(a = "payload") val payload: MedicineResponseContent,
)
