/*
 * Spreads a list of leads into a Flowable that emits each lead in list order.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.persistence.Lead
import io.reactivex.Flowable

object LeadToFlowableMapper {

    fun toLeadFlowable(it: List<Lead>): Flowable<Lead> = Flowable.fromIterable(it)
}
