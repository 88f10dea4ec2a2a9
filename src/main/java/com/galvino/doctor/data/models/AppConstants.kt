package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * Its e_2 key is upper case, unlike the snake_case keys in the other models.
 */
data class AppConstants(
    @e_2(a = "DOCTOR_APP_SMS")
    val doctorAppSMS: String
)
