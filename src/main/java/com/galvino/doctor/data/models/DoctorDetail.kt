/*
 * Holds a doctor's full profile as read from JSON. Each Kotlin property is bound by a Moshi @Json
 * name to its snake_case key, and the profile nests an Address and a DoctorAdditionalData object.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

/**
 * Only id, lastName and alternateMobile are nullable. The date of birth and both image ids are
 * Long values.
 */
data class DoctorDetail (
    @Json(name = "id")
    val id: String?,
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "mobile")
    val mobile: String,
    @Json(name = "alternate_number")
    val alternateMobile: String?,
    @Json(name = "profile_image_id")
    val profileImageId: Long,
    @Json(name = "email_id")
    val email: String,
    @Json(name = "gender")
    val gender: String,
    @Json(name = "date_of_birth")
    val dob: Long,
    @Json(name = "address")
    val address: Address,
    @Json(name = "signature_image_id")
    val signatureImageId: Long,
    @Json(name = "additional_data")
    val additionalData: DoctorAdditionalData
)
