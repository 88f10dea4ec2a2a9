/*
 * Server-side medicine record parsed by Moshi and turned into a persistence Medicine.
 */
package com.galvino.doctor.data.models

import com.squareup.moshi.Json
import com.galvino.doctor.data.persistence.Medicine

data class ServerMedicine(
    @Json(name = "sku") val sku: String,
    @Json(name = "name") val name: String,
    @Json(name = "pack_type") val packType: String? = "",
    @Json(name = "per_pack_qty") val packSize: Double? = 0.0,
    @Json(name = "created_at") val createdAt: Long,
    @Json(name = "updated_at") val updatedAt: Long,
) {
    /**
     * Passes only sku, name, packType and packSize; createdAt and updatedAt are not passed, and a
     * null packType or packSize goes through unchanged.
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
