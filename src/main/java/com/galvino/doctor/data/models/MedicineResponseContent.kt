package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * One page of medicines, with totalPages, size and pageNumber describing the paging.
 */
data class MedicineResponseContent(
    @e_2(a = "totalPages") val totalPages: Int,
    @e_2(a = "size") val size: Int,
    @e_2(a = "number") val pageNumber: Int,
    @e_2(a = "content") val content: List<ServerMedicine>,
)
