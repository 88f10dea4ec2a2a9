package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * pinCode is a String rather than a number, so any leading zeros are kept.
 */
data class Address(
    @e_2(a = "street1")
    val street: String,
    @e_2(a = "city")
    val city: String,
    @e_2(a = "state")
    val state: String,
    @e_2(a = "pincode")
    val pinCode: String,
    @e_2(a = "country")
    val country: String,
    @e_2(a = "address_proof_image_id")
    val addressProof: Long
)
