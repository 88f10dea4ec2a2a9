/*
 * Builds the single Room database and the schema migrations it can apply. Each migration goes into
 * a Dagger set. Room chains the steps by their start and end versions, so a version-1 database
 * passes through 1→2→3→4→5→6 in turn. Most steps are plain SQL. The 4→5 step also resets a
 * preference flag, so it is built with PreferenceUtility.
 */
package com.galvino.doctor.di

import android.app.Application
import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.Room
import android.arch.persistence.room.migration.Migration
import com.galvino.doctor.data.persistence.Database
import com.galvino.doctor.utility.PreferenceUtility
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
class DatabaseModule {
    /**
     * Versions must run without gaps. If a step is missing for an installed version, Room throws
     * IllegalStateException when it opens the database.
     */
    @Provides
    @Singleton
    @IntoSet
    fun provideDiseaseMigration(): Migration = DiseaseTableMigration(startVersion = 1, endVersion = 2)

    @Provides
    @Singleton
    @IntoSet
    fun provideLeadActionMigration(): Migration = LeadActionCommentMigration(startVersion = 2, endVersion = 3)

    @Provides
    @Singleton
    @IntoSet
    fun provideLeadMedicinesMigration(): Migration = LeadMedicinesMigration(startVersion = 3, endVersion = 4)

    @Provides
    @Singleton
    @IntoSet
    fun providePrescriptionMigration(preferences: PreferenceUtility): Migration =
        PrescriptionStatusMigration(preferences, startVersion = 4, endVersion = 5)

    @Provides
    @Singleton
    @IntoSet
    fun providePackSizeMigration(): Migration = PackSizeMigration(startVersion = 5, endVersion = 6)

    @Provides
    @Singleton
    fun provideDatabase(doctorApplication: Application, migrations: Set<@JvmSuppressWildcards Migration>): Database {
        // The order of migrations in the set does not matter, because Room picks each one by its
        // start and end version.
        return Room
            .databaseBuilder(doctorApplication, Database::class.java, "doctor.db")
            .addMigrations(*migrations.toTypedArray())
            .build()
    }

