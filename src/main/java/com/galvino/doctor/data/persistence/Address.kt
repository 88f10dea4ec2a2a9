package com.galvino.doctor.data.persistence

import com.d.a.e_2

/**
 * Every field is non-null with no default, so each value must be supplied when constructing an
 * Address.
 */
data class Address(
        @e_2(a = "street1") val street: String,
        @e_2(a = "city") val city: String,
        @e_2(a = "state") val state: String,
        @e_2(a = "pincode") val pinCode: String,
        @e_2(a = "country") val country: String,
        @e_2(a = "mobile") val mobile: String,
        @e_2(a = "address_proof_image_id") val addressProof: Long
)
