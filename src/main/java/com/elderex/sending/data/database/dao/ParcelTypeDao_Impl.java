/*
 * Data access for the parcelType table. insert writes one ParcelType with INSERT OR REPLACE, and
 * delete removes the row with its id; each runs in its own transaction that commits only if the
 * adapter call returns. getAll gives the ten highest-id rows as a Flowable that Room reruns
 * whenever parcelType changes, so writes through this class push a fresh list to subscribers.
 */
package com.elderex.sending.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elderex.sending.data.models.ParcelType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ParcelTypeDao_Impl implements ParcelTypeDao {
  private final RoomDatabase __db;

  /**
   * Binds the five columns by position from the getters; every null field is stored as SQL NULL.
   */
  private final EntityInsertionAdapter<ParcelType> __insertionAdapterOfParcelType;

  /**
   * Matches on id alone; the other fields of the passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ParcelType> __deletionAdapterOfParcelType;

  public ParcelTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParcelType = new EntityInsertionAdapter<ParcelType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `parcelType` (`id`,`name`,`weightId`,`weightName`,`value`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParcelType value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getWeightId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWeightId());
        }
        if (value.getWeightName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWeightName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfParcelType = new EntityDeletionOrUpdateAdapter<ParcelType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `parcelType` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParcelType value) {
        // With a null id the clause becomes id = NULL, which matches no row, so deleting such an
        // object removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final ParcelType type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfParcelType.insert(type);
      // Set only once insert returns; if insert throws, endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ParcelType parcelType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here, so deleting a row that
      // is not there is not an error.
      __deletionAdapterOfParcelType.handle(parcelType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ParcelType>> getAll() {
    // The table has no createdAt column: the newest rows are those with the highest id.
    final String _sql = "SELECT * FROM parcelType ORDER BY id DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the read outside a transaction. The table list names what Room watches, so only
    // changes to parcelType trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[] {"parcelType"}, new Callable<List<ParcelType>>() {
      @Override
      public List<ParcelType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWeightId = CursorUtil.getColumnIndexOrThrow(_cursor, "weightId");
          final int _cursorIndexOfWeightName = CursorUtil.getColumnIndexOrThrow(_cursor, "weightName");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // LIMIT 10 caps the list at ten rows; an empty table emits an empty list.
          final List<ParcelType> _result = new ArrayList<ParcelType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _tmpId;
            // Checked first because getInt returns a primitive and cannot report NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpWeightId = _cursor.getString(_cursorIndexOfWeightId);
            final String _tmpWeightName = _cursor.getString(_cursorIndexOfWeightName);
            final String _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _result.add(new ParcelType(_tmpId,_tmpName,_tmpWeightId,_tmpWeightName,_tmpValue));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is garbage-collected, since every rerun of the query
        // reuses this one statement.
        _statement.release();
      }
    });
  }
}
