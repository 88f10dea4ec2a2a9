/*
 * Stores and reads medicine rows in the `medicines` table through one Room database handle. The
 * writes (insert, insertAll, deleteAll) each run inside their own transaction. That transaction is
 * marked successful only after the statement returns, so a throw leaves it uncommitted when
 * endTransaction runs in finally. The two name lookups return Flowables that run their query on
 * subscription and again whenever Room reports the table changed, mapping each cursor row into a
 * Medicine by column name. getMedicineCount instead queries once on the caller's thread, and every
 * compiled statement borrowed from a pool is handed back after use.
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

public class MedicineDao_Impl implements MedicineDao {
    /**
     * Shared by every method: it opens and ends the transactions and runs the queries.
     */
    private final RoomDatabase __db;
    /**
     * The two insertion adapters bind the same columns, and both replace a row with the same key.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMedicine;

    /**
     * Used only by insertAll, while the first adapter serves insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMedicine_1;

    /**
     * One compiled DELETE reused across deleteAll calls; acquire hands it out and release returns
     * it, so each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MedicineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // On a key conflict the stored row is replaced by the new one, as the DAO declares.
        this.__insertionAdapterOfMedicine = new EntityInsertionAdapter<Medicine>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `medicines`(`sku`,`name`,`pack_type`,`pack_size`) VALUES (?,?,?,?)";
            }

            // Parameter positions 1 to 4 must follow the column order in createQuery; a null field
            // is stored as SQL NULL rather than skipped.
            public void bind(SupportSQLiteStatement statement, Medicine value) {
                if (value.getSku() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getSku());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getPackType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPackType());
                }
                if (value.getPackSize() == null) {
                    statement.bindNull(4);
                } else {
                    // bindDouble takes a primitive, so the Double is unboxed here, which the null
                    // check above keeps from throwing.
                    statement.bindDouble(4, value.getPackSize());
                }
            }
        };
        this.__insertionAdapterOfMedicine_1 = new EntityInsertionAdapter<Medicine>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `medicines`(`sku`,`name`,`pack_type`,`pack_size`) VALUES (?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, Medicine value) {
                if (value.getSku() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getSku());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getPackType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPackType());
                }
                if (value.getPackSize() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, value.getPackSize());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String query = "DELETE FROM medicines";

                return query;
            }
        };
    }

    /**
     * Returns the row id the adapter reports for the written row; if binding or inserting throws,
     * the transaction ends without being marked successful, so nothing is committed.
     */
    @Override
    public long insert(final Medicine medicine) {
        this.__db.beginTransaction();
        try {
            long result = this.__insertionAdapterOfMedicine.insertAndReturnId(medicine);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes every element in one transaction, so either all rows are committed or none are if any
     * insert throws; the returned ids follow the order of data.
     */
    @Override
    public List<Long> insertAll(final List<Medicine> data) {
        this.__db.beginTransaction();
        try {
            List<Long> result = this.__insertionAdapterOfMedicine_1.insertAndReturnIdsList(data);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction begins and released in finally after it ends, so the
        // shared statement goes back even when the delete throws.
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
     * Exact match on name; a null name binds NULL, and name = NULL is never true in SQL, so the
     * emitted list is empty.
     */
    @Override
    public Flowable<List<Medicine>> findByName(final String name) {
        final String _sql = "SELECT * FROM medicines WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // The callable runs on subscription and again each time Room invalidates the medicines
        // table, so subscribers get a fresh full list after every write to it; nothing is queried
        // here on the caller's thread.
        return RxRoom.createFlowable(this.__db, new String[]{"medicines"}, new Callable<List<Medicine>>() {
            public List<Medicine> call() throws Exception {
                Cursor _cursor = __db.query(_statement);
                try {
                    int _cursorIndexOfSku = _cursor.getColumnIndexOrThrow("sku");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfPackType = _cursor.getColumnIndexOrThrow("pack_type");
                    int _cursorIndexOfPackSize = _cursor.getColumnIndexOrThrow("pack_size");
                    // Presized to the row count; no matching row yields an empty list, not null.
                    List<Medicine> _result = new ArrayList<Medicine>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Medicine _item;
                        final String _tmpSku;
                        _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpPackType;
                        _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
                        final Double _tmpPackSize;
                        // Checked before reading so that a NULL pack size comes back as null
                        // instead of a number.
                        if (_cursor.isNull(_cursorIndexOfPackSize)) {
                            _tmpPackSize = null;
                        } else {
                            _tmpPackSize = _cursor.getDouble(_cursorIndexOfPackSize);
                        }
                        _item = new Medicine(_tmpSku, _tmpName, _tmpPackType, _tmpPackSize);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query is reused by every run of the callable, so it returns to the pool
            // only when this callable is garbage-collected, not after each run.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<Medicine>> getByName(final String name) {
        // This is a substring match: "cet" matches PARACETAMOL. SQLite LIKE ignores case for ASCII
        // letters, and a % or _ inside name acts as a wildcard. A null name matches nothing.
        final String _sql = "SELECT * FROM medicines WHERE name LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        // Same emission and row mapping as findByName; only the WHERE clause differs.
        return RxRoom.createFlowable(this.__db, new String[]{"medicines"}, new Callable<List<Medicine>>() {
            public List<Medicine> call() throws Exception {
                Cursor _cursor = __db.query(_statement);
                try {
                    int _cursorIndexOfSku = _cursor.getColumnIndexOrThrow("sku");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfPackType = _cursor.getColumnIndexOrThrow("pack_type");
                    int _cursorIndexOfPackSize = _cursor.getColumnIndexOrThrow("pack_size");
                    List<Medicine> _result = new ArrayList<Medicine>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Medicine _item;
                        final String _tmpSku;
                        _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpPackType;
                        _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
                        final Double _tmpPackSize;
                        if (_cursor.isNull(_cursorIndexOfPackSize)) {
                            _tmpPackSize = null;
                        } else {
                            _tmpPackSize = _cursor.getDouble(_cursorIndexOfPackSize);
                        }
                        _item = new Medicine(_tmpSku, _tmpName, _tmpPackType, _tmpPackSize);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs at once on the calling thread and returns the row count; unlike the lookups it does not
     * follow later changes.
     */
    @Override
    public long getMedicineCount() {
        String _sql = "SELECT COUNT(*) FROM medicines";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            long _result = 0;
            // COUNT(*) always yields one row, so the 0 default only stands if the cursor is
            // unexpectedly empty.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released here whether or not reading
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
