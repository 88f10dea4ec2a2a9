package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * currentPage carries the "number" label, not its own name.
 */
data class LeadResponseContent(
        @e_2(a = "totalPages") val totalPages: Int,
        @e_2(a = "totalElements") val totalElements: Int,
        @e_2(a = "number") val currentPage: Int,
        @e_2(a = "numberOfElements") val numberOfElements: Int,
        @e_2(a = "content") val content: List<LeadDetail>)
