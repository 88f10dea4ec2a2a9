/*
 * Pulls the server lead list back out of a merged NewOldFailedLeads.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.models.LeadDetail

object NewLeadsExtractor {

    fun getNewLeads(it: NewOldFailedLeads): List<LeadDetail> = it.newLeads

}
