/*
 * Stores Parcel rows in the SQLite table parcel through Room and reads them back as RxJava Single
 * or Flowable results; the Flowables query again whenever the table changes. Writes go through one
 * of three routes: an INSERT OR REPLACE adapter covering all 50 columns, a delete adapter keyed on
 * web_id, or shared UPDATE statements that change a few columns of the row with a given web_id.
 * Each write runs in a Room transaction and returns row ids or a count of changed rows. Reads turn
 * each cursor row into a Parcel, rebuilding Recipient and Sender from flattened recip_ and sender_
 * columns, with one Converters instance translating the stored strings.
 */
package com.elderex.hercules.data.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import com.elderex.hercules.data.model.Parcel;
import com.elderex.hercules.data.model.Parcel.Scope;
import com.elderex.hercules.data.model.ParcelCourier;
import com.elderex.hercules.data.model.ParcelInfo;
import com.elderex.hercules.data.model.ParcelVideo;
import com.elderex.hercules.data.model.Recipient;
import com.elderex.hercules.data.model.Sender;
import com.elderex.hercules.data.templates.DiversionsTemplate;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements ParcelDao against the RoomDatabase given to the constructor. Every adapter and shared
 * statement is created once there and reused by all later calls. Callers on different threads
 * share them through Room's acquire and release, which hands out the compiled statement or a fresh
 * one when it is busy, so no method compiles its SQL anew on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParcelDao_Impl implements ParcelDao {
  // One converter instance serves every bind and every read in this class. Each converted column
  // is written through a from... method and read back through the matching to... method. For
  // example, created goes out through fromInstant and returns through toInstant, and scope goes
  // out through fromParcelType and returns through toParcelType. Changing one side of such a pair
  // changes what the readers below hand back for rows already stored.
  private final Converters __converters = new Converters();

  // Database that every statement here runs against. Its beginTransaction,
  // setTransactionSuccessful and endTransaction calls wrap each write. Its invalidation tracking
  // of the parcel table is what makes the Flowable readers query again after any write, including
  // the writes made through this class.
  private final RoomDatabase __db;

  // Writes a whole Parcel as one row. It is built in the constructor and used only by insertAll,
  // which pushes every Parcel in its list through the same compiled statement one after another.
  private final EntityInsertionAdapter<Parcel> __insertionAdapterOfParcel;

  // Deletes by web_id only. Every other field of the Parcel handed to delete is ignored, so a
  // stale or partly filled Parcel still deletes the row that carries its id.
  private final EntityDeletionOrUpdateAdapter<Parcel> __deletionAdapterOfParcel;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelSafeplace;

  // Shared UPDATE for last_seen, used by updateParcelLastViewed. It is acquired for each call and
  // released in that method's finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelLastViewed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelVideoLastViewed;

  // Shared UPDATE behind updateParcel. The statement behind updateParcelWithVideo differs only by
  // also writing parcel_videos, so the two bind to different placeholder positions from position
  // 18 onwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateParcel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelWithVideo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelPostCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelPhoneNumber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelDiversions;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelWithTracking;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelRecipientDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateParcelCourier;

  // Stores the database and builds every adapter and shared statement. Only SQL text is supplied
  // here; Room compiles a statement when it is first acquired, so constructing this object runs no
  // SQL against the database.
  public ParcelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParcel = new EntityInsertionAdapter<Parcel>(__db) {
      @Override
      public String createQuery() {
        // Fifty columns and fifty placeholders, in the same order. bind below fills them by
        // position, so moving or adding a column here means moving its bind index too. Under OR
        // REPLACE, a row whose key clashes with a stored one, such as a second row with the same
        // web_id, removes the stored row and writes this one in full. last_seen, searched and
        // every other column then take whatever the incoming Parcel holds, even null.
        return "INSERT OR REPLACE INTO `parcel` (`web_id`,`service`,`eta_from`,`eta_to`,`safe_place_type`,`safe_place_text`,`instructions`,`current_event`,`scope`,`barcode`,`archived`,`created`,`date_added`,`parcelshop_url`,`is_parcelshop`,`is_locker`,`tracking_list`,`parcel_videos`,`parcel_diversions`,`parcel_courier`,`parcel_diversions_available`,`parcel_is_return_parcel`,`parcel_is_skeleton`,`parcel_is_parcelshop_delivery`,`parcel_is_food_parcel`,`parcel_is_locker_diversion`,`parcel_is_parcelshop_diversion`,`parcel_is_c2c_client`,`parcel_is_light_and_large`,`parcel_location_type`,`updated`,`searched`,`last_seen`,`video_last_seen`,`parcel_post_code`,`parcel_phone_number`,`recip_name`,`recip_email`,`recip_add_line1`,`recip_add_line2`,`recip_add_line3`,`recip_add_line4`,`recip_add_line5`,`recip_add_line6`,`recip_post_code`,`recip_masked_email`,`recip_masked_mobile`,`sender_name`,`sender_id`,`sender_client_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each Parcel being inserted, just before that Parcel's row is written.
      // Positions follow the column list in createQuery: 1 to 7 are plain text, 8 to 20 mix
      // converted values, booleans and text, 21 to 29 are flags, 30 is the location type, 31 to 34
      // are timestamps, 35 and 36 are the parcel's own post code and phone number, 37 to 47 hold
      // the recipient and 48 to 50 the sender.
      @Override
      public void bind(SupportSQLiteStatement stmt, Parcel value) {
        // A null String binds SQL NULL and a non-null one binds as text. The same pattern covers
        // each plain text column below, including barcode at position 10 and parcelshop_url at 14.
        if (value.getWebId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWebId());
        }
        if (value.getService() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getService());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFrom());
        }
        if (value.getTo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTo());
        }
        if (value.getSafePlace() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSafePlace());
        }
        if (value.getSafePlaceDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSafePlaceDesc());
        }
        if (value.getDeliveryInstructions() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeliveryInstructions());
        }
        // Converted columns call the converter first and bind NULL whenever it returns null.
        // Position 8 holds current_event and position 9 holds scope, the column the scope readers
        // test with IN, so both must go through the same fromParcelType conversion.
        final String _tmp;
        _tmp = __converters.fromJourneyEvent(value.getCurrentEvent());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromParcelType(value.getScope());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBarcode());
        }
        // Booleans are stored as integers, true as 1 and false as 0. An archived parcel therefore
        // stores archived = 1 and drops out of getAllWithScopes, getAllWithScopesSingle and
        // getAllParcels, which all require archived = 0. getAllWithId, getAllWithIdOnce and
        // getParcelById do not filter on it.
        final int _tmp_2;
        _tmp_2 = value.getArchived() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final String _tmp_3;
        _tmp_3 = __converters.fromInstant(value.getCreated());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        // date_added is stored as the converter's string. The scope readers order by this column
        // descending, so their order is the order of those stored strings.
        _tmp_4 = __converters.fromInstant(value.getDate_added());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (value.getParcelshopUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getParcelshopUrl());
        }
        final int _tmp_5;
        _tmp_5 = value.isParcelshop() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isLocker() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final String _tmp_7;
        // Positions 17 to 20 each hold a whole object or list flattened into one string: tracking
        // list, video, diversions and courier. The single-column update methods further down
        // rewrite these same columns one at a time, without touching the rest of the row.
        _tmp_7 = __converters.fromTrackingList(value.getTrackingList());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __converters.fromParcelVideo(value.getVideo());
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __converters.fromParcelDiversions(value.getDiversions());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __converters.fromParcelCourier(value.getParcelCourier());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        final int _tmp_11;
        // Positions 21 to 29 are flags bound as 1 or 0. They appear in the same order in which the
        // readers pass them to the Parcel constructor: diversions available, return parcel,
        // skeleton, parcelshop delivery, food parcel, locker diversion, parcelshop diversion, c2c
        // client, light and large.
        _tmp_11 = value.isDiversionsAvailable() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isReturnParcel() ? 1 : 0;
        stmt.bindLong(22, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isSkeleton() ? 1 : 0;
        stmt.bindLong(23, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.isParcelShopDelivery() ? 1 : 0;
        stmt.bindLong(24, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.isFoodParcel() ? 1 : 0;
        stmt.bindLong(25, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.isLockerDiversion() ? 1 : 0;
        stmt.bindLong(26, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.isParcelShopDiversion() ? 1 : 0;
        stmt.bindLong(27, _tmp_17);
        final int _tmp_18;
        _tmp_18 = value.isC2cClient() ? 1 : 0;
        stmt.bindLong(28, _tmp_18);
        final int _tmp_19;
        _tmp_19 = value.isLightAndLarge() ? 1 : 0;
        stmt.bindLong(29, _tmp_19);
        if (value.getLocationType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLocationType());
        }
        final String _tmp_20;
        // Positions 31 to 34 are the updated, searched, last_seen and video_last_seen timestamps.
        // The readers do not pass these to the Parcel constructor; they set them afterwards
        // through setters, each decoded with toInstant.
        _tmp_20 = __converters.fromInstant(value.getUpdated());
        if (_tmp_20 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_20);
        }
        final String _tmp_21;
        _tmp_21 = __converters.fromInstant(value.getLastSearched());
        if (_tmp_21 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_21);
        }
        final String _tmp_22;
        _tmp_22 = __converters.fromInstant(value.getLastViewed());
        if (_tmp_22 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_22);
        }
        final String _tmp_23;
        _tmp_23 = __converters.fromInstant(value.getVideoLastViewed());
        if (_tmp_23 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_23);
        }
        // Positions 35 and 36 are the parcel's own post code and phone number. They are separate
        // from the recipient's recip_post_code at position 45, and updateParcelPostCode and
        // updateParcelPhoneNumber change only these two.
        if (value.getPostcode() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPostcode());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPhoneNumber());
        }
        // The Recipient is flattened into positions 37 to 47. The readers rebuild a Recipient only
        // when at least one of those eleven columns is non-null. So a Recipient whose fields are
        // all null is written as eleven NULLs and comes back from any reader as a null Recipient.
        final Recipient _tmp_24 = value.getRecipient();
        if (_tmp_24 != null) {
          if (_tmp_24.getName() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_24.getName());
          }
          if (_tmp_24.getEmail() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_24.getEmail());
          }
          if (_tmp_24.getLine1() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmp_24.getLine1());
          }
          if (_tmp_24.getLine2() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmp_24.getLine2());
          }
          if (_tmp_24.getLine3() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_24.getLine3());
          }
          if (_tmp_24.getLine4() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmp_24.getLine4());
          }
          if (_tmp_24.getLine5() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_24.getLine5());
          }
          if (_tmp_24.getLine6() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_24.getLine6());
          }
          if (_tmp_24.getPostcode() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmp_24.getPostcode());
          }
          if (_tmp_24.getMaskedEmail() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmp_24.getMaskedEmail());
          }
          if (_tmp_24.getMaskedMobileNumber() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmp_24.getMaskedMobileNumber());
          }
        } else {
          // All eleven positions are still bound here. insertAll pushes every Parcel in its list
          // through one compiled statement, and a position left unbound would keep the value bound
          // for the previous Parcel in the list.
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
        }
        // The Sender fills positions 48 to 50. Its id and client id are bound as integers with no
        // null check. A non-null Sender therefore always writes two non-null columns and reads
        // back as a non-null Sender, even when its name is null.
        final Sender _tmp_25 = value.getSender();
        if (_tmp_25 != null) {
          if (_tmp_25.getName() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmp_25.getName());
          }
          stmt.bindLong(49, _tmp_25.getId());
          stmt.bindLong(50, _tmp_25.getClientId());
        } else {
          // A null Sender leaves all three columns NULL. That is the one case in which the readers
          // return a null Sender for a row written by insertAll, because no update method touches
          // the sender_ columns.
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
        }
      }
    };
    this.__deletionAdapterOfParcel = new EntityDeletionOrUpdateAdapter<Parcel>(__db) {
      @Override
      public String createQuery() {
        // Matches on web_id alone. A Parcel whose webId is null binds NULL, and web_id = NULL is
        // never true in SQL, so nothing is deleted and delete returns 0.
        return "DELETE FROM `parcel` WHERE `web_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Parcel value) {
        if (value.getWebId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWebId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM parcel";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelSafeplace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE parcel SET safe_place_type = ?, safe_place_text = ? WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelLastViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE parcel SET last_seen = ? WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelVideoLastViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE parcel SET video_last_seen = ? WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 19 set the listed columns and placeholder 20 is the web_id in the
        // WHERE clause. Columns not listed keep their stored values. These include eta_from,
        // eta_to, instructions, barcode, archived, created, date_added, tracking_list,
        // parcel_videos, parcel_diversions, parcel_courier, searched, last_seen, video_last_seen,
        // parcel_post_code, parcel_phone_number and every recip_ and sender_ column.
        final String _query = "UPDATE parcel SET updated = ?, service = ?, current_event = ?, scope = ?, parcelshop_url = ?, is_parcelshop =?, is_locker = ?, safe_place_type = ?, safe_place_text = ?, parcel_diversions_available = ?, parcel_is_food_parcel = ?,  parcel_is_parcelshop_delivery = ?, parcel_is_locker_diversion = ?,  parcel_is_c2c_client = ?, parcel_is_light_and_large = ?,  parcel_is_return_parcel = ?, parcel_is_skeleton = ?,  parcel_is_parcelshop_diversion = ?, parcel_location_type = ?  WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelWithVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same statement as above with parcel_videos added at placeholder 18. That moves
        // parcel_is_parcelshop_diversion to 19, parcel_location_type to 20 and the web_id in WHERE
        // to 21, and updateParcelWithVideo binds to those shifted positions.
        final String _query = "UPDATE parcel SET updated = ?, service = ?, current_event = ?, scope = ?, parcelshop_url = ?, is_parcelshop =?, is_locker = ?, safe_place_type = ?, safe_place_text = ?, parcel_diversions_available = ?, parcel_is_food_parcel = ?,  parcel_is_parcelshop_delivery = ?, parcel_is_locker_diversion = ?,  parcel_is_c2c_client = ?, parcel_is_light_and_large = ?,  parcel_is_return_parcel = ?, parcel_is_skeleton = ?, parcel_videos = ?,  parcel_is_parcelshop_diversion = ?, parcel_location_type = ?  WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelPostCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE parcel SET parcel_post_code = ? WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelPhoneNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE parcel SET parcel_phone_number = ? WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelDiversions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE parcel SET parcel_diversions = ? WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelWithTracking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes tracking_list from the raw string the caller passes. updateParcelWithTracking
        // binds it without the fromTrackingList conversion that insertAll applies to this column,
        // while every reader decodes it with toTrackingList. The string passed in therefore has to
        // be in that stored form for reads to decode it.
        final String _query = "UPDATE parcel SET tracking_list = ? WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelRecipientDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the two masked recipient columns. If a row had all eleven recip_ columns
        // NULL, setting either one here makes the readers return a non-null Recipient whose other
        // nine fields are null.
        final String _query = "UPDATE parcel SET recip_masked_email = ?, recip_masked_mobile = ? WHERE web_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateParcelCourier = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces the whole parcel_courier string. updateParcelCourier converts with
        // fromParcelCourier, the same method insertAll uses, so toParcelCourier sees the same form
        // in the readers whichever path wrote the column.
        final String _query = "UPDATE parcel SET parcel_courier = ? WHERE web_id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces every Parcel in the list in one transaction and returns the SQLite row ids
  // in list order. For example, three Parcels give three ids. If the third fails, the exception
  // skips setTransactionSuccessful and the first two are rolled back as well. An empty list
  // returns an empty id list and changes nothing.
  @Override
  public List<Long> insertAll(final List<Parcel> parcels) {
    // Room check made before any work. It throws when this blocking call comes from a context
    // inherited from a suspending Room transaction, instead of letting the call block there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The one compiled INSERT is bound and run for each Parcel in turn. The ids it collects come
      // back in the same order as the list, one per Parcel.
      List<Long> _result = __insertionAdapterOfParcel.insertAndReturnIdsList(parcels);
      // Marking success is the last step inside try. Any throw before it means endTransaction
      // rolls back everything this call inserted.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether the insert succeeded or failed. It commits only when setTransactionSuccessful
      // was reached, and otherwise rolls the transaction back.
      __db.endTransaction();
    }
  }

  // Deletes the row whose web_id equals the Parcel's webId inside a transaction. It returns how
  // many rows were removed: 1 when the row was found, 0 when no row matched or the webId was null.
  @Override
  public int delete(final Parcel parcel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Parcel's web_id into the DELETE, runs it and returns the number of rows
      // deleted, which becomes the method's result.
      int _total = __deletionAdapterOfParcel.handle(parcel);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets last_seen for the parcel with the given web_id and returns the number of rows changed.
  // The result is 1 when the parcel exists and 0 when it does not or when parcelUUID is null. No
  // other column of the row is written.
  @Override
  public int updateParcelLastViewed(final String parcelUUID, final DateTime date) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a new one if another caller holds it at the moment.
    // release in the finally block hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParcelLastViewed.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __converters.fromInstant(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Placeholders follow the SQL, not the parameter list. The date fills position 1, and the id
    // fills position 2 because it sits in the WHERE clause, even though it is the method's first
    // parameter.
    _argIndex = 2;
    if (parcelUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parcelUUID);
    }
    // Arguments are bound before the transaction opens. Only the execution of the UPDATE runs
    // inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE touched, which is passed back
      // unchanged as the method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally. The statement goes back to the
      // shared slot even when the update throws, so the next caller can reuse it.
      __preparedStmtOfUpdateParcelLastViewed.release(_stmt);
    }
  }

  // Overwrites, for one parcel, service, current event, scope, parcelshop URL, the shop and locker
  // booleans, safe place type and text, the nine parcel_ flags and the location type, and stamps
  // updated. The rest of the row is left as it was. Returns 1 when the web_id matches a row and 0
  // otherwise.
  @Override
  public int updateParcel(final String parcelUUID, final DateTime updated, final String service,
      final JourneyEvent event, final Scope scope, final String shopURL, final boolean isShop,
      final boolean isLocker, final String safeType, final String text,
      final boolean diversionsAvailable, final boolean isFoodParcel,
      final boolean isParcelShopDelivery, final boolean isLockerDiversion,
      final boolean isC2cClient, final boolean isLightAndLarge, final boolean isReturnParcel,
      final boolean isSkeleton, final boolean isParcelShopDiversion, final String locationType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParcel.acquire();
    // Placeholders run in SQL column order: 1 updated, 2 service, 3 current_event, 4 scope, 5
    // parcelshop_url, 6 and 7 the shop and locker booleans, 8 and 9 safe place type and text, 10
    // to 18 the nine parcel_ flags, 19 location type and 20 web_id. The parameters follow the same
    // order, except that parcelUUID comes first yet binds last.
    int _argIndex = 1;
    final String _tmp;
    _tmp = __converters.fromInstant(updated);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (service == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, service);
    }
    _argIndex = 3;
    final String _tmp_1;
    _tmp_1 = __converters.fromJourneyEvent(event);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2;
    _tmp_2 = __converters.fromParcelType(scope);
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    if (shopURL == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shopURL);
    }
    // Each boolean becomes 1 or 0, the same encoding insertAll uses for these columns. The
    // readers' non-zero test therefore gives back the same value.
    _argIndex = 6;
    final int _tmp_3;
    _tmp_3 = isShop ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4;
    _tmp_4 = isLocker ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    if (safeType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, safeType);
    }
    _argIndex = 9;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    _argIndex = 10;
    final int _tmp_5;
    _tmp_5 = diversionsAvailable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_5);
    _argIndex = 11;
    final int _tmp_6;
    _tmp_6 = isFoodParcel ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_6);
    _argIndex = 12;
    final int _tmp_7;
    _tmp_7 = isParcelShopDelivery ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_7);
    _argIndex = 13;
    final int _tmp_8;
    _tmp_8 = isLockerDiversion ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_8);
    _argIndex = 14;
    final int _tmp_9;
    _tmp_9 = isC2cClient ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_9);
    _argIndex = 15;
    final int _tmp_10;
    _tmp_10 = isLightAndLarge ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_10);
    _argIndex = 16;
    final int _tmp_11;
    _tmp_11 = isReturnParcel ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_11);
    _argIndex = 17;
    final int _tmp_12;
    _tmp_12 = isSkeleton ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_12);
    _argIndex = 18;
    final int _tmp_13;
    _tmp_13 = isParcelShopDiversion ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_13);
    _argIndex = 19;
    if (locationType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationType);
    }
    // The web_id binds last because WHERE is the final clause. A null parcelUUID binds NULL and
    // updates no row, so the method returns 0.
    _argIndex = 20;
    if (parcelUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parcelUUID);
    }
    // Follows the same sequence as updateParcelLastViewed: the bound statement runs inside a
    // transaction, success is marked, the transaction ends and the statement is released in
    // finally.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParcel.release(_stmt);
    }
  }

  // Same as updateParcel but also replaces parcel_videos with the converted parcelVideo.
  // updateParcel leaves parcel_videos untouched, while this method always overwrites it with
  // whatever fromParcelVideo returns for the argument. Returns 1 for a matching web_id and 0
  // otherwise.
  @Override
  public int updateParcelWithVideo(final String parcelUUID, final DateTime updated,
      final String service, final JourneyEvent event, final Scope scope, final String shopURL,
      final boolean isShop, final boolean isLocker, final String safeType, final String text,
      final boolean diversionsAvailable, final boolean isFoodParcel,
      final boolean isParcelShopDelivery, final boolean isLockerDiversion,
      final boolean isC2cClient, final boolean isLightAndLarge, final boolean isReturnParcel,
      final boolean isSkeleton, final ParcelVideo parcelVideo, final boolean isParcelShopDiversion,
      final String locationType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParcelWithVideo.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __converters.fromInstant(updated);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (service == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, service);
    }
    _argIndex = 3;
    final String _tmp_1;
    _tmp_1 = __converters.fromJourneyEvent(event);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2;
    _tmp_2 = __converters.fromParcelType(scope);
    if (_tmp_2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 5;
    if (shopURL == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shopURL);
    }
    _argIndex = 6;
    final int _tmp_3;
    _tmp_3 = isShop ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4;
    _tmp_4 = isLocker ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    if (safeType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, safeType);
    }
    _argIndex = 9;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    _argIndex = 10;
    final int _tmp_5;
    _tmp_5 = diversionsAvailable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_5);
    _argIndex = 11;
    final int _tmp_6;
    _tmp_6 = isFoodParcel ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_6);
    _argIndex = 12;
    final int _tmp_7;
    _tmp_7 = isParcelShopDelivery ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_7);
    _argIndex = 13;
    final int _tmp_8;
    _tmp_8 = isLockerDiversion ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_8);
    _argIndex = 14;
    final int _tmp_9;
    _tmp_9 = isC2cClient ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_9);
    _argIndex = 15;
    final int _tmp_10;
    _tmp_10 = isLightAndLarge ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_10);
    _argIndex = 16;
    final int _tmp_11;
    _tmp_11 = isReturnParcel ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_11);
    _argIndex = 17;
    final int _tmp_12;
    _tmp_12 = isSkeleton ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_12);
    // Placeholder 18 holds the video here, where updateParcel binds the parcelshop diversion flag.
    // From this point on, every index is one higher than in updateParcel.
    _argIndex = 18;
    final String _tmp_13;
    _tmp_13 = __converters.fromParcelVideo(parcelVideo);
    if (_tmp_13 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_13);
    }
    _argIndex = 19;
    final int _tmp_14;
    _tmp_14 = isParcelShopDiversion ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_14);
    _argIndex = 20;
    if (locationType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, locationType);
    }
    // The web_id is placeholder 21 rather than 20 because of the extra video column; binding it at
    // 20 would overwrite the location type slot instead.
    _argIndex = 21;
    if (parcelUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parcelUUID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParcelWithVideo.release(_stmt);
    }
  }

  // Sets only parcel_post_code, the parcel's own post code, for the row with the given web_id.
  // recip_post_code among the recipient columns is not touched. Returns the rows changed, 0 for an
  // unknown or null id.
  @Override
  public int updateParcelPostCode(final String parcelUUID, final String postCode) {
    __db.assertNotSuspendingTransaction();
    // Shared statement acquired for this call. Position 1 takes the post code and position 2 the
    // web_id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParcelPostCode.acquire();
    int _argIndex = 1;
    if (postCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postCode);
    }
    _argIndex = 2;
    if (parcelUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parcelUUID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParcelPostCode.release(_stmt);
    }
  }

  // Sets only parcel_phone_number for the row with the given web_id and returns the number of rows
  // changed. The recipient's masked mobile is a separate column, written by
  // updateParcelRecipientDetails.
  @Override
  public int updateParcelPhoneNumber(final String parcelUUID, final String phoneNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParcelPhoneNumber.acquire();
    int _argIndex = 1;
    // Position 1 is the phone number and position 2 the web_id, matching the SET and WHERE order
    // of the statement.
    if (phoneNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phoneNumber);
    }
    _argIndex = 2;
    if (parcelUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parcelUUID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParcelPhoneNumber.release(_stmt);
    }
  }

  // Replaces the parcel_diversions string with the converted DiversionsTemplate for one parcel.
  // parcel_diversions_available, which updateParcel writes, is left as it was, so the two can be
  // changed independently.
  @Override
  public int updateParcelDiversions(final String parcelUUID,
      final DiversionsTemplate diversionsTemplate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParcelDiversions.acquire();
    int _argIndex = 1;
    final String _tmp;
    // Uses fromParcelDiversions, the same conversion insertAll applies to this column, so every
    // reader decodes it with toParcelDiversions whichever path wrote it.
    _tmp = __converters.fromParcelDiversions(diversionsTemplate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (parcelUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parcelUUID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParcelDiversions.release(_stmt);
    }
  }

  // Replaces tracking_list with the given string as it is and returns the number of rows changed.
  // No other column, the updated timestamp included, is written by this call.
  @Override
  public int updateParcelWithTracking(final String parcelUUID, final String trackingList) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParcelWithTracking.acquire();
    int _argIndex = 1;
    if (trackingList == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackingList);
    }
    _argIndex = 2;
    if (parcelUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parcelUUID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParcelWithTracking.release(_stmt);
    }
  }

  // Writes the masked email and masked mobile recipient columns only. The recipient's name, email,
  // address lines and post code stay as they were. Returns the number of rows changed.
  @Override
  public int updateParcelRecipientDetails(final String parcelUUID, final String maskedEmail,
      final String maskedMobile) {
    __db.assertNotSuspendingTransaction();
    // Three placeholders: masked email at 1, masked mobile at 2 and the web_id at 3.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParcelRecipientDetails.acquire();
    int _argIndex = 1;
    if (maskedEmail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, maskedEmail);
    }
    _argIndex = 2;
    if (maskedMobile == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, maskedMobile);
    }
    _argIndex = 3;
    if (parcelUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parcelUUID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParcelRecipientDetails.release(_stmt);
    }
  }

  // Replaces parcel_courier with the converted courier for one parcel and returns the number of
  // rows changed, 0 when no row has that web_id.
  @Override
  public int updateParcelCourier(final String parcelUUID, final ParcelCourier courier) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateParcelCourier.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __converters.fromParcelCourier(courier);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (parcelUUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parcelUUID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateParcelCourier.release(_stmt);
    }
  }

  // Streams every non-archived parcel whose scope is one of the given scopes, ordered by
  // date_added descending, and emits a fresh list whenever the parcel table changes. For example,
  // two scopes build SELECT * FROM parcel WHERE scope IN (?,?) AND archived = 0 ORDER BY
  // date_added DESC, with the two converted scope strings bound to positions 1 and 2.
  @Override
  public Flowable<List<Parcel>> getAllWithScopes(final List<Scope> scope) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM parcel WHERE scope IN (");
    // The placeholder count comes from the list size, so a null list throws NullPointerException
    // here, before any query exists.
    final int _inputSize = scope.size();
    // Appends one ? per scope, separated by commas; three scopes, for example, give ?,?,?. The SQL
    // text therefore differs with list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND archived = 0 ORDER BY date_added DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count is the fixed arguments in the SQL, of which there are none, plus one per
    // scope.
    final int _argCount = 0 + _inputSize;
    // Takes a query object from Room's shared pool with room for that many arguments. It goes back
    // to the pool through release in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each scope is converted with fromParcelType, the conversion used when rows are written, so
    // the IN test compares stored strings. A scope the converter maps to null binds NULL, which
    // matches no row.
    for (Scope _item : scope) {
      final String _tmp;
      _tmp = __converters.fromParcelType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // createFlowable runs the Callable on Room's query executor when subscribed, and again after
    // each invalidation of the parcel table. Writes through this class count too, so subscribers
    // may receive an equal list more than once. The false argument means the query is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"parcel"}, new Callable<List<Parcel>>() {
      @Override
      public List<Parcel> call() throws Exception {
        // The bound query is reused for every emission, so its arguments are the ones bound when
        // getAllWithScopes was called. Changing the scope list afterwards has no effect on what is
        // read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, and a lookup throws if its column
          // is missing. A renamed column in the table must therefore be renamed here and in each
          // reader below.
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_to");
          final int _cursorIndexOfSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_type");
          final int _cursorIndexOfSafePlaceDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_text");
          final int _cursorIndexOfDeliveryInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfCurrentEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_event");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfParcelshopUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parcelshop_url");
          final int _cursorIndexOfIsParcelshop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_parcelshop");
          final int _cursorIndexOfIsLocker = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locker");
          final int _cursorIndexOfTrackingList = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_list");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_videos");
          final int _cursorIndexOfDiversions = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions");
          final int _cursorIndexOfParcelCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_courier");
          final int _cursorIndexOfDiversionsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions_available");
          final int _cursorIndexOfReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_return_parcel");
          final int _cursorIndexOfSkeleton = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_skeleton");
          final int _cursorIndexOfParcelshopDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_delivery");
          final int _cursorIndexOfFoodParcel = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_food_parcel");
          final int _cursorIndexOfLockerDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_locker_diversion");
          final int _cursorIndexOfParcelshopDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_diversion");
          final int _cursorIndexOfC2cClient = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_c2c_client");
          final int _cursorIndexOfLightAndLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_light_and_large");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_location_type");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfSearched = CursorUtil.getColumnIndexOrThrow(_cursor, "searched");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
          final int _cursorIndexOfVideoLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "video_last_seen");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_post_code");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_phone_number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_email");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line3");
          final int _cursorIndexOfLine4 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line4");
          final int _cursorIndexOfLine5 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line5");
          final int _cursorIndexOfLine6 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line6");
          final int _cursorIndexOfPostcode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_post_code");
          final int _cursorIndexOfMaskedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_email");
          final int _cursorIndexOfMaskedMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_mobile");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_client_id");
          // Sized to the row count. An empty result gives an empty list rather than null, so each
          // run of the Flowable still emits.
          final List<Parcel> _result = new ArrayList<Parcel>(_cursor.getCount());
          // Builds one Parcel per row in stages: plain text columns, converted columns, integer
          // flags, then the nested Recipient and Sender, then the constructor, and finally setters
          // for the six columns the constructor does not take.
          while(_cursor.moveToNext()) {
            final Parcel _item_1;
            final String _tmpWebId;
            _tmpWebId = _cursor.getString(_cursorIndexOfWebId);
            final String _tmpService;
            _tmpService = _cursor.getString(_cursorIndexOfService);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            final String _tmpSafePlace;
            _tmpSafePlace = _cursor.getString(_cursorIndexOfSafePlace);
            final String _tmpSafePlaceDesc;
            _tmpSafePlaceDesc = _cursor.getString(_cursorIndexOfSafePlaceDesc);
            final String _tmpDeliveryInstructions;
            _tmpDeliveryInstructions = _cursor.getString(_cursorIndexOfDeliveryInstructions);
            final JourneyEvent _tmpCurrentEvent;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCurrentEvent);
            // current_event and scope come back through toJourneyEvent and toParcelType, the
            // counterparts of the converters insertAll and updateParcel write them with.
            _tmpCurrentEvent = __converters.toJourneyEvent(_tmp_1);
            final Scope _tmpScope;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfScope);
            _tmpScope = __converters.toParcelType(_tmp_2);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final boolean _tmpArchived;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfArchived);
            // Stored integers become booleans by testing for non-zero, the inverse of the 1 or 0
            // the writers bind. The same test is applied to each flag column below.
            _tmpArchived = _tmp_3 != 0;
            final DateTime _tmpCreated;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCreated);
            _tmpCreated = __converters.toInstant(_tmp_4);
            final DateTime _tmpDate_added;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDateAdded);
            _tmpDate_added = __converters.toInstant(_tmp_5);
            final String _tmpParcelshopUrl;
            _tmpParcelshopUrl = _cursor.getString(_cursorIndexOfParcelshopUrl);
            final boolean _tmpIsParcelshop;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsParcelshop);
            _tmpIsParcelshop = _tmp_6 != 0;
            final boolean _tmpIsLocker;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocker);
            _tmpIsLocker = _tmp_7 != 0;
            final ArrayList<String> _tmpTrackingList;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfTrackingList);
            // toTrackingList yields the ArrayList the Parcel constructor expects. The three
            // converters after it decode video, diversions and courier the same way from their
            // single text columns.
            _tmpTrackingList = __converters.toTrackingList(_tmp_8);
            final ParcelVideo _tmpVideo;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfVideo);
            _tmpVideo = __converters.toParcelVideo(_tmp_9);
            final DiversionsTemplate _tmpDiversions;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDiversions);
            _tmpDiversions = __converters.toParcelDiversions(_tmp_10);
            final ParcelCourier _tmpParcelCourier;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfParcelCourier);
            _tmpParcelCourier = __converters.toParcelCourier(_tmp_11);
            final boolean _tmpDiversionsAvailable;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDiversionsAvailable);
            _tmpDiversionsAvailable = _tmp_12 != 0;
            final boolean _tmpReturnParcel;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfReturn);
            _tmpReturnParcel = _tmp_13 != 0;
            final boolean _tmpSkeleton;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSkeleton);
            _tmpSkeleton = _tmp_14 != 0;
            final boolean _tmpParcelShopDelivery;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfParcelshopDelivery);
            _tmpParcelShopDelivery = _tmp_15 != 0;
            final boolean _tmpFoodParcel;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFoodParcel);
            _tmpFoodParcel = _tmp_16 != 0;
            final boolean _tmpLockerDiversion;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfLockerDiversion);
            _tmpLockerDiversion = _tmp_17 != 0;
            final boolean _tmpParcelShopDiversion;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfParcelshopDiversion);
            _tmpParcelShopDiversion = _tmp_18 != 0;
            final boolean _tmpC2cClient;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfC2cClient);
            _tmpC2cClient = _tmp_19 != 0;
            final boolean _tmpLightAndLarge;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfLightAndLarge);
            _tmpLightAndLarge = _tmp_20 != 0;
            final String _tmpLocationType;
            _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
            final Recipient _tmpRecipient;
            // A Recipient is built unless all eleven recip_ columns are NULL. For example, a row
            // with only recip_masked_email set passes this test and yields a Recipient with that
            // one field and ten nulls, while a row with none of them set gives a null Recipient.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfLine4) && _cursor.isNull(_cursorIndexOfLine5) && _cursor.isNull(_cursorIndexOfLine6) && _cursor.isNull(_cursorIndexOfPostcode_1) && _cursor.isNull(_cursorIndexOfMaskedEmail) && _cursor.isNull(_cursorIndexOfMaskedMobile))) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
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
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode_1);
              final String _tmpMaskedEmail;
              _tmpMaskedEmail = _cursor.getString(_cursorIndexOfMaskedEmail);
              final String _tmpMaskedMobile;
              _tmpMaskedMobile = _cursor.getString(_cursorIndexOfMaskedMobile);
              // Recipient arguments follow the recip_ column order: name, email, six address
              // lines, post code, masked email, masked mobile.
              _tmpRecipient = new Recipient(_tmpName,_tmpEmail,_tmpLine1,_tmpLine2,_tmpLine3,_tmpLine4,_tmpLine5,_tmpLine6,_tmpPostcode,_tmpMaskedEmail,_tmpMaskedMobile);
            }  else  {
              _tmpRecipient = null;
            }
            final Sender _tmpSender;
            // A Sender is built unless sender_name, sender_id and sender_client_id are all NULL.
            // Rows written with a non-null Sender always have both ids set, so only a Sender that
            // was null at insert time gives null here.
            if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfClientId))) {
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpClientId;
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
              _tmpSender = new Sender(_tmpName_1,_tmpId,_tmpClientId);
            }  else  {
              _tmpSender = null;
            }
            // The constructor's argument order differs from the column order: recipient and sender
            // come right after current_event and before scope. A new column therefore needs its
            // place found separately in the constructor call and in the insert column list.
            _item_1 = new Parcel(_tmpWebId,_tmpService,_tmpFrom,_tmpTo,_tmpSafePlace,_tmpSafePlaceDesc,_tmpDeliveryInstructions,_tmpCurrentEvent,_tmpRecipient,_tmpSender,_tmpScope,_tmpBarcode,_tmpArchived,_tmpCreated,_tmpDate_added,_tmpParcelshopUrl,_tmpIsParcelshop,_tmpIsLocker,_tmpTrackingList,_tmpVideo,_tmpDiversions,_tmpParcelCourier,_tmpDiversionsAvailable,_tmpReturnParcel,_tmpSkeleton,_tmpParcelShopDelivery,_tmpFoodParcel,_tmpLockerDiversion,_tmpParcelShopDiversion,_tmpC2cClient,_tmpLightAndLarge,_tmpLocationType);
            // updated, searched, last_seen and video_last_seen are not constructor arguments. They
            // are applied through setters after construction, each decoded with toInstant.
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            _item_1.setUpdated(__converters.toInstant(_tmpUpdated));
            final String _tmpLastSearched;
            _tmpLastSearched = _cursor.getString(_cursorIndexOfSearched);
            _item_1.setLastSearched(__converters.toInstant(_tmpLastSearched));
            final String _tmpLastViewed;
            _tmpLastViewed = _cursor.getString(_cursorIndexOfLastSeen);
            _item_1.setLastViewed(__converters.toInstant(_tmpLastViewed));
            final String _tmpVideoLastViewed;
            _tmpVideoLastViewed = _cursor.getString(_cursorIndexOfVideoLastSeen);
            _item_1.setVideoLastViewed(__converters.toInstant(_tmpVideoLastViewed));
            // _cursorIndexOfPostcode is the parcel-level parcel_post_code. The recipient's post
            // code was read from _cursorIndexOfPostcode_1 above.
            _item_1.setPostcode(_cursor.getString(_cursorIndexOfPostcode));
            _item_1.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closed on every path, including a converter throwing partway through the rows. In that
          // case the error ends the Flowable instead of emitting a partial list.
          _cursor.close();
        }
      }

      // The pooled query goes back to Room's pool only when this Callable is garbage collected,
      // not when a subscriber cancels, because every re-emission needs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and row mapping as getAllWithScopes, but it runs once per subscription and
  // completes with a single list instead of watching the table.
  @Override
  public Single<List<Parcel>> getAllWithScopesSingle(final List<Scope> scope) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM parcel WHERE scope IN (");
    final int _inputSize = scope.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND archived = 0 ORDER BY date_added DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query is acquired and bound at call time, so every subscription to the returned
    // Single runs with these same bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Scope _item : scope) {
      final String _tmp;
      _tmp = __converters.fromParcelType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // No scheduler is chosen here. The Callable runs on the thread that subscribes to the Single,
    // so callers pick that thread with subscribeOn.
    return RxRoom.createSingle(new Callable<List<Parcel>>() {
      @Override
      public List<Parcel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_to");
          final int _cursorIndexOfSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_type");
          final int _cursorIndexOfSafePlaceDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_text");
          final int _cursorIndexOfDeliveryInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfCurrentEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_event");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfParcelshopUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parcelshop_url");
          final int _cursorIndexOfIsParcelshop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_parcelshop");
          final int _cursorIndexOfIsLocker = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locker");
          final int _cursorIndexOfTrackingList = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_list");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_videos");
          final int _cursorIndexOfDiversions = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions");
          final int _cursorIndexOfParcelCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_courier");
          final int _cursorIndexOfDiversionsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions_available");
          final int _cursorIndexOfReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_return_parcel");
          final int _cursorIndexOfSkeleton = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_skeleton");
          final int _cursorIndexOfParcelshopDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_delivery");
          final int _cursorIndexOfFoodParcel = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_food_parcel");
          final int _cursorIndexOfLockerDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_locker_diversion");
          final int _cursorIndexOfParcelshopDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_diversion");
          final int _cursorIndexOfC2cClient = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_c2c_client");
          final int _cursorIndexOfLightAndLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_light_and_large");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_location_type");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfSearched = CursorUtil.getColumnIndexOrThrow(_cursor, "searched");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
          final int _cursorIndexOfVideoLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "video_last_seen");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_post_code");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_phone_number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_email");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line3");
          final int _cursorIndexOfLine4 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line4");
          final int _cursorIndexOfLine5 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line5");
          final int _cursorIndexOfLine6 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line6");
          final int _cursorIndexOfPostcode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_post_code");
          final int _cursorIndexOfMaskedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_email");
          final int _cursorIndexOfMaskedMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_mobile");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_client_id");
          // When nothing matches, the Single still completes with an empty list; unlike
          // getParcelById, this query never reports an empty result as an error.
          final List<Parcel> _result = new ArrayList<Parcel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Parcel _item_1;
            final String _tmpWebId;
            _tmpWebId = _cursor.getString(_cursorIndexOfWebId);
            final String _tmpService;
            _tmpService = _cursor.getString(_cursorIndexOfService);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            final String _tmpSafePlace;
            _tmpSafePlace = _cursor.getString(_cursorIndexOfSafePlace);
            final String _tmpSafePlaceDesc;
            _tmpSafePlaceDesc = _cursor.getString(_cursorIndexOfSafePlaceDesc);
            final String _tmpDeliveryInstructions;
            _tmpDeliveryInstructions = _cursor.getString(_cursorIndexOfDeliveryInstructions);
            final JourneyEvent _tmpCurrentEvent;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCurrentEvent);
            _tmpCurrentEvent = __converters.toJourneyEvent(_tmp_1);
            final Scope _tmpScope;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfScope);
            _tmpScope = __converters.toParcelType(_tmp_2);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final boolean _tmpArchived;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_3 != 0;
            final DateTime _tmpCreated;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCreated);
            _tmpCreated = __converters.toInstant(_tmp_4);
            final DateTime _tmpDate_added;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDateAdded);
            _tmpDate_added = __converters.toInstant(_tmp_5);
            final String _tmpParcelshopUrl;
            _tmpParcelshopUrl = _cursor.getString(_cursorIndexOfParcelshopUrl);
            final boolean _tmpIsParcelshop;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsParcelshop);
            _tmpIsParcelshop = _tmp_6 != 0;
            final boolean _tmpIsLocker;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocker);
            _tmpIsLocker = _tmp_7 != 0;
            final ArrayList<String> _tmpTrackingList;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfTrackingList);
            _tmpTrackingList = __converters.toTrackingList(_tmp_8);
            final ParcelVideo _tmpVideo;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfVideo);
            _tmpVideo = __converters.toParcelVideo(_tmp_9);
            final DiversionsTemplate _tmpDiversions;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDiversions);
            _tmpDiversions = __converters.toParcelDiversions(_tmp_10);
            final ParcelCourier _tmpParcelCourier;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfParcelCourier);
            _tmpParcelCourier = __converters.toParcelCourier(_tmp_11);
            final boolean _tmpDiversionsAvailable;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDiversionsAvailable);
            _tmpDiversionsAvailable = _tmp_12 != 0;
            final boolean _tmpReturnParcel;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfReturn);
            _tmpReturnParcel = _tmp_13 != 0;
            final boolean _tmpSkeleton;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSkeleton);
            _tmpSkeleton = _tmp_14 != 0;
            final boolean _tmpParcelShopDelivery;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfParcelshopDelivery);
            _tmpParcelShopDelivery = _tmp_15 != 0;
            final boolean _tmpFoodParcel;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFoodParcel);
            _tmpFoodParcel = _tmp_16 != 0;
            final boolean _tmpLockerDiversion;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfLockerDiversion);
            _tmpLockerDiversion = _tmp_17 != 0;
            final boolean _tmpParcelShopDiversion;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfParcelshopDiversion);
            _tmpParcelShopDiversion = _tmp_18 != 0;
            final boolean _tmpC2cClient;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfC2cClient);
            _tmpC2cClient = _tmp_19 != 0;
            final boolean _tmpLightAndLarge;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfLightAndLarge);
            _tmpLightAndLarge = _tmp_20 != 0;
            final String _tmpLocationType;
            _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
            final Recipient _tmpRecipient;
            // The same all-NULL test as in getAllWithScopes decides between a Recipient and null.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfLine4) && _cursor.isNull(_cursorIndexOfLine5) && _cursor.isNull(_cursorIndexOfLine6) && _cursor.isNull(_cursorIndexOfPostcode_1) && _cursor.isNull(_cursorIndexOfMaskedEmail) && _cursor.isNull(_cursorIndexOfMaskedMobile))) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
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
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode_1);
              final String _tmpMaskedEmail;
              _tmpMaskedEmail = _cursor.getString(_cursorIndexOfMaskedEmail);
              final String _tmpMaskedMobile;
              _tmpMaskedMobile = _cursor.getString(_cursorIndexOfMaskedMobile);
              _tmpRecipient = new Recipient(_tmpName,_tmpEmail,_tmpLine1,_tmpLine2,_tmpLine3,_tmpLine4,_tmpLine5,_tmpLine6,_tmpPostcode,_tmpMaskedEmail,_tmpMaskedMobile);
            }  else  {
              _tmpRecipient = null;
            }
            final Sender _tmpSender;
            if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfClientId))) {
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpClientId;
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
              _tmpSender = new Sender(_tmpName_1,_tmpId,_tmpClientId);
            }  else  {
              _tmpSender = null;
            }
            // Constructor and setter order mirror getAllWithScopes exactly, so a Parcel has the
            // same fields set whichever of the readers loaded it.
            _item_1 = new Parcel(_tmpWebId,_tmpService,_tmpFrom,_tmpTo,_tmpSafePlace,_tmpSafePlaceDesc,_tmpDeliveryInstructions,_tmpCurrentEvent,_tmpRecipient,_tmpSender,_tmpScope,_tmpBarcode,_tmpArchived,_tmpCreated,_tmpDate_added,_tmpParcelshopUrl,_tmpIsParcelshop,_tmpIsLocker,_tmpTrackingList,_tmpVideo,_tmpDiversions,_tmpParcelCourier,_tmpDiversionsAvailable,_tmpReturnParcel,_tmpSkeleton,_tmpParcelShopDelivery,_tmpFoodParcel,_tmpLockerDiversion,_tmpParcelShopDiversion,_tmpC2cClient,_tmpLightAndLarge,_tmpLocationType);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            _item_1.setUpdated(__converters.toInstant(_tmpUpdated));
            final String _tmpLastSearched;
            _tmpLastSearched = _cursor.getString(_cursorIndexOfSearched);
            _item_1.setLastSearched(__converters.toInstant(_tmpLastSearched));
            final String _tmpLastViewed;
            _tmpLastViewed = _cursor.getString(_cursorIndexOfLastSeen);
            _item_1.setLastViewed(__converters.toInstant(_tmpLastViewed));
            final String _tmpVideoLastViewed;
            _tmpVideoLastViewed = _cursor.getString(_cursorIndexOfVideoLastSeen);
            _item_1.setVideoLastViewed(__converters.toInstant(_tmpVideoLastViewed));
            _item_1.setPostcode(_cursor.getString(_cursorIndexOfPostcode));
            _item_1.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, and an exception thrown while mapping reaches the
          // Single's subscriber as an error.
          _cursor.close();
        }
      }

      // Releases the pooled query once this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the parcels whose web_id is in the given list, querying again on every change to the
  // parcel table. Unlike the scope readers, it has no archived filter and no ORDER BY. Archived
  // parcels are included, and the list comes in whatever order SQLite returns, not the order of
  // the ids given.
  @Override
  public Flowable<List<Parcel>> getAllWithId(final List<String> parcelUUIDS) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM parcel WHERE web_id IN (");
    final int _inputSize = parcelUUIDS.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Pooled query with one argument slot per id, and none when the list is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in list order to positions 1, 2 and so on. A null id binds NULL and matches
    // nothing. A duplicated id still returns its row once, since IN tests membership for each row.
    for (String _item : parcelUUIDS) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Watches the parcel table only. The emitted list can change size as rows with these ids are
    // inserted or deleted after subscription.
    return RxRoom.createFlowable(__db, false, new String[]{"parcel"}, new Callable<List<Parcel>>() {
      @Override
      public List<Parcel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_to");
          final int _cursorIndexOfSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_type");
          final int _cursorIndexOfSafePlaceDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_text");
          final int _cursorIndexOfDeliveryInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfCurrentEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_event");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfParcelshopUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parcelshop_url");
          final int _cursorIndexOfIsParcelshop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_parcelshop");
          final int _cursorIndexOfIsLocker = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locker");
          final int _cursorIndexOfTrackingList = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_list");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_videos");
          final int _cursorIndexOfDiversions = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions");
          final int _cursorIndexOfParcelCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_courier");
          final int _cursorIndexOfDiversionsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions_available");
          final int _cursorIndexOfReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_return_parcel");
          final int _cursorIndexOfSkeleton = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_skeleton");
          final int _cursorIndexOfParcelshopDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_delivery");
          final int _cursorIndexOfFoodParcel = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_food_parcel");
          final int _cursorIndexOfLockerDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_locker_diversion");
          final int _cursorIndexOfParcelshopDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_diversion");
          final int _cursorIndexOfC2cClient = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_c2c_client");
          final int _cursorIndexOfLightAndLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_light_and_large");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_location_type");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfSearched = CursorUtil.getColumnIndexOrThrow(_cursor, "searched");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
          final int _cursorIndexOfVideoLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "video_last_seen");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_post_code");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_phone_number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_email");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line3");
          final int _cursorIndexOfLine4 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line4");
          final int _cursorIndexOfLine5 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line5");
          final int _cursorIndexOfLine6 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line6");
          final int _cursorIndexOfPostcode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_post_code");
          final int _cursorIndexOfMaskedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_email");
          final int _cursorIndexOfMaskedMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_mobile");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_client_id");
          // From here on, the row-to-Parcel mapping is the same as in getAllWithScopes.
          final List<Parcel> _result = new ArrayList<Parcel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Parcel _item_1;
            final String _tmpWebId;
            _tmpWebId = _cursor.getString(_cursorIndexOfWebId);
            final String _tmpService;
            _tmpService = _cursor.getString(_cursorIndexOfService);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            final String _tmpSafePlace;
            _tmpSafePlace = _cursor.getString(_cursorIndexOfSafePlace);
            final String _tmpSafePlaceDesc;
            _tmpSafePlaceDesc = _cursor.getString(_cursorIndexOfSafePlaceDesc);
            final String _tmpDeliveryInstructions;
            _tmpDeliveryInstructions = _cursor.getString(_cursorIndexOfDeliveryInstructions);
            final JourneyEvent _tmpCurrentEvent;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCurrentEvent);
            _tmpCurrentEvent = __converters.toJourneyEvent(_tmp_1);
            final Scope _tmpScope;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfScope);
            _tmpScope = __converters.toParcelType(_tmp_2);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final boolean _tmpArchived;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_3 != 0;
            final DateTime _tmpCreated;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCreated);
            _tmpCreated = __converters.toInstant(_tmp_4);
            final DateTime _tmpDate_added;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDateAdded);
            _tmpDate_added = __converters.toInstant(_tmp_5);
            final String _tmpParcelshopUrl;
            _tmpParcelshopUrl = _cursor.getString(_cursorIndexOfParcelshopUrl);
            final boolean _tmpIsParcelshop;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsParcelshop);
            _tmpIsParcelshop = _tmp_6 != 0;
            final boolean _tmpIsLocker;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocker);
            _tmpIsLocker = _tmp_7 != 0;
            final ArrayList<String> _tmpTrackingList;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfTrackingList);
            _tmpTrackingList = __converters.toTrackingList(_tmp_8);
            final ParcelVideo _tmpVideo;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfVideo);
            _tmpVideo = __converters.toParcelVideo(_tmp_9);
            final DiversionsTemplate _tmpDiversions;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDiversions);
            _tmpDiversions = __converters.toParcelDiversions(_tmp_10);
            final ParcelCourier _tmpParcelCourier;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfParcelCourier);
            _tmpParcelCourier = __converters.toParcelCourier(_tmp_11);
            final boolean _tmpDiversionsAvailable;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDiversionsAvailable);
            _tmpDiversionsAvailable = _tmp_12 != 0;
            final boolean _tmpReturnParcel;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfReturn);
            _tmpReturnParcel = _tmp_13 != 0;
            final boolean _tmpSkeleton;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSkeleton);
            _tmpSkeleton = _tmp_14 != 0;
            final boolean _tmpParcelShopDelivery;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfParcelshopDelivery);
            _tmpParcelShopDelivery = _tmp_15 != 0;
            final boolean _tmpFoodParcel;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFoodParcel);
            _tmpFoodParcel = _tmp_16 != 0;
            final boolean _tmpLockerDiversion;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfLockerDiversion);
            _tmpLockerDiversion = _tmp_17 != 0;
            final boolean _tmpParcelShopDiversion;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfParcelshopDiversion);
            _tmpParcelShopDiversion = _tmp_18 != 0;
            final boolean _tmpC2cClient;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfC2cClient);
            _tmpC2cClient = _tmp_19 != 0;
            final boolean _tmpLightAndLarge;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfLightAndLarge);
            _tmpLightAndLarge = _tmp_20 != 0;
            final String _tmpLocationType;
            _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
            final Recipient _tmpRecipient;
            // Recipient stays null only when all eleven recip_ columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfLine4) && _cursor.isNull(_cursorIndexOfLine5) && _cursor.isNull(_cursorIndexOfLine6) && _cursor.isNull(_cursorIndexOfPostcode_1) && _cursor.isNull(_cursorIndexOfMaskedEmail) && _cursor.isNull(_cursorIndexOfMaskedMobile))) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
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
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode_1);
              final String _tmpMaskedEmail;
              _tmpMaskedEmail = _cursor.getString(_cursorIndexOfMaskedEmail);
              final String _tmpMaskedMobile;
              _tmpMaskedMobile = _cursor.getString(_cursorIndexOfMaskedMobile);
              _tmpRecipient = new Recipient(_tmpName,_tmpEmail,_tmpLine1,_tmpLine2,_tmpLine3,_tmpLine4,_tmpLine5,_tmpLine6,_tmpPostcode,_tmpMaskedEmail,_tmpMaskedMobile);
            }  else  {
              _tmpRecipient = null;
            }
            final Sender _tmpSender;
            // Sender stays null only when all three sender_ columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfClientId))) {
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpClientId;
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
              _tmpSender = new Sender(_tmpName_1,_tmpId,_tmpClientId);
            }  else  {
              _tmpSender = null;
            }
            _item_1 = new Parcel(_tmpWebId,_tmpService,_tmpFrom,_tmpTo,_tmpSafePlace,_tmpSafePlaceDesc,_tmpDeliveryInstructions,_tmpCurrentEvent,_tmpRecipient,_tmpSender,_tmpScope,_tmpBarcode,_tmpArchived,_tmpCreated,_tmpDate_added,_tmpParcelshopUrl,_tmpIsParcelshop,_tmpIsLocker,_tmpTrackingList,_tmpVideo,_tmpDiversions,_tmpParcelCourier,_tmpDiversionsAvailable,_tmpReturnParcel,_tmpSkeleton,_tmpParcelShopDelivery,_tmpFoodParcel,_tmpLockerDiversion,_tmpParcelShopDiversion,_tmpC2cClient,_tmpLightAndLarge,_tmpLocationType);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            _item_1.setUpdated(__converters.toInstant(_tmpUpdated));
            final String _tmpLastSearched;
            _tmpLastSearched = _cursor.getString(_cursorIndexOfSearched);
            _item_1.setLastSearched(__converters.toInstant(_tmpLastSearched));
            final String _tmpLastViewed;
            _tmpLastViewed = _cursor.getString(_cursorIndexOfLastSeen);
            _item_1.setLastViewed(__converters.toInstant(_tmpLastViewed));
            final String _tmpVideoLastViewed;
            _tmpVideoLastViewed = _cursor.getString(_cursorIndexOfVideoLastSeen);
            _item_1.setVideoLastViewed(__converters.toInstant(_tmpVideoLastViewed));
            _item_1.setPostcode(_cursor.getString(_cursorIndexOfPostcode));
            _item_1.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of getAllWithId, with the same SQL, bindings and mapping. It gives a single list
  // per subscription, an empty list when no id matches, and includes archived rows.
  @Override
  public Single<List<Parcel>> getAllWithIdOnce(final List<String> parcelUUIDS) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM parcel WHERE web_id IN (");
    // A null list throws NullPointerException here. An empty list appends no placeholders and
    // binds no arguments.
    final int _inputSize = parcelUUIDS.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null elements bind NULL and match no row. Every other element binds as text at the next
    // position.
    for (String _item : parcelUUIDS) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<Parcel>>() {
      @Override
      public List<Parcel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_to");
          final int _cursorIndexOfSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_type");
          final int _cursorIndexOfSafePlaceDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_text");
          final int _cursorIndexOfDeliveryInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfCurrentEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_event");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfParcelshopUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parcelshop_url");
          final int _cursorIndexOfIsParcelshop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_parcelshop");
          final int _cursorIndexOfIsLocker = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locker");
          final int _cursorIndexOfTrackingList = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_list");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_videos");
          final int _cursorIndexOfDiversions = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions");
          final int _cursorIndexOfParcelCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_courier");
          final int _cursorIndexOfDiversionsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions_available");
          final int _cursorIndexOfReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_return_parcel");
          final int _cursorIndexOfSkeleton = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_skeleton");
          final int _cursorIndexOfParcelshopDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_delivery");
          final int _cursorIndexOfFoodParcel = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_food_parcel");
          final int _cursorIndexOfLockerDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_locker_diversion");
          final int _cursorIndexOfParcelshopDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_diversion");
          final int _cursorIndexOfC2cClient = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_c2c_client");
          final int _cursorIndexOfLightAndLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_light_and_large");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_location_type");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfSearched = CursorUtil.getColumnIndexOrThrow(_cursor, "searched");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
          final int _cursorIndexOfVideoLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "video_last_seen");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_post_code");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_phone_number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_email");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line3");
          final int _cursorIndexOfLine4 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line4");
          final int _cursorIndexOfLine5 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line5");
          final int _cursorIndexOfLine6 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line6");
          final int _cursorIndexOfPostcode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_post_code");
          final int _cursorIndexOfMaskedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_email");
          final int _cursorIndexOfMaskedMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_mobile");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_client_id");
          // Capacity comes from the cursor's row count, at most one row per distinct matching
          // web_id.
          final List<Parcel> _result = new ArrayList<Parcel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Parcel _item_1;
            final String _tmpWebId;
            _tmpWebId = _cursor.getString(_cursorIndexOfWebId);
            final String _tmpService;
            _tmpService = _cursor.getString(_cursorIndexOfService);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            final String _tmpSafePlace;
            _tmpSafePlace = _cursor.getString(_cursorIndexOfSafePlace);
            final String _tmpSafePlaceDesc;
            _tmpSafePlaceDesc = _cursor.getString(_cursorIndexOfSafePlaceDesc);
            final String _tmpDeliveryInstructions;
            _tmpDeliveryInstructions = _cursor.getString(_cursorIndexOfDeliveryInstructions);
            final JourneyEvent _tmpCurrentEvent;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCurrentEvent);
            _tmpCurrentEvent = __converters.toJourneyEvent(_tmp_1);
            final Scope _tmpScope;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfScope);
            _tmpScope = __converters.toParcelType(_tmp_2);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final boolean _tmpArchived;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_3 != 0;
            final DateTime _tmpCreated;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCreated);
            _tmpCreated = __converters.toInstant(_tmp_4);
            final DateTime _tmpDate_added;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDateAdded);
            _tmpDate_added = __converters.toInstant(_tmp_5);
            final String _tmpParcelshopUrl;
            _tmpParcelshopUrl = _cursor.getString(_cursorIndexOfParcelshopUrl);
            final boolean _tmpIsParcelshop;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsParcelshop);
            _tmpIsParcelshop = _tmp_6 != 0;
            final boolean _tmpIsLocker;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocker);
            _tmpIsLocker = _tmp_7 != 0;
            final ArrayList<String> _tmpTrackingList;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfTrackingList);
            _tmpTrackingList = __converters.toTrackingList(_tmp_8);
            final ParcelVideo _tmpVideo;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfVideo);
            _tmpVideo = __converters.toParcelVideo(_tmp_9);
            final DiversionsTemplate _tmpDiversions;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDiversions);
            _tmpDiversions = __converters.toParcelDiversions(_tmp_10);
            final ParcelCourier _tmpParcelCourier;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfParcelCourier);
            _tmpParcelCourier = __converters.toParcelCourier(_tmp_11);
            final boolean _tmpDiversionsAvailable;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDiversionsAvailable);
            _tmpDiversionsAvailable = _tmp_12 != 0;
            final boolean _tmpReturnParcel;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfReturn);
            _tmpReturnParcel = _tmp_13 != 0;
            final boolean _tmpSkeleton;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSkeleton);
            _tmpSkeleton = _tmp_14 != 0;
            final boolean _tmpParcelShopDelivery;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfParcelshopDelivery);
            _tmpParcelShopDelivery = _tmp_15 != 0;
            final boolean _tmpFoodParcel;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFoodParcel);
            _tmpFoodParcel = _tmp_16 != 0;
            final boolean _tmpLockerDiversion;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfLockerDiversion);
            _tmpLockerDiversion = _tmp_17 != 0;
            final boolean _tmpParcelShopDiversion;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfParcelshopDiversion);
            _tmpParcelShopDiversion = _tmp_18 != 0;
            final boolean _tmpC2cClient;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfC2cClient);
            _tmpC2cClient = _tmp_19 != 0;
            final boolean _tmpLightAndLarge;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfLightAndLarge);
            _tmpLightAndLarge = _tmp_20 != 0;
            final String _tmpLocationType;
            _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
            final Recipient _tmpRecipient;
            // Same Recipient test and construction as in the other readers.
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfLine4) && _cursor.isNull(_cursorIndexOfLine5) && _cursor.isNull(_cursorIndexOfLine6) && _cursor.isNull(_cursorIndexOfPostcode_1) && _cursor.isNull(_cursorIndexOfMaskedEmail) && _cursor.isNull(_cursorIndexOfMaskedMobile))) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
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
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode_1);
              final String _tmpMaskedEmail;
              _tmpMaskedEmail = _cursor.getString(_cursorIndexOfMaskedEmail);
              final String _tmpMaskedMobile;
              _tmpMaskedMobile = _cursor.getString(_cursorIndexOfMaskedMobile);
              _tmpRecipient = new Recipient(_tmpName,_tmpEmail,_tmpLine1,_tmpLine2,_tmpLine3,_tmpLine4,_tmpLine5,_tmpLine6,_tmpPostcode,_tmpMaskedEmail,_tmpMaskedMobile);
            }  else  {
              _tmpRecipient = null;
            }
            final Sender _tmpSender;
            if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfClientId))) {
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpClientId;
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
              _tmpSender = new Sender(_tmpName_1,_tmpId,_tmpClientId);
            }  else  {
              _tmpSender = null;
            }
            // Built with the same argument order as every other reader; the four timestamps and
            // the parcel's own post code and phone number are set next.
            _item_1 = new Parcel(_tmpWebId,_tmpService,_tmpFrom,_tmpTo,_tmpSafePlace,_tmpSafePlaceDesc,_tmpDeliveryInstructions,_tmpCurrentEvent,_tmpRecipient,_tmpSender,_tmpScope,_tmpBarcode,_tmpArchived,_tmpCreated,_tmpDate_added,_tmpParcelshopUrl,_tmpIsParcelshop,_tmpIsLocker,_tmpTrackingList,_tmpVideo,_tmpDiversions,_tmpParcelCourier,_tmpDiversionsAvailable,_tmpReturnParcel,_tmpSkeleton,_tmpParcelShopDelivery,_tmpFoodParcel,_tmpLockerDiversion,_tmpParcelShopDiversion,_tmpC2cClient,_tmpLightAndLarge,_tmpLocationType);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            _item_1.setUpdated(__converters.toInstant(_tmpUpdated));
            final String _tmpLastSearched;
            _tmpLastSearched = _cursor.getString(_cursorIndexOfSearched);
            _item_1.setLastSearched(__converters.toInstant(_tmpLastSearched));
            final String _tmpLastViewed;
            _tmpLastViewed = _cursor.getString(_cursorIndexOfLastSeen);
            _item_1.setLastViewed(__converters.toInstant(_tmpLastViewed));
            final String _tmpVideoLastViewed;
            _tmpVideoLastViewed = _cursor.getString(_cursorIndexOfVideoLastSeen);
            _item_1.setVideoLastViewed(__converters.toInstant(_tmpVideoLastViewed));
            _item_1.setPostcode(_cursor.getString(_cursorIndexOfPostcode));
            _item_1.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one parcel by web_id as a Single. When no row matches, the Single fails with
  // EmptyResultSetException instead of emitting. Callers that expect a missing parcel must handle
  // that error or check first with getCountUsingId. Archived parcels are returned like any other.
  @Override
  public Single<Parcel> getParcelById(final String parcelUUID) {
    // IN (?) with one placeholder tests the same thing as web_id = ?. A null parcelUUID matches no
    // row and so ends in the empty-result error.
    final String _sql = "SELECT * FROM parcel WHERE web_id IN (?)";
    // Pooled query with a single argument slot, held until this Callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parcelUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parcelUUID);
    }
    return RxRoom.createSingle(new Callable<Parcel>() {
      @Override
      public Parcel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "eta_to");
          final int _cursorIndexOfSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_type");
          final int _cursorIndexOfSafePlaceDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_place_text");
          final int _cursorIndexOfDeliveryInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfCurrentEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "current_event");
          final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
          final int _cursorIndexOfParcelshopUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "parcelshop_url");
          final int _cursorIndexOfIsParcelshop = CursorUtil.getColumnIndexOrThrow(_cursor, "is_parcelshop");
          final int _cursorIndexOfIsLocker = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locker");
          final int _cursorIndexOfTrackingList = CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_list");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_videos");
          final int _cursorIndexOfDiversions = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions");
          final int _cursorIndexOfParcelCourier = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_courier");
          final int _cursorIndexOfDiversionsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_diversions_available");
          final int _cursorIndexOfReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_return_parcel");
          final int _cursorIndexOfSkeleton = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_skeleton");
          final int _cursorIndexOfParcelshopDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_delivery");
          final int _cursorIndexOfFoodParcel = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_food_parcel");
          final int _cursorIndexOfLockerDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_locker_diversion");
          final int _cursorIndexOfParcelshopDiversion = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_parcelshop_diversion");
          final int _cursorIndexOfC2cClient = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_c2c_client");
          final int _cursorIndexOfLightAndLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_is_light_and_large");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_location_type");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfSearched = CursorUtil.getColumnIndexOrThrow(_cursor, "searched");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
          final int _cursorIndexOfVideoLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "video_last_seen");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_post_code");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_phone_number");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_email");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line3");
          final int _cursorIndexOfLine4 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line4");
          final int _cursorIndexOfLine5 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line5");
          final int _cursorIndexOfLine6 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_add_line6");
          final int _cursorIndexOfPostcode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_post_code");
          final int _cursorIndexOfMaskedEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_email");
          final int _cursorIndexOfMaskedMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "recip_masked_mobile");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_client_id");
          final Parcel _result;
          // Only the first row is read. Because web_id is the key the delete adapter matches on,
          // there is at most one such row.
          if(_cursor.moveToFirst()) {
            final String _tmpWebId;
            _tmpWebId = _cursor.getString(_cursorIndexOfWebId);
            final String _tmpService;
            _tmpService = _cursor.getString(_cursorIndexOfService);
            final String _tmpFrom;
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            final String _tmpTo;
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
            final String _tmpSafePlace;
            _tmpSafePlace = _cursor.getString(_cursorIndexOfSafePlace);
            final String _tmpSafePlaceDesc;
            _tmpSafePlaceDesc = _cursor.getString(_cursorIndexOfSafePlaceDesc);
            final String _tmpDeliveryInstructions;
            _tmpDeliveryInstructions = _cursor.getString(_cursorIndexOfDeliveryInstructions);
            final JourneyEvent _tmpCurrentEvent;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCurrentEvent);
            _tmpCurrentEvent = __converters.toJourneyEvent(_tmp_1);
            final Scope _tmpScope;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfScope);
            _tmpScope = __converters.toParcelType(_tmp_2);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final boolean _tmpArchived;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfArchived);
            _tmpArchived = _tmp_3 != 0;
            final DateTime _tmpCreated;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCreated);
            _tmpCreated = __converters.toInstant(_tmp_4);
            final DateTime _tmpDate_added;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDateAdded);
            _tmpDate_added = __converters.toInstant(_tmp_5);
            final String _tmpParcelshopUrl;
            _tmpParcelshopUrl = _cursor.getString(_cursorIndexOfParcelshopUrl);
            final boolean _tmpIsParcelshop;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsParcelshop);
            _tmpIsParcelshop = _tmp_6 != 0;
            final boolean _tmpIsLocker;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocker);
            _tmpIsLocker = _tmp_7 != 0;
            final ArrayList<String> _tmpTrackingList;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfTrackingList);
            _tmpTrackingList = __converters.toTrackingList(_tmp_8);
            final ParcelVideo _tmpVideo;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfVideo);
            _tmpVideo = __converters.toParcelVideo(_tmp_9);
            final DiversionsTemplate _tmpDiversions;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDiversions);
            _tmpDiversions = __converters.toParcelDiversions(_tmp_10);
            final ParcelCourier _tmpParcelCourier;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfParcelCourier);
            _tmpParcelCourier = __converters.toParcelCourier(_tmp_11);
            final boolean _tmpDiversionsAvailable;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfDiversionsAvailable);
            _tmpDiversionsAvailable = _tmp_12 != 0;
            final boolean _tmpReturnParcel;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfReturn);
            _tmpReturnParcel = _tmp_13 != 0;
            final boolean _tmpSkeleton;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfSkeleton);
            _tmpSkeleton = _tmp_14 != 0;
            final boolean _tmpParcelShopDelivery;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfParcelshopDelivery);
            _tmpParcelShopDelivery = _tmp_15 != 0;
            final boolean _tmpFoodParcel;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfFoodParcel);
            _tmpFoodParcel = _tmp_16 != 0;
            final boolean _tmpLockerDiversion;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfLockerDiversion);
            _tmpLockerDiversion = _tmp_17 != 0;
            final boolean _tmpParcelShopDiversion;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfParcelshopDiversion);
            _tmpParcelShopDiversion = _tmp_18 != 0;
            final boolean _tmpC2cClient;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfC2cClient);
            _tmpC2cClient = _tmp_19 != 0;
            final boolean _tmpLightAndLarge;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfLightAndLarge);
            _tmpLightAndLarge = _tmp_20 != 0;
            final String _tmpLocationType;
            _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
            final Recipient _tmpRecipient;
            if (!(_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfLine4) && _cursor.isNull(_cursorIndexOfLine5) && _cursor.isNull(_cursorIndexOfLine6) && _cursor.isNull(_cursorIndexOfPostcode_1) && _cursor.isNull(_cursorIndexOfMaskedEmail) && _cursor.isNull(_cursorIndexOfMaskedMobile))) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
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
              _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode_1);
              final String _tmpMaskedEmail;
              _tmpMaskedEmail = _cursor.getString(_cursorIndexOfMaskedEmail);
              final String _tmpMaskedMobile;
              _tmpMaskedMobile = _cursor.getString(_cursorIndexOfMaskedMobile);
              _tmpRecipient = new Recipient(_tmpName,_tmpEmail,_tmpLine1,_tmpLine2,_tmpLine3,_tmpLine4,_tmpLine5,_tmpLine6,_tmpPostcode,_tmpMaskedEmail,_tmpMaskedMobile);
            }  else  {
              _tmpRecipient = null;
            }
            final Sender _tmpSender;
            if (!(_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfClientId))) {
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpClientId;
              _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
              _tmpSender = new Sender(_tmpName_1,_tmpId,_tmpClientId);
            }  else  {
              _tmpSender = null;
            }
            // The Parcel is built, and its setters applied, exactly as in the list readers.
            _result = new Parcel(_tmpWebId,_tmpService,_tmpFrom,_tmpTo,_tmpSafePlace,_tmpSafePlaceDesc,_tmpDeliveryInstructions,_tmpCurrentEvent,_tmpRecipient,_tmpSender,_tmpScope,_tmpBarcode,_tmpArchived,_tmpCreated,_tmpDate_added,_tmpParcelshopUrl,_tmpIsParcelshop,_tmpIsLocker,_tmpTrackingList,_tmpVideo,_tmpDiversions,_tmpParcelCourier,_tmpDiversionsAvailable,_tmpReturnParcel,_tmpSkeleton,_tmpParcelShopDelivery,_tmpFoodParcel,_tmpLockerDiversion,_tmpParcelShopDiversion,_tmpC2cClient,_tmpLightAndLarge,_tmpLocationType);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            _result.setUpdated(__converters.toInstant(_tmpUpdated));
            final String _tmpLastSearched;
            _tmpLastSearched = _cursor.getString(_cursorIndexOfSearched);
            _result.setLastSearched(__converters.toInstant(_tmpLastSearched));
            final String _tmpLastViewed;
            _tmpLastViewed = _cursor.getString(_cursorIndexOfLastSeen);
            _result.setLastViewed(__converters.toInstant(_tmpLastViewed));
            final String _tmpVideoLastViewed;
            _tmpVideoLastViewed = _cursor.getString(_cursorIndexOfVideoLastSeen);
            _result.setVideoLastViewed(__converters.toInstant(_tmpVideoLastViewed));
            _result.setPostcode(_cursor.getString(_cursorIndexOfPostcode));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
          } else {
            _result = null;
          }
          // A null _result can only come from an empty cursor. It becomes an
          // EmptyResultSetException carrying the SQL text, which the Single passes to the
          // subscriber as an error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room's pool when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts the rows with the given web_id, as a Single. The result is 0 for an unknown id, and 0
  // for a null parcelUUID, since web_id = NULL matches nothing. It lets callers test for a parcel
  // before calling getParcelById, which errors when the parcel is missing.
  @Override
  public Single<Integer> getCountUsingId(final String parcelUUID) {
    // COUNT(web_id) counts only the non-null web_id values among the matches and returns one row
    // holding that number.
    final String _sql = "SELECT COUNT(web_id) FROM parcel WHERE web_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parcelUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parcelUUID);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The value sits in column 0, the only column the COUNT query returns.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // An empty cursor or a NULL count is turned into EmptyResultSetException, which the
          // Single delivers to its subscriber as an error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Lists the web_id, parcel post code and phone number of every non-archived parcel, whatever its
  // scope, as a Single. It reads three columns instead of the full row and has no ORDER BY, so the
  // order is whatever SQLite returns.
  @Override
  public Single<List<ParcelInfo>> getAllParcels() {
    // The post code and phone number selected here are the parcel-level columns set by
    // updateParcelPostCode and updateParcelPhoneNumber, not the recipient's.
    final String _sql = "SELECT web_id, parcel_post_code, parcel_phone_number FROM parcel WHERE archived = 0";
    // There are no arguments to bind, but the pooled query still returns to the pool only through
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ParcelInfo>>() {
      @Override
      public List<ParcelInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookups by name for the three selected columns only; the full-row columns the other
          // readers look up do not exist in this cursor.
          final int _cursorIndexOfWebId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_id");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_post_code");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parcel_phone_number");
          // One ParcelInfo per non-archived row. No rows gives an empty list rather than an error.
          final List<ParcelInfo> _result = new ArrayList<ParcelInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ParcelInfo _item;
            final String _tmpWebId;
            _tmpWebId = _cursor.getString(_cursorIndexOfWebId);
            final String _tmpPostcode;
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            // Each row becomes a ParcelInfo built from id, post code and phone number, in that
            // argument order.
            _item = new ParcelInfo(_tmpWebId,_tmpPostcode,_tmpPhoneNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room's pool once this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
