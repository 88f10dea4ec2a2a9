/*
 * Stores LeadAction rows keyed by id. Inserts replace same-key rows, and deletes go by one id or a
 * list of ids. Both reads are Room Flowables that re-emit when the table changes.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface LeadActionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(leadAction: LeadAction): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(leadActions: List<LeadAction>): List<Long>

    @Query("DELETE FROM LeadAction")
    fun deleteAll()

    @Query("DELETE FROM LeadAction WHERE id = :id")
    fun delete(id: String)

    @Query("DELETE FROM LeadAction WHERE id IN(:ids)")
    fun deleteIds(ids: List<String>)

    @Query("SELECT * FROM LeadAction")
    fun getLeadActions(): Flowable<List<LeadAction>>

    /**
     * Emits nothing while no row has this id.
     */
    @Query("SELECT * FROM LeadAction WHERE id = :id")
    fun getLeadAction(id: String): Flowable<LeadAction>
}
