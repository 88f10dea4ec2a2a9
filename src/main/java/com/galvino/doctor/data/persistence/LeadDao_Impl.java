/*
 * Maps leads rows to Lead entities and back in Room. Each write runs in its own transaction:
 * inserts replace a conflicting row, and most updates and deletes go through __execute, which
 * binds string arguments to a shared statement in order and returns the changed row count. List
 * reads go through __listFlowable, which reruns its bound query whenever the leads table changes.
 * The two pending-lead lookups instead query once, on the calling thread, through __first. Every
 * read builds its Leads with __entityCursorConverter, which has to stay in step with the insert's
 * bind.
 */
package com.galvino.doctor.data.persistence;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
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
 * Room DAO for the leads table. The Flowable queries emit again whenever leads changes.
 */
public class LeadDao_Impl implements LeadDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Lead> __insertionAdapterOfLead;

    private final EntityDeletionOrUpdateAdapter<Lead> __deletionAdapterOfLead;

    /**
     * Each shared statement is handed out by acquire and must be given back with release after its
     * transaction ends.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetLeadRescheduled;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteStatus;

    private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    public LeadDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLead = new EntityInsertionAdapter<Lead>(__db) {
            @Override
            public String createQuery() {
                // bind below fills the thirteen placeholders in this column order, so the column
                // list and the bind indexes must change together.
                return "INSERT OR REPLACE INTO `leads`(`id`,`created_at`,`updated_at`,`order_created_at`,`status`,`is_lead_rescheduled`,`scheduled_at`,`order_id`,`order_state`,`patient_id`,`patient_first_name`,`patient_last_name`,`patient_mobile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Lead value) {
                stmt.bindString(1, value.getId());
                stmt.bindLong(2, value.getCreatedAt());
                stmt.bindLong(3, value.getUpdatedAt());
                stmt.bindLong(4, value.getOrderCreatedAt());
                stmt.bindString(5, value.getStatus());
                // The flag is stored as 1 or 0, and the converter reads any non-zero value back as
                // true.
                stmt.bindLong(6, value.isLeadRescheduled() ? 1 : 0);
                // scheduled_at is the only column written as possibly NULL, and such a lead never
                // matches the pending-lead queries, because comparing NULL with a time is not
                // true.
                if (value.getRescheduleAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getRescheduleAt());
                }
                stmt.bindLong(8, value.getOrderId());
                stmt.bindString(9, value.getOrderState());
                stmt.bindLong(10, value.getPatient_id());
                stmt.bindString(11, value.getPatientFirstName());
                stmt.bindString(12, value.getPatientLastName());
                stmt.bindString(13, value.getPatientMobile());
            }
        };
        this.__deletionAdapterOfLead = new EntityDeletionOrUpdateAdapter<Lead>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `leads` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Lead value) {
                stmt.bindString(1, value.getId());
            }
        };
        this.__preparedStmtOfSetLeadRescheduled = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // setLeadRescheduled binds the four placeholders in this order: flag, scheduled
                // time, updated_at, then id.
                return "UPDATE leads SET is_lead_rescheduled = ?, scheduled_at = ?, updated_at = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM leads";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM leads WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM leads WHERE status = ?";
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE leads SET status = ? WHERE id = ?";
            }
        };
    }

    @Override
    public Flowable<List<Lead>> getLeads(String status) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM leads WHERE status = ?", 1);
        _statement.bindString(1, status);
        return __listFlowable(_statement);
    }

    @Override
    public Flowable<Lead> getLead(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM leads WHERE id = ?", 1);
        _statement.bindString(1, id);
        return RxRoom.createFlowable(__db, new String[]{"leads"}, new Callable<Lead>() {
            @Override
            public Lead call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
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

    @Override
    public Flowable<List<Lead>> getLeadsWithLimitAndOffset(String status, String limit, String offset) {
        // Rows are sorted by newest updated_at first, then LIMIT and OFFSET page through them:
        // limit "20" with offset "40" gives rows 41 to 60 of that order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM leads WHERE status = ? ORDER BY updated_at DESC LIMIT ? OFFSET ?", 3);
        _statement.bindString(1, status);
        _statement.bindString(2, limit);
        _statement.bindString(3, offset);
        return __listFlowable(_statement);
    }

    /**
     * The rescheduled lead that falls due next, after timeSince.
     */
    @Override
    public Lead getNextPendingLead(String status, long timeSince) {
        // With scheduled_at values 100, 200 and 300 and timeSince 200, the strict > keeps only
        // 300, which is the lead returned; with timeSince 300 nothing is later, so the result is
        // null.
        return __first("SELECT * FROM leads WHERE status = ? AND is_lead_rescheduled = 1 AND scheduled_at > ? ORDER BY scheduled_at ASC LIMIT 1", status, timeSince);
    }

    /**
     * The rescheduled lead that fell due last, at or before timeSince.
     */
    @Override
    public Lead getLastPendingLead(String status, long timeSince) {
        // With the same rows and timeSince 200, <= keeps 100 and 200 and descending order returns
        // 200, so a lead due exactly at timeSince counts as last, not next.
        return __first("SELECT * FROM leads WHERE status = ? AND is_lead_rescheduled = 1 AND scheduled_at <= ? ORDER BY scheduled_at DESC LIMIT 1", status, timeSince);
    }

    @Override
    public void setLeadRescheduled(String id, boolean isLeadRescheduled, long rescheduledAt, long updatedAt) {
        // Every bind happens inside the transaction, and updated_at is rewritten too, which moves
        // the lead within the ordering of getLeadsWithLimitAndOffset.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLeadRescheduled.acquire();
        __db.beginTransaction();
        try {
            _stmt.bindLong(1, isLeadRescheduled ? 1 : 0);
            _stmt.bindLong(2, rescheduledAt);
            _stmt.bindLong(3, updatedAt);
            _stmt.bindString(4, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetLeadRescheduled.release(_stmt);
        }
    }

    @Override
    public Flowable<List<Lead>> getLeads(List<String> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM leads WHERE id IN(");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // The pooled query is sized to ids.size(), matching the placeholders appended above; for
        // two ids the SQL ends IN(?,?).
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
        int _argIndex = 1;
        for (String _item : ids) {
            _statement.bindString(_argIndex++, _item);
        }
        // Rows come back in SQLite's order rather than the order of ids, and an id with no row is
        // simply absent from the list.
        return __listFlowable(_statement);
    }

    @Override
    public long insert(Lead lead) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfLead.insertAndReturnId(lead);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<Lead> leads) {
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfLead.insertAndReturnIdsList(leads);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<Lead> leads) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete-by-id once per lead inside this one transaction, so a
            // throw midway removes none of them.
            __deletionAdapterOfLead.handleMultiple(leads);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // There are no arguments to bind, and the row count from __execute is dropped here.
        __execute(__preparedStmtOfDeleteAll);
    }

    @Override
    public int delete(String id) {
        // Returns how many rows had this id, which is 0 when the lead is not stored.
        return __execute(__preparedStmtOfDelete, id);
    }

    @Override
    public void deleteIds(List<String> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM leads WHERE id IN(");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // A new statement is compiled on each call because the placeholder count follows
        // ids.size(), and ids bind to positions 1 to n before the transaction begins.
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
    public void deleteStatus(String status) {
        __execute(__preparedStmtOfDeleteStatus, status);
    }

    @Override
    public void updateStatus(String id, String status) {
        // The arguments go status then id to match SET status = ? WHERE id = ?; swapping them
        // would look for a lead whose id equals the status.
        __execute(__preparedStmtOfUpdateStatus, status, id);
    }

    /**
     * Binds args as text to positions 1, 2 and so on in the order given, runs the statement in its
     * own transaction and returns the row count from executeUpdateDelete; the statement goes back
     * to its shared slot in finally, after the transaction has ended.
     */
    private int __execute(SharedSQLiteStatement shared, String... args) {
        final SupportSQLiteStatement _stmt = shared.acquire();
        __db.beginTransaction();
        try {
            for (int i = 0; i < args.length; i++) {
                _stmt.bindString(i + 1, args[i]);
            }
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            shared.release(_stmt);
        }
    }

    /**
     * Runs the query once and synchronously, so sql must have exactly a status placeholder
     * followed by a time placeholder. Unlike the Flowable reads, this releases the pooled
     * statement right away in finally, after the cursor is closed.
     */
    private Lead __first(String sql, String status, long timeSince) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        _statement.bindString(1, status);
        _statement.bindLong(2, timeSince);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Only the first row is read, so the callers' ORDER BY and LIMIT 1 decide which lead
            // comes back, and no row gives null.
            return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Takes ownership of the given statement: it is reused on every rerun after a leads change and
     * released only when the callable is finalized, so callers must not release or rebind it.
     */
    private Flowable<List<Lead>> __listFlowable(final RoomSQLiteQuery _statement) {
        return RxRoom.createFlowable(__db, new String[]{"leads"}, new Callable<List<Lead>>() {
            @Override
            public List<Lead> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<Lead> _result = new ArrayList<Lead>(_cursor.getCount());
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

    private Lead __entityCursorConverter(Cursor cursor) {
        // The index is looked up once so that the isNull check and the getLong read below both use
        // it.
        final int _cursorIndexOfScheduledAt = cursor.getColumnIndexOrThrow("scheduled_at");
        // A stored NULL in scheduled_at reads back as null rather than 0, matching how bind writes
        // a null getRescheduleAt; every other column is read by name in the Lead constructor's
        // order.
        return new Lead(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("created_at")),
                cursor.getLong(cursor.getColumnIndexOrThrow("updated_at")),
                cursor.getLong(cursor.getColumnIndexOrThrow("order_created_at")),
                cursor.getString(cursor.getColumnIndexOrThrow("status")),
                cursor.getInt(cursor.getColumnIndexOrThrow("is_lead_rescheduled")) != 0,
                cursor.isNull(_cursorIndexOfScheduledAt) ? null : cursor.getLong(_cursorIndexOfScheduledAt),
                cursor.getLong(cursor.getColumnIndexOrThrow("order_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("order_state")),
                cursor.getLong(cursor.getColumnIndexOrThrow("patient_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("patient_first_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("patient_last_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("patient_mobile")));
    }
}
