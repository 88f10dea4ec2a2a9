package com.galvino.doctor.data.models

import com.squareup.moshi.Json

/**
 * Its Json key is upper case, unlike the snake_case keys in the other models.
 */
data class AppConstants(
    @Json(name = "DOCTOR_APP_SMS")
    val doctorAppSMS: String
)
