/*
 * Moshi model of a user's personal details, mapping snake_case JSON keys to camelCase properties.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

/**
 * Only lastName and alternateMobile are nullable; dob is held as a Long number.
 */
data class PersonalDetail(
    @Json(name = "first_name") val firstName: String,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "mobile") val mobile: String,
    @Json(name = "alternate_number") val alternateMobile: String?,
    @Json(name = "profile_image_id") val profileImageId: String,
    @Json(name = "email") val email: String,
    @Json(name = "gender") val gender: String,
    @Json(name = "date_of_birth") val dob: Long,
)
