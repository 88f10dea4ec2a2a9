/*
 * Stores Lead rows and queries them by state, id, page and reschedule time. The state column holds
 * a status name, as the Lead.LeadStatus.ASSIGNED.name defaults show. Flowable reads re-emit when
 * the Lead table changes, while the pending-lead lookups and the writes run once and return
 * synchronously.
 */
package com.galvino.doctor.data.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface LeadDao {

    @Query("SELECT * FROM Lead WHERE state = :status")
    fun getLeads(status: String): Flowable<List<Lead>>

    /**
     * Emits nothing while no lead has this id.
     */
    @Query("SELECT * FROM Lead WHERE id = :id")
    fun getLead(id: String): Flowable<Lead>

    /**
     * Returns one page of leads, most recently updated first; limit "20" with offset "40" yields
     * the 41st to 60th rows.
     */
    @Query("SELECT * FROM Lead WHERE state = :status ORDER BY updatedAt DESC LIMIT :limit OFFSET :offset")
    fun getLeadsWithLimitAndOffset(status: String, limit: String, offset: String): Flowable<List<Lead>>

    /**
     * The rescheduled lead with the given state that falls due next after timeSince, or null.
     * Defaults read the clock at call time.
     */
    @Query("SELECT * FROM Lead where state = :status AND isLeadRescheduled = 1 AND rescheduledAt > :timeSince ORDER BY rescheduledAt ASC LIMIT 1")
    fun getNextPendingLead(
            status: String = Lead.LeadStatus.ASSIGNED.name,
            timeSince: Long = System.currentTimeMillis()
    ): Lead?

    /**
     * The rescheduled lead that fell due last, at or before timeSince, or null.
     */
    @Query("SELECT * FROM Lead where state = :status AND isLeadRescheduled = 1 AND rescheduledAt <= :timeSince ORDER BY rescheduledAt DESC LIMIT 1")
    fun getLastPendingLead(
            status: String = Lead.LeadStatus.ASSIGNED.name,
            timeSince: Long = System.currentTimeMillis()
    ): Lead?

    @Query("UPDATE  Lead SET isLeadRescheduled = :isLeadRescheduled, rescheduledAt= :rescheduledAt, updatedAt= :updatedAt WHERE id = :id")
    fun setLeadRescheduled(id: String, isLeadRescheduled: Boolean, rescheduledAt: Long, updatedAt: Long)

    /**
     * Overloads getLeads(status) and fetches by a list of ids instead.
     */
    @Query("SELECT * FROM Lead WHERE id IN(:ids)")
    fun getLeads(ids: List<String>): Flowable<List<Lead>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(lead: Lead): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(leads: List<Lead>): List<Long>

    @Delete
    fun delete(leads: List<Lead>)

    @Query("DELETE FROM Lead")
    fun deleteAll()

    /**
     * Returns the number of rows removed, 0 if the id was absent.
     */
    @Query("DELETE FROM Lead WHERE id = :id")
    fun delete(id: String): Int

    @Query("DELETE FROM Lead WHERE id IN(:ids)")
    fun deleteIds(ids: List<String>)

    /**
     * Removes every lead in the given state at once.
     */
    @Query("DELETE FROM Lead WHERE state = :status")
    fun deleteStatus(status: String)

    /**
     * Changes only the state column; all other fields, updatedAt included, stay as they were.
     */
    @Query("UPDATE Lead SET state = :status WHERE id = :id")
    fun updateStatus(id: String, status: String)
}
