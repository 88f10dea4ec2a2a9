/*
 * Holds one lead with its order, patient and medicine data, either read from JSON through the
 * Moshi field names or built from stored Lead, LeadMedicine and PatientTreatmentLine rows by
 * from(). It is passed between Android components as a Parcelable, with writing and reading
 * delegated to PaperParcelLeadDetail.
 */
package com.galvino.doctor.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.persistence.LeadMedicine
import com.galvino.doctor.data.persistence.PatientTreatmentLine
import paperparcel.PaperParcel

@PaperParcel
data class LeadDetail(
        @Json(name = "id") val id: String,
        @Json(name = "created_at") val createdAt: Long,
        @Json(name = "updated_at") val updatedAt: Long,
        @Json(name = "order_created_at") val orderCreatedAt: Long,
        @Json(name = "lead_status") val status: String,
        @Json(name = "is_lead_rescheduled") val isLeadRescheduled: Boolean = false,
        @Json(name = "scheduled_at") val rescheduleAt: Long?,
        @Json(name = "order_id") val orderId: Long,
        @Json(name = "order_state") val orderState: String,
        @Json(name = "patient_id") val patient_id: Long,
        @Json(name = "patient_firstname") val patientFirstName: String,
        @Json(name = "patient_lastname") val patientLastName: String,
        @Json(name = "patient_mobile") val patientMobile: String,
        @Json(name = "order_items") val medicines: List<LeadMedicine>,
        @Json(name = "patient_treatment_lines") val patientTreatmentLine: List<PatientTreatmentLine>?) : Parcelable {

    /**
     * Computed on each read by joining the two names with one space, so "Ana" and "Ruiz" give "Ana
     * Ruiz"; an empty first name leaves a leading space.
     */
    val patientName: String
        get() = "$patientFirstName $patientLastName"

    /**
     * Returns 0 because no contents are flagged as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Writing is delegated to PaperParcelLeadDetail so that it matches the CREATOR below, which
     * reads the parcel back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelLeadDetail.writeToParcel(this, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeadDetail> = PaperParcelLeadDetail.CREATOR

        /**
         * Copies the lead's fields in constructor order and attaches the given lists. The
         * treatment list is non-null here even though the property allows null.
         */
        fun from(lead: Lead, leadMedicines: List<LeadMedicine>, patientTreatmentLine: List<PatientTreatmentLine>) =
                LeadDetail(lead.id, lead.createdAt, lead.updatedAt, lead.orderCreatedAt, lead.status,
                        lead.isLeadRescheduled, lead.rescheduleAt, lead.orderId, lead.orderState,lead.patient_id,
                        lead.patientFirstName, lead.patientLastName,
                        lead.patientMobile, leadMedicines, patientTreatmentLine)
    }
}
