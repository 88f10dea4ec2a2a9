/*
 * Holds one Moshi-parsed page of server medicines; JSON key number maps to pageNumber.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class MedicineResponseContent(
    @Json(name = "totalPages") val totalPages: Int,
    @Json(name = "size") val size: Int,
    @Json(name = "number") val pageNumber: Int,
    @Json(name = "content") val content: List<ServerMedicine>,
)
