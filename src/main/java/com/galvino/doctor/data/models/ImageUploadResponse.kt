package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * error is nullable but the payload is not, so an ImageUpload is always required.
 */
data class ImageUploadResponse (
    @e_2(a = "error")
    val error: Error?,
    @e_2(a = "timestamp")
    val timestamp: Long,
    @e_2(a = "payload")
    val imageUploadResponse: ImageUpload
)
