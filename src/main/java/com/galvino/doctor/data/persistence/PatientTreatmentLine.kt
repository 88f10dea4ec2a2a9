/*
 * Holds one medicine line of a lead, with Moshi JSON names for each property, and makes it
 * Parcelable by passing the parceling work to PaperParcelPatientTreatmentLine. Two JSON names
 * differ from the property names: dosage_schedule maps to dosage and per_pack_qty maps to
 * packSize.
 */
package com.galvino.doctor.data.persistence

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import paperparcel.PaperParcel

/**
 * A medicine the patient already takes, sent with the lead. The repository sets the lead id.
 */
@PaperParcel
data class PatientTreatmentLine(
        @Json(name = "sku") val sku: String,
        @Json(name = "lead_id") val leadId: String?,
        @Json(name = "name") val name: String,
        @Json(name = "quantity") val quantity: Long,
        @Json(name = "brand_name") val brandName: String,
        @Json(name = "dosage_schedule") val dosage: List<@JvmSuppressWildcards String>?,
        @Json(name = "per_pack_qty") val packSize: Double?,
        @Json(name = "pack_type") val packType: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelPatientTreatmentLine.writeToParcel(this, dest, flags)
    }

    companion object {
        @JvmField val CREATOR = PaperParcelPatientTreatmentLine.CREATOR
    }
}