    private class DiseaseTableMigration(
        startVersion: Int,
        endVersion: Int
    ) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `diseases` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))")
        }
    }

    private class LeadActionCommentMigration(
        startVersion: Int,
        endVersion: Int
    ) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite needs a non-null default to add a NOT NULL column, so every existing row gets
            // an empty comment.
            database.execSQL("ALTER TABLE `lead_action` ADD `doctor_comment` TEXT NOT NULL DEFAULT ''")
        }
    }

    private class LeadMedicinesMigration(
        startVersion: Int,
        endVersion: Int
    ) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Drops and recreates the table, so any rows stored under version 3 are lost. After
            // migrating, Room compares each table with its entity schema, so these statements must
            // match the entities column for column, including nullability and index names.
            database.execSQL("DROP TABLE IF EXISTS `lead_medicines`")
            database.execSQL("""CREATE TABLE IF NOT EXISTS `lead_medicines` (
                            `id` INTEGER NOT NULL,
                            `lead_id` TEXT,
                            `sku` TEXT NOT NULL,
                            `name` TEXT NOT NULL,
                            `sale_price` REAL NOT NULL,
                            `mrp` REAL NOT NULL,
                            `tax` REAL NOT NULL,
                            `discount` REAL,
                            `quantity` INTEGER NOT NULL,
                            `dosage` INTEGER,
                            `verified` INTEGER NOT NULL,
                            `created_at` INTEGER NOT NULL,
                            `updated_at` INTEGER NOT NULL,
                            PRIMARY KEY(`id`),
                            FOREIGN KEY(`lead_id`) REFERENCES `leads`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION)""".trimIndent())

            // The index name follows Room's index_<table>_<column> pattern, which its schema check
            // expects.
            database.execSQL("CREATE  INDEX `index_lead_medicines_lead_id` ON `lead_medicines` (`lead_id`)")

            database.execSQL("DROP TABLE IF EXISTS `prescribed_medicines`")
            // The composite key allows one row for each lead, SKU and name; inserting the same
            // three values twice conflicts.
            database.execSQL(
                """CREATE TABLE IF NOT EXISTS `prescribed_medicines` (
                            `lead_id` TEXT NOT NULL,
                            `sku` TEXT NOT NULL,
                            `name` TEXT NOT NULL,
                            `quantity` INTEGER NOT NULL,
                            `duration` INTEGER NOT NULL,
                            `frequency` TEXT NOT NULL,
                            `dosage` INTEGER NOT NULL,
                            PRIMARY KEY(`lead_id`, `sku`, `name`))""".trimIndent()
            )
        }
    }

    private class PrescriptionStatusMigration(
        private val preferences: PreferenceUtility,
        startVersion: Int,
        endVersion: Int
    ) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Existing rows get status 'DEFAULT' and medicine_type 'ORDER_ITEM'.
            database.execSQL("ALTER TABLE `prescribed_medicines` ADD COLUMN `status` TEXT NOT NULL DEFAULT 'DEFAULT'")
            database.execSQL("ALTER TABLE `prescribed_medicines` ADD COLUMN `medicine_type` TEXT NOT NULL DEFAULT 'ORDER_ITEM'")

            database.execSQL("DROP TABLE IF EXISTS `patient_treatment_lines`")
            database.execSQL("""CREATE TABLE IF NOT EXISTS `patient_treatment_lines` (
                        `sku` TEXT NOT NULL,
                        `lead_id` TEXT,
                        `name` TEXT NOT NULL,
                        `quantity` INTEGER NOT NULL,
                        `brand_name` TEXT NOT NULL,
                        `dosage` INTEGER,
                        PRIMARY KEY(`sku`),
                        FOREIGN KEY(`lead_id`) REFERENCES `leads`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )""".trimIndent())
            database.execSQL("CREATE  INDEX `index_patient_treatment_lines_lead_id` ON `patient_treatment_lines` (`lead_id`)")

            // Unlike the drops above, this one has no IF EXISTS, so this step throws if
            // `medicines` is absent.
            database.execSQL("DROP TABLE `medicines`")
            // NOCASE makes name comparisons and the name index case-insensitive. For example, rows
            // with the same SKU and names "Abc" and "ABC" collide on the primary key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `medicines` (`sku` TEXT NOT NULL, `name` TEXT NOT NULL COLLATE NOCASE, PRIMARY KEY(`sku`, `name`))")
            database.execSQL("CREATE  INDEX `index_medicines_name` ON `medicines` (`name`)")

            // The recreated table is empty, so the flag is set back to not synced.
            preferences.setMedicinesSynced(false)
        }

    }

    private class PackSizeMigration(
        startVersion: Int,
        endVersion: Int
    ) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // These columns are nullable with defaults, so existing rows read as pack size 0.0 and
            // pack type ''.
            database.execSQL("ALTER TABLE `prescribed_medicines` ADD `pack_size` REAL DEFAULT 0.0 ")
            database.execSQL("ALTER TABLE `prescribed_medicines` ADD `pack_type` Text  DEFAULT '' ")
            database.execSQL("ALTER TABLE `lead_medicines` ADD `pack_size` REAL DEFAULT 0.0 ")
            database.execSQL("ALTER TABLE `lead_medicines` ADD `pack_type` Text  DEFAULT '' ")
            database.execSQL("ALTER TABLE `patient_treatment_lines` ADD `pack_size` REAL  DEFAULT 0.0 ")
            database.execSQL("ALTER TABLE `patient_treatment_lines` ADD `pack_type` Text  DEFAULT '' ")
            database.execSQL("ALTER TABLE `medicines` ADD `pack_size` REAL  DEFAULT 0.0 ")
            database.execSQL("ALTER TABLE `medicines` ADD `pack_type` Text  DEFAULT '' ")


        }

    }
}
