/*
 * Acts as a Room entity, a Moshi JSON model and a Parcelable at once. The Json names map the API
 * fields, and PaperParcel generates the parcel code that writeToParcel and CREATOR use.
 */
package com.galvino.doctor.data.persistence

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import paperparcel.PaperParcel

@Entity
@PaperParcel
data class PrescribedMedicine(
        @PrimaryKey @Json(name = "lead_id") val leadId: String,
        @Json(name = "sku") val sku: String = "",
        @Json(name = "product_name") val name: String = "",
        @Json(name = "recommend_qty") val quantity: Long = 0L,
        @Json(name = "duration") val duration: Long = 0L,
        @Json(name = "frequency")val frequency: String = "",
        @Json(name = "dosage_schedule") val dosage: List<@JvmSuppressWildcards String> = listOf(),
        @Json(name = "status") val status: String = MedicineStatus.DEFAULT.name,
        @Json(name = "medicine_type") val medicineType: String = ItemType.ORDER_ITEM.name,
        @Json(name = "per_pack_qty") val packSize:Double? = 0.0,
        @Json(name = "pack_type") val packType:String? = ""
): Parcelable{

    /**
     * Joins the lead id, the SKU and the lowercased name with no separators, so "L1" + "S9" +
     * "Para" gives "L1S9para".
     */
    val uniqueKey get() = leadId + sku + name.toLowerCase()

    /**
     * True only when quantity and duration are positive and frequency and dosage are non-empty;
     * the default values fail every check.
     */
    fun valid(): Boolean {
        return quantity > 0L && duration > 0L && frequency.isNotEmpty() && dosage.isNotEmpty()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        PaperParcelPrescribedMedicine.writeToParcel(this, dest, flags)
    }

    enum class FrequencyType(){
        DAILY, WEEKLY, MONTHLY, ALTERNATE, SOS
    }

    /**
     * Stored by name in the status column; PrescribedMedicineDao.getByLeadId hides rows whose
     * status is DELETED.
     */
    enum class MedicineStatus{
        DEFAULT,NEW,DELETED,MODIFIED
    }

    enum class ItemType(){
        ORDER_ITEM,PATIENT_TREATMENT_LINE
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField val CREATOR = PaperParcelPrescribedMedicine.CREATOR
    }
}
