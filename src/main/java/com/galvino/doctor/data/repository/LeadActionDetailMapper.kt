/*
 * Joins a stored LeadAction with its prescribed medicines into a LeadActionDetail for resending.
 * consultationTime comes from the clock when buildDetail runs, and every other field comes from
 * the constructor's LeadAction.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.models.LeadActionDetail
import com.galvino.doctor.data.persistence.LeadAction
import com.galvino.doctor.data.persistence.PrescribedMedicine

class LeadActionDetailMapper(private val leadAction: LeadAction) {

    fun buildDetail(it: List<PrescribedMedicine>): LeadActionDetail {

        return LeadActionDetail(leadAction.id, leadAction.diseaseName,
                leadAction.diseaseDuration, leadAction.patientId, leadAction.patientFirstName,
                leadAction.patientLastName, leadAction.patientAge,
                leadAction.primaryDoctor,
                leadAction.doctorComment,
                medicines = it,
                consultationTime = System.currentTimeMillis())
    }
}
