/*
 * Stores and reads prescribed-medicine rows in the prescribed_medicines table through Room. The
 * constructor prepares one insert adapter and two reusable delete statements, all on the same
 * RoomDatabase. Every write method wraps its statement in begin, setTransactionSuccessful and end,
 * so a thrown exception rolls the change back. The two reads return Flowables whose Callable
 * reruns the query when the table changes and rebuilds PrescribedMedicine objects column by
 * column. The dosage list is the one field that needs conversion: dosageConverter turns it into a
 * number when binding and back into a list when reading.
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

public class PrescribedMedicineDao_Impl implements PrescribedMedicineDao {
  /**
   * Owning database; every statement, cursor and transaction in this class runs against it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert for a whole entity; its createQuery and bind below define the SQL and how each
   * field fills a placeholder.
   */
  private final EntityInsertionAdapter<PrescribedMedicine> __insertionAdapterOfPrescribedMedicine;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLeadId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared by bind and both read paths, so a dosage written by insert is decoded by the same
   * converter when it is read back.
   */
  private final DosageBits dosageConverter = new DosageBits();

  public PrescribedMedicineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrescribedMedicine = new EntityInsertionAdapter<PrescribedMedicine>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on the table's primary or unique key is overwritten
        // instead of making the insert fail. The eleven placeholders are numbered 1 to 11 in this
        // column order, which bind must follow.
        return "INSERT OR REPLACE INTO `prescribed_medicines`(`lead_id`,`sku`,`name`,`quantity`,`duration`,`frequency`,`dosage`,`status`,`medicine_type`,`pack_size`,`pack_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrescribedMedicine value) {
        // Nullable strings bind SQL NULL explicitly, since bindString does not accept null.
        // Example: a medicine with no lead id stores NULL in lead_id at position 1.
        if (value.getLeadId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLeadId());
        }
        if (value.getSku() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSku());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Quantity and duration are bound as longs with no null check, unlike the string columns.
        stmt.bindLong(4, value.getQuantity());
        stmt.bindLong(5, value.getDuration());
        if (value.getFrequency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFrequency());
        }
        // The dosage list is not stored as text; the converter's numeric result goes into the
        // dosage column.
        stmt.bindLong(7, dosageConverter.fromDosage(value.getDosage()));
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getMedicineType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMedicineType());
        }
        // Pack size is a boxed Double, so null is checked first; otherwise it is unboxed and
        // stored as a real.
        if (value.getPackSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPackSize().doubleValue());
        }
        if (value.getPackType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPackType());
        }
      }
    };
    // Created once and handed out by acquire(), so repeated deletes reuse one compiled statement
    // instead of recompiling the SQL.
    this.__preparedStmtOfDeleteByLeadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM prescribed_medicines WHERE lead_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM prescribed_medicines";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PrescribedMedicine prescribedMedicine) {
    // Without setTransactionSuccessful, endTransaction rolls back; if insertAndReturnId throws,
    // the finally block ends the transaction unsuccessfully and nothing is written.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      final long _result = __insertionAdapterOfPrescribedMedicine.insertAndReturnId(prescribedMedicine);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<PrescribedMedicine> prescribedMedicines) {
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure partway through leaves none of them;
      // the ids come back in the same order as the input list.
      List<Long> _result = __insertionAdapterOfPrescribedMedicine.insertAndReturnIdsList(prescribedMedicines);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByLeadId(final String id) {
    // Released in the finally block after the transaction ends, so the shared statement is handed
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLeadId.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and lead_id = NULL is never true in SQL, so a null id deletes
      // nothing.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLeadId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // No arguments are bound: the statement removes every row of the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByLeadIds(final List<String> ids) {
    // The IN list length depends on ids, so the SQL is built on each call instead of being kept as
    // a shared statement. Example: three ids give lead_id in (?,?,?), bound to positions 1, 2 and
    // 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM prescribed_medicines WHERE lead_id in (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are 1-based, so binding starts at 1 and follows the list order.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction begins only after all ids are bound; binding itself touches no data.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<PrescribedMedicine>> getByLeadId(final String id) {
    final String _sql = "SELECT * FROM prescribed_medicines WHERE lead_id = ?";
    // The query is acquired and bound once, outside the Callable, so every rerun of call()
    // searches for the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // Listing prescribed_medicines makes the Flowable run call() again and emit a fresh list after
    // each change to that table.
    return RxRoom.createFlowable(__db, new String[]{"prescribed_medicines"}, new Callable<List<PrescribedMedicine>>() {
      @Override
      public List<PrescribedMedicine> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up once per query, not per row; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfLeadId = _cursor.getColumnIndexOrThrow("lead_id");
          final int _cursorIndexOfSku = _cursor.getColumnIndexOrThrow("sku");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFrequency = _cursor.getColumnIndexOrThrow("frequency");
          final int _cursorIndexOfDosage = _cursor.getColumnIndexOrThrow("dosage");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMedicineType = _cursor.getColumnIndexOrThrow("medicine_type");
          final int _cursorIndexOfPackSize = _cursor.getColumnIndexOrThrow("pack_size");
          final int _cursorIndexOfPackType = _cursor.getColumnIndexOrThrow("pack_type");
          // Sized from the row count; an id with no rows yields an empty list, not null.
          final List<PrescribedMedicine> _result = new ArrayList<PrescribedMedicine>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PrescribedMedicine _item;
            final String _tmpLeadId;
            _tmpLeadId = _cursor.getString(_cursorIndexOfLeadId);
            final String _tmpSku;
            _tmpSku = _cursor.getString(_cursorIndexOfSku);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpQuantity;
            _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final List<String> _tmpDosage;
            final int _tmp;
            // The stored dosage number is read as an int and turned back into the list of strings
            // by the converter.
            _tmp = _cursor.getInt(_cursorIndexOfDosage);
            _tmpDosage = dosageConverter.fromIntToDosage(_tmp);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpMedicineType;
            _tmpMedicineType = _cursor.getString(_cursorIndexOfMedicineType);
            final Double _tmpPackSize;
            // isNull is checked because getDouble on a NULL column gives 0.0, which would turn a
            // missing pack size into a zero one.
            if (_cursor.isNull(_cursorIndexOfPackSize)) {
              _tmpPackSize = null;
            } else {
              _tmpPackSize = _cursor.getDouble(_cursorIndexOfPackSize);
            }
            final String _tmpPackType;
            _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
            _item = new PrescribedMedicine(_tmpLeadId,_tmpSku,_tmpName,_tmpQuantity,_tmpDuration,_tmpFrequency,_tmpDosage,_tmpStatus,_tmpMedicineType,_tmpPackSize,_tmpPackType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if building a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is handed to release() only when this Callable is finalized, because every
        // call() shares it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<PrescribedMedicine> getBySku(final String sku) {
    // Reads at most one medicine for the given sku.
    final String _sql = "SELECT * FROM prescribed_medicines WHERE sku = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (sku == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, sku);
    }
    return RxRoom.createFlowable(__db, new String[]{"prescribed_medicines"}, new Callable<PrescribedMedicine>() {
      @Override
      public PrescribedMedicine call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLeadId = _cursor.getColumnIndexOrThrow("lead_id");
          final int _cursorIndexOfSku = _cursor.getColumnIndexOrThrow("sku");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFrequency = _cursor.getColumnIndexOrThrow("frequency");
          final int _cursorIndexOfDosage = _cursor.getColumnIndexOrThrow("dosage");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMedicineType = _cursor.getColumnIndexOrThrow("medicine_type");
          final int _cursorIndexOfPackSize = _cursor.getColumnIndexOrThrow("pack_size");
          final int _cursorIndexOfPackType = _cursor.getColumnIndexOrThrow("pack_type");
          final PrescribedMedicine _result;
          // Only the first matching row is read; if several rows share the sku the rest are
          // ignored, and with no match the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpLeadId;
            _tmpLeadId = _cursor.getString(_cursorIndexOfLeadId);
            final String _tmpSku;
            _tmpSku = _cursor.getString(_cursorIndexOfSku);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpQuantity;
            _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpFrequency;
            _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            final List<String> _tmpDosage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDosage);
            _tmpDosage = dosageConverter.fromIntToDosage(_tmp);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpMedicineType;
            _tmpMedicineType = _cursor.getString(_cursorIndexOfMedicineType);
            final Double _tmpPackSize;
            if (_cursor.isNull(_cursorIndexOfPackSize)) {
              _tmpPackSize = null;
            } else {
              _tmpPackSize = _cursor.getDouble(_cursorIndexOfPackSize);
            }
            final String _tmpPackType;
            _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
            _result = new PrescribedMedicine(_tmpLeadId,_tmpSku,_tmpName,_tmpQuantity,_tmpDuration,_tmpFrequency,_tmpDosage,_tmpStatus,_tmpMedicineType,_tmpPackSize,_tmpPackType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime as in getByLeadId: the single bound query stays in use for every emission
      // until this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
