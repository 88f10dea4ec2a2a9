/*
 * Reads and writes Disease rows, which hold only a name, in the `diseases` table. Inserts and the
 * full delete each run in a transaction that rolls back if the statement throws. Inserts use
 * INSERT OR IGNORE, so a conflicting row keeps the stored one. The two queries return RxJava
 * Flowables built by RxRoom: each runs its query on subscription and again whenever Room reports
 * that `diseases` changed, mapping each cursor row to a new Disease.
 */
package com.galvino.doctor.data.persistence;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public class DiseaseDao_Impl implements DiseaseDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Disease> __insertionAdapterOfDisease;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DiseaseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // With OR IGNORE, a row that would break a unique or primary key is skipped instead of
        // raising an error.
        this.__insertionAdapterOfDisease = new EntityInsertionAdapter<Disease>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `diseases`(`name`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Disease value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM diseases";
                return _query;
            }
        };
    }

    @Override
    public long insert(Disease disease) {
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skips the row.
            long _result = __insertionAdapterOfDisease.insertAndReturnId(disease);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAll(List<Disease> diseases) {
        __db.beginTransaction();
        try {
            // Inserts the whole list in one transaction and returns one id per element in list
            // order. A failure partway undoes every earlier insert of the same call.
            List<Long> _result = __insertionAdapterOfDisease.insertAndReturnIdsList(diseases);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before and released after the transaction, so the pooled statement is returned
        // even if the delete fails.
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
    public Flowable<List<Disease>> getAllDiseases() {
        final String _sql = "SELECT * FROM diseases";
        // Zero bind arguments. The pooled query object is held by the callable below and handed
        // back only in its finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells Room which table's invalidations trigger a fresh emission. A
        // query that also read another table would need that table listed here too.
        return RxRoom.createFlowable(__db, new String[]{"diseases"}, new Callable<List<Disease>>() {
            @Override
            public List<Disease> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Looks the column up by name once per run; it throws if the result has no
                    // `name` column.
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    // Presized to the row count. An empty table yields an empty list, not null.
                    final List<Disease> _result = new ArrayList<Disease>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(_cursorIndexOfName);
                        final Disease _tmpDisease;
                        // A NULL name in the row becomes a Disease with a null name.
                        _tmpDisease = new Disease(_item);
                        _result.add(_tmpDisease);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to Room's pool only once the callable is garbage-collected,
                // because the same query object serves every re-run of the Flowable.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<Disease>> getDiseases(String query) {
        // This is a substring match: the query is wrapped in '%', so "tension" matches
        // "hypertension", with no row limit. SQLite LIKE ignores ASCII case, and a % or _ in the
        // query acts as a wildcard.
        final String _sql = "SELECT * FROM diseases WHERE name LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null query binds NULL. '%' || NULL is NULL and LIKE NULL matches nothing, so the
        // result is an empty list.
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }
        // The argument is bound once, before the Flowable is built, so every re-run after a table
        // change searches for the same text.
        return RxRoom.createFlowable(__db, new String[]{"diseases"}, new Callable<List<Disease>>() {
            @Override
            public List<Disease> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final List<Disease> _result = new ArrayList<Disease>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(_cursorIndexOfName);
                        final Disease _tmpDisease;
                        _tmpDisease = new Disease(_item);
                        _result.add(_tmpDisease);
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
}
