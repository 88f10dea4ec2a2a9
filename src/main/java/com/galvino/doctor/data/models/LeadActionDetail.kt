package com.galvino.doctor.data.models

import android.os.Parcel
import android.os.Parcelable
import com.d.a.e_2
import com.galvino.doctor.data.persistence.PrescribedMedicine
import paperparcel.PaperParcel

@PaperParcel
data class LeadActionDetail(
        @e_2(a = "id") val id: String,
        @e_2(a = "disease_name") val diseaseName: String,
        @e_2(a = "disease_duration") val diseaseDuration: String,
        @e_2(a = "patient_id") val patientId: Long,
        @e_2(a = "patient_firstname") val patientFirstName: String,
        @e_2(a = "patient_lastname") val patientLastName: String,
        @e_2(a = "patient_age") val patientAge: Long,
        @e_2(a = "primary_doctor") val primaryDoctor: String,
        @e_2(a = "doctor_comment") val doctorComment: String,
        @e_2(a = "consultation_time") val consultationTime: Long,
        @e_2(a = "medicine_line_items") val medicines: List<PrescribedMedicine> = listOf()):Parcelable{

    /**
     * Joined with one space, so an empty last name leaves a trailing space: "A" and "" give "A ".
     */
    val patientName: String
        get() = "$patientFirstName $patientLastName"

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<LeadActionDetail> = PaperParcelLeadActionDetail.CREATOR

        /**
         * Getter builds a fresh list on each access.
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
        PaperParcelLeadActionDetail.writeToParcel(this,dest,flags)
    }
}
