/*
 * Stores PatientTreatmentLine rows grouped by leadId. getByLeadId reads once into a plain list,
 * and deletes clear one lead, several leads or everything.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PatientTreatmentLineDao {

    @Query("SELECT * FROM PatientTreatmentLine WHERE leadId = :leadId")
    fun getByLeadId(leadId: String): List<PatientTreatmentLine>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(patientTreatmentLine: List<PatientTreatmentLine>): List<Long>

    @Query("DELETE FROM PatientTreatmentLine")
    fun deleteAll()

    /**
     * Returns the number of rows removed, 0 when the lead had none.
     */
    @Query("DELETE FROM PatientTreatmentLine WHERE leadId = :leadId")
    fun deleteByLeadId(leadId: String): Int

    @Query("DELETE  FROM PatientTreatmentLine WHERE leadId IN(:leadIds)")
    fun deleteByLeadIds(leadIds: List<String>)
}
