package com.galvino.doctor.data.repository

import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.data.persistence.Medicine
import com.galvino.doctor.data.persistence.PrescribedMedicine
import com.galvino.doctor.di.ActivityScope
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * The draft prescription of one Rx screen, shared with its add-medicine dialog: the lead's
 * medicines to start with, then the doctor's changes, and the doctor's comment.
 */
@ActivityScope
class PrescribedMedicineRepository @Inject constructor(
        private val database: Database,
        medicines: List<@JvmSuppressWildcards PrescribedMedicine>
) : MedicineRepository {

    private val prescribedMedicines = medicines.toMutableList()
    private val subject = BehaviorSubject.createDefault<List<PrescribedMedicine>>(prescribedMedicines.toList())

    override var comment: String = ""

    override fun searchMedicines(query: String): Flowable<List<Medicine>> = database.medicineDao().findByName(query)

    override fun getMedicinesForLead(leadId: String): Flowable<List<Medicine>> = database.medicineDao().getByName(leadId)

    override fun getPrescribedMedicines(): Observable<List<PrescribedMedicine>> = subject

    /** Adds a line, unless a line for the same medicine is already prescribed. */
    override fun addPrescribedMedicine(prescribedMedicine: PrescribedMedicine): Boolean =
            savePrescribedMedicine(prescribedMedicine, true)

    /**
     * A new line is refused when a line for the same medicine is already prescribed; otherwise
     * the line replaces the one for the same medicine, or is added.
     */
    override fun savePrescribedMedicine(prescribedMedicine: PrescribedMedicine, shouldSave: Boolean): Boolean {
        val index = prescribedMedicines.indexOfFirst { it.uniqueKey == prescribedMedicine.uniqueKey }
        if (index >= 0 && shouldSave && prescribedMedicines[index].status != PrescribedMedicine.MedicineStatus.DELETED.name) {
            return false
        }
        if (index >= 0) prescribedMedicines[index] = prescribedMedicine else prescribedMedicines.add(prescribedMedicine)
        subject.onNext(prescribedMedicines.toList())
        return true
    }

    override fun getCurrentLeadId(): String? = prescribedMedicines.firstOrNull()?.leadId
}
