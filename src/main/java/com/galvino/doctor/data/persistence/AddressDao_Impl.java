/*
 * Stores and removes Address rows in the `address` table through a RoomDatabase. The constructor
 * builds three reusable statements once: an insert-or-replace that binds all seven columns, a
 * delete keyed on `mobile`, and a delete of every row. The DAO methods run each statement inside
 * its own transaction. A transaction is marked successful only after its statement returns, so an
 * exception leaves endTransaction in the finally block to roll the change back.
 */
package com.galvino.doctor.data.persistence;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class AddressDao_Impl implements AddressDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

    private final EntityDeletionOrUpdateAdapter<Address> __deletionAdapterOfAddress;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AddressDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds one Address to the seven placeholders of its query. With OR REPLACE, a row that
        // collides on a unique or primary key is removed and the new one is inserted.
        this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `address`(`street1`,`city`,`state`,`pincode`,`country`,`mobile`,`address_proof_image_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Address value) {
                // Placeholder numbers follow the column list in the query, 1 for street1 through 7
                // for address_proof_image_id, so adding or reordering a column means updating
                // both. Null strings are bound as SQL NULL rather than passed to bindString.
                if (value.getStreet() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getStreet());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCity());
                }
                if (value.getState() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getState());
                }
                if (value.getPinCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPinCode());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCountry());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMobile());
                }
                // The proof image id is bound with bindLong and has no null branch, so it is
                // always written as a number.
                stmt.bindLong(7, value.getAddressProof());
            }
        };
        this.__deletionAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on mobile alone, so every row with the given mobile is removed.
                // An Address with a null mobile binds NULL, and `mobile = NULL` matches no row.
                return "DELETE FROM `address` WHERE `mobile` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Address value) {
                if (value.getMobile() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMobile());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM address";
                return _query;
            }
        };
    }

    @Override
    public long insert(Address address) {
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted row.
            long _result = __insertionAdapterOfAddress.insertAndReturnId(address);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Address address) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfAddress.handle(address);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction and released after
        // endTransaction, so it goes back for reuse even when the delete throws.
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
}
