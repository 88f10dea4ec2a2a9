/*
 * For ASSIGNED lists, rescheduled leads whose rescheduleAt is now, past or null move to the front,
 * and each group keeps its order; other statuses pass through unchanged.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead
import com.galvino.doctor.data.persistence.Lead.LeadStatus.ASSIGNED
import kotlin.collections.plus

class AssignedLeadsSorter(private val leadStatus: Lead.LeadStatus) {

    fun sortByRescheduleTime(it: List<LeadDetail>): List<LeadDetail> {
        return if (leadStatus == ASSIGNED) {
            val currentTime = System.currentTimeMillis()
            // Due check: a rescheduleAt 5000 ms ago gives -5000, which is <= 0, and a null
            // rescheduleAt gives 0, so it also counts as due.
            val (dueLeads, otherLeads) = it.partition { leadDetail ->
                if (leadDetail.isLeadRescheduled) {
                    ((leadDetail.rescheduleAt ?: currentTime) - currentTime) <= 0
                } else {
                    false
                }
            }
            dueLeads + otherLeads
        } else {
            it
        }
    }
}
