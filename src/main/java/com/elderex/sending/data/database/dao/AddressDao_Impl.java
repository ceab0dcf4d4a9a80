/*
 * Stores and reads Address rows in the address table through a Room database. The constructor
 * builds one insertion adapter whose INSERT OR REPLACE statement binds the seven Address fields in
 * column order, and insert runs it inside a transaction. Each of the three reads acquires and
 * binds its query when the method is called, but runs it only when the returned Single or Maybe is
 * subscribed. Cursor rows are mapped back into Address objects by column name. getAll yields every
 * row as a list, while getLatest and fetchExistingAddress yield at most the one row with the
 * largest id and complete empty when no row matches.
 */
package com.elderex.sending.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elderex.sending.data.models.Address;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AddressDao_Impl implements AddressDao {
  private final RoomDatabase db;

  /**
   * Built once and shared by every insert call; it pairs the INSERT statement with the code that
   * copies an Address's fields into its seven placeholders.
   */
  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  public AddressDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique key replaces that
        // row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `address` (`id`,`line1`,`line2`,`line3`,`city`,`county`,`postcode`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // Placeholders are 1-based, so id binds to 1 and postcode to 7. Each nullable field is
        // bound with bindNull when absent, because bindLong and bindString cannot take a null
        // value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLine1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLine1());
        }
        if (value.getLine2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLine2());
        }
        if (value.getLine3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLine3());
        }
        if (value.getCity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCity());
        }
        if (value.getCounty() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCounty());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPostcode());
        }
      }
    };
  }

  @Override
  public void insert(final Address address) {
    // Room throws here if the call comes from inside a suspending transaction; the explicit
    // transaction that follows makes the single insert all or nothing.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(address);
      // Without this call, endTransaction in the finally block rolls the write back; that is
      // exactly what happens when insert throws before reaching here.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Single<List<Address>> getAll() {
    final String _sql = "SELECT * FROM address";
    // Zero arguments are declared because the query has no placeholders; the cursor is opened only
    // when the Single runs the callable, so each subscription rereads the table as it is then.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indices are looked up by column name once per query, so the mapping does not depend on
          // the column order that SELECT * returns; a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          // The list is sized to the row count up front; an empty table gives an empty list rather
          // than an error.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Address _item;
            final Integer _tmpId;
            // id is tested for NULL first because getInt cannot express a missing value; the
            // string columns need no test, since getString gives null for a NULL column.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpLine1;
            _tmpLine1 = _cursor.getString(_cursorIndexOfLine1);
            final String _tmpLine2;
            _tmpLine2 = _cursor.getString(_cursorIndexOfLine2);
            final String _tmpLine3;
            _tmpLine3 = _cursor.getString(_cursorIndexOfLine3);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            final String _tmpPostcode;
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            _item = new Address(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpCity,_tmpCounty,_tmpPostcode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or a row read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Address> getLatest() {
    // Only the row with the largest id is read; on an empty table the callable returns null, which
    // Maybe.fromCallable turns into an empty completion instead of an error.
    final String _sql = "SELECT * FROM address ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Address>() {
      @Override
      public Address call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final Address _result;
          // moveToFirst is false when the query returns no row, which leads to the null result
          // below.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpLine1;
            _tmpLine1 = _cursor.getString(_cursorIndexOfLine1);
            final String _tmpLine2;
            _tmpLine2 = _cursor.getString(_cursorIndexOfLine2);
            final String _tmpLine3;
            _tmpLine3 = _cursor.getString(_cursorIndexOfLine3);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            final String _tmpPostcode;
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            _result = new Address(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpCity,_tmpCounty,_tmpPostcode);
          } else {
            _result = null;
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

  @Override
  public Maybe<Address> fetchExistingAddress(final String line1, final String postcode) {
    final String _sql = "SELECT * FROM address WHERE line1 = ? AND postcode = ? ORDER BY id DESC LIMIT 1";
    // Two placeholders are declared, and both arguments are bound here when the method is called,
    // before anything subscribes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null line1 or postcode is bound as SQL NULL; since NULL = NULL is never true in SQL, that
    // call matches no row and completes empty.
    if (line1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, line1);
    }
    _argIndex = 2;
    if (postcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postcode);
    }
    return Maybe.fromCallable(new Callable<Address>() {
      @Override
      public Address call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final Address _result;
          // With ORDER BY id DESC and LIMIT 1, if several rows share line1 and postcode the one
          // returned is the one with the largest id.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpLine1;
            _tmpLine1 = _cursor.getString(_cursorIndexOfLine1);
            final String _tmpLine2;
            _tmpLine2 = _cursor.getString(_cursorIndexOfLine2);
            final String _tmpLine3;
            _tmpLine3 = _cursor.getString(_cursorIndexOfLine3);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            final String _tmpPostcode;
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            _result = new Address(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpCity,_tmpCounty,_tmpPostcode);
          } else {
            // No row with this line1 and postcode pair gives null, so the Maybe completes without
            // a value and the caller sees no address.
            _result = null;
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
