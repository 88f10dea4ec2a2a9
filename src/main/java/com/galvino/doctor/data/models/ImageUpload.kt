/*
 * Holds the numeric id of an uploaded image, bound to the JSON key id.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class ImageUpload (
    @Json(name = "id")
    val id: Long
)
