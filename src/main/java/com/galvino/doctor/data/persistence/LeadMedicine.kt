/*
 * Holds one order item in two forms: as Moshi reads it from JSON, with each field taking the key
 * in its @Json name, and as a Parcelable passed between Android components. The leadId, discount,
 * dosage, packSize and packType fields may be null. Writing to a Parcel and reading back through
 * CREATOR both go through PaperParcelLeadMedicine.
 */
package com.galvino.doctor.data.persistence

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import paperparcel.PaperParcel

/**
 * An item of the lead's order. The server sends it without a lead id; the repository sets it.
 */
@PaperParcel
data class LeadMedicine(
        @Json(name = "id") val id: Long,
        @Json(name = "lead_id") val leadId: String?,
        @Json(name = "sku") val sku: String,
        @Json(name = "name") val name: String,
        @Json(name = "sale_price") val salePrice: Double,
        @Json(name = "mrp") val mrp: Double,
        @Json(name = "tax") val tax: Double,
        @Json(name = "discount") val discount: Double?,
        @Json(name = "quantity") val quantity: Long,
        @Json(name = "dosage_schedule") val dosage: List<@JvmSuppressWildcards String>?,
        @Json(name = "verified") val isVerified: Boolean,
        @Json(name = "created_at") val createdAt: Long,
        @Json(name = "updated_at") val updatedAt: Long,
        @Json(name = "per_pack_qty") val packSize: Double?,
        @Json(name = "pack_type") val packType: String?
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor that needs special Parcel handling.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelLeadMedicine.writeToParcel(this, dest, flags)
    }

    companion object {
        @JvmField val CREATOR = PaperParcelLeadMedicine.CREATOR
    }
}
