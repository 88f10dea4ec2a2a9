package com.galvino.doctor.data.models

import android.os.Parcel
import android.os.Parcelable
import com.d.a.e_2
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.persistence.LeadMedicine
import com.galvino.doctor.data.persistence.PatientTreatmentLine
import paperparcel.PaperParcel

@PaperParcel
data class LeadDetail(
        @e_2(a = "id") val id: String,
        @e_2(a = "created_at") val createdAt: Long,
        @e_2(a = "updated_at") val updatedAt: Long,
        @e_2(a = "order_created_at") val orderCreatedAt: Long,
        @e_2(a = "lead_status") val status: String,
        @e_2(a = "is_lead_rescheduled") val isLeadRescheduled: Boolean = false,
        @e_2(a = "scheduled_at") val rescheduleAt: Long?,
        @e_2(a = "order_id") val orderId: Long,
        @e_2(a = "order_state") val orderState: String,
        @e_2(a = "patient_id") val patient_id: Long,
        @e_2(a = "patient_firstname") val patientFirstName: String,
        @e_2(a = "patient_lastname") val patientLastName: String,
        @e_2(a = "patient_mobile") val patientMobile: String,
        @e_2(a = "order_items") val medicines: List<LeadMedicine>,
        @e_2(a = "patient_treatment_lines") val patientTreatmentLine: List<PatientTreatmentLine>?) : Parcelable {

    /**
     * Joins with one space and no trimming, so first name "X" with an empty last name gives "X "
     * with a trailing space.
     */
    val patientName: String
        get() = "$patientFirstName $patientLastName"

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelLeadDetail.writeToParcel(this, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeadDetail> = PaperParcelLeadDetail.CREATOR

        /**
         * Arguments are positional and must follow the constructor order. Treatment lines arrive
         * non-null here, though the property allows null.
         */
        fun from(lead: Lead, leadMedicines: List<LeadMedicine>, patientTreatmentLine: List<PatientTreatmentLine>) =
                LeadDetail(lead.id, lead.createdAt, lead.updatedAt, lead.orderCreatedAt, lead.status,
                        lead.isLeadRescheduled, lead.rescheduleAt, lead.orderId, lead.orderState,lead.patient_id,
                        lead.patientFirstName, lead.patientLastName,
                        lead.patientMobile, leadMedicines, patientTreatmentLine)
    }
}
