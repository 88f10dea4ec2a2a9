package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * id is a non-null Long, the same type as DoctorDetail's image id fields.
 */
data class ImageUpload (
    @e_2(a = "id")
    val id: Long
)
