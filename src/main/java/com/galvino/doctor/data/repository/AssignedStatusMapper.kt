/*
 * Labels every lead in a page ASSIGNED and records in isLeadRescheduled whether the server sent
 * RESCHEDULED_ASSIGNED, so both kinds are stored and sorted together.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.models.LeadResponseContent
import com.galvino.doctor.data.persistence.Lead.LeadStatus.ASSIGNED
import com.galvino.doctor.data.persistence.Lead.LeadStatus.RESCHEDULED_ASSIGNED

object AssignedStatusMapper {

    fun withAssignedStatus(it: LeadResponseContent): LeadResponseContent = it.copy(content = it.content.map {
        it.copy(status = ASSIGNED.name, isLeadRescheduled = it.status == RESCHEDULED_ASSIGNED.name)
    })

}
