package com.galvino.doctor.ui.create_rx.addmedicine

import com.galvino.doctor.data.persistence.Medicine
import com.galvino.doctor.data.persistence.PrescribedMedicine

import io.reactivex.functions.Function

/**
 * Maps a search result to a copy of the prescribed medicine.
 */
internal class WithPrescriptionMapper(private val prescribedMedicine: PrescribedMedicine) : Function<List<Medicine>, PrescribedMedicine> {
    /**
     * The hits aren't read; any non-empty list yields a fresh copy of the same prescription.
     */
    override fun apply(medicines: List<Medicine>): PrescribedMedicine {
        return prescribedMedicine.copy()
    }
}
