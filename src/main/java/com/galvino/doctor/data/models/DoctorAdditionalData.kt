package com.galvino.doctor.data.models

import com.d.a.e_2

/**
 * specialization is the only nullable field.
 */
data class DoctorAdditionalData(
    @e_2(a = "registration_number")
    val registrationNumber: String,
    @e_2(a = "qualification")
    val qualification: String,
    @e_2(a = "specialization")
    val specialization: String?,
    @e_2(a = "operating_time")
    val operatingTime: String
) {
    companion object {
        /**
         * Builds a new read-only list on each call, with a fixed order and no duplicate entries.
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
