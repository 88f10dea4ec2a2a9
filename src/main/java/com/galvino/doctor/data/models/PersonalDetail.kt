package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Only lastName and alternateMobile may be null; every other field, including profileImageId and
 * email, is required.
 */
data class PersonalDetail(
    @e_2(a = "first_name") val firstName: String,
    @e_2(a = "last_name") val lastName: String?,
    @e_2(a = "mobile") val mobile: String,
    @e_2(a = "alternate_number") val alternateMobile: String?,
    @e_2(a = "profile_image_id") val profileImageId: String,
    @e_2(a = "email") val email: String,
    @e_2(a = "gender") val gender: String,
    @e_2(a = "date_of_birth") val dob: Long,
)
