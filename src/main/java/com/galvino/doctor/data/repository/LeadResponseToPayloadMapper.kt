/*
 * Unwraps the payload from a LeadResponse; used as a method reference in the server fetch chains.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.models.LeadResponse
import com.galvino.doctor.data.models.LeadResponseContent

object LeadResponseToPayloadMapper {

    fun toPayload(it: LeadResponse): LeadResponseContent = it.payload

}
