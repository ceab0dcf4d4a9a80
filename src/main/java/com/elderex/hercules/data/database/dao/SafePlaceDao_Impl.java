/*
 * Stores and reads safe place rows in the safe_places table through Room. insertAll writes a list
 * and clear deletes every row, each inside its own transaction, so a failure leaves the table as
 * it was. getAll returns a Flowable that runs its query again whenever Room sees a committed
 * change to safe_places, so observers get a fresh list after each insertAll or clear. The
 * constructor builds the insert adapter and the shared delete statement once, and every call
 * reuses them.
 */
package com.elderex.hercules.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elderex.hercules.data.model.SafePlace;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for safe_places; getAll re-emits after every write to the table.
 */
@SuppressWarnings("unchecked")
public final class SafePlaceDao_Impl implements SafePlaceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SafePlace> __insertionAdapterOfSafePlace;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SafePlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds id to placeholder 1 and name to placeholder 2, and a null property is bound as SQL
    // NULL. With OR REPLACE, a row that clashes on a unique key is overwritten rather than raising
    // an error.
    this.__insertionAdapterOfSafePlace = new EntityInsertionAdapter<SafePlace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `safe_places` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SafePlace value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    // Compiled once and then handed out by acquire and taken back by release in clear.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM safe_places";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SafePlace> safeplaces) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes into one transaction. If any insert throws, endTransaction runs without
    // setTransactionSuccessful and every row from this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSafePlace.insert(safeplaces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned only after the transaction has ended, so the next clear can reuse the compiled
      // statement.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Flowable<List<SafePlace>> getAll() {
    final String _sql = "SELECT * FROM safe_places";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array decides when the query runs again: each commit that touches safe_places
    // makes RxRoom call the Callable and emit a new list. The same pooled query serves every run,
    // so it is released only in finalize.
    return RxRoom.createFlowable(__db, false, new String[]{"safe_places"}, new Callable<List<SafePlace>>() {
      @Override
      public List<SafePlace> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<SafePlace> _result = new ArrayList<SafePlace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SafePlace _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new SafePlace(_tmpId,_tmpName);
            _result.add(_item);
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
