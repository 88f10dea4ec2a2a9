/*
 * Wraps an image upload reply whose payload is an ImageUpload carrying a Long id, beside an
 * optional error.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class ImageUploadResponse (
    @Json(name = "error")
    val error: Error?,
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "payload")
    val imageUploadResponse: ImageUpload
)
