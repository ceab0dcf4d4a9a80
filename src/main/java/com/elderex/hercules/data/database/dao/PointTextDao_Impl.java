/*
 * Room data access for the journey_point table, mapping each JourneyPointText to its code, desc
 * and title columns. Every method works on the RoomDatabase given to the constructor. save writes
 * a whole batch in one transaction through an insertion adapter that is built once. get builds an
 * IN query with one placeholder per code and runs it only when the returned Single is subscribed.
 * getFirstCode runs a one-row query at once on the calling thread.
 */
package com.elderex.hercules.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elderex.hercules.data.model.JourneyPointText;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PointTextDao_Impl implements PointTextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfJourneyPointText;

  public PointTextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once and reused by every save. bind fills the placeholders by position,
    // so the column order in the SQL and the bind indexes must stay in step.
    this.__insertionAdapterOfJourneyPointText = new EntityInsertionAdapter<JourneyPointText>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing key overwrites that row instead of
        // failing the batch. Which column is the key is set by the entity, not here.
        return "INSERT OR REPLACE INTO `journey_point`(`code`,`desc`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JourneyPointText value) {
        // Each null field is bound as SQL NULL instead of being passed to bindString.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getIssueText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIssueText());
        }
      }
    };
  }

  @Override
  public List<Long> save(List<JourneyPointText> item) {
    // The transaction makes the batch all-or-nothing. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      // Returns one row id per item, in list order.
      List<Long> _result = __insertionAdapterOfJourneyPointText.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<JourneyPointText>> get(List<String> codes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM journey_point WHERE code IN (");
    final int _inputSize = codes.size();
    // Appends one comma-separated ? per code, so three codes give IN (?,?,?). The argument count
    // below must match this.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite argument indexes start at 1. A null code binds NULL, which an IN test never matches.
    int _argIndex = 1;
    for (String item : codes) {
      if (item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, item);
      }
      _argIndex ++;
    }
    return Single.<List<JourneyPointText>>fromCallable(new Callable<List<JourneyPointText>>() {
      @Override
      public List<JourneyPointText> call() throws Exception {
        // The query runs on the thread that subscribes. Each run opens and closes its own cursor
        // but reuses the same bound statement.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once, before the row loop. A missing column
          // throws here rather than on each row.
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
          final int _cursorIndexOfIssueText = _cursor.getColumnIndexOrThrow("title");
          final List<JourneyPointText> _result = new ArrayList<JourneyPointText>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JourneyPointText _item;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpIssueText;
            _tmpIssueText = _cursor.getString(_cursorIndexOfIssueText);
            _item = new JourneyPointText(_tmpCode,_tmpDescription,_tmpIssueText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing here instead of inside call keeps the bound statement usable for every
        // subscription. It goes back to the pool only when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public String getFirstCode() {
    final String _sql = "SELECT code FROM journey_point LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // An empty table yields null. With LIMIT 1 and no ORDER BY, SQLite decides which row counts
      // as first.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike get, the statement is released right after use, because this query has already run
      // synchronously.
      _statement.release();
    }
  }
}
