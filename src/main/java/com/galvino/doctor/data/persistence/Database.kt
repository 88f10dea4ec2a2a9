/*
 * Declares the Room database whose DAO accessors give persistence code its entry to each data
 * group.
 */
package com.galvino.doctor.data.persistence

import android.arch.persistence.room.RoomDatabase

/**
 * Abstract, so instances come from a subclass that implements each accessor.
 */
abstract class Database : RoomDatabase() {
    abstract fun leadsDao(): LeadDao

    abstract fun leadMedicinesDao(): LeadMedicineDao

    abstract fun leadActionDao(): LeadActionDao

    abstract fun prescribedMedicinesDao(): PrescribedMedicineDao

    abstract fun patientTreatmentLineDao(): PatientTreatmentLineDao

    abstract fun doctorDao(): DoctorDao

    abstract fun medicineDao(): MedicineDao

    abstract fun diseaseDao(): DiseaseDao

    abstract fun addressDao(): AddressDao
}
