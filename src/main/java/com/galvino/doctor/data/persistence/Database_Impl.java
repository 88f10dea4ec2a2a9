/*
 * Implements the app's Room database. It creates, drops, clears and checks nine tables, and hands
 * out one lazily built DAO per table group. createOpenHelper wraps a RoomOpenHelper delegate
 * around the SupportSQLite factory taken from the DatabaseConfiguration, so table creation, schema
 * checks after a migration and per-connection setup all run through that delegate when the file is
 * opened. The table list is repeated in createAllTables, dropAllTables, clearAllTables,
 * createInvalidationTracker and validateMigration, so a schema change has to touch each of them
 * together with the version number and identity string. The DAO getters share this instance's lock
 * and the volatile fields below.
 */
package com.galvino.doctor.data.persistence;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class Database_Impl extends Database {
  /**
   * Each DAO field starts null and is set at most once, by its getter, while holding the lock on
   * this object; volatile makes the fully built instance visible to threads that read it without
   * taking the lock.
   */
  private volatile DoctorDao _doctorDao;

  private volatile AddressDao _addressDao;

  private volatile MedicineDao _medicineDao;

  private volatile DiseaseDao _diseaseDao;

  private volatile LeadDao _leadDao;

  /**
   * Written only by leadMedicinesDao; the field is named after that getter rather than after the
   * LeadMedicineDao type.
   */
  private volatile LeadMedicineDao _leadMedicinesDao;

  private volatile LeadActionDao _leadActionDao;

  private volatile PrescribedMedicineDao _prescribedMedicinesDao;

  private volatile PatientTreatmentLineDao _patientTreatmentLineDao;

  /**
   * Deletes every row of all nine tables in one transaction and then reclaims disk space; the
   * schema, the room_master_table row and the cached DAO instances stay in place.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes, the checkpoint and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 is the cut-off used here: from it on, foreign key checks are deferred to commit;
    // below it they are switched off for the whole clear.
    boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= 21;
    try {
      if(!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys lasts only until the current transaction ends, so it is set after
      // beginTransaction; checks then run at commit, when parent and child tables are all empty,
      // which is why leads can be deleted after lead_medicines or before it.
      if(_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // If any delete throws, setTransactionSuccessful is never reached and endTransaction in the
      // finally block rolls back every delete together, so the tables are never left half cleared.
      _db.execSQL("DELETE FROM `doctor`");
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `medicines`");
      _db.execSQL("DELETE FROM `diseases`");
      _db.execSQL("DELETE FROM `lead_medicines`");
      _db.execSQL("DELETE FROM `leads`");
      _db.execSQL("DELETE FROM `lead_action`");
      _db.execSQL("DELETE FROM `prescribed_medicines`");
      _db.execSQL("DELETE FROM `patient_treatment_lines`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful ran; the steps after it run on both success and
      // failure.
      super.endTransaction();
      if(!_supportsDeferForeignKeys) {
        // Restores enforcement that was switched off before the transaction on devices below API
        // 21; this also runs when the clear failed.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still holds an outer
      // transaction and the endTransaction above only closed a nested one.
      if(!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Registers all nine table names so observers of queries on them are told after writes; a table
   * left out here would change without notifying its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "doctor","address","medicines","diseases","leads","lead_medicines","lead_action","prescribed_medicines","patient_treatment_lines");
  }

  /**
   * Builds the helper that opens the database file. RoomOpenHelper receives schema version 6, the
   * delegate below and two identity strings, and on open decides whether to create the tables, run
   * migrations or just open the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the schema version; raising it means an existing file at a lower version needs a
    // migration path or a destructive fallback from the builder before it can be opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs only on a fresh file: creates the nine tables and three secondary indexes, then
      // records the identity string in room_master_table so later opens can compare it with the
      // one passed to RoomOpenHelper.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `doctor` (`id` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT, `mobile` TEXT NOT NULL, `alternate_number` TEXT, `profile_image_url` TEXT NOT NULL, `email_id` TEXT NOT NULL, `gender` TEXT NOT NULL, `date_of_birth` INTEGER NOT NULL, `signature_image_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`street1` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `pincode` TEXT NOT NULL, `country` TEXT NOT NULL, `mobile` TEXT NOT NULL, `address_proof_image_id` INTEGER NOT NULL, PRIMARY KEY(`mobile`))");
        // The key is the pair (sku, name) and name compares without letter case, so two rows may
        // share a sku only if their names differ by more than case; for example, a second row
        // whose name matches an existing name under that same sku except for case is rejected as a
        // duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `medicines` (`sku` TEXT NOT NULL, `name` TEXT NOT NULL COLLATE NOCASE, `pack_type` TEXT, `pack_size` REAL, PRIMARY KEY(`sku`, `name`))");
        // Non-unique index so lookups by medicine name need not scan the table; validateMigration
        // expects it under exactly this name.
        _db.execSQL("CREATE  INDEX `index_medicines_name` ON `medicines` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diseases` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leads` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `order_created_at` INTEGER NOT NULL, `status` TEXT NOT NULL, `is_lead_rescheduled` INTEGER NOT NULL, `scheduled_at` INTEGER, `order_id` INTEGER NOT NULL, `order_state` TEXT NOT NULL, `patient_id` INTEGER NOT NULL, `patient_first_name` TEXT NOT NULL, `patient_last_name` TEXT NOT NULL, `patient_mobile` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // lead_id is nullable, so a lead medicine need not belong to a lead; when set it must
        // match an existing leads.id once foreign keys are on, and NO ACTION means removing or
        // rekeying a referenced lead fails instead of cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lead_medicines` (`id` INTEGER NOT NULL, `lead_id` TEXT, `sku` TEXT NOT NULL, `name` TEXT NOT NULL, `sale_price` REAL NOT NULL, `mrp` REAL NOT NULL, `tax` REAL NOT NULL, `discount` REAL, `quantity` INTEGER NOT NULL, `dosage` INTEGER, `verified` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `pack_size` REAL, `pack_type` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`lead_id`) REFERENCES `leads`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Index on the foreign key column, so parent-key checks when leads change and lookups by
        // lead avoid a full scan.
        _db.execSQL("CREATE  INDEX `index_lead_medicines_lead_id` ON `lead_medicines` (`lead_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lead_action` (`id` TEXT NOT NULL, `disease_name` TEXT NOT NULL, `disease_duration` TEXT NOT NULL, `patient_id` INTEGER NOT NULL, `patient_first_name` TEXT NOT NULL, `patient_last_name` TEXT NOT NULL, `patient_age` INTEGER NOT NULL, `primary_doctor` TEXT NOT NULL, `doctor_comment` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed on (lead_id, sku, name) but with no foreign key, so these rows are not checked
        // against the leads table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prescribed_medicines` (`lead_id` TEXT NOT NULL, `sku` TEXT NOT NULL, `name` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `frequency` TEXT NOT NULL, `dosage` INTEGER NOT NULL, `status` TEXT NOT NULL, `medicine_type` TEXT NOT NULL, `pack_size` REAL, `pack_type` TEXT, PRIMARY KEY(`lead_id`, `sku`, `name`))");
        // Keyed on sku alone, so each sku can appear only once in the whole table, even across
        // different leads.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `patient_treatment_lines` (`sku` TEXT NOT NULL, `lead_id` TEXT, `name` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `brand_name` TEXT NOT NULL, `dosage` INTEGER, `pack_size` REAL, `pack_type` TEXT, PRIMARY KEY(`sku`), FOREIGN KEY(`lead_id`) REFERENCES `leads`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_patient_treatment_lines_lead_id` ON `patient_treatment_lines` (`lead_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity string that is passed to RoomOpenHelper below; INSERT OR
        // REPLACE on a fixed id keeps exactly one row here.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1a9270368b56bdb6c07f16ff2ce1c557\")");
      }

      // Drops the nine tables; SQLite removes each table's indexes with it, while
      // room_master_table is left alone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `doctor`");
        _db.execSQL("DROP TABLE IF EXISTS `address`");
        _db.execSQL("DROP TABLE IF EXISTS `medicines`");
        _db.execSQL("DROP TABLE IF EXISTS `diseases`");
        _db.execSQL("DROP TABLE IF EXISTS `leads`");
        _db.execSQL("DROP TABLE IF EXISTS `lead_medicines`");
        _db.execSQL("DROP TABLE IF EXISTS `lead_action`");
        _db.execSQL("DROP TABLE IF EXISTS `prescribed_medicines`");
        _db.execSQL("DROP TABLE IF EXISTS `patient_treatment_lines`");
      }

      // Runs after createAllTables on a fresh file and forwards the event to the callbacks
      // registered on the database builder, in the order they were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of the file, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the database base class before tracker setup and
        // callbacks, which may read it.
        mDatabase = _db;
        // SQLite starts each connection with foreign key enforcement off, so it is switched on
        // here; without it the lead_id references in lead_medicines and patient_treatment_lines
        // would go unchecked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's state on this connection before user callbacks get a chance to run
        // queries.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After a migration, builds the expected shape of each table and compares it with what
      // TableInfo.read finds in the file, throwing at the first table that differs with both
      // descriptions in the message. Each Column takes name, type affinity, not-null flag and
      // primary key position, where 0 means the column is not part of the key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDoctor = new HashMap<String, TableInfo.Column>(10);
        _columnsDoctor.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDoctor.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0));
        _columnsDoctor.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0));
        _columnsDoctor.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0));
        _columnsDoctor.put("alternate_number", new TableInfo.Column("alternate_number", "TEXT", false, 0));
        _columnsDoctor.put("profile_image_url", new TableInfo.Column("profile_image_url", "TEXT", true, 0));
        _columnsDoctor.put("email_id", new TableInfo.Column("email_id", "TEXT", true, 0));
        _columnsDoctor.put("gender", new TableInfo.Column("gender", "TEXT", true, 0));
        _columnsDoctor.put("date_of_birth", new TableInfo.Column("date_of_birth", "INTEGER", true, 0));
        _columnsDoctor.put("signature_image_url", new TableInfo.Column("signature_image_url", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoctor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoctor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoctor = new TableInfo("doctor", _columnsDoctor, _foreignKeysDoctor, _indicesDoctor);
        final TableInfo _existingDoctor = TableInfo.read(_db, "doctor");
        // Columns, foreign keys and indexes are compared as a whole, so a migration must reproduce
        // each detail that createAllTables sets, or the open fails here.
        if (! _infoDoctor.equals(_existingDoctor)) {
          throw new IllegalStateException("Migration didn't properly handle doctor(com.galvino.doctor.data.persistence.Doctor).\n"
                  + " Expected:\n" + _infoDoctor + "\n"
                  + " Found:\n" + _existingDoctor);
        }
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(7);
        _columnsAddress.put("street1", new TableInfo.Column("street1", "TEXT", true, 0));
        _columnsAddress.put("city", new TableInfo.Column("city", "TEXT", true, 0));
        _columnsAddress.put("state", new TableInfo.Column("state", "TEXT", true, 0));
        _columnsAddress.put("pincode", new TableInfo.Column("pincode", "TEXT", true, 0));
        _columnsAddress.put("country", new TableInfo.Column("country", "TEXT", true, 0));
        _columnsAddress.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 1));
        _columnsAddress.put("address_proof_image_id", new TableInfo.Column("address_proof_image_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(_db, "address");
        if (! _infoAddress.equals(_existingAddress)) {
          throw new IllegalStateException("Migration didn't properly handle address(com.galvino.doctor.data.persistence.Address).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        final HashMap<String, TableInfo.Column> _columnsMedicines = new HashMap<String, TableInfo.Column>(4);
        _columnsMedicines.put("sku", new TableInfo.Column("sku", "TEXT", true, 1));
        // Positions 1 and 2 record that the key is (sku, name) in that order; a migrated table
        // keyed as (name, sku) would fail the check.
        _columnsMedicines.put("name", new TableInfo.Column("name", "TEXT", true, 2));
        _columnsMedicines.put("pack_type", new TableInfo.Column("pack_type", "TEXT", false, 0));
        _columnsMedicines.put("pack_size", new TableInfo.Column("pack_size", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedicines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedicines = new HashSet<TableInfo.Index>(1);
        // Indexes are compared too: the file must hold a non-unique index with exactly this name
        // on the single column name.
        _indicesMedicines.add(new TableInfo.Index("index_medicines_name", false, Arrays.asList("name")));
        final TableInfo _infoMedicines = new TableInfo("medicines", _columnsMedicines, _foreignKeysMedicines, _indicesMedicines);
        final TableInfo _existingMedicines = TableInfo.read(_db, "medicines");
        if (! _infoMedicines.equals(_existingMedicines)) {
          throw new IllegalStateException("Migration didn't properly handle medicines(com.galvino.doctor.data.persistence.Medicine).\n"
                  + " Expected:\n" + _infoMedicines + "\n"
                  + " Found:\n" + _existingMedicines);
        }
        final HashMap<String, TableInfo.Column> _columnsDiseases = new HashMap<String, TableInfo.Column>(1);
        _columnsDiseases.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiseases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiseases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiseases = new TableInfo("diseases", _columnsDiseases, _foreignKeysDiseases, _indicesDiseases);
        final TableInfo _existingDiseases = TableInfo.read(_db, "diseases");
        if (! _infoDiseases.equals(_existingDiseases)) {
          throw new IllegalStateException("Migration didn't properly handle diseases(com.galvino.doctor.data.persistence.Disease).\n"
                  + " Expected:\n" + _infoDiseases + "\n"
                  + " Found:\n" + _existingDiseases);
        }
        final HashMap<String, TableInfo.Column> _columnsLeads = new HashMap<String, TableInfo.Column>(13);
        _columnsLeads.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsLeads.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsLeads.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsLeads.put("order_created_at", new TableInfo.Column("order_created_at", "INTEGER", true, 0));
        _columnsLeads.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsLeads.put("is_lead_rescheduled", new TableInfo.Column("is_lead_rescheduled", "INTEGER", true, 0));
        _columnsLeads.put("scheduled_at", new TableInfo.Column("scheduled_at", "INTEGER", false, 0));
        _columnsLeads.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 0));
        _columnsLeads.put("order_state", new TableInfo.Column("order_state", "TEXT", true, 0));
        _columnsLeads.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", true, 0));
        _columnsLeads.put("patient_first_name", new TableInfo.Column("patient_first_name", "TEXT", true, 0));
        _columnsLeads.put("patient_last_name", new TableInfo.Column("patient_last_name", "TEXT", true, 0));
        _columnsLeads.put("patient_mobile", new TableInfo.Column("patient_mobile", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeads = new TableInfo("leads", _columnsLeads, _foreignKeysLeads, _indicesLeads);
        final TableInfo _existingLeads = TableInfo.read(_db, "leads");
        if (! _infoLeads.equals(_existingLeads)) {
          throw new IllegalStateException("Migration didn't properly handle leads(com.galvino.doctor.data.persistence.Lead).\n"
                  + " Expected:\n" + _infoLeads + "\n"
                  + " Found:\n" + _existingLeads);
        }
        final HashMap<String, TableInfo.Column> _columnsLeadMedicines = new HashMap<String, TableInfo.Column>(15);
        _columnsLeadMedicines.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // false marks lead_id as nullable, matching its missing NOT NULL in the CREATE TABLE
        // statement.
        _columnsLeadMedicines.put("lead_id", new TableInfo.Column("lead_id", "TEXT", false, 0));
        _columnsLeadMedicines.put("sku", new TableInfo.Column("sku", "TEXT", true, 0));
        _columnsLeadMedicines.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsLeadMedicines.put("sale_price", new TableInfo.Column("sale_price", "REAL", true, 0));
        _columnsLeadMedicines.put("mrp", new TableInfo.Column("mrp", "REAL", true, 0));
        _columnsLeadMedicines.put("tax", new TableInfo.Column("tax", "REAL", true, 0));
        _columnsLeadMedicines.put("discount", new TableInfo.Column("discount", "REAL", false, 0));
        _columnsLeadMedicines.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsLeadMedicines.put("dosage", new TableInfo.Column("dosage", "INTEGER", false, 0));
        _columnsLeadMedicines.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0));
        _columnsLeadMedicines.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsLeadMedicines.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsLeadMedicines.put("pack_size", new TableInfo.Column("pack_size", "REAL", false, 0));
        _columnsLeadMedicines.put("pack_type", new TableInfo.Column("pack_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeadMedicines = new HashSet<TableInfo.ForeignKey>(1);
        // Expects lead_id to reference leads.id with NO ACTION on both update and delete, exactly
        // as created; a migration that adds a cascade would fail here.
        _foreignKeysLeadMedicines.add(new TableInfo.ForeignKey("leads", "NO ACTION", "NO ACTION", Arrays.asList("lead_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLeadMedicines = new HashSet<TableInfo.Index>(1);
        _indicesLeadMedicines.add(new TableInfo.Index("index_lead_medicines_lead_id", false, Arrays.asList("lead_id")));
        final TableInfo _infoLeadMedicines = new TableInfo("lead_medicines", _columnsLeadMedicines, _foreignKeysLeadMedicines, _indicesLeadMedicines);
        final TableInfo _existingLeadMedicines = TableInfo.read(_db, "lead_medicines");
        if (! _infoLeadMedicines.equals(_existingLeadMedicines)) {
          throw new IllegalStateException("Migration didn't properly handle lead_medicines(com.galvino.doctor.data.persistence.LeadMedicine).\n"
                  + " Expected:\n" + _infoLeadMedicines + "\n"
                  + " Found:\n" + _existingLeadMedicines);
        }
        final HashMap<String, TableInfo.Column> _columnsLeadAction = new HashMap<String, TableInfo.Column>(9);
        _columnsLeadAction.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsLeadAction.put("disease_name", new TableInfo.Column("disease_name", "TEXT", true, 0));
        _columnsLeadAction.put("disease_duration", new TableInfo.Column("disease_duration", "TEXT", true, 0));
        _columnsLeadAction.put("patient_id", new TableInfo.Column("patient_id", "INTEGER", true, 0));
        _columnsLeadAction.put("patient_first_name", new TableInfo.Column("patient_first_name", "TEXT", true, 0));
        _columnsLeadAction.put("patient_last_name", new TableInfo.Column("patient_last_name", "TEXT", true, 0));
        _columnsLeadAction.put("patient_age", new TableInfo.Column("patient_age", "INTEGER", true, 0));
        _columnsLeadAction.put("primary_doctor", new TableInfo.Column("primary_doctor", "TEXT", true, 0));
        _columnsLeadAction.put("doctor_comment", new TableInfo.Column("doctor_comment", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeadAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeadAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeadAction = new TableInfo("lead_action", _columnsLeadAction, _foreignKeysLeadAction, _indicesLeadAction);
        final TableInfo _existingLeadAction = TableInfo.read(_db, "lead_action");
        if (! _infoLeadAction.equals(_existingLeadAction)) {
          throw new IllegalStateException("Migration didn't properly handle lead_action(com.galvino.doctor.data.persistence.LeadAction).\n"
                  + " Expected:\n" + _infoLeadAction + "\n"
                  + " Found:\n" + _existingLeadAction);
        }
        final HashMap<String, TableInfo.Column> _columnsPrescribedMedicines = new HashMap<String, TableInfo.Column>(11);
        // Positions 1 to 3 spell out the composite key (lead_id, sku, name) in the order it was
        // declared.
        _columnsPrescribedMedicines.put("lead_id", new TableInfo.Column("lead_id", "TEXT", true, 1));
        _columnsPrescribedMedicines.put("sku", new TableInfo.Column("sku", "TEXT", true, 2));
        _columnsPrescribedMedicines.put("name", new TableInfo.Column("name", "TEXT", true, 3));
        _columnsPrescribedMedicines.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsPrescribedMedicines.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsPrescribedMedicines.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0));
        _columnsPrescribedMedicines.put("dosage", new TableInfo.Column("dosage", "INTEGER", true, 0));
        _columnsPrescribedMedicines.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsPrescribedMedicines.put("medicine_type", new TableInfo.Column("medicine_type", "TEXT", true, 0));
        _columnsPrescribedMedicines.put("pack_size", new TableInfo.Column("pack_size", "REAL", false, 0));
        _columnsPrescribedMedicines.put("pack_type", new TableInfo.Column("pack_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrescribedMedicines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrescribedMedicines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrescribedMedicines = new TableInfo("prescribed_medicines", _columnsPrescribedMedicines, _foreignKeysPrescribedMedicines, _indicesPrescribedMedicines);
        final TableInfo _existingPrescribedMedicines = TableInfo.read(_db, "prescribed_medicines");
        if (! _infoPrescribedMedicines.equals(_existingPrescribedMedicines)) {
          throw new IllegalStateException("Migration didn't properly handle prescribed_medicines(com.galvino.doctor.data.persistence.PrescribedMedicine).\n"
                  + " Expected:\n" + _infoPrescribedMedicines + "\n"
                  + " Found:\n" + _existingPrescribedMedicines);
        }
        final HashMap<String, TableInfo.Column> _columnsPatientTreatmentLines = new HashMap<String, TableInfo.Column>(8);
        _columnsPatientTreatmentLines.put("sku", new TableInfo.Column("sku", "TEXT", true, 1));
        _columnsPatientTreatmentLines.put("lead_id", new TableInfo.Column("lead_id", "TEXT", false, 0));
        _columnsPatientTreatmentLines.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPatientTreatmentLines.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsPatientTreatmentLines.put("brand_name", new TableInfo.Column("brand_name", "TEXT", true, 0));
        _columnsPatientTreatmentLines.put("dosage", new TableInfo.Column("dosage", "INTEGER", false, 0));
        _columnsPatientTreatmentLines.put("pack_size", new TableInfo.Column("pack_size", "REAL", false, 0));
        _columnsPatientTreatmentLines.put("pack_type", new TableInfo.Column("pack_type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPatientTreatmentLines = new HashSet<TableInfo.ForeignKey>(1);
        // Same expected reference to leads.id as for lead_medicines, again backed by an index on
        // lead_id.
        _foreignKeysPatientTreatmentLines.add(new TableInfo.ForeignKey("leads", "NO ACTION", "NO ACTION", Arrays.asList("lead_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPatientTreatmentLines = new HashSet<TableInfo.Index>(1);
        _indicesPatientTreatmentLines.add(new TableInfo.Index("index_patient_treatment_lines_lead_id", false, Arrays.asList("lead_id")));
        final TableInfo _infoPatientTreatmentLines = new TableInfo("patient_treatment_lines", _columnsPatientTreatmentLines, _foreignKeysPatientTreatmentLines, _indicesPatientTreatmentLines);
        final TableInfo _existingPatientTreatmentLines = TableInfo.read(_db, "patient_treatment_lines");
        if (! _infoPatientTreatmentLines.equals(_existingPatientTreatmentLines)) {
          throw new IllegalStateException("Migration didn't properly handle patient_treatment_lines(com.galvino.doctor.data.persistence.PatientTreatmentLine).\n"
                  + " Expected:\n" + _infoPatientTreatmentLines + "\n"
                  + " Found:\n" + _existingPatientTreatmentLines);
        }
      }
    }, "1a9270368b56bdb6c07f16ff2ce1c557", "05588b5052ca22caa86cb8fddedcfb51");
    // Passes the configured file name and the RoomOpenHelper callback to the factory; a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete helper; the file is opened, and the
    // callbacks above run, only on the first request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Double-checked lazy creation: the unlocked read returns an existing DAO cheaply, and the
   * second null check inside the lock stops two threads that both saw null from building two
   * instances. Every getter locks this same object, so building one DAO briefly blocks the others.
   */
  @Override
  public DoctorDao doctorDao() {
    if (_doctorDao != null) {
      return _doctorDao;
    } else {
      synchronized(this) {
        if(_doctorDao == null) {
          _doctorDao = new DoctorDao_Impl(this);
        }
        return _doctorDao;
      }
    }
  }

  /**
   * Builds AddressDao_Impl once per database instance, with the same locking as doctorDao.
   */
  @Override
  public AddressDao addressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  /**
   * Builds MedicineDao_Impl once per database instance; after that, every call returns the cached
   * object.
   */
  @Override
  public MedicineDao medicineDao() {
    if (_medicineDao != null) {
      return _medicineDao;
    } else {
      synchronized(this) {
        if(_medicineDao == null) {
          _medicineDao = new MedicineDao_Impl(this);
        }
        return _medicineDao;
      }
    }
  }

  /**
   * Same lazy pattern for DiseaseDao; the lock is taken only until the first instance exists.
   */
  @Override
  public DiseaseDao diseaseDao() {
    if (_diseaseDao != null) {
      return _diseaseDao;
    } else {
      synchronized(this) {
        if(_diseaseDao == null) {
          _diseaseDao = new DiseaseDao_Impl(this);
        }
        return _diseaseDao;
      }
    }
  }

  /**
   * Builds LeadDao_Impl once per database instance; the getter is named leadsDao while the field
   * is _leadDao.
   */
  @Override
  public LeadDao leadsDao() {
    if (_leadDao != null) {
      return _leadDao;
    } else {
      synchronized(this) {
        if(_leadDao == null) {
          _leadDao = new LeadDao_Impl(this);
        }
        return _leadDao;
      }
    }
  }

  /**
   * Builds LeadMedicineDao_Impl once and caches it in _leadMedicinesDao for later calls.
   */
  @Override
  public LeadMedicineDao leadMedicinesDao() {
    if (_leadMedicinesDao != null) {
      return _leadMedicinesDao;
    } else {
      synchronized(this) {
        if(_leadMedicinesDao == null) {
          _leadMedicinesDao = new LeadMedicineDao_Impl(this);
        }
        return _leadMedicinesDao;
      }
    }
  }

  /**
   * Builds LeadActionDao_Impl once per database instance, with the same locking as the other
   * getters.
   */
  @Override
  public LeadActionDao leadActionDao() {
    if (_leadActionDao != null) {
      return _leadActionDao;
    } else {
      synchronized(this) {
        if(_leadActionDao == null) {
          _leadActionDao = new LeadActionDao_Impl(this);
        }
        return _leadActionDao;
      }
    }
  }

  /**
   * Builds PrescribedMedicineDao_Impl once and caches it in _prescribedMedicinesDao.
   */
  @Override
  public PrescribedMedicineDao prescribedMedicinesDao() {
    if (_prescribedMedicinesDao != null) {
      return _prescribedMedicinesDao;
    } else {
      synchronized(this) {
        if(_prescribedMedicinesDao == null) {
          _prescribedMedicinesDao = new PrescribedMedicineDao_Impl(this);
        }
        return _prescribedMedicinesDao;
      }
    }
  }

  /**
   * Builds PatientTreatmentLineDao_Impl once per database instance; like every DAO here, it
   * receives this database as its only argument.
   */
  @Override
  public PatientTreatmentLineDao patientTreatmentLineDao() {
    if (_patientTreatmentLineDao != null) {
      return _patientTreatmentLineDao;
    } else {
      synchronized(this) {
        if(_patientTreatmentLineDao == null) {
          _patientTreatmentLineDao = new PatientTreatmentLineDao_Impl(this);
        }
        return _patientTreatmentLineDao;
      }
    }
  }
}
