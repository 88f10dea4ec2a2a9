package com.galvino.doctor.data.models

import com.d.a.e_2
import com.galvino.doctor.data.persistence.Medicine

/**
 * The pack defaults apply only when an argument is omitted; an explicit null stays null.
 */
data class ServerMedicine(
    @e_2(a = "sku") val sku: String,
    @e_2(a = "name") val name: String,
    @e_2(a = "pack_type") val packType: String? = "",
    @e_2(a = "per_pack_qty") val packSize: Double? = 0.0,
    @e_2(a = "created_at") val createdAt: Long,
    @e_2(a = "updated_at") val updatedAt: Long,
) {
    /**
     * createdAt and updatedAt are not carried into Medicine.
     */
    fun toMedicine(): Medicine {
        return Medicine(
            sku = this@ServerMedicine.sku,
            name = this@ServerMedicine.name,
            packType = this@ServerMedicine.packType,
            packSize = this@ServerMedicine.packSize
        )
    }
}
