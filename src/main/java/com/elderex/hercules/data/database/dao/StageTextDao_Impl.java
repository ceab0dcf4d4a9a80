/*
 * Saves and loads StageText rows, each holding a code and a title, on the caller's thread. save
 * writes a whole list in one transaction and returns the row IDs. getAll reads every row once and
 * gives no change notification, so a caller must call it again after a save to see the new rows.
 */
package com.elderex.hercules.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elderex.hercules.data.model.StageText;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for StageText; both calls block the calling thread.
 */
@SuppressWarnings("unchecked")
public final class StageTextDao_Impl implements StageTextDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StageText> __insertionAdapterOfStageText;

  public StageTextDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A StageText that clashes on a unique key overwrites the stored row, and a null code or title
    // is stored as NULL.
    this.__insertionAdapterOfStageText = new EntityInsertionAdapter<StageText>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StageText` (`code`,`title`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StageText value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
      }
    };
  }

  @Override
  public List<Long> save(final List<StageText> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row ID per input item, in list order. An empty input gives an empty list, and
      // if any insert fails the whole batch is rolled back.
      List<Long> _result = __insertionAdapterOfStageText.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StageText> getAll() {
    final String _sql = "SELECT * FROM StageText";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // Column positions are looked up once and throw if the table has no code or title column.
      // The list is sized to the row count, so zero rows give an empty list.
      final List<StageText> _result = new ArrayList<StageText>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StageText _item;
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new StageText(_tmpCode,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
