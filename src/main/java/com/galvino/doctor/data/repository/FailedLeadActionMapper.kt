/*
 * Turns any error into a LeadActionResponse with payload status FAILED, stamped with the current
 * time, so a stream can continue after an error.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.models.LeadActionResponse
import com.galvino.doctor.data.models.LeadActionResponsePayload
import com.galvino.doctor.data.persistence.Lead

object FailedLeadActionMapper {

    fun failedResponse(it: Throwable): LeadActionResponse {

        return LeadActionResponse(null, System.currentTimeMillis(),
                LeadActionResponsePayload(Lead.LeadStatus.FAILED.name))
    }
}
