/*
 * Describes one page of leads: the page and element counts, the current page read from the JSON
 * field "number", and the LeadDetail items under "content".
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class LeadResponseContent(
        @Json(name = "totalPages") val totalPages: Int,
        @Json(name = "totalElements") val totalElements: Int,
        @Json(name = "number") val currentPage: Int,
        @Json(name = "numberOfElements") val numberOfElements: Int,
        @Json(name = "content") val content: List<LeadDetail>)
