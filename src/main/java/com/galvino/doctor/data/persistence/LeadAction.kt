/*
 * Carries a lead action's disease and patient details as a Parcelable, handing both writing and
 * reading to the PaperParcel-generated PaperParcelLeadAction.
 */
package com.galvino.doctor.data.persistence

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import paperparcel.PaperParcel

@PaperParcel
data class LeadAction(
    val id: String,
    val diseaseName: String,
    val diseaseDuration: String,
    val patientId: Long,
    val patientFirstName: String,
    val patientLastName: String,
    val patientAge: Long,
    val primaryDoctor: String,
    val doctorComment: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelLeadAction.writeToParcel(this, dest, flags)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<LeadAction> = PaperParcelLeadAction.CREATOR
    }
}
