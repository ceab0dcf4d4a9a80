/*
 * Room data-access code for the history table of JourneyEvent rows, sharing one RoomDatabase
 * handle and one Converters instance across writes and reads. Batch inserts go through an upsert
 * adapter that binds eighteen fields per event inside one transaction and returns the new row ids.
 * The read binds the parcel id at call time and runs the query when the returned Single is
 * subscribed, converting stored date-time and stage text back through the same converters.
 * Deleting by parcel ids builds its SQL per call because the number of placeholders follows the
 * list size.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elderex.hercules.data.Converters;
import com.elderex.hercules.data.model.JourneyEvent;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class JourneyEventDao_Impl implements JourneyEventDao {
  /**
   * Database that every method and both statement holders work through.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertAll for every batch.
   */
  private final EntityInsertionAdapter<JourneyEvent> __insertionAdapterOfJourneyEvent;

  /**
   * Holds a statement that empties the whole history table; SharedSQLiteStatement lets Room reuse
   * one compiled copy instead of compiling it each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Converts DateTime and JourneyEvent.Stage to and from stored text; writes and reads use this
   * same instance, so each value is decoded by the counterpart of the method that stored it.
   */
  private final Converters __converters = new Converters();

  public JourneyEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJourneyEvent = new EntityInsertionAdapter<JourneyEvent>(__db) {
      @Override
      public String createQuery() {
        // Eighteen columns match eighteen placeholders; OR REPLACE means an event whose key
        // already exists replaces the stored row instead of making the batch fail.
        return "INSERT OR REPLACE INTO `history` (`_id`,`parcel_id`,`service`,`point`,`from_time`,`to_time`,`signature`,`safeplace`,`image`,`attemptedDeliveryMapUrl`,`neighbor_name`,`neighbor_free_form_text`,`neighbor_address_line_1`,`neighbor_address`,`map_url`,`stage`,`description`,`attemptedDeliveryImageType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, JourneyEvent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getParcelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParcelId());
        }
        // The event date-time goes in as the converter's text at position 3, the service column,
        // and a null from the converter is written as NULL.
        final String _tmp = __converters.fromInstant(value.getDateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getPoint() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPoint());
        }
        if (value.getFromTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromTime());
        }
        if (value.getToTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getToTime());
        }
        if (value.getSignatureUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSignatureUrl());
        }
        if (value.getSafeplaceUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSafeplaceUrl());
        }
        // The image column takes the delivery-attempt image, and the neighbor_ columns take the
        // neighbour fields despite the differing spelling.
        if (value.getDeliveryAttemptImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveryAttemptImage());
        }
        if (value.getAttemptedDeliveryMapUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttemptedDeliveryMapUrl());
        }
        if (value.getNeighbourName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNeighbourName());
        }
        if (value.getNeighbourFreeFormText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNeighbourFreeFormText());
        }
        if (value.getNeighbourAddressLine1() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNeighbourAddressLine1());
        }
        if (value.getNeighbourAddress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNeighbourAddress());
        }
        if (value.getMapUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMapUrl());
        }
        // Stage is stored as the text from fromParcelStage and read back with toParcelStage.
        final String _tmp_1 = __converters.fromParcelStage(value.getStage());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        if (value.getDeliveryAttemptImageType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeliveryAttemptImageType());
        }
      }
    };
    // The SQL has no arguments, so the compiled statement can be shared between callers with no
    // binding step.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(final List<JourneyEvent> histories) {
    // Room's guard that this blocking write is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per event in the order of the input list, for example three events give
      // three ids; all rows are written in one transaction, so a single failure undoes the whole
      // batch.
      List<Long> _result = __insertionAdapterOfJourneyEvent.insertAndReturnIdsList(histories);
      // Success is marked only after every row is inserted, so an exception leaves the flag unset
      // and endTransaction in the finally rolls back the partial batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<JourneyEvent>> getAllOnce(final String parcelId) {
    // A null parcelId compares as unknown, so the result is an empty list rather than the events
    // without a parcel id. Newest first by the event date-time, which the "service" column holds.
    final String _sql = "SELECT * FROM history WHERE parcel_id = ? ORDER BY service DESC";
    // The pooled statement is bound now with this call's parcel id; later subscriptions reuse that
    // binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parcelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parcelId);
    }
    // createSingle re-runs the callable on each subscription and emits a list that may be empty
    // but is never null.
    return RxRoom.createSingle(new Callable<List<JourneyEvent>>() {
      @Override
      public List<JourneyEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query; any missing column throws and fails the
          // Single.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfParcelId = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_id");
          // The dateTime field is read from the service column, mirroring position 3 in the insert
          // binding.
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "from_time");
          final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "to_time");
          final int _cursorIndexOfSignatureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfSafeplaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "safeplace");
          final int _cursorIndexOfDeliveryAttemptImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfAttemptedDeliveryMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptedDeliveryMapUrl");
          final int _cursorIndexOfNeighbourName = CursorUtil.getColumnIndexOrThrow(_cursor, "neighbor_name");
          final int _cursorIndexOfNeighbourFreeFormText = CursorUtil.getColumnIndexOrThrow(_cursor, "neighbor_free_form_text");
          final int _cursorIndexOfNeighbourAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "neighbor_address_line_1");
          final int _cursorIndexOfNeighbourAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "neighbor_address");
          final int _cursorIndexOfMapUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDeliveryAttemptImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "attemptedDeliveryImageType");
          final List<JourneyEvent> _result = new ArrayList<JourneyEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JourneyEvent _item;
            final Integer _tmpId;
            // NULL ids are checked explicitly because getInt would turn them into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpParcelId;
            _tmpParcelId = _cursor.getString(_cursorIndexOfParcelId);
            final DateTime _tmpDateTime;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDateTime);
            // Decoded with toInstant, the counterpart of fromInstant used when binding; the ORDER
            // BY compares this stored text, so results come out in time order only as far as that
            // text sorts chronologically.
            _tmpDateTime = __converters.toInstant(_tmp);
            final String _tmpPoint;
            _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
            final String _tmpFromTime;
            _tmpFromTime = _cursor.getString(_cursorIndexOfFromTime);
            final String _tmpToTime;
            _tmpToTime = _cursor.getString(_cursorIndexOfToTime);
            final String _tmpSignatureUrl;
            _tmpSignatureUrl = _cursor.getString(_cursorIndexOfSignatureUrl);
            final String _tmpSafeplaceUrl;
            _tmpSafeplaceUrl = _cursor.getString(_cursorIndexOfSafeplaceUrl);
            final String _tmpDeliveryAttemptImage;
            _tmpDeliveryAttemptImage = _cursor.getString(_cursorIndexOfDeliveryAttemptImage);
            final String _tmpAttemptedDeliveryMapUrl;
            _tmpAttemptedDeliveryMapUrl = _cursor.getString(_cursorIndexOfAttemptedDeliveryMapUrl);
            final String _tmpNeighbourName;
            _tmpNeighbourName = _cursor.getString(_cursorIndexOfNeighbourName);
            final String _tmpNeighbourFreeFormText;
            _tmpNeighbourFreeFormText = _cursor.getString(_cursorIndexOfNeighbourFreeFormText);
            final String _tmpNeighbourAddressLine1;
            _tmpNeighbourAddressLine1 = _cursor.getString(_cursorIndexOfNeighbourAddressLine1);
            final String _tmpNeighbourAddress;
            _tmpNeighbourAddress = _cursor.getString(_cursorIndexOfNeighbourAddress);
            final String _tmpMapUrl;
            _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            final JourneyEvent.Stage _tmpStage;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStage);
            _tmpStage = __converters.toParcelStage(_tmp_1);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDeliveryAttemptImageType;
            _tmpDeliveryAttemptImageType = _cursor.getString(_cursorIndexOfDeliveryAttemptImageType);
            // Constructor arguments follow the same field order as the bind positions, id first
            // and delivery-attempt image type last.
            _item = new JourneyEvent(_tmpId,_tmpParcelId,_tmpDateTime,_tmpPoint,_tmpFromTime,_tmpToTime,_tmpSignatureUrl,_tmpSafeplaceUrl,_tmpDeliveryAttemptImage,_tmpAttemptedDeliveryMapUrl,_tmpNeighbourName,_tmpNeighbourFreeFormText,_tmpNeighbourAddressLine1,_tmpNeighbourAddress,_tmpMapUrl,_tmpStage,_tmpDescription,_tmpDeliveryAttemptImageType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement to Room when the callable is collected, keeping it bound for
      // repeated subscriptions until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final List<String> parcelIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM history WHERE parcel_id IN (");
    final int _inputSize = parcelIds.size();
    // Appends one placeholder per id, so three ids give "IN (?,?,?)"; because the SQL changes with
    // the list size, the statement is compiled on each call instead of being shared like the clear
    // statement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding starts at 1 and advances once per item, so the nth id fills the nth placeholder,
    // duplicates included.
    for (String _item : parcelIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction opens only after compiling and binding, so the delete runs atomically and
    // endTransaction rolls it back if executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
