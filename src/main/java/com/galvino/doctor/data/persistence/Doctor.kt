/*
 * Models a doctor profile read from JSON through Moshi key names, with a display name derived from
 * its name fields.
 */
package com.galvino.doctor.data.persistence

import com.squareup.moshi.Json

data class Doctor(
        @Json(name = "id") val id: String,
        @Json(name = "first_name") val firstName: String,
        @Json(name = "last_name") val lastName: String?,
        @Json(name = "mobile") val mobile: String,
        @Json(name = "alternate_number") val alternateMobile: String?,
        @Json(name = "profile_image_url") val profileImageUrl: String = "",
        @Json(name = "email_id") val email: String,
        @Json(name = "gender") val gender: String,
        @Json(name = "date_of_birth") val dob: Long,
        @Json(name = "signature_image_url") val signatureImageUrl: String = "") {
    /**
     * Recomputed on each read as first and last name joined by one space, so "A" and "B" give "A
     * B".
     */
    val name: String
        get() = "$firstName $lastName"
}
