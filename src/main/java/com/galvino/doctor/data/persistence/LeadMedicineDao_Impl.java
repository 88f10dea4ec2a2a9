/*
 * Saves and reads LeadMedicine rows in the lead_medicines table through Room. insertAll writes a
 * batch, the delete methods clear the whole table, one lead or several leads, and getByLeadId
 * reads a lead's items back. Each write runs in its own transaction on __db. The dosage list goes
 * through DosageBits both ways, fromDosage when binding and fromIntToDosage when reading. So a
 * change to that converter affects every stored and loaded row. Shared statements are acquired
 * before use and released in finally blocks.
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

/**
 * Room DAO for lead_medicines, the items of each lead's order. Reads return one-shot lists.
 */
public class LeadMedicineDao_Impl implements LeadMedicineDao {
    /**
     * Every insert, delete and query here runs on this database.
     */
    private final RoomDatabase __db;

    /**
     * Used only by insertAll. It compiles the INSERT once and binds each LeadMedicine into it.
     */
    private final EntityInsertionAdapter<LeadMedicine> __insertionAdapterOfLeadMedicine;

    /**
     * Converts the dosage list to and from the single integer kept in the dosage column.
     */
    private final DosageBits __dosageConverter = new DosageBits();

    /**
     * A SharedSQLiteStatement compiles its SQL once and hands it out through acquire, so each
     * acquire must be matched by a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLeadId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LeadMedicineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLeadMedicine = new EntityInsertionAdapter<LeadMedicine>(__db) {
            @Override
            public String createQuery() {
                // On a conflict the stored row is replaced by the new one. The 15 column names
                // must stay in the same order as the bind indexes below. The column names differ
                // from the JSON keys: per_pack_qty is stored as pack_size and dosage_schedule as
                // dosage.
                return "INSERT OR REPLACE INTO `lead_medicines`(`id`,`lead_id`,`sku`,`name`,`sale_price`,`mrp`,`tax`,`discount`,`quantity`,`dosage`,`verified`,`created_at`,`updated_at`,`pack_size`,`pack_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LeadMedicine value) {
                stmt.bindLong(1, value.getId());
                // A null lead id is bound as SQL NULL rather than passed to bindString. Discount,
                // pack size and pack type get the same treatment below.
                if (value.getLeadId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLeadId());
                }
                stmt.bindString(3, value.getSku());
                stmt.bindString(4, value.getName());
                stmt.bindDouble(5, value.getSalePrice());
                stmt.bindDouble(6, value.getMrp());
                stmt.bindDouble(7, value.getTax());
                if (value.getDiscount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindDouble(8, value.getDiscount());
                }
                stmt.bindLong(9, value.getQuantity());
                stmt.bindLong(10, __dosageConverter.fromDosage(value.getDosage()));
                // Verified is stored as 1 or 0, and getByLeadId turns any nonzero value back into
                // true.
                stmt.bindLong(11, value.isVerified() ? 1 : 0);
                stmt.bindLong(12, value.getCreatedAt());
                stmt.bindLong(13, value.getUpdatedAt());
                if (value.getPackSize() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getPackSize());
                }
                if (value.getPackType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPackType());
                }
            }
        };
        this.__preparedStmtOfDeleteByLeadId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM lead_medicines WHERE lead_id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM lead_medicines";
            }
        };
    }

    @Override
    public List<Long> insertAll(List<LeadMedicine> leadMedicines) {
        // If any row throws, endTransaction runs without setTransactionSuccessful, so none of the
        // batch is kept. The returned ids follow the order of leadMedicines.
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfLeadMedicine.insertAndReturnIdsList(leadMedicines);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released only after endTransaction.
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
    public int deleteByLeadId(String leadId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLeadId.acquire();
        __db.beginTransaction();
        try {
            _stmt.bindString(1, leadId);
            // Returns the number of rows removed, 0 when the lead had no items.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByLeadId.release(_stmt);
        }
    }

    @Override
    public void deleteByLeadIds(List<String> leadIds) {
        // A new statement is built on each call because the number of placeholders depends on the
        // list. For ["a","b"] the SQL becomes "... WHERE lead_id IN(?,?)".
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM lead_medicines WHERE lead_id IN(");
        StringUtil.appendPlaceholders(_stringBuilder, leadIds.size());
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Arguments are bound from index 1 in list order, one for each placeholder.
        for (String _item : leadIds) {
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
    public List<LeadMedicine> getByLeadId(String leadId) {
        // The query takes one argument and is released in the finally block after the cursor
        // closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM lead_medicines WHERE lead_id = ?", 1);
        _statement.bindString(1, leadId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Only the two nullable REAL columns need their index kept, for the isNull checks. The
            // other columns are looked up again for each row.
            final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
            final int _cursorIndexOfPackSize = _cursor.getColumnIndexOrThrow("pack_size");
            final List<LeadMedicine> _result = new ArrayList<LeadMedicine>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow the LeadMedicine constructor order. Discount and pack_size are
                // checked with isNull first, so a NULL becomes null instead of a number read by
                // getDouble.
                _result.add(new LeadMedicine(
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("id")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("lead_id")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("sku")),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("name")),
                        _cursor.getDouble(_cursor.getColumnIndexOrThrow("sale_price")),
                        _cursor.getDouble(_cursor.getColumnIndexOrThrow("mrp")),
                        _cursor.getDouble(_cursor.getColumnIndexOrThrow("tax")),
                        _cursor.isNull(_cursorIndexOfDiscount) ? null : _cursor.getDouble(_cursorIndexOfDiscount),
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("quantity")),
                        __dosageConverter.fromIntToDosage(_cursor.getInt(_cursor.getColumnIndexOrThrow("dosage"))),
                        _cursor.getInt(_cursor.getColumnIndexOrThrow("verified")) != 0,
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("created_at")),
                        _cursor.getLong(_cursor.getColumnIndexOrThrow("updated_at")),
                        _cursor.isNull(_cursorIndexOfPackSize) ? null : _cursor.getDouble(_cursorIndexOfPackSize),
                        _cursor.getString(_cursor.getColumnIndexOrThrow("pack_type"))));
            }
            // When the lead has no rows, the result is an empty list.
            return _result;
        } finally {
            // The cursor is closed and the query released even if building a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
