/*
 * Maps a Json address object through Moshi key names; street comes from the street1 key, and
 * addressProof holds an image id.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class Address(
    @Json(name = "street1")
    val street: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "state")
    val state: String,
    @Json(name = "pincode")
    val pinCode: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "address_proof_image_id")
    val addressProof: Long
)
