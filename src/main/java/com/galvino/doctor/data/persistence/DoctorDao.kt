/*
 * Stores Doctor rows and looks one up by mobile number; insert replaces a row with the same
 * primary key.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface DoctorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(doctor: Doctor): Long

    @Delete
    fun delete(doctor: Doctor)

    @Query("DELETE FROM Doctor")
    fun deleteAll()

    /**
     * Room's Flowable emits nothing while no row matches.
     */
    @Query("SELECT * FROM Doctor where mobile = :mobile")
    fun getByMobile(mobile: String): Flowable<Doctor>
}
