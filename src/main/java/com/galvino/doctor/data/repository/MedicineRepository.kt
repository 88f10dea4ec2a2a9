/*
 * Declares the contract for medicine search, the medicines linked to a lead, the prescribed list
 * with its add and save operations, the current lead id and the doctor's prescription comment.
 */
package com.galvino.doctor.data.repository

import com.galvino.doctor.data.persistence.Medicine
import com.galvino.doctor.data.persistence.PrescribedMedicine
import io.reactivex.Flowable
import io.reactivex.Observable

interface MedicineRepository {
    fun searchMedicines(query: String): Flowable<List<Medicine>>
    fun getMedicinesForLead(leadId: String): Flowable<List<Medicine>>
    fun getPrescribedMedicines(): Observable<List<PrescribedMedicine>>
    fun addPrescribedMedicine(prescribedMedicine: PrescribedMedicine): Boolean
    fun savePrescribedMedicine(
        prescribedMedicine: PrescribedMedicine, shouldSave: Boolean
    ): Boolean

    /**
     * Nullable, so callers must handle the case where no lead is current.
     */
    fun getCurrentLeadId(): String?

    /** The doctor's comment on the prescription. */
    var comment: String
}
