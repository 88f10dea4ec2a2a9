/*
 * Stores PrescribedMedicine rows. Rows marked DELETED are kept but filtered out of getByLeadId,
 * while the delete queries remove rows outright.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface PrescribedMedicineDao {

    /**
     * The 'DELETED' literal must match MedicineStatus.DELETED.name, or deleted rows would show
     * again.
     */
    @Query("SELECT * FROM PrescribedMedicine WHERE leadId = :leadId AND status != 'DELETED'")
    fun getByLeadId(leadId: String): Flowable<MutableList<PrescribedMedicine>>

    /**
     * The type is nullable, but Room's Flowable emits nothing while no row has this SKU.
     */
    @Query("SELECT * FROM PrescribedMedicine WHERE sku = :sku")
    fun getBySku(sku: String): Flowable<PrescribedMedicine?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(prescribedMedicine: List<PrescribedMedicine>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(prescribedMedicine: PrescribedMedicine): Long

    @Query("DELETE FROM PrescribedMedicine")
    fun deleteAll()

    @Query("DELETE FROM PrescribedMedicine WHERE leadId = :leadId")
    fun deleteByLeadId(leadId: String)

    @Query("DELETE  FROM PrescribedMedicine WHERE leadId IN(:leadIds)")
    fun deleteByLeadIds(leadIds: List<String>)
}
