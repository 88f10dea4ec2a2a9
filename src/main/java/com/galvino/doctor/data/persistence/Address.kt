/*
 * Holds one postal address and contact mobile, bound to JSON keys through Moshi; the address proof
 * is kept as a numeric image id.
 */
package com.galvino.doctor.data.persistence

import com.squareup.moshi.Json

data class Address(
        @Json(name = "street1") val street: String,
        @Json(name = "city") val city: String,
        @Json(name = "state") val state: String,
        @Json(name = "pincode") val pinCode: String,
        @Json(name = "country") val country: String,
        @Json(name = "mobile") val mobile: String,
        @Json(name = "address_proof_image_id") val addressProof: Long
)
