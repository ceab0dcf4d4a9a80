/*
 * Data access for the addressee table, where each Addressee's nested Address is stored flat in
 * address_-prefixed columns. insert writes one row with INSERT OR REPLACE inside a transaction.
 * getAll returns every row as a Single, and fetchExistingAddress returns the newest row matching a
 * first line and postcode as a Maybe. Both reads turn rows into objects through readAddressee, and
 * each keeps one RoomSQLiteQuery that is released when its Callable is finalized.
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
import com.elderex.sending.data.models.Addressee;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AddresseeDao_Impl implements AddresseeDao {
  private final RoomDatabase __db;

  /**
   * Writes the fourteen columns below in order; a row that clashes on a key or unique constraint
   * is replaced rather than rejected.
   */
  private final EntityInsertionAdapter<Addressee> __insertionAdapterOfAddressee;

  public AddresseeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressee = new EntityInsertionAdapter<Addressee>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `addressee` (`id`,`firstName`,`lastName`,`telephone`,`email`,`safePlace`,`instructions`,`address_id`,`address_line1`,`address_line2`,`address_line3`,`address_city`,`address_county`,`address_postcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Addressee value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        bindNullable(stmt, 2, value.getFirstName());
        bindNullable(stmt, 3, value.getLastName());
        bindNullable(stmt, 4, value.getTelephone());
        bindNullable(stmt, 5, value.getEmail());
        bindNullable(stmt, 6, value.getSafePlace());
        bindNullable(stmt, 7, value.getInstructions());
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmpAddress.getId());
          }
          bindNullable(stmt, 9, _tmpAddress.getLine1());
          bindNullable(stmt, 10, _tmpAddress.getLine2());
          bindNullable(stmt, 11, _tmpAddress.getLine3());
          bindNullable(stmt, 12, _tmpAddress.getCity());
          bindNullable(stmt, 13, _tmpAddress.getCounty());
          bindNullable(stmt, 14, _tmpAddress.getPostcode());
        } else {
          // With no address, all seven address columns, address_id included, are stored as NULL.
          for (int _i = 8; _i <= 14; _i++) {
            stmt.bindNull(_i);
          }
        }
      }
    };
  }

  /**
   * Binds a string, or SQL NULL when the value is null, at a 1-based parameter index, so a missing
   * field is stored as NULL and not as an empty string.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final Addressee address) {
    // Throws if this thread is already inside a coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddressee.insert(address);
      // Without this mark, endTransaction rolls back, which is what happens when insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Addressee>> getAll() {
    final String _sql = "SELECT * FROM addressee";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on each subscription, not here; an empty table yields an empty list, not an
    // error.
    return RxRoom.createSingle(new Callable<List<Addressee>>() {
      @Override
      public List<Addressee> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Addressee> _result = new ArrayList<Addressee>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readAddressee(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this Callable is garbage-collected, so
        // every subscription reuses the one query.
        _statement.release();
      }
    });
  }

  /**
   * Returns the most recently inserted match, taken as the row with the highest id.
   */
  @Override
  public Maybe<Addressee> fetchExistingAddress(final String address_line1, final String address_postcode) {
    // The embedded address columns carry the address_ prefix.
    final String _sql = "SELECT * FROM addressee WHERE address_line1 = ? AND address_postcode = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null argument binds NULL, and a comparison with NULL is never true in SQL, so a null first
    // line or postcode finds no row.
    if (address_line1 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, address_line1);
    }
    if (address_postcode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, address_postcode);
    }
    // A null from the Callable makes Maybe.fromCallable complete empty, so when nothing matches
    // the subscriber gets onComplete rather than onError.
    return Maybe.fromCallable(new Callable<Addressee>() {
      @Override
      public Addressee call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readAddressee(_cursor) : null;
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

  /**
   * Reads the cursor's current row. Columns are found by name on every call, so the column order
   * of SELECT * does not matter, and a missing column throws.
   */
  private static Addressee readAddressee(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
    // isNull comes first because getInt returns a primitive and cannot report a null id.
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final Integer _tmpAddressId = _cursor.isNull(_cursorIndexOfAddressId) ? null : _cursor.getInt(_cursorIndexOfAddressId);
    // An Address is always built, so a row saved with no address reads back as an Address whose
    // fields are all null, not as a null address.
    final Address _tmpAddress = new Address(_tmpAddressId,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address_line1")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address_line2")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address_line3")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address_city")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address_county")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address_postcode")));
    return new Addressee(_tmpId,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "firstName")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lastName")),
        _tmpAddress,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "telephone")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "email")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "safePlace")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "instructions")));
  }
}
