/*
 * Stores and reads returns in the `active_return` table through Room. An insert flattens each
 * ActiveReturns into one 38-column row: its own fields, then its nested Retailer, that Retailer's
 * RetailerData and the collection Address. Reading rebuilds the same nesting from the same column
 * names. One Converters instance handles dates, the contents configuration and the address kind in
 * both directions. Inserts run at once on the caller's thread inside a transaction. The query is
 * wrapped in an RxJava Single and runs only when that Single is subscribed.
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
import com.elderex.hercules.data.model.RetailerData;
import com.elderex.hercules.data.templates.RetailersTemplate;
import com.elderex.returns.data.model.ActiveReturns;
import com.elderex.returns.data.model.Address;
import com.elderex.returns.model.Retailer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Keeps the column list, the bind positions and the read-side column names in step; changing a
 * column means editing all three places.
 */
public final class ActiveReturnsDao_Impl implements ActiveReturnsDao {
  /**
   * Database used for every statement and for transaction control around inserts.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert, so the INSERT statement text is
   * prepared from one place.
   */
  private final EntityInsertionAdapter<ActiveReturns> __insertionAdapterOfActiveReturns;

  /**
   * Shared by the bind and read paths, so each to/from pair must invert the other for a row to
   * round-trip unchanged.
   */
  private final Converters __converters = new Converters();

