/*
 * Bundles the three zipped lists into NewOldFailedLeads in argument order; it serves as the
 * Function3 for the merge function's zip.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.models.LeadDetail
import com.galvino.doctor.data.persistence.Lead

object NewOldFailedCombiner {

    fun combine(newLeads: List<LeadDetail>,
                oldLeads: List<Lead>,
                failedLeads: List<Lead>): NewOldFailedLeads {

        return NewOldFailedLeads(newLeads, oldLeads, failedLeads)

    }


}
