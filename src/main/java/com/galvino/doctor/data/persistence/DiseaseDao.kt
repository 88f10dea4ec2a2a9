/*
 * Reads and writes Disease rows; both queries return Room Flowables that emit again whenever the
 * Disease table changes.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface DiseaseDao {

    /**
     * Substring match, so "flu" finds "Influenza" as well as "flu"; an empty name matches every
     * row.
     */
    @Query("SELECT * FROM Disease WHERE name LIKE '%' || :name || '%'")
    fun getDiseases(name: String): Flowable<List<Disease>>

    @Query("SELECT * FROM Disease")
    fun getAllDiseases(): Flowable<List<Disease>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(disease: Disease): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(diseases: List<Disease>): List<Long>

    @Query("DELETE FROM Disease")
    fun deleteAll()
}