  public ActiveReturnsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveReturns = new EntityInsertionAdapter<ActiveReturns>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any row that conflicts on a unique or primary key
        // and insert this one, so re-inserting an existing return overwrites it instead of
        // failing. The 38 placeholders match the 38 listed columns by position.
        return "INSERT OR REPLACE INTO `active_return` (`return_id`,`collection_date`,`collection_note`,`collection_phone`,`date_began`,`label_pdf_id`,`label_pdf_url`,`order_number`,`qr_code_raw`,`reference_code`,`barcode`,`network_entry_method`,`isPackageless`,`uniqueId`,`childClientId`,`clientId`,`courierStatus`,`parcelShopStatus`,`returnsHint`,`listable`,`returnsReferenceInstruction`,`returnsContentsEnabled`,`returnsContentsConfiguration`,`identifier`,`child_client_id`,`logo_url`,`name`,`is_popular_client`,`address_id`,`line1`,`line2`,`line3`,`line4`,`line5`,`line6`,`postcode`,`country`,`kind`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveReturns value) {
        // Boxed id: a null binds SQL NULL instead of failing when unboxed for bindLong.
        if (value.getReturnId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getReturnId());
        }
        // The date is stored as whatever text the converter produces; a null result binds NULL.
        final String _tmp = __converters.fromInstant(value.getCollectionDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getCollectionNotes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollectionNotes());
        }
        if (value.getCollectionPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCollectionPhone());
        }
        final String _tmp_1 = __converters.fromInstant(value.getDateBegan());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getLabelPdfId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabelPdfId());
        }
        if (value.getLabelPdfUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabelPdfUrl());
        }
        if (value.getOrderNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOrderNumber());
        }
        if (value.getQrCodeRaw() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQrCodeRaw());
        }
        if (value.getReferenceCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReferenceCode());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBarcode());
        }
        if (value.getNetworkEntryMethod() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNetworkEntryMethod());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. It is a primitive, so this
        // column is never NULL on insert.
        final int _tmp_2 = value.isPackageless() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        // Retailer is flattened into columns 14–28. When it is absent, the else branch below binds
        // NULL into all fifteen.
        final Retailer _tmpRetailer = value.getRetailer();
        if (_tmpRetailer != null) {
          if (_tmpRetailer.getUniqueId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpRetailer.getUniqueId());
          }
          if (_tmpRetailer.getChildClientId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpRetailer.getChildClientId());
          }
          if (_tmpRetailer.getClientId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpRetailer.getClientId());
          }
          if (_tmpRetailer.getCourierStatus() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpRetailer.getCourierStatus());
          }
          if (_tmpRetailer.getParcelShopStatus() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpRetailer.getParcelShopStatus());
          }
          if (_tmpRetailer.getReturnsHint() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpRetailer.getReturnsHint());
          }
          // Unlike the surrounding nullable fields, listable is a primitive and always writes 0 or
          // 1 when a Retailer exists.
          final int _tmp_3 = _tmpRetailer.getListable() ? 1 : 0;
          stmt.bindLong(20, _tmp_3);
          if (_tmpRetailer.getReturnsReferenceInstruction() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpRetailer.getReturnsReferenceInstruction());
          }
          // Three states map to three stored values: null→NULL, true→1, false→0. Reading keeps
          // that distinction.
          final Integer _tmp_4;
          if (_tmpRetailer.getReturnsContentsEnabled() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpRetailer.getReturnsContentsEnabled() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmp_4);
          }
          // The configuration object is serialised to text by the converter; a null result becomes
          // NULL.
          final String _tmp_5 = __converters.fromReturnsContentsConfiguration(_tmpRetailer.getReturnsContentsConfiguration());
          if (_tmp_5 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_5);
          }
          // RetailerData is nested one level deeper, in columns 24–28; a Retailer without it still
          // binds those five as NULL.
          final RetailerData _tmpRetailerData = _tmpRetailer.getRetailerData();
          if (_tmpRetailerData != null) {
            if (_tmpRetailerData.getIdentifier() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpRetailerData.getIdentifier());
            }
            if (_tmpRetailerData.getRetailerChildClientId() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpRetailerData.getRetailerChildClientId());
            }
            if (_tmpRetailerData.getLogoUrl() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpRetailerData.getLogoUrl());
            }
            if (_tmpRetailerData.getName() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpRetailerData.getName());
            }
            // The popular-client value is an Integer already, so it is bound as-is without a
            // boolean mapping.
            if (_tmpRetailerData.isPopularClient() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpRetailerData.isPopularClient());
            }
          } else {
            // All five RetailerData columns are NULL here, so the read side's all-null check
            // recreates a null RetailerData.
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          // Binds NULL into all fifteen Retailer columns, including 20. Only a row where every one
          // of them is NULL reads back as a null Retailer. For example, a Retailer with every
          // field null but listable false still writes 0 into column 20 and reads back as a
          // Retailer.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The collection Address fills columns 29–38, with its id in `address_id`.
        final Address _tmpCollectionAddress = value.getCollectionAddress();
        if (_tmpCollectionAddress != null) {
          if (_tmpCollectionAddress.getId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmpCollectionAddress.getId());
          }
          if (_tmpCollectionAddress.getLine1() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpCollectionAddress.getLine1());
          }
          if (_tmpCollectionAddress.getLine2() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpCollectionAddress.getLine2());
          }
          if (_tmpCollectionAddress.getLine3() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpCollectionAddress.getLine3());
          }
          if (_tmpCollectionAddress.getLine4() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpCollectionAddress.getLine4());
          }
          if (_tmpCollectionAddress.getLine5() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpCollectionAddress.getLine5());
          }
          if (_tmpCollectionAddress.getLine6() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpCollectionAddress.getLine6());
          }
          if (_tmpCollectionAddress.getPostcode() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCollectionAddress.getPostcode());
          }
          if (_tmpCollectionAddress.getCountry() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpCollectionAddress.getCountry());
          }
          // Address kind is stored as the converter's string form and turned back with
          // toAddressKindType on read.
          final String _tmp_6 = __converters.fromAddressKindType(_tmpCollectionAddress.getKind());
          if (_tmp_6 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_6);
          }
        } else {
          // With no address, all ten columns are NULL, which the reader maps back to a null
          // Address.
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
      }
    };
  }

  @Override
  public void insertNewReturn(final ActiveReturns newReturn) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveReturns.insert(newReturn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ActiveReturns>> getActiveReturns() {
    // Compares date_began as text with the UTC calendar date 30 days from now, in YYYY-MM-DD form.
    // The comparison is by string, so it only orders correctly if the converter's text starts with
    // a zero-padded year-month-day. Rows with any date_began up to that day are returned,
    // including past ones.
    final String _sql = "SELECT * from active_return WHERE date_began <= strftime('%Y-%m-%d', 'now', '+30 days')";
    // No bind arguments (count 0). The pooled statement is held for the life of the Callable and
    // released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ActiveReturns>>() {
      @Override
      public List<ActiveReturns> call() throws Exception {
        // Opens the cursor on each call, so each subscription sees the table as it is at that
        // moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by name before the loop. getColumnIndexOrThrow fails fast
          // if the table lacks any expected column, instead of reading a wrong index.
          final int _cursorIndexOfReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "return_id");
          final int _cursorIndexOfCollectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_date");
          final int _cursorIndexOfCollectionNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_note");
          final int _cursorIndexOfCollectionPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_phone");
          final int _cursorIndexOfDateBegan = CursorUtil.getColumnIndexOrThrow(_cursor, "date_began");
          final int _cursorIndexOfLabelPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_pdf_id");
          final int _cursorIndexOfLabelPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "label_pdf_url");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
          final int _cursorIndexOfQrCodeRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_code_raw");
          final int _cursorIndexOfReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_code");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfNetworkEntryMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "network_entry_method");
          final int _cursorIndexOfIsPackageless = CursorUtil.getColumnIndexOrThrow(_cursor, "isPackageless");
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
          // Sized to the row count so the list does not grow while filling.
          final List<ActiveReturns> _result = new ArrayList<ActiveReturns>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActiveReturns _item;
            final Integer _tmpReturnId;
            // getInt returns 0 for NULL, so the explicit check keeps a missing id as null rather
            // than 0.
            if (_cursor.isNull(_cursorIndexOfReturnId)) {
              _tmpReturnId = null;
            } else {
              _tmpReturnId = _cursor.getInt(_cursorIndexOfReturnId);
            }
            final String _tmp;
            // The raw text, possibly null, goes straight to the converter, which decides what a
            // null date becomes.
            _tmp = _cursor.getString(_cursorIndexOfCollectionDate);
            final DateTime _tmpCollectionDate;
            _tmpCollectionDate = __converters.toInstant(_tmp);
            final String _tmpCollectionNotes;
            _tmpCollectionNotes = _cursor.getString(_cursorIndexOfCollectionNotes);
            final String _tmpCollectionPhone;
            _tmpCollectionPhone = _cursor.getString(_cursorIndexOfCollectionPhone);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDateBegan);
            final DateTime _tmpDateBegan;
            _tmpDateBegan = __converters.toInstant(_tmp_1);
            final String _tmpLabelPdfId;
            _tmpLabelPdfId = _cursor.getString(_cursorIndexOfLabelPdfId);
            final String _tmpLabelPdfUrl;
            _tmpLabelPdfUrl = _cursor.getString(_cursorIndexOfLabelPdfUrl);
            final String _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
            final String _tmpQrCodeRaw;
            _tmpQrCodeRaw = _cursor.getString(_cursorIndexOfQrCodeRaw);
            final String _tmpReferenceCode;
            _tmpReferenceCode = _cursor.getString(_cursorIndexOfReferenceCode);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final String _tmpNetworkEntryMethod;
            _tmpNetworkEntryMethod = _cursor.getString(_cursorIndexOfNetworkEntryMethod);
            final boolean _tmpIsPackageless;
            final int _tmp_2;
            // A NULL here would read as 0 and so as false; inserts always write 0 or 1.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPackageless);
            _tmpIsPackageless = _tmp_2 != 0;
            final Retailer _tmpRetailer;
            // Builds a Retailer only if at least one of its fifteen columns (14–28) is non-NULL,
            // mirroring the all-NULL bind when the Retailer is absent. A row with only, say,
            // `name` set still produces a Retailer whose other fields are null.
            if (! (_cursor.isNull(_cursorIndexOfUniqueId) && _cursor.isNull(_cursorIndexOfChildClientId) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfCourierStatus) && _cursor.isNull(_cursorIndexOfParcelShopStatus) && _cursor.isNull(_cursorIndexOfReturnsHint) && _cursor.isNull(_cursorIndexOfListable) && _cursor.isNull(_cursorIndexOfReturnsReferenceInstruction) && _cursor.isNull(_cursorIndexOfReturnsContentsEnabled) && _cursor.isNull(_cursorIndexOfReturnsContentsConfiguration) && _cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfRetailerChildClientId) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsPopularClient))) {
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
              final int _tmp_3;
              // Reached only when some Retailer column is non-NULL. If listable itself is NULL,
              // getInt gives 0, so it reads as false.
              _tmp_3 = _cursor.getInt(_cursorIndexOfListable);
              _tmpListable = _tmp_3 != 0;
              final String _tmpReturnsReferenceInstruction;
              _tmpReturnsReferenceInstruction = _cursor.getString(_cursorIndexOfReturnsReferenceInstruction);
              final Boolean _tmpReturnsContentsEnabled;
              final Integer _tmp_4;
              // Restores the three states: NULL→null, 0→false, any other integer→true.
              if (_cursor.isNull(_cursorIndexOfReturnsContentsEnabled)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfReturnsContentsEnabled);
              }
              if (_tmp_4 == null) {
                _tmpReturnsContentsEnabled = null;
              } else {
                _tmpReturnsContentsEnabled = _tmp_4 != 0;
              }
              final RetailersTemplate.ReturnsContentsConfiguration _tmpReturnsContentsConfiguration;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfReturnsContentsConfiguration);
              _tmpReturnsContentsConfiguration = __converters.toReturnsContentsConfiguration(_tmp_5);
              final RetailerData _tmpRetailerData;
              // The same all-NULL rule applies to the five RetailerData columns, so a Retailer can
              // come back with null RetailerData.
              if (! (_cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfRetailerChildClientId) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIsPopularClient))) {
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
                // Constructor order here matches the column order 24–28.
                _tmpRetailerData = new RetailerData(_tmpIdentifier,_tmpRetailerChildClientId,_tmpLogoUrl,_tmpName,_tmpIsPopularClient);
              }  else  {
                _tmpRetailerData = null;
              }
              // Argument order differs from column order: RetailerData is passed before the
              // contents-enabled and configuration values. Check the Retailer constructor before
              // reordering anything.
              _tmpRetailer = new Retailer(_tmpUniqueId,_tmpChildClientId,_tmpClientId,_tmpCourierStatus,_tmpParcelShopStatus,_tmpReturnsHint,_tmpListable,_tmpReturnsReferenceInstruction,_tmpRetailerData,_tmpReturnsContentsEnabled,_tmpReturnsContentsConfiguration);
            }  else  {
              _tmpRetailer = null;
            }
            final Address _tmpCollectionAddress;
            // An Address is built only when at least one of its ten columns, 29–38, is non-NULL.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfLine4) && _cursor.isNull(_cursorIndexOfLine5) && _cursor.isNull(_cursorIndexOfLine6) && _cursor.isNull(_cursorIndexOfPostcode) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfKind))) {
              final Integer _tmpId;
              // Boxed id; NULL stays null instead of becoming 0.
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
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfKind);
              // The converter turns the stored kind text back into an AddressKind; a NULL column
              // gives it null.
              _tmpKind = __converters.toAddressKindType(_tmp_6);
              _tmpCollectionAddress = new Address(_tmpId,_tmpLine1,_tmpLine2,_tmpLine3,_tmpLine4,_tmpLine5,_tmpLine6,_tmpPostcode,_tmpCountry,_tmpKind);
            }  else  {
              _tmpCollectionAddress = null;
            }
            // The constructor takes retailer and address before networkEntryMethod and
            // isPackageless, unlike the column order, so positional arguments must follow the
            // constructor, not the table.
            _item = new ActiveReturns(_tmpReturnId,_tmpCollectionDate,_tmpCollectionNotes,_tmpCollectionPhone,_tmpDateBegan,_tmpLabelPdfId,_tmpLabelPdfUrl,_tmpOrderNumber,_tmpQrCodeRaw,_tmpReferenceCode,_tmpBarcode,_tmpRetailer,_tmpCollectionAddress,_tmpNetworkEntryMethod,_tmpIsPackageless);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor whether the loop finishes or a converter or lookup throws part-way
          // through.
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
