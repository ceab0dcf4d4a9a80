/*
 * Persists Retailer objects into the retailers table and reads them back joined with
 * retailers_data. Each Retailer is flattened into fifteen columns, with the last five taken from
 * its nested RetailerData, and both read methods rebuild Retailer and RetailerData from the joined
 * rows by those same column names. Writes run synchronously inside a database transaction on the
 * caller's thread. Reads return an RxJava Single whose query runs each time it is subscribed. The
 * insertion adapter, the shared DELETE statement and the Converters instance are created once in
 * the constructor and reused by every call.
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

import com.elderex.hercules.data.Converters;
import com.elderex.hercules.data.model.RetailerData;
import com.elderex.hercules.data.templates.RetailersTemplate;
import com.elderex.returns.model.Retailer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RetailersDao_Impl implements RetailersDao {
  /**
   * Database that every statement and query in this class runs against; it also supplies the
   * begin, success and end transaction calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds one Retailer per row; insertRetailers reuses it for every
   * list it is given.
   */
  private final EntityInsertionAdapter<Retailer> __insertionAdapterOfRetailer;

  /**
   * Turns the returns-contents configuration into the String stored in column 10 and back again;
   * one instance serves the insert binding and both read methods.
   */
  private final Converters __converters = new Converters();

  /**
   * Pooled DELETE statement, acquired and released around each clear so its compiled form is
   * reused rather than rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RetailersDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRetailer = new EntityInsertionAdapter<Retailer>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing key or unique constraint replaces
        // the old row instead of failing the insert. The fifteen column names must stay in the
        // same order as the placeholder indexes used in bind below.
        return "INSERT OR REPLACE INTO `retailers` (`uniqueId`,`childClientId`,`clientId`,`courierStatus`,`parcelShopStatus`,`returnsHint`,`listable`,`returnsReferenceInstruction`,`returnsContentsEnabled`,`returnsContentsConfiguration`,`identifier`,`child_client_id`,`logo_url`,`name`,`is_popular_client`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Retailer value) {
        // Every placeholder is bound on every row, as NULL when the getter returns null. This
        // keeps a value from the previous Retailer in a batch from lingering on the reused
        // statement.
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        if (value.getChildClientId() == null) {
          stmt.bindNull(2);
        } else {
          // The Integer ids are widened to long for binding; the read methods get them back with
          // getInt, which loses nothing because they started as int.
          stmt.bindLong(2, value.getChildClientId().longValue());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getClientId().longValue());
        }
        if (value.getCourierStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCourierStatus());
        }
        if (value.getParcelShopStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParcelShopStatus());
        }
        if (value.getReturnsHint() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReturnsHint());
        }
        final int _tmp;
        // listable is a primitive boolean, so this column is never NULL: true stores 1 and false
        // stores 0.
        _tmp = value.getListable() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getReturnsReferenceInstruction() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReturnsReferenceInstruction());
        }
        // returnsContentsEnabled is a Boolean with three states: null stores NULL, true stores 1
        // and false stores 0. The read methods restore the same three states.
        final Integer _tmp_1;
        if (value.getReturnsContentsEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getReturnsContentsEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // The converter turns the configuration into a String, and a null result is stored as
        // NULL.
        final String _tmp_2 = __converters.fromReturnsContentsConfiguration(value.getReturnsContentsConfiguration());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // The nested RetailerData fills columns 11 to 15. When it is absent, all five get NULL,
        // which is exactly the case the read methods map back to a null RetailerData.
        final RetailerData _tmpRetailerData = value.getRetailerData();
        if (_tmpRetailerData == null) {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        } else {
          if (_tmpRetailerData.getIdentifier() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpRetailerData.getIdentifier());
          }
          if (_tmpRetailerData.getRetailerChildClientId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpRetailerData.getRetailerChildClientId());
          }
          if (_tmpRetailerData.getLogoUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpRetailerData.getLogoUrl());
          }
          if (_tmpRetailerData.getName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpRetailerData.getName());
          }
          if (_tmpRetailerData.isPopularClient() == null) {
            stmt.bindNull(15);
          } else {
            // isPopularClient is an Integer, unboxed to a long here only after the null check
            // above.
            stmt.bindLong(15, _tmpRetailerData.isPopularClient());
          }
        }
      }
    };
    // Shared DELETE with no WHERE clause. It removes every row of retailers and leaves
    // retailers_data untouched.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM retailers";
        return _query;
      }
    };
  }

  @Override
  public void insertRetailers(final List<Retailer> retailers) {
    // Room's guard against running this blocking write inside a suspending transaction; it is
    // checked before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row's insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of this call. An
    // empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRetailer.insert(retailers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the pool before the transaction begins and released in finally
    // after endTransaction, so it returns to the pool even when the delete throws.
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
  public Single<List<Retailer>> getAllRetailers() {
    // Returns only retailers with listable = 1 that have a retailers_data row matching both
    // clientId and childClientId. A retailer with no matching row, or with NULL in either key, is
    // dropped by the INNER JOIN because a comparison with NULL is never true.
    final String _sql = "SELECT * FROM retailers INNER JOIN retailers_data ON retailers.clientId = retailers_data.identifier AND retailers.childClientId = retailers_data.child_client_id WHERE retailers.listable = 1";
    // The query is acquired with zero arguments when getAllRetailers is called, not on
    // subscription. It is released only by finalize below, so this one statement backs every
    // subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription runs call() again and re-reads the tables, so a Single that is kept and
    // subscribed later sees rows written in between.
    return RxRoom.createSingle(new Callable<List<Retailer>>() {
      @Override
      public List<Retailer> call() throws Exception {
        // The cursor is read directly rather than copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per call and reused for every row. If a column name
          // is missing, getColumnIndexOrThrow throws out of call() and the Single fails.
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfChildClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "childClientId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfCourierStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "courierStatus");
          final int _cursorIndexOfParcelShopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "parcelShopStatus");
          final int _cursorIndexOfReturnsHint = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsHint");
          final int _cursorIndexOfListable = CursorUtil.getColumnIndexOrThrow(_cursor, "listable");
          final int _cursorIndexOfReturnsReferenceInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsReferenceInstruction");
          final int _cursorIndexOfReturnsContentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsContentsEnabled");
          final int _cursorIndexOfReturnsContentsConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsContentsConfiguration");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfRetailerChildClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_client_id");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsPopularClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popular_client");
          // The joined retailers_data columns are looked up a second time; only the first set feeds RetailerData.
          final int _cursorIndexOfIdentifier_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfRetailerChildClientId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_client_id");
          final int _cursorIndexOfLogoUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsPopularClient_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popular_client");
          // The list is presized from the row count. Zero matching rows yield an empty list, not
          // an error.
          final List<Retailer> _result = new ArrayList<Retailer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Retailer _item;
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            final Integer _tmpChildClientId;
            // The ids are checked with isNull first, so a NULL column becomes a null Integer
            // rather than whatever getInt returns for NULL.
            if (_cursor.isNull(_cursorIndexOfChildClientId)) {
              _tmpChildClientId = null;
            } else {
              _tmpChildClientId = _cursor.getInt(_cursorIndexOfChildClientId);
            }
            final Integer _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpCourierStatus;
            _tmpCourierStatus = _cursor.getString(_cursorIndexOfCourierStatus);
            final String _tmpParcelShopStatus;
            _tmpParcelShopStatus = _cursor.getString(_cursorIndexOfParcelShopStatus);
            final String _tmpReturnsHint;
            _tmpReturnsHint = _cursor.getString(_cursorIndexOfReturnsHint);
            final boolean _tmpListable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfListable);
            // Any nonzero value reads as true, so a stored 2 would also give listable true; bind
            // only ever writes 1 or 0.
            _tmpListable = _tmp != 0;
            final String _tmpReturnsReferenceInstruction;
            _tmpReturnsReferenceInstruction = _cursor.getString(_cursorIndexOfReturnsReferenceInstruction);
            final Boolean _tmpReturnsContentsEnabled;
            final Integer _tmp_1;
            // Decoded in two steps: NULL stays null; otherwise 0 maps to false and any other
            // number to true, so a stored 1 gives true.
            if (_cursor.isNull(_cursorIndexOfReturnsContentsEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfReturnsContentsEnabled);
            }
            if (_tmp_1 == null) {
              _tmpReturnsContentsEnabled = null;
            } else {
              _tmpReturnsContentsEnabled = _tmp_1 != 0;
            }
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReturnsContentsConfiguration);
            final RetailersTemplate.ReturnsContentsConfiguration _tmpReturnsContentsConfiguration;
            // Decodes the stored String back into the configuration; what a NULL column yields is
            // left to Converters.
            _tmpReturnsContentsConfiguration = __converters.toReturnsContentsConfiguration(_tmp_2);
            final RetailerData _tmpRetailerData;
            // RetailerData is built unless every one of its columns is NULL. Each _1 index comes
            // from the same name lookup as its partner, so the ten checks test the same five
            // columns twice. One non-null column is enough to build the object, for example a name
            // with a NULL logo_url, and the other fields are then null.
            if (! (_cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfRetailerChildClientId) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsPopularClient) && _cursor.isNull(_cursorIndexOfIdentifier_1) && _cursor.isNull(_cursorIndexOfRetailerChildClientId_1) && _cursor.isNull(_cursorIndexOfLogoUrl_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIsPopularClient_1))) {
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
              final String _tmpIdentifier_1;
              _tmpIdentifier_1 = _cursor.getString(_cursorIndexOfIdentifier_1);
              final String _tmpRetailerChildClientId_1;
              _tmpRetailerChildClientId_1 = _cursor.getString(_cursorIndexOfRetailerChildClientId_1);
              final String _tmpLogoUrl_1;
              _tmpLogoUrl_1 = _cursor.getString(_cursorIndexOfLogoUrl_1);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final Integer _tmpIsPopularClient_1;
              if (_cursor.isNull(_cursorIndexOfIsPopularClient_1)) {
                _tmpIsPopularClient_1 = null;
              } else {
                _tmpIsPopularClient_1 = _cursor.getInt(_cursorIndexOfIsPopularClient_1);
              }
              _tmpRetailerData = new RetailerData(_tmpIdentifier,_tmpRetailerChildClientId,_tmpLogoUrl,_tmpName,_tmpIsPopularClient);
            }  else  {
              _tmpRetailerData = null;
            }
            // The argument order differs from the INSERT column order: RetailerData comes before
            // returnsContentsEnabled and the configuration. Match the Retailer constructor here,
            // not the column list.
            _item = new Retailer(_tmpUniqueId,_tmpChildClientId,_tmpClientId,_tmpCourierStatus,_tmpParcelShopStatus,_tmpReturnsHint,_tmpListable,_tmpReturnsReferenceInstruction,_tmpRetailerData,_tmpReturnsContentsEnabled,_tmpReturnsContentsConfiguration);
            _result.add(_item);
          }
          // Mapping runs on whatever thread subscribes; the list is handed to the Single as its
          // single success value.
          return _result;
        } finally {
          // Closed in finally so the cursor is freed whether mapping finishes or throws partway
          // through.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the garbage collector finalizes this Callable, so
        // it stays held while the Single is reachable.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Retailer>> getPopularRetailers() {
    // Uses the same join and listable filter as getAllRetailers, plus
    // retailers_data.is_popular_client = 1. The flag is matched on the joined retailers_data row,
    // so setPopularClient in RetailersDataDao changes what this returns without touching the
    // retailers table.
    final String _sql = "SELECT * FROM retailers INNER JOIN retailers_data ON retailers.clientId = retailers_data.identifier AND retailers.childClientId = retailers_data.child_client_id WHERE retailers_data.is_popular_client = 1 AND retailers.listable = 1";
    // As in getAllRetailers, the query is acquired when the method is called and shared by every
    // subscription until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Retailer>>() {
      @Override
      public List<Retailer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfChildClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "childClientId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfCourierStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "courierStatus");
          final int _cursorIndexOfParcelShopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "parcelShopStatus");
          final int _cursorIndexOfReturnsHint = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsHint");
          final int _cursorIndexOfListable = CursorUtil.getColumnIndexOrThrow(_cursor, "listable");
          final int _cursorIndexOfReturnsReferenceInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsReferenceInstruction");
          final int _cursorIndexOfReturnsContentsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsContentsEnabled");
          final int _cursorIndexOfReturnsContentsConfiguration = CursorUtil.getColumnIndexOrThrow(_cursor, "returnsContentsConfiguration");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfRetailerChildClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_client_id");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsPopularClient = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popular_client");
          // The joined retailers_data columns are looked up a second time; only the first set feeds RetailerData.
          final int _cursorIndexOfIdentifier_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfRetailerChildClientId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "child_client_id");
          final int _cursorIndexOfLogoUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsPopularClient_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_popular_client");
          // The row mapping below repeats getAllRetailers line for line. A column change must be
          // made in both read methods and in bind.
          final List<Retailer> _result = new ArrayList<Retailer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Retailer _item;
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            final Integer _tmpChildClientId;
            if (_cursor.isNull(_cursorIndexOfChildClientId)) {
              _tmpChildClientId = null;
            } else {
              _tmpChildClientId = _cursor.getInt(_cursorIndexOfChildClientId);
            }
            final Integer _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            }
            final String _tmpCourierStatus;
            _tmpCourierStatus = _cursor.getString(_cursorIndexOfCourierStatus);
            final String _tmpParcelShopStatus;
            _tmpParcelShopStatus = _cursor.getString(_cursorIndexOfParcelShopStatus);
            final String _tmpReturnsHint;
            _tmpReturnsHint = _cursor.getString(_cursorIndexOfReturnsHint);
            final boolean _tmpListable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfListable);
            _tmpListable = _tmp != 0;
            final String _tmpReturnsReferenceInstruction;
            _tmpReturnsReferenceInstruction = _cursor.getString(_cursorIndexOfReturnsReferenceInstruction);
            final Boolean _tmpReturnsContentsEnabled;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReturnsContentsEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfReturnsContentsEnabled);
            }
            if (_tmp_1 == null) {
              _tmpReturnsContentsEnabled = null;
            } else {
              _tmpReturnsContentsEnabled = _tmp_1 != 0;
            }
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfReturnsContentsConfiguration);
            final RetailersTemplate.ReturnsContentsConfiguration _tmpReturnsContentsConfiguration;
            _tmpReturnsContentsConfiguration = __converters.toReturnsContentsConfiguration(_tmp_2);
            final RetailerData _tmpRetailerData;
            // Same rule as in getAllRetailers: RetailerData is null only when all five of its
            // columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfRetailerChildClientId) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsPopularClient) && _cursor.isNull(_cursorIndexOfIdentifier_1) && _cursor.isNull(_cursorIndexOfRetailerChildClientId_1) && _cursor.isNull(_cursorIndexOfLogoUrl_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIsPopularClient_1))) {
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
              final String _tmpIdentifier_1;
              _tmpIdentifier_1 = _cursor.getString(_cursorIndexOfIdentifier_1);
              final String _tmpRetailerChildClientId_1;
              _tmpRetailerChildClientId_1 = _cursor.getString(_cursorIndexOfRetailerChildClientId_1);
              final String _tmpLogoUrl_1;
              _tmpLogoUrl_1 = _cursor.getString(_cursorIndexOfLogoUrl_1);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final Integer _tmpIsPopularClient_1;
              if (_cursor.isNull(_cursorIndexOfIsPopularClient_1)) {
                _tmpIsPopularClient_1 = null;
              } else {
                _tmpIsPopularClient_1 = _cursor.getInt(_cursorIndexOfIsPopularClient_1);
              }
              _tmpRetailerData = new RetailerData(_tmpIdentifier,_tmpRetailerChildClientId,_tmpLogoUrl,_tmpName,_tmpIsPopularClient);
            }  else  {
              _tmpRetailerData = null;
            }
            // The constructor argument order must match Retailer's signature, which places
            // RetailerData before the returns-contents fields.
            _item = new Retailer(_tmpUniqueId,_tmpChildClientId,_tmpClientId,_tmpCourierStatus,_tmpParcelShopStatus,_tmpReturnsHint,_tmpListable,_tmpReturnsReferenceInstruction,_tmpRetailerData,_tmpReturnsContentsEnabled,_tmpReturnsContentsConfiguration);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only at finalization, as in getAllRetailers.
        _statement.release();
      }
    });
  }
}
