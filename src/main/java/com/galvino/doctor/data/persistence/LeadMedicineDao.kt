/*
 * Stores LeadMedicine rows grouped by leadId. Reads run once and return a plain list, and deletes
 * clear one lead, several leads or the whole table.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LeadMedicineDao {

    @Query("SELECT * FROM LeadMedicine WHERE leadId = :leadId")
    fun getByLeadId(leadId: String): List<LeadMedicine>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(leadMedicines: List<LeadMedicine>): List<Long>

    @Query("DELETE FROM LeadMedicine")
    fun deleteAll()

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM LeadMedicine WHERE leadId = :leadId")
    fun deleteByLeadId(leadId: String): Int

    @Query("DELETE  FROM LeadMedicine WHERE leadId IN(:leadIds)")
    fun deleteByLeadIds(leadIds: List<String>)
}
