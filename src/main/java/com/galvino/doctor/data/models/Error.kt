/*
 * Carries the code and message of a failed reply, both declared non-null.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class Error (
    @Json(name = "code")
    val code: String,
    @Json(name = "message")
    val message: String
)
