package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Only id, lastName and alternateMobile are nullable; every other field, including the nested
 * address and additionalData objects, must be supplied.
 */
data class DoctorDetail (
    @e_2(a = "id")
    val id: String?,
    @e_2(a = "first_name")
    val firstName: String,
    @e_2(a = "last_name")
    val lastName: String?,
    @e_2(a = "mobile")
    val mobile: String,
    @e_2(a = "alternate_number")
    val alternateMobile: String?,
    @e_2(a = "profile_image_id")
    val profileImageId: Long,
    @e_2(a = "email_id")
    val email: String,
    @e_2(a = "gender")
    val gender: String,
    @e_2(a = "date_of_birth")
    val dob: Long,
    @e_2(a = "address")
    val address: Address,
    @e_2(a = "signature_image_id")
    val signatureImageId: Long,
    @e_2(a = "additional_data")
    val additionalData: DoctorAdditionalData
)
