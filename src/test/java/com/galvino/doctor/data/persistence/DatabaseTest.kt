/*
 * Room tests on the database as the app builds it. A version-1 schema written by hand must migrate
 * to version 6 and keep its rows, and the DAOs are exercised for a lead with its child rows,
 * rescheduled-lead lookups by time, and medicine name search. The plain Android Application is
 * used, so none of the app's start-up runs. Each test builds its own database and closes it at the
 * end.
 */
package com.galvino.doctor.data.persistence

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import com.galvino.doctor.di.DatabaseModule
import com.galvino.doctor.utility.PreferenceUtility
import com.galvino.doctor.TestApp.io
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same instance goes to providePrescriptionMigration below, so the test can read the flag
     * that the migrations change.
     */
    private val preferences = PreferenceUtility(PreferenceManager.getDefaultSharedPreferences(app))

    /** The database as the app builds it, with every migration of DatabaseModule. */
    private fun database(): Database = DatabaseModule().run {
        // All five migrations are passed as one set; Room chains them by their start and end
        // versions, so a gap anywhere leaves it no migration path from version 1 to version 6.
        provideDatabase(app, setOf(provideDiseaseMigration(), provideLeadActionMigration(), provideLeadMedicinesMigration(),
                providePrescriptionMigration(preferences), providePackSizeMigration()))
    }

    /**
     * The same row as the raw INSERT below: the 0 stored in is_lead_rescheduled reads back as
     * false, and the NULL scheduled_at as a null time.
     */
    private val lead = Lead("L1", 1, 2, 3, "ASSIGNED", false, null, 7, "NEW", 9, "Asha", "Rao", "9000000001")

    @Test
    fun version1DatabaseMigratesToVersion6() {
        // The version-1 file is written with plain SQLite under the name that Room opens,
        // doctor.db, so Room's first open finds an old schema to migrate.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("doctor.db").apply { parentFile!!.mkdirs() }, null).apply {
            execSQL("CREATE TABLE `doctor` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT, `mobile` TEXT NOT NULL, `alternate_number` TEXT, `profile_image_url` TEXT NOT NULL, `email_id` TEXT NOT NULL, `gender` TEXT NOT NULL, `date_of_birth` INTEGER NOT NULL, `signature_image_url` TEXT NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `address` (`street1` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `pincode` TEXT NOT NULL, `country` TEXT NOT NULL, `mobile` TEXT NOT NULL, `address_proof_image_id` INTEGER NOT NULL, PRIMARY KEY(`mobile`))")
            execSQL("CREATE TABLE `leads` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `order_created_at` INTEGER NOT NULL, `status` TEXT NOT NULL, `is_lead_rescheduled` INTEGER NOT NULL, `scheduled_at` INTEGER, `order_id` INTEGER NOT NULL, `order_state` TEXT NOT NULL, `patient_id` INTEGER NOT NULL, `patient_first_name` TEXT NOT NULL, `patient_last_name` TEXT NOT NULL, `patient_mobile` TEXT NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `lead_action` (`id` TEXT NOT NULL, `disease_name` TEXT NOT NULL, `disease_duration` TEXT NOT NULL, `patient_id` INTEGER NOT NULL, `patient_first_name` TEXT NOT NULL, `patient_last_name` TEXT NOT NULL, `patient_age` INTEGER NOT NULL, `primary_doctor` TEXT NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `medicines` (`sku` TEXT NOT NULL, `name` TEXT NOT NULL, `company` TEXT, PRIMARY KEY(`sku`))")
            execSQL("INSERT INTO leads VALUES ('L1', 1, 2, 3, 'ASSIGNED', 0, NULL, 7, 'NEW', 9, 'Asha', 'Rao', '9000000001')")
            execSQL("INSERT INTO lead_action VALUES ('L1', 'Fever', '2 days', 9, 'Asha', 'Rao', 30, 'None')")
            execSQL("INSERT INTO medicines VALUES ('S1', 'PARACETAMOL', 'Acme')")
            // Sets SQLite's user_version, which Room compares with its own version to pick the
            // migrations to run.
            version = 1
            close()
        }
        // The flag starts true, so the assertion further down shows that a migration reset it.
        preferences.setMedicinesSynced(true)

        val db = database()
        // Opening the writable database runs the migrations; the queries that follow only read the
        // result.
        io { db.openHelper.writableDatabase }

        assertEquals(6, io { db.openHelper.readableDatabase.version })
        // Equality with lead shows that the row passed through every step unchanged.
        assertEquals(lead, io { db.leadsDao().getLead("L1").blockingFirst() })
        // The doctor comment column is absent from the version-1 table, so this checks the value
        // given to existing rows: an empty string.
        assertEquals("", io { db.leadActionDao().getLeadAction("L1").blockingFirst() }.doctorComment)
        // 4→5 re-creates the catalogue empty and asks for the CSV import again
        assertEquals(0L, io { db.medicineDao().getMedicineCount() })
        assertFalse(preferences.isMedicineCsvSync)
        db.close()
    }

    @Test
    fun leadIsStoredWithItsMedicinesAndTreatmentLines() {
        val db = database()
        val medicine = LeadMedicine(11, "L1", "S1", "PARACETAMOL", 10.0, 12.0, 1.0, null, 2, listOf("morning", "night"), true, 1, 2, 10.0, "strip")
        val line = PatientTreatmentLine("S2", "L1", "METFORMIN", 1, "Glyco", listOf("evening"), null, null)
        io {
            db.leadsDao().insertAll(listOf(lead))
            db.leadMedicinesDao().insertAll(listOf(medicine))
            db.patientTreatmentLineDao().insertAll(listOf(line))
        }

        assertEquals(listOf(lead), io { db.leadsDao().getLeads("ASSIGNED").blockingFirst() })
        assertEquals(listOf(medicine), io { db.leadMedicinesDao().getByLeadId("L1") })
        assertEquals(listOf(line), io { db.patientTreatmentLineDao().getByLeadId("L1") })

        // children go first, then the lead
        io {
            db.leadMedicinesDao().deleteByLeadId("L1")
            db.patientTreatmentLineDao().deleteByLeadId("L1")
            db.leadsDao().delete("L1")
        }
        assertEquals(emptyList<Lead>(), io { db.leadsDao().getLeads("ASSIGNED").blockingFirst() })
        db.close()
    }

    @Test
    fun rescheduledLeadsAreFoundByDueTime() {
        val db = database()
        io {
            // Two rescheduled leads sit on either side of time 200 and one plain lead has no time,
            // so each query below has a single right answer.
            db.leadsDao().insertAll(listOf(lead.copy(id = "due", isLeadRescheduled = true, rescheduleAt = 100),
                    lead.copy(id = "later", isLeadRescheduled = true, rescheduleAt = 300), lead.copy(id = "plain")))
        }
        // Next pending gives the earliest time after 200, here 300; last pending gives the latest
        // before it, here 100. The plain lead, which has no time, is returned by neither.
        assertEquals("later", io { db.leadsDao().getNextPendingLead("ASSIGNED", 200)!! }.id)
        assertEquals("due", io { db.leadsDao().getLastPendingLead("ASSIGNED", 200)!! }.id)
        db.close()
    }

    @Test
    fun medicineSearchMatchesPartOfTheNameIgnoringCaseAndLookupTheWholeName() {
        val db = database()
        io {
            db.medicineDao().insertAll(listOf(Medicine("S1", "PARACETAMOL 500", "strip", 10.0),
                    Medicine("S2", "PANTOPRAZOLE", "strip", 15.0), Medicine("S3", "ASPIRIN PARA", null, null)))
        }
        // getByName matches part of the name, ignoring case: para finds PARACETAMOL 500 and
        // ASPIRIN PARA but not PANTOPRAZOLE.
        assertEquals(listOf("PARACETAMOL 500", "ASPIRIN PARA"), io { db.medicineDao().getByName("para").blockingFirst() }.map { it.name })
        // findByName needs the whole name, so the fragment para on the next line finds nothing.
        assertEquals(listOf("PARACETAMOL 500"), io { db.medicineDao().findByName("PARACETAMOL 500").blockingFirst() }.map { it.name })
        assertEquals(emptyList<Medicine>(), io { db.medicineDao().findByName("para").blockingFirst() })
        db.close()
    }
}
