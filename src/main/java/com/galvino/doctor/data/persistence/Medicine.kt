package com.galvino.doctor.data.persistence

import android.os.Parcel
import android.os.Parcelable
import paperparcel.PaperParcel

/**
 * A row of the medicines catalogue. The add-medicine search shows it by name.
 */
@PaperParcel
data class Medicine(
        val sku: String,
        val name: String,
        val packType: String?,
        val packSize: Double?
) : Parcelable {

    override fun toString(): String = name

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelMedicine.writeToParcel(this, dest, flags)
    }

    companion object {
        @JvmField val CREATOR = PaperParcelMedicine.CREATOR
    }
}
