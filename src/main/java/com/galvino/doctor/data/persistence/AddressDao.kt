/*
 * Writes and clears Address rows through Room; inserting a row whose primary key already exists
 * replaces that row.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(address: Address): Long

    @Delete
    fun delete(address: Address)

    @Query("DELETE FROM Address")
    fun deleteAll()
}
