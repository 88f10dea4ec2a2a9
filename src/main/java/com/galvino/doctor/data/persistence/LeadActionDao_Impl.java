/*
 * Keeps lead_action rows in Room, each keyed by a lead id and carrying disease, patient and
 * doctor-comment fields. Writes replace a conflicting row and run in their own transactions. Rows
 * can be deleted by one id, by a list of ids, or all at once. Both reads are Flowables that query
 * again whenever lead_action changes, and they build entities through the single cursor converter
 * at the end, so the column names live in that converter and in the insert SQL.
 */
package com.galvino.doctor.data.persistence;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for lead_action: the consultation of a lead whose submission failed, kept for a resend.
 */
public class LeadActionDao_Impl implements LeadActionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LeadAction> __insertionAdapterOfLeadAction;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * This is separate from the deleteAll statement because it takes an id argument, and both are
     * reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public LeadActionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLeadAction = new EntityInsertionAdapter<LeadAction>(__db) {
            @Override
            public String createQuery() {
                // The nine placeholders are filled in this column order: patient_id and
                // patient_age as longs, every other column as text.
                return "INSERT OR REPLACE INTO `lead_action`(`id`,`disease_name`,`disease_duration`,`patient_id`,`patient_first_name`,`patient_last_name`,`patient_age`,`primary_doctor`,`doctor_comment`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LeadAction value) {
                // No column here has a null check, so each string getter goes to bindString as it
                // is.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getDiseaseName());
                stmt.bindString(3, value.getDiseaseDuration());
                stmt.bindLong(4, value.getPatientId());
                stmt.bindString(5, value.getPatientFirstName());
                stmt.bindString(6, value.getPatientLastName());
                stmt.bindLong(7, value.getPatientAge());
                stmt.bindString(8, value.getPrimaryDoctor());
                stmt.bindString(9, value.getDoctorComment());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM lead_action";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM lead_action WHERE id = ?";
            }
        };
    }

    @Override
    public long insert(LeadAction leadAction) {
        __db.beginTransaction();
        try {
            // A LeadAction whose id is already stored replaces the old row because of OR REPLACE,
            // and the result is the SQLite row id.
            long _result = __insertionAdapterOfLeadAction.insertAndReturnId(leadAction);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<LeadAction> leadActions) {
        __db.beginTransaction();
        try {
            // One transaction covers the whole list, so either every LeadAction is stored or, on a
            // throw, none is.
            List<Long> _result = __insertionAdapterOfLeadAction.insertAndReturnIdsList(leadActions);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void delete(String id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            // The id is bound inside the transaction on the acquired statement, and an id with no
            // row deletes nothing yet still commits.
            _stmt.bindString(1, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void deleteIds(List<String> ids) {
        // The SQL is built per call with one placeholder per id, so for ids a, b, c it reads
        // DELETE FROM lead_action WHERE id IN(?,?,?), with a, b and c bound to positions 1, 2 and
        // 3.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM lead_action WHERE id IN(");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // It is compiled fresh on each call rather than shared, because the placeholder count
        // follows the list size, and the ids are bound before the transaction starts.
        SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : ids) {
            _stmt.bindString(_argIndex++, _item);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<LeadAction>> getLeadActions() {
        // With no arguments and no ORDER BY, each emission holds every row in the order SQLite
        // returns them, and an empty table gives an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lead_action", 0);
        return RxRoom.createFlowable(__db, new String[]{"lead_action"}, new Callable<List<LeadAction>>() {
            @Override
            public List<LeadAction> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<LeadAction> _result = new ArrayList<LeadAction>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityCursorConverter(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<LeadAction> getLeadAction(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lead_action WHERE id = ?", 1);
        // Bound once to this id, so every lead_action change reruns the same lookup.
        _statement.bindString(1, id);
        return RxRoom.createFlowable(__db, new String[]{"lead_action"}, new Callable<LeadAction>() {
            @Override
            public LeadAction call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // When the id has no row the result is null, so nothing is emitted until such
                    // a row is inserted.
                    return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads the row the cursor is on, looking up each column by name on every call; the caller
     * must first move the cursor to a row, as both queries above do with moveToNext or
     * moveToFirst.
     */
    private LeadAction __entityCursorConverter(Cursor cursor) {
        return new LeadAction(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("disease_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("disease_duration")),
                cursor.getLong(cursor.getColumnIndexOrThrow("patient_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("patient_first_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("patient_last_name")),
                cursor.getLong(cursor.getColumnIndexOrThrow("patient_age")),
                cursor.getString(cursor.getColumnIndexOrThrow("primary_doctor")),
                cursor.getString(cursor.getColumnIndexOrThrow("doctor_comment")));
    }
}
