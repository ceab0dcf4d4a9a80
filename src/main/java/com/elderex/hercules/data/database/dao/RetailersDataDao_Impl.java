/*
 * Stores RetailerData rows in retailers_data and reads or updates them by the identifier and
 * child_client_id pair. Bulk insert, the full clear and the popular-flag update run synchronously
 * inside a transaction and reuse statements compiled once in the constructor. The lookup by id
 * returns an RxJava Single that queries on subscription. setPopularClient sets the same
 * is_popular_client column that RetailersDao filters on when listing popular retailers.
 */
package com.elderex.hercules.data.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elderex.hercules.data.model.RetailerData;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RetailersDataDao_Impl implements RetailersDataDao {
  private final RoomDatabase __db;

  /**
   * Binds one RetailerData per row for insertRetailersData, with every placeholder bound on each
   * row and NULL used for null getters.
   */
  private final EntityInsertionAdapter<RetailerData> __insertionAdapterOfRetailerData;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Pooled UPDATE that only ever sets is_popular_client to 1. Nothing here clears the flag, apart
   * from deleting rows with clear or replacing them on insert.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetPopularClient;

  public RetailersDataDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetailerData = new EntityInsertionAdapter<RetailerData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE, the declared strategy: a row whose key already exists takes the new values.
        return "INSERT OR REPLACE INTO `retailers_data` (`identifier`,`child_client_id`,`logo_url`,`name`,`is_popular_client`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final RetailerData value) {
        if (value.getIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdentifier());
        }
        if (value.getRetailerChildClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRetailerChildClientId());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogoUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.isPopularClient() == null) {
          stmt.bindNull(5);
        } else {
          // The Integer flag is unboxed to a long. A null flag stores NULL, which the "= 1"
          // popular filter does not match.
          stmt.bindLong(5, value.isPopularClient());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM retailers_data";
        return _query;
      }
    };
    this.__preparedStmtOfSetPopularClient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE retailers_data SET is_popular_client = 1 WHERE retailers_data.identifier = ? AND retailers_data.child_client_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertRetailersData(final List<RetailerData> retailers) {
    __db.assertNotSuspendingTransaction();
    // One transaction per list, so a failing row rolls back the rows already inserted in this
    // call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRetailerData.insert(retailers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Taken from the pool before the transaction and released after it ends, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int setPopularClient(final String clientId, final String childClientId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPopularClient.acquire();
    int _argIndex = 1;
    // A null argument binds NULL. Because identifier = NULL is never true in SQL, the update then
    // matches no row and returns 0.
    if (clientId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clientId);
    }
    _argIndex = 2;
    if (childClientId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, childClientId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, for example 1 when a single row matches the pair and 0
      // when none does.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally after endTransaction, so the pooled statement returns to the pool even
      // on failure.
      __preparedStmtOfSetPopularClient.release(_stmt);
    }
  }

  @Override
  public Single<RetailerData> fetchRetailerById(final int clientId, final int childClientId) {
    final String _sql = "SELECT * FROM retailers_data WHERE identifier = ? AND child_client_id = ?";
    // Both arguments are bound when fetchRetailerById is called, and every later subscription
    // reuses these bound values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clientId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, childClientId);
    return RxRoom.createSingle(new Callable<RetailerData>() {
      @Override
      public RetailerData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfRetailerChildClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_client_id");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsPopularClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popular_client");
          final RetailerData _result;
          // Only the first row is read; if several rows share the pair, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpIdentifier;
            _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
            final String _tmpRetailerChildClientId;
            _tmpRetailerChildClientId = _cursor.getString(_cursorIndexOfRetailerChildClientId);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpIsPopularClient;
            if (_cursor.isNull(_cursorIndexOfIsPopularClient)) {
              _tmpIsPopularClient = null;
            } else {
              _tmpIsPopularClient = _cursor.getInt(_cursorIndexOfIsPopularClient);
            }
            _result = new RetailerData(_tmpIdentifier,_tmpRetailerChildClientId,_tmpLogoUrl,_tmpName,_tmpIsPopularClient);
          } else {
            _result = null;
          }
          // With no row, the Single fails with EmptyResultSetException carrying the SQL text
          // instead of emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this Callable is finalized.
        _statement.release();
      }
    });
  }
}
