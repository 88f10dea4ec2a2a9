/*
 * Holds one lead action's disease, patient, consultation and medicine details, read by Moshi from
 * snake_case JSON keys; medicines default to an empty list when the key is absent. Parceling goes
 * through PaperParcel's generated code, which both writes the object and rebuilds it through
 * CREATOR.
 */
package com.galvino.doctor.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.galvino.doctor.data.persistence.PrescribedMedicine
import paperparcel.PaperParcel

@PaperParcel
data class LeadActionDetail(
        @Json(name = "id") val id: String,
        @Json(name = "disease_name") val diseaseName: String,
        @Json(name = "disease_duration") val diseaseDuration: String,
        @Json(name = "patient_id") val patientId: Long,
        @Json(name = "patient_firstname") val patientFirstName: String,
        @Json(name = "patient_lastname") val patientLastName: String,
        @Json(name = "patient_age") val patientAge: Long,
        @Json(name = "primary_doctor") val primaryDoctor: String,
        @Json(name = "doctor_comment") val doctorComment: String,
        @Json(name = "consultation_time") val consultationTime: Long,
        @Json(name = "medicine_line_items") val medicines: List<PrescribedMedicine> = listOf()):Parcelable{

    /**
     * Joins the first and last name with one space, so an empty last name leaves a trailing space.
     */
    val patientName: String
        get() = "$patientFirstName $patientLastName"

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<LeadActionDetail> = PaperParcelLeadActionDetail.CREATOR

        /**
         * Each read builds a fresh fixed list of choices, here and in diseaseDurations.
         */
        val diseases: List<String>
            get() = listOf("Diabetes", "Typhoid", "Malaria", "Other")

        val diseaseDurations: List<String>
            get() = listOf("1 Month", "3 Months", "6 Months", "1 Year", "1+ Years", "5+ Years", "10+ Years")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order comes from the generated code and must match what CREATOR reads back.
        PaperParcelLeadActionDetail.writeToParcel(this,dest,flags)
    }
}
