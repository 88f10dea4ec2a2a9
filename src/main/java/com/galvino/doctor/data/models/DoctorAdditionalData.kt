/*
 * Holds a doctor's registration and practice details read through Moshi, where only specialization
 * may be null, plus a fixed list of qualification abbreviations.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json

data class DoctorAdditionalData(
    @Json(name = "registration_number")
    val registrationNumber: String,
    @Json(name = "qualification")
    val qualification: String,
    @Json(name = "specialization")
    val specialization: String?,
    @Json(name = "operating_time")
    val operatingTime: String
) {
    companion object {
        /**
         * Builds a new 18-item list on each call, since this is a function with an expression body
         * rather than a stored property.
         */
        fun getQualifications() = listOf(
            "MBBS",
            "BMBS",
            "MBChB",
            "MBBCh",
            "MD",
            "Dr.MuD",
            "Dr.Med",
            "DO",
            "MCM",
            "MMSc",
            "MM",
            "MPhil",
            "MS",
            "MSc",
            "DCM",
            "DClinSurg",
            "DMSc",
            "DS"
        )
    }
}
