/*
 * Stores Medicine rows and looks them up by name.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface MedicineDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(medicines: Medicine): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(medicines: List<Medicine>): List<Long>

    /**
     * Substring match, so "amol" finds "Paracetamol"; an empty name matches every row.
     */
    @Query("SELECT * FROM Medicine WHERE name LIKE '%' || :name || '%'")
    fun getByName(name: String): Flowable<List<Medicine>>

    /**
     * Exact name match, unlike getByName; it returns every row whose name is exactly this value.
     */
    @Query("SELECT * FROM Medicine WHERE name = :name")
    fun findByName(name: String): Flowable<List<Medicine>>

    @Query("DELETE FROM Medicine")
    fun deleteAll()

    /**
     * The row count is read once and not observed.
     */
    @Query("SELECT COUNT(*) FROM Medicine")
    fun getMedicineCount(): Long
}
