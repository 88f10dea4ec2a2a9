/*
 * Holds the server leads alongside two local snapshots: the stored leads of that status and the
 * FAILED leads.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead

data class NewOldFailedLeads(val newLeads: List<LeadDetail>,
                             val oldLeads: List<Lead>,
                             val failedLeads: List<Lead>)
