package com.galvino.doctor.data.persistence

import com.d.a.e_2

/**
 * Only profileImageUrl and signatureImageUrl default to empty strings. lastName and
 * alternateMobile are the only nullable fields.
 */
data class Doctor(
        @e_2(a = "id") val id: String,
        @e_2(a = "first_name") val firstName: String,
        @e_2(a = "last_name") val lastName: String?,
        @e_2(a = "mobile") val mobile: String,
        @e_2(a = "alternate_number") val alternateMobile: String?,
        @e_2(a = "profile_image_url") val profileImageUrl: String = "",
        @e_2(a = "email_id") val email: String,
        @e_2(a = "gender") val gender: String,
        @e_2(a = "date_of_birth") val dob: Long,
        @e_2(a = "signature_image_url") val signatureImageUrl: String = "") {
    /**
     * Recomputed on each read. A null lastName appears as the text "null" in this template.
     */
    val name: String
        get() = "$firstName $lastName"
}
