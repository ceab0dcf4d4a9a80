/*
 * Room data-access code for the address table, built on one RoomDatabase handle and one Converters
 * instance that writing and reading share. Inserting goes through an insertion adapter that binds
 * an Address's ten fields into an upsert inside a transaction. The two reads bind their arguments
 * when called but run the query only when the returned RxJava source is subscribed. Each cursor
 * row is then mapped back into an Address, with the kind text passed through the matching
 * converter.
 */
package com.elderex.hercules.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elderex.hercules.data.Converters;
import com.elderex.hercules.data.enums.AddressKind;
import com.elderex.returns.data.model.Address;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AddressDao_Impl implements AddressDao {
  /**
   * Database this DAO writes to and reads from; the insert adapter and every method work through
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertNewAddress call, so the upsert SQL
   * and its binding live in one place.
   */
  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  /**
   * Turns AddressKind to and from stored text; the same instance serves the insert binding and
   * both reads, so a kind written here is decoded by the counterpart method.
   */
  private final Converters __converters = new Converters();

  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a key is removed and the new row is inserted, so
        // re-inserting an Address with an existing id overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `address` (`address_id`,`line1`,`line2`,`line3`,`line4`,`line5`,`line6`,`postcode`,`country`,`kind`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer id is widened to long for binding; the reads bring it back with getInt.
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
        if (value.getLine4() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLine4());
        }
        if (value.getLine5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLine5());
        }
        if (value.getLine6() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLine6());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPostcode());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        // The kind is stored as the converter's text, and a null result from the converter is
        // written as NULL.
        final String _tmp = __converters.fromAddressKindType(value.getKind());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
  }

  @Override
  public void insertNewAddress(final Address address) {
    // Room's guard that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // Success is marked only after the insert returns, so if insert throws the flag stays unset
    // and endTransaction in the finally rolls the write back instead of committing.
    try {
      __insertionAdapterOfAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Address>> fetchRecentReturnsAddresses(final AddressKind addressKind) {
    // Binding a null kind yields "kind = NULL", which SQLite treats as unknown, so the query
    // returns an empty list rather than the rows with a null kind. Newest first, capped at 20.
    final String _sql = "SELECT * FROM address WHERE kind = (?) ORDER BY address_id DESC LIMIT 20";
    // The statement comes from Room's pool with one argument slot and is bound right away, so the
    // kind used is the one passed at call time, not at subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __converters.fromAddressKindType(addressKind);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // createSingle runs the callable on each subscription and emits its list; the list is never
    // null here, at worst empty.
    return RxRoom.createSingle(new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        // The cursor is read in place with no cancellation signal and is closed in the finally
        // even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop; a missing column makes
          // getColumnIndexOrThrow throw, which fails the Single.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfLine4 = CursorUtil.getColumnIndexOrThrow(_cursor, "line4");
          final int _cursorIndexOfLine5 = CursorUtil.getColumnIndexOrThrow(_cursor, "line5");
          final int _cursorIndexOfLine6 = CursorUtil.getColumnIndexOrThrow(_cursor, "line6");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          // Sized from the row count, which the LIMIT keeps at 20 or fewer.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Address _item;
            final Integer _tmpId;
            // The id is checked for NULL first because getInt would return 0 for it, so a stored
            // NULL comes back as a null Integer rather than id 0.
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
            final String _tmpLine4;
            _tmpLine4 = _cursor.getString(_cursorIndexOfLine4);
            final String _tmpLine5;
            _tmpLine5 = _cursor.getString(_cursorIndexOfLine5);
            final String _tmpLine6;
            _tmpLine6 = _cursor.getString(_cursorIndexOfLine6);
            final String _tmpPostcode;
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final AddressKind _tmpKind;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfKind);
            // Decodes the stored kind text back to AddressKind with the counterpart of the
            // converter used when binding.
            _tmpKind = __converters.toAddressKindType(_tmp_1);
            _item = new Address(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpLine4,_tmpLine5,_tmpLine6,_tmpPostcode,_tmpCountry,_tmpKind);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the pooled statement back to Room once the callable is collected; until then each
      // new subscription reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Address> fetchExistingRecentReturnsAddress(final AddressKind addressKind,
      final String line1, final String postcode) {
    final String _sql = "SELECT * FROM address WHERE kind = ? AND line1 = ? AND postcode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp = __converters.fromAddressKindType(addressKind);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The index is set explicitly for each slot, matching the three placeholders in order: kind,
    // line1, postcode.
    _argIndex = 2;
    if (line1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, line1);
    }
    _argIndex = 3;
    if (postcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postcode);
    }
    // Maybe.fromCallable treats a null return as no value, so a missing row completes the Maybe
    // without a value instead of signalling an error.
    return Maybe.fromCallable(new Callable<Address>() {
      @Override
      public Address call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfLine4 = CursorUtil.getColumnIndexOrThrow(_cursor, "line4");
          final int _cursorIndexOfLine5 = CursorUtil.getColumnIndexOrThrow(_cursor, "line5");
          final int _cursorIndexOfLine6 = CursorUtil.getColumnIndexOrThrow(_cursor, "line6");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final Address _result;
          // Only the first row is read; LIMIT 1 already caps the cursor at one row, so duplicates
          // sharing kind, line1 and postcode yield whichever row SQLite returns first.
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
            final String _tmpLine4;
            _tmpLine4 = _cursor.getString(_cursorIndexOfLine4);
            final String _tmpLine5;
            _tmpLine5 = _cursor.getString(_cursorIndexOfLine5);
            final String _tmpLine6;
            _tmpLine6 = _cursor.getString(_cursorIndexOfLine6);
            final String _tmpPostcode;
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final AddressKind _tmpKind;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfKind);
            _tmpKind = __converters.toAddressKindType(_tmp_1);
            _result = new Address(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpLine4,_tmpLine5,_tmpLine6,_tmpPostcode,_tmpCountry,_tmpKind);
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
}
