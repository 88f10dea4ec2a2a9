/*
 * Stores and reads the logged-in doctor in Room's doctor table. Inserts replace a conflicting row,
 * and deletes either go by id or clear the whole table. Each write runs in its own transaction,
 * which endTransaction commits only if setTransactionSuccessful was reached. getByMobile returns a
 * Flowable that queries again whenever the doctor table changes, so a later insert or delete
 * through this DAO leads to a fresh read.
 */
package com.galvino.doctor.data.persistence;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Room DAO for the doctor table: the logged-in doctor, looked up by mobile number.
 */
public class DoctorDao_Impl implements DoctorDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Doctor> __insertionAdapterOfDoctor;

    private final EntityDeletionOrUpdateAdapter<Doctor> __deletionAdapterOfDoctor;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DoctorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDoctor = new EntityInsertionAdapter<Doctor>(__db) {
            @Override
            public String createQuery() {
                // bind below fills the ten placeholders in this column order, so a new column
                // needs a name here and a bind call at the matching index.
                return "INSERT OR REPLACE INTO `doctor`(`id`,`first_name`,`last_name`,`mobile`,`alternate_number`,`profile_image_url`,`email_id`,`gender`,`date_of_birth`,`signature_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Doctor value) {
                // Only last name and alternate number get a null check; id, first name, mobile,
                // image urls, email and gender go straight to bindString, so the Doctor is
                // expected to carry them.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getFirstName());
                if (value.getLastName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastName());
                }
                stmt.bindString(4, value.getMobile());
                if (value.getAlternateMobile() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAlternateMobile());
                }
                stmt.bindString(6, value.getProfileImageUrl());
                stmt.bindString(7, value.getEmail());
                stmt.bindString(8, value.getGender());
                // Date of birth is a long with no null case, and getByMobile reads it back with
                // getLong.
                stmt.bindLong(9, value.getDob());
                stmt.bindString(10, value.getSignatureImageUrl());
            }
        };
        this.__deletionAdapterOfDoctor = new EntityDeletionOrUpdateAdapter<Doctor>(__db) {
            @Override
            public String createQuery() {
                // Only the id of the given Doctor picks the row, so its other fields play no part
                // in what is removed.
                return "DELETE FROM `doctor` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Doctor value) {
                stmt.bindString(1, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM doctor";
            }
        };
    }

    @Override
    public long insert(Doctor doctor) {
        __db.beginTransaction();
        try {
            // The result is the SQLite row id of the stored row, not the doctor's id column.
            long _result = __insertionAdapterOfDoctor.insertAndReturnId(doctor);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Doctor doctor) {
        __db.beginTransaction();
        try {
            // A doctor whose id matches no row deletes nothing, and the transaction still commits.
            __deletionAdapterOfDoctor.handle(doctor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Empties the whole table in one statement, and the acquired statement goes back to its
        // shared slot only after the transaction has ended.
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
    public Flowable<Doctor> getByMobile(String mobile) {
        // The pooled query is bound once here, so every rerun of the Flowable looks up this same
        // mobile, and it is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM doctor WHERE mobile = ?", 1);
        _statement.bindString(1, mobile);
        return RxRoom.createFlowable(__db, new String[]{"doctor"}, new Callable<Doctor>() {
            @Override
            public Doctor call() throws Exception {
                // Runs again on each change to doctor, and only the first matching row is read
                // even if more than one shares the mobile.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // No row gives null, which RxRoom does not emit.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Each column is looked up by name and passed in the Doctor constructor's
                    // order, so the column order in the table does not matter.
                    return new Doctor(
                            _cursor.getString(_cursor.getColumnIndexOrThrow("id")),
                            _cursor.getString(_cursor.getColumnIndexOrThrow("first_name")),
                            _cursor.getString(_cursor.getColumnIndexOrThrow("last_name")),
                            _cursor.getString(_cursor.getColumnIndexOrThrow("mobile")),
                            _cursor.getString(_cursor.getColumnIndexOrThrow("alternate_number")),
                            _cursor.getString(_cursor.getColumnIndexOrThrow("profile_image_url")),
                            _cursor.getString(_cursor.getColumnIndexOrThrow("email_id")),
                            _cursor.getString(_cursor.getColumnIndexOrThrow("gender")),
                            _cursor.getLong(_cursor.getColumnIndexOrThrow("date_of_birth")),
                            _cursor.getString(_cursor.getColumnIndexOrThrow("signature_image_url")));
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query lives as long as this callable, which the Flowable holds, and
                // is returned to the pool only when the callable is collected.
                _statement.release();
            }
        });
    }
}
