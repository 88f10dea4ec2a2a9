/*
 * Stores the treatment lines attached to a lead in the patient_treatment_lines table and reads
 * them back by lead id. Each write runs inside its own transaction that commits only if the
 * statement completes without throwing. The dosage list has no column of its own:
 * __dosageConverter turns it into one integer on insert, and getByLeadId turns that back into a
 * list when building each PatientTreatmentLine. Deletes come in three forms: one lead, a list of
 * leads, or the whole table. The single-lead and whole-table forms reuse shared compiled
 * statements, while the list form compiles one per call.
 */
package com.galvino.doctor.data.persistence;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PatientTreatmentLineDao_Impl implements PatientTreatmentLineDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfPatientTreatmentLine;

    /**
     * Created once per DAO and used in both directions, fromDosage when binding and
     * fromIntToDosage when reading.
     */
    private final DosageBits __dosageConverter = new DosageBits();

    /**
     * Reused for every deleteByLeadId call; each acquire is matched by a release in that method's
     * finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLeadId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PatientTreatmentLineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPatientTreatmentLine = new EntityInsertionAdapter<PatientTreatmentLine>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `patient_treatment_lines`(`sku`,`lead_id`,`name`,`quantity`,`brand_name`,`dosage`,`pack_size`,`pack_type`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 8 must follow the column list in createQuery; nullable object fields
            // become SQL NULL.
            public void bind(SupportSQLiteStatement statement, PatientTreatmentLine value) {
                if (value.getSku() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getSku());
                }
                if (value.getLeadId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLeadId());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                // Bound with no null check, so every row stores a number for quantity.
                statement.bindLong(4, value.getQuantity());
                if (value.getBrandName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getBrandName());
                }
                // The whole dosage list is stored as the number fromDosage returns; getByLeadId
                // reads it back with getInt and fromIntToDosage, so both directions must agree on
                // the encoding.
                statement.bindLong(6, __dosageConverter.fromDosage(value.getDosage()));
                if (value.getPackSize() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, value.getPackSize());
                }
                if (value.getPackType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getPackType());
                }
            }
        };
        this.__preparedStmtOfDeleteByLeadId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String query = "DELETE FROM patient_treatment_lines WHERE lead_id = ?";

                return query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String query = "DELETE FROM patient_treatment_lines";

                return query;
            }
        };
    }

    /**
     * All rows go in one transaction; ids come back in the order of data, and one failing insert
     * rolls back the whole batch.
     */
    @Override
    public List<Long> insertAll(final List<PatientTreatmentLine> data) {
        this.__db.beginTransaction();
        try {
            List<Long> result = this.__insertionAdapterOfPatientTreatmentLine.insertAndReturnIdsList(data);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed; a null leadId binds NULL, which lead_id = ? never
     * matches, so the result is 0.
     */
    @Override
    public int deleteByLeadId(final String leadId) {
        final SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByLeadId.acquire();
        this.__db.beginTransaction();
        try {
            int _argIndex = 1;
            if (leadId == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, leadId);
            }
            int _result = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByLeadId.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    /**
     * Compiled afresh on each call because the placeholder count depends on ids.size(): for ids
     * ["a", "b"] the SQL ends in lead_id in (?,?), with "a" bound at 1 and "b" at 2. A null list
     * throws at ids.size().
     */
    @Override
    public void deleteByLeadIds(final List<String> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM patient_treatment_lines WHERE lead_id in (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding order follows list order; a null element binds NULL, which matches no row inside
        // IN.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction starts; only the delete itself runs inside it.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs at once on the calling thread and returns a plain list, empty when the lead has no
     * lines; no later changes are pushed.
     */
    @Override
    public List<PatientTreatmentLine> getByLeadId(final String leadId) {
        final String _sql = "SELECT * FROM patient_treatment_lines WHERE lead_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (leadId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, leadId);
        }
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfSku = _cursor.getColumnIndexOrThrow("sku");
            final int _cursorIndexOfLeadId = _cursor.getColumnIndexOrThrow("lead_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand_name");
            final int _cursorIndexOfDosage = _cursor.getColumnIndexOrThrow("dosage");
            final int _cursorIndexOfPackSize = _cursor.getColumnIndexOrThrow("pack_size");
            final int _cursorIndexOfPackType = _cursor.getColumnIndexOrThrow("pack_type");
            final List<PatientTreatmentLine> _result = new ArrayList<PatientTreatmentLine>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PatientTreatmentLine _item;
                final String _tmpSku;
                _tmpSku = _cursor.getString(_cursorIndexOfSku);
                final String _tmpLeadId;
                _tmpLeadId = _cursor.getString(_cursorIndexOfLeadId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final long _tmpQuantity;
                _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
                final String _tmpBrandName;
                _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
                final List<String> _tmpDosage;
                final int _tmp;
                // Read as an int and decoded by the same converter that encoded it in the
                // insertion adapter.
                _tmp = _cursor.getInt(_cursorIndexOfDosage);
                _tmpDosage = __dosageConverter.fromIntToDosage(_tmp);
                final Double _tmpPackSize;
                // Checked first so that a NULL pack size stays null instead of being read as a
                // number.
                if (_cursor.isNull(_cursorIndexOfPackSize)) {
                    _tmpPackSize = null;
                } else {
                    _tmpPackSize = _cursor.getDouble(_cursorIndexOfPackSize);
                }
                final String _tmpPackType;
                _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
                _item = new PatientTreatmentLine(_tmpSku, _tmpLeadId, _tmpName, _tmpQuantity, _tmpBrandName, _tmpDosage, _tmpPackSize, _tmpPackType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query returned even if a column lookup or the
            // dosage conversion throws.
            _cursor.close();
            _statement.release();
        }
    }
}
