/*
 * Stores and reads Order records in the orders table through Room, flattening each order's two
 * Addressee objects and their nested Address objects into prefixed columns. Writes run through one
 * shared insertion adapter, two reusable statements or a statement built per call, each inside a
 * transaction that commits only when the statement finishes without throwing. Reads rebuild each
 * Order column by column, turning stored text back into objects through the shared Converters
 * instance and mapping an embedded group whose columns are all NULL to null. getAll returns a
 * Flowable that re-queries whenever Room sees the orders table change, while get returns a Maybe
 * that reads once per subscription.
 */
package com.elderex.sending.data.database.dao;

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

import com.elderex.sending.data.database.Converters;
import com.elderex.sending.data.models.Address;
import com.elderex.sending.data.models.Addressee;
import com.elderex.sending.data.models.Order;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

import org.joda.time.DateTime;

/**
 * Implements OrderDao against one RoomDatabase; every field is final and set in the constructor,
 * so one instance keeps the same adapter, statements and converter for its whole life.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // Every read and write here goes through this database, and the constructor hands the same
  // instance to the insertion adapter and to both shared statements.
  private final RoomDatabase __db;

  // Holds the 45-column INSERT and the code that binds one Order into it; insert feeds a whole
  // list through it inside a single transaction.
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  // Used only by deleteAll, which acquires it before its transaction and releases it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared so repeated calls reuse one compiled UPDATE; a caller must acquire it and hand it back
  // with release, which setQrLabelViewed does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfSetQrLabelViewed;

  // The same converter instance serves both bind (fromInstant, fromCollectionMethod,
  // fromListInvoiceLines) and the readers (toInstant, toCollectionMethod, toListInvoiceLines), so
  // each pair must turn a value into text and back consistently for an Order to survive a round
  // trip.
  private final Converters __converters = new Converters();

  // Only builds the adapter and the two shared statements; no SQL runs here, and the query text of
  // each is requested from createQuery when Room needs the statement.
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the INSERT text and bind maps one Order onto it; during insert Room
    // calls bind once per element of the list.
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when a new row would clash with a stored one on a uniqueness
        // constraint, the stored row is removed and the new one written, so re-inserting an order
        // overwrites it instead of failing. Column names and placeholders must stay in matching
        // order, because bind fills them by position: 1 to 17 are the order's own fields, 18 to 31
        // the from-addressee group and 32 to 45 the to-addressee group.
        return "INSERT OR REPLACE INTO `orders` (`id`,`cancelOrderUrl`,`barcode`,`collectionDate`,`collectionInstructions`,`contents`,`labelUrl`,`qrImage`,`referenceCode`,`collectionMethod`,`deliverySafePlace`,`deliveryInstructions`,`invoiceLines`,`quoteId`,`orderStageCode`,`price`,`qrLabelViewed`,`from_address_id`,`from_address_firstName`,`from_address_lastName`,`from_address_telephone`,`from_address_email`,`from_address_safePlace`,`from_address_instructions`,`from_address_address_id`,`from_address_address_line1`,`from_address_address_line2`,`from_address_address_line3`,`from_address_address_city`,`from_address_address_county`,`from_address_address_postcode`,`to_address_id`,`to_address_firstName`,`to_address_lastName`,`to_address_telephone`,`to_address_email`,`to_address_safePlace`,`to_address_instructions`,`to_address_address_id`,`to_address_address_line1`,`to_address_address_line2`,`to_address_address_line3`,`to_address_address_city`,`to_address_address_county`,`to_address_address_postcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 45 placeholders for one Order. Null text and Integer fields get an explicit
      // bindNull rather than being skipped, because the statement is reused across the list and a
      // skipped slot would keep the value bound for the previous order.
      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCancelOrderUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCancelOrderUrl());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBarcode());
        }
        // collectionDate is stored as whatever text fromInstant returns for the DateTime; a null
        // from the converter becomes NULL, and both readers pass the column back through
        // toInstant.
        final String _tmp;
        _tmp = __converters.fromInstant(value.getCollectionDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCollectionInstructions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCollectionInstructions());
        }
        if (value.getContents() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContents());
        }
        if (value.getLabelUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabelUrl());
        }
        if (value.getQrImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQrImage());
        }
        if (value.getReferenceCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReferenceCode());
        }
        // The text from fromCollectionMethod is what sits in the collectionMethod column, so
        // changing that converter changes how rows already on disk look to toCollectionMethod when
        // they are read.
        final String _tmp_1;
        _tmp_1 = __converters.fromCollectionMethod(value.getCollectionMethod());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getDeliverySafePlace() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeliverySafePlace());
        }
        if (value.getDeliveryInstructions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeliveryInstructions());
        }
        // The whole invoice-line list goes into one text column rather than separate rows, so it
        // is rewritten in full on each insert and no query in this class looks inside it.
        final String _tmp_2;
        _tmp_2 = __converters.fromListInvoiceLines(value.getInvoiceLines());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getQuoteId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuoteId());
        }
        // orderStageCode is a primitive int, so there is no null branch; it is widened to long for
        // bindLong and read back with getInt.
        stmt.bindLong(15, value.getOrderStageCode());
        if (value.getPrice() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPrice());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers treat any
        // nonzero value as true, so a row holding 2 would still read as viewed.
        final int _tmp_3;
        _tmp_3 = value.getQrLabelViewed() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        // The from-addressee fills placeholders 18 to 31: its own seven fields take 18 to 24 and
        // its nested address takes 25 to 31.
        final Addressee _tmpFromAddressee = value.getFromAddressee();
        if (_tmpFromAddressee != null) {
          // Addressee and Address ids are Integer, so null has to be caught before bindLong, which
          // takes a primitive long and would throw while unboxing a null.
          if (_tmpFromAddressee.getId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpFromAddressee.getId());
          }
          if (_tmpFromAddressee.getFirstName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpFromAddressee.getFirstName());
          }
          if (_tmpFromAddressee.getLastName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpFromAddressee.getLastName());
          }
          if (_tmpFromAddressee.getTelephone() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpFromAddressee.getTelephone());
          }
          if (_tmpFromAddressee.getEmail() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpFromAddressee.getEmail());
          }
          if (_tmpFromAddressee.getSafePlace() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpFromAddressee.getSafePlace());
          }
          if (_tmpFromAddressee.getInstructions() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpFromAddressee.getInstructions());
          }
          // When the nested address is null, its seven slots are cleared in the else branch below,
          // after the addressee's own seven have already been bound.
          final Address _tmpAddress = _tmpFromAddressee.getAddress();
          if (_tmpAddress != null) {
            if (_tmpAddress.getId() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindLong(25, _tmpAddress.getId());
            }
            if (_tmpAddress.getLine1() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpAddress.getLine1());
            }
            if (_tmpAddress.getLine2() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpAddress.getLine2());
            }
            if (_tmpAddress.getLine3() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpAddress.getLine3());
            }
            if (_tmpAddress.getCity() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpAddress.getCity());
            }
            if (_tmpAddress.getCounty() == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmpAddress.getCounty());
            }
            if (_tmpAddress.getPostcode() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpAddress.getPostcode());
            }
          } else {
            // Binding NULL to all seven address columns is what lets the readers rebuild this
            // addressee with a null address, since they test exactly those seven columns for being
            // all NULL.
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
            stmt.bindNull(29);
            stmt.bindNull(30);
            stmt.bindNull(31);
          }
        } else {
          // With no from-addressee all 14 of its columns are NULL, and on read that all-NULL group
          // yields a null Addressee again. An Addressee whose fields are all null is stored the
          // same way, so it too reads back as null rather than as an empty object.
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
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // The to-addressee uses the same layout shifted by 14: its own fields take 32 to 38 and
        // its address takes 39 to 45, the last placeholder in the INSERT.
        final Addressee _tmpToAddressee = value.getToAddressee();
        if (_tmpToAddressee != null) {
          if (_tmpToAddressee.getId() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpToAddressee.getId());
          }
          if (_tmpToAddressee.getFirstName() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpToAddressee.getFirstName());
          }
          if (_tmpToAddressee.getLastName() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpToAddressee.getLastName());
          }
          if (_tmpToAddressee.getTelephone() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpToAddressee.getTelephone());
          }
          if (_tmpToAddressee.getEmail() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpToAddressee.getEmail());
          }
          if (_tmpToAddressee.getSafePlace() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpToAddressee.getSafePlace());
          }
          if (_tmpToAddressee.getInstructions() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpToAddressee.getInstructions());
          }
          final Address _tmpAddress_1 = _tmpToAddressee.getAddress();
          if (_tmpAddress_1 != null) {
            if (_tmpAddress_1.getId() == null) {
              stmt.bindNull(39);
            } else {
              stmt.bindLong(39, _tmpAddress_1.getId());
            }
            if (_tmpAddress_1.getLine1() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmpAddress_1.getLine1());
            }
            if (_tmpAddress_1.getLine2() == null) {
              stmt.bindNull(41);
            } else {
              stmt.bindString(41, _tmpAddress_1.getLine2());
            }
            if (_tmpAddress_1.getLine3() == null) {
              stmt.bindNull(42);
            } else {
              stmt.bindString(42, _tmpAddress_1.getLine3());
            }
            if (_tmpAddress_1.getCity() == null) {
              stmt.bindNull(43);
            } else {
              stmt.bindString(43, _tmpAddress_1.getCity());
            }
            if (_tmpAddress_1.getCounty() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpAddress_1.getCounty());
            }
            if (_tmpAddress_1.getPostcode() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpAddress_1.getPostcode());
            }
          } else {
            stmt.bindNull(39);
            stmt.bindNull(40);
            stmt.bindNull(41);
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
            stmt.bindNull(45);
          }
        } else {
          // As on the from side, all 14 slots are cleared so the readers see an all-NULL group and
          // return a null to-addressee.
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
      }
    };
    // Removes every row in the table. deleteAll runs it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM orders";
        return _query;
      }
    };
    this.__preparedStmtOfSetQrLabelViewed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only ever sets the flag to 1. An insert that replaces the row writes whatever
        // qrLabelViewed the incoming Order holds, so a later insert of an Order with false turns
        // the flag back off.
        final String _query = "UPDATE orders SET qrLabelViewed = 1 WHERE id = ?";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction, so either every order is stored or, if any bind or
  // insert throws, none is. An empty list just opens and commits a transaction with nothing in it.
  @Override
  public void insert(final List<Order> orders) {
    // Room's guard that this blocking call is not being made from inside a suspending transaction;
    // each of the four write methods here starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrder.insert(orders);
      // Marking success after the inserts and before endTransaction is what lets endTransaction
      // commit; an exception skips this line, and endTransaction then rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the shared DELETE inside its own transaction; an already empty table is not an error, the
  // statement just removes zero rows.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after it ends, so the
    // shared statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Marks one order's QR label as viewed by id. An id that matches no row updates nothing and
  // raises no error.
  @Override
  public void setQrLabelViewed(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetQrLabelViewed.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, and since id = NULL is never true in SQL, the update then
    // changes no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement stays with this call until its
      // transaction has finished.
      __preparedStmtOfSetQrLabelViewed.release(_stmt);
    }
  }

  // Streams the whole table as a list of Orders: RxRoom runs the callable on subscription and
  // again each time Room sees the orders table change, so insert, deleteAll, setQrLabelViewed and
  // deleteWhereIdNotIn all lead to a fresh list. With no ORDER BY the row order is whatever SQLite
  // returns, and an empty table gives an empty list, not null.
  @Override
  public Flowable<List<Order>> getAll() {
    final String _sql = "SELECT * FROM orders";
    // A query with no arguments, acquired once and reused for every re-run of the callable below;
    // it goes back to Room's pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false asks for the query not to run inside a transaction, and the array names the tables
    // whose changes trigger a re-query; a query that also read another table would need that table
    // listed here.
    return RxRoom.createFlowable(__db, false, new String[] {"orders"}, new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception {
        // The cursor is read fully into Order objects and closed in finally, so callers only ever
        // receive the finished list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query rather than once per row.
          // getColumnIndexOrThrow throws when a column is absent, so a table lacking any of these
          // 45 columns fails the whole read instead of giving partly filled orders.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCancelOrderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelOrderUrl");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCollectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionDate");
          final int _cursorIndexOfCollectionInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionInstructions");
          final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfLabelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "labelUrl");
          final int _cursorIndexOfQrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "qrImage");
          final int _cursorIndexOfReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceCode");
          final int _cursorIndexOfCollectionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionMethod");
          final int _cursorIndexOfDeliverySafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySafePlace");
          final int _cursorIndexOfDeliveryInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInstructions");
          final int _cursorIndexOfInvoiceLines = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLines");
          final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteId");
          final int _cursorIndexOfOrderStageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStageCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQrLabelViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "qrLabelViewed");
          // The from_address_ and to_address_ prefixes are part of the column names; the _1 to _4
          // suffixes on the local variables only keep the from and to copies and their nested
          // addresses apart.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_lastName");
          final int _cursorIndexOfTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_telephone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_email");
          final int _cursorIndexOfSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_safePlace");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_instructions");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_id");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_line3");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_city");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_county");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_postcode");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_id");
          final int _cursorIndexOfFirstName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_firstName");
          final int _cursorIndexOfLastName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_lastName");
          final int _cursorIndexOfTelephone_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_telephone");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_email");
          final int _cursorIndexOfSafePlace_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_safePlace");
          final int _cursorIndexOfInstructions_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_instructions");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_id");
          final int _cursorIndexOfLine1_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_line1");
          final int _cursorIndexOfLine2_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_line2");
          final int _cursorIndexOfLine3_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_line3");
          final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_city");
          final int _cursorIndexOfCounty_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_county");
          final int _cursorIndexOfPostcode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_postcode");
          // Pre-sized to the cursor's row count so the list does not have to grow as rows are
          // added.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Order _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCancelOrderUrl;
            _tmpCancelOrderUrl = _cursor.getString(_cursorIndexOfCancelOrderUrl);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final DateTime _tmpCollectionDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCollectionDate);
            _tmpCollectionDate = __converters.toInstant(_tmp);
            final String _tmpCollectionInstructions;
            _tmpCollectionInstructions = _cursor.getString(_cursorIndexOfCollectionInstructions);
            final String _tmpContents;
            _tmpContents = _cursor.getString(_cursorIndexOfContents);
            final String _tmpLabelUrl;
            _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
            final String _tmpQrImage;
            _tmpQrImage = _cursor.getString(_cursorIndexOfQrImage);
            final String _tmpReferenceCode;
            _tmpReferenceCode = _cursor.getString(_cursorIndexOfReferenceCode);
            final Order.Method _tmpCollectionMethod;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCollectionMethod);
            _tmpCollectionMethod = __converters.toCollectionMethod(_tmp_1);
            final String _tmpDeliverySafePlace;
            _tmpDeliverySafePlace = _cursor.getString(_cursorIndexOfDeliverySafePlace);
            final String _tmpDeliveryInstructions;
            _tmpDeliveryInstructions = _cursor.getString(_cursorIndexOfDeliveryInstructions);
            final List<Pair<String, Double>> _tmpInvoiceLines;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfInvoiceLines);
            _tmpInvoiceLines = __converters.toListInvoiceLines(_tmp_2);
            final String _tmpQuoteId;
            _tmpQuoteId = _cursor.getString(_cursorIndexOfQuoteId);
            final int _tmpOrderStageCode;
            _tmpOrderStageCode = _cursor.getInt(_cursorIndexOfOrderStageCode);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final boolean _tmpQrLabelViewed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfQrLabelViewed);
            _tmpQrLabelViewed = _tmp_3 != 0;
            final Addressee _tmpFromAddressee;
            // The from-addressee is built unless all 14 of its columns are NULL. For example, a
            // row where only from_address_email is set still gets an Addressee, with every other
            // field null and, because its seven address columns are all NULL, a null address.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTelephone) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfSafePlace) && _cursor.isNull(_cursorIndexOfInstructions) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfPostcode))) {
              final Integer _tmpId_1;
              // isNull is checked first because getInt returns a plain int and cannot express
              // NULL; checking keeps the Integer id null instead of turning it into a number.
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              }
              final String _tmpFirstName;
              // Text columns need no isNull check of their own, since getString gives null for a
              // NULL column.
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              final String _tmpTelephone;
              _tmpTelephone = _cursor.getString(_cursorIndexOfTelephone);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              final String _tmpSafePlace;
              _tmpSafePlace = _cursor.getString(_cursorIndexOfSafePlace);
              final String _tmpInstructions;
              _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
              final Address _tmpAddress;
              // The nested address is null only when all seven of its columns are NULL, matching
              // the seven bindNull calls bind makes for a missing address.
              if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfPostcode)) {
                _tmpAddress = null;
              } else {
                final Integer _tmpId_2;
                if (_cursor.isNull(_cursorIndexOfId_2)) {
                  _tmpId_2 = null;
                } else {
                  _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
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
                // Address takes id, three lines, city, county and postcode in that order, which
                // here matches the column order.
                _tmpAddress = new Address(_tmpId_2,_tmpLine1,_tmpLine2,_tmpLine3,_tmpCity,_tmpCounty,_tmpPostcode);
              }
              // The Addressee constructor takes address fourth, before telephone, email, safePlace
              // and instructions, unlike the column order, so the arguments here follow the
              // constructor and not the table.
              _tmpFromAddressee = new Addressee(_tmpId_1,_tmpFirstName,_tmpLastName,_tmpAddress,_tmpTelephone,_tmpEmail,_tmpSafePlace,_tmpInstructions);
            } else {
              _tmpFromAddressee = null;
            }
            final Addressee _tmpToAddressee;
            // The to-addressee is rebuilt by the same rule from the to_address_ columns; the two
            // groups are tested separately, so either addressee can be null while the other is
            // set.
            if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfFirstName_1) && _cursor.isNull(_cursorIndexOfLastName_1) && _cursor.isNull(_cursorIndexOfTelephone_1) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfSafePlace_1) && _cursor.isNull(_cursorIndexOfInstructions_1) && _cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfLine1_1) && _cursor.isNull(_cursorIndexOfLine2_1) && _cursor.isNull(_cursorIndexOfLine3_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfCounty_1) && _cursor.isNull(_cursorIndexOfPostcode_1))) {
              final Integer _tmpId_3;
              if (_cursor.isNull(_cursorIndexOfId_3)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = _cursor.getInt(_cursorIndexOfId_3);
              }
              final String _tmpFirstName_1;
              _tmpFirstName_1 = _cursor.getString(_cursorIndexOfFirstName_1);
              final String _tmpLastName_1;
              _tmpLastName_1 = _cursor.getString(_cursorIndexOfLastName_1);
              final String _tmpTelephone_1;
              _tmpTelephone_1 = _cursor.getString(_cursorIndexOfTelephone_1);
              final String _tmpEmail_1;
              _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
              final String _tmpSafePlace_1;
              _tmpSafePlace_1 = _cursor.getString(_cursorIndexOfSafePlace_1);
              final String _tmpInstructions_1;
              _tmpInstructions_1 = _cursor.getString(_cursorIndexOfInstructions_1);
              final Address _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfLine1_1) && _cursor.isNull(_cursorIndexOfLine2_1) && _cursor.isNull(_cursorIndexOfLine3_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfCounty_1) && _cursor.isNull(_cursorIndexOfPostcode_1)) {
                _tmpAddress_1 = null;
              } else {
                final Integer _tmpId_4;
                if (_cursor.isNull(_cursorIndexOfId_4)) {
                  _tmpId_4 = null;
                } else {
                  _tmpId_4 = _cursor.getInt(_cursorIndexOfId_4);
                }
                final String _tmpLine1_1;
                _tmpLine1_1 = _cursor.getString(_cursorIndexOfLine1_1);
                final String _tmpLine2_1;
                _tmpLine2_1 = _cursor.getString(_cursorIndexOfLine2_1);
                final String _tmpLine3_1;
                _tmpLine3_1 = _cursor.getString(_cursorIndexOfLine3_1);
                final String _tmpCity_1;
                _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
                final String _tmpCounty_1;
                _tmpCounty_1 = _cursor.getString(_cursorIndexOfCounty_1);
                final String _tmpPostcode_1;
                _tmpPostcode_1 = _cursor.getString(_cursorIndexOfPostcode_1);
                _tmpAddress_1 = new Address(_tmpId_4,_tmpLine1_1,_tmpLine2_1,_tmpLine3_1,_tmpCity_1,_tmpCounty_1,_tmpPostcode_1);
              }
              _tmpToAddressee = new Addressee(_tmpId_3,_tmpFirstName_1,_tmpLastName_1,_tmpAddress_1,_tmpTelephone_1,_tmpEmail_1,_tmpSafePlace_1,_tmpInstructions_1);
            } else {
              _tmpToAddressee = null;
            }
            // Order's constructor takes the two addressees right after collectionInstructions
            // rather than where their columns sit, so a new field has to be placed correctly both
            // here and in the positions bind uses.
            _item = new Order(_tmpId,_tmpCancelOrderUrl,_tmpBarcode,_tmpCollectionDate,_tmpCollectionInstructions,_tmpFromAddressee,_tmpToAddressee,_tmpContents,_tmpLabelUrl,_tmpQrImage,_tmpReferenceCode,_tmpCollectionMethod,_tmpDeliverySafePlace,_tmpDeliveryInstructions,_tmpInvoiceLines,_tmpQuoteId,_tmpOrderStageCode,_tmpPrice,_tmpQrLabelViewed);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a converter or constructor throws mid-row;
          // that exception then reaches the Flowable's subscriber as an error.
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this callable is garbage-collected, because the
      // Flowable may re-run the callable, and so the query, at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one order by id with no change tracking, so a later update to that row does not
  // re-emit. The Maybe completes empty when no row matches.
  @Override
  public Maybe<Order> get(final String id) {
    final String _sql = "SELECT * FROM orders WHERE id = ?";
    // One-argument query; the id is bound here, when get is called, not at subscription, so every
    // subscription to the returned Maybe repeats the same lookup.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL; id = NULL matches nothing in SQL, so the Maybe then completes
    // empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // fromCallable treats a null return as no value, which is how a missing row becomes an empty
    // Maybe rather than an error.
    return Maybe.fromCallable(new Callable<Order>() {
      @Override
      public Order call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCancelOrderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelOrderUrl");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCollectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionDate");
          final int _cursorIndexOfCollectionInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionInstructions");
          final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfLabelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "labelUrl");
          final int _cursorIndexOfQrImage = CursorUtil.getColumnIndexOrThrow(_cursor, "qrImage");
          final int _cursorIndexOfReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceCode");
          final int _cursorIndexOfCollectionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionMethod");
          final int _cursorIndexOfDeliverySafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySafePlace");
          final int _cursorIndexOfDeliveryInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInstructions");
          final int _cursorIndexOfInvoiceLines = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceLines");
          final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteId");
          final int _cursorIndexOfOrderStageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStageCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfQrLabelViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "qrLabelViewed");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_lastName");
          final int _cursorIndexOfTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_telephone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_email");
          final int _cursorIndexOfSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_safePlace");
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_instructions");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_id");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_line3");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_city");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_county");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address_address_postcode");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_id");
          final int _cursorIndexOfFirstName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_firstName");
          final int _cursorIndexOfLastName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_lastName");
          final int _cursorIndexOfTelephone_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_telephone");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_email");
          final int _cursorIndexOfSafePlace_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_safePlace");
          final int _cursorIndexOfInstructions_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_instructions");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_id");
          final int _cursorIndexOfLine1_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_line1");
          final int _cursorIndexOfLine2_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_line2");
          final int _cursorIndexOfLine3_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_line3");
          final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_city");
          final int _cursorIndexOfCounty_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_county");
          final int _cursorIndexOfPostcode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_address_address_postcode");
          final Order _result;
          // Only the first row is read; the query has no LIMIT, so if several rows shared an id
          // the rest would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCancelOrderUrl;
            _tmpCancelOrderUrl = _cursor.getString(_cursorIndexOfCancelOrderUrl);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final DateTime _tmpCollectionDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCollectionDate);
            _tmpCollectionDate = __converters.toInstant(_tmp);
            final String _tmpCollectionInstructions;
            _tmpCollectionInstructions = _cursor.getString(_cursorIndexOfCollectionInstructions);
            final String _tmpContents;
            _tmpContents = _cursor.getString(_cursorIndexOfContents);
            final String _tmpLabelUrl;
            _tmpLabelUrl = _cursor.getString(_cursorIndexOfLabelUrl);
            final String _tmpQrImage;
            _tmpQrImage = _cursor.getString(_cursorIndexOfQrImage);
            final String _tmpReferenceCode;
            _tmpReferenceCode = _cursor.getString(_cursorIndexOfReferenceCode);
            final Order.Method _tmpCollectionMethod;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCollectionMethod);
            _tmpCollectionMethod = __converters.toCollectionMethod(_tmp_1);
            final String _tmpDeliverySafePlace;
            _tmpDeliverySafePlace = _cursor.getString(_cursorIndexOfDeliverySafePlace);
            final String _tmpDeliveryInstructions;
            _tmpDeliveryInstructions = _cursor.getString(_cursorIndexOfDeliveryInstructions);
            final List<Pair<String, Double>> _tmpInvoiceLines;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfInvoiceLines);
            _tmpInvoiceLines = __converters.toListInvoiceLines(_tmp_2);
            final String _tmpQuoteId;
            _tmpQuoteId = _cursor.getString(_cursorIndexOfQuoteId);
            final int _tmpOrderStageCode;
            _tmpOrderStageCode = _cursor.getInt(_cursorIndexOfOrderStageCode);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            final boolean _tmpQrLabelViewed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfQrLabelViewed);
            _tmpQrLabelViewed = _tmp_3 != 0;
            final Addressee _tmpFromAddressee;
            // The from-addressee follows the same all-NULL rule as getAll, so both readers build
            // equal Orders from the same row.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfTelephone) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfSafePlace) && _cursor.isNull(_cursorIndexOfInstructions) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfPostcode))) {
              final Integer _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              }
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              final String _tmpTelephone;
              _tmpTelephone = _cursor.getString(_cursorIndexOfTelephone);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              final String _tmpSafePlace;
              _tmpSafePlace = _cursor.getString(_cursorIndexOfSafePlace);
              final String _tmpInstructions;
              _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
              final Address _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfLine1) && _cursor.isNull(_cursorIndexOfLine2) && _cursor.isNull(_cursorIndexOfLine3) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCounty) && _cursor.isNull(_cursorIndexOfPostcode)) {
                _tmpAddress = null;
              } else {
                final Integer _tmpId_2;
                if (_cursor.isNull(_cursorIndexOfId_2)) {
                  _tmpId_2 = null;
                } else {
                  _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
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
                _tmpAddress = new Address(_tmpId_2,_tmpLine1,_tmpLine2,_tmpLine3,_tmpCity,_tmpCounty,_tmpPostcode);
              }
              _tmpFromAddressee = new Addressee(_tmpId_1,_tmpFirstName,_tmpLastName,_tmpAddress,_tmpTelephone,_tmpEmail,_tmpSafePlace,_tmpInstructions);
            } else {
              _tmpFromAddressee = null;
            }
            final Addressee _tmpToAddressee;
            if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfFirstName_1) && _cursor.isNull(_cursorIndexOfLastName_1) && _cursor.isNull(_cursorIndexOfTelephone_1) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfSafePlace_1) && _cursor.isNull(_cursorIndexOfInstructions_1) && _cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfLine1_1) && _cursor.isNull(_cursorIndexOfLine2_1) && _cursor.isNull(_cursorIndexOfLine3_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfCounty_1) && _cursor.isNull(_cursorIndexOfPostcode_1))) {
              final Integer _tmpId_3;
              if (_cursor.isNull(_cursorIndexOfId_3)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = _cursor.getInt(_cursorIndexOfId_3);
              }
              final String _tmpFirstName_1;
              _tmpFirstName_1 = _cursor.getString(_cursorIndexOfFirstName_1);
              final String _tmpLastName_1;
              _tmpLastName_1 = _cursor.getString(_cursorIndexOfLastName_1);
              final String _tmpTelephone_1;
              _tmpTelephone_1 = _cursor.getString(_cursorIndexOfTelephone_1);
              final String _tmpEmail_1;
              _tmpEmail_1 = _cursor.getString(_cursorIndexOfEmail_1);
              final String _tmpSafePlace_1;
              _tmpSafePlace_1 = _cursor.getString(_cursorIndexOfSafePlace_1);
              final String _tmpInstructions_1;
              _tmpInstructions_1 = _cursor.getString(_cursorIndexOfInstructions_1);
              final Address _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfLine1_1) && _cursor.isNull(_cursorIndexOfLine2_1) && _cursor.isNull(_cursorIndexOfLine3_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfCounty_1) && _cursor.isNull(_cursorIndexOfPostcode_1)) {
                _tmpAddress_1 = null;
              } else {
                final Integer _tmpId_4;
                if (_cursor.isNull(_cursorIndexOfId_4)) {
                  _tmpId_4 = null;
                } else {
                  _tmpId_4 = _cursor.getInt(_cursorIndexOfId_4);
                }
                final String _tmpLine1_1;
                _tmpLine1_1 = _cursor.getString(_cursorIndexOfLine1_1);
                final String _tmpLine2_1;
                _tmpLine2_1 = _cursor.getString(_cursorIndexOfLine2_1);
                final String _tmpLine3_1;
                _tmpLine3_1 = _cursor.getString(_cursorIndexOfLine3_1);
                final String _tmpCity_1;
                _tmpCity_1 = _cursor.getString(_cursorIndexOfCity_1);
                final String _tmpCounty_1;
                _tmpCounty_1 = _cursor.getString(_cursorIndexOfCounty_1);
                final String _tmpPostcode_1;
                _tmpPostcode_1 = _cursor.getString(_cursorIndexOfPostcode_1);
                _tmpAddress_1 = new Address(_tmpId_4,_tmpLine1_1,_tmpLine2_1,_tmpLine3_1,_tmpCity_1,_tmpCounty_1,_tmpPostcode_1);
              }
              _tmpToAddressee = new Addressee(_tmpId_3,_tmpFirstName_1,_tmpLastName_1,_tmpAddress_1,_tmpTelephone_1,_tmpEmail_1,_tmpSafePlace_1,_tmpInstructions_1);
            } else {
              _tmpToAddressee = null;
            }
            // The column handling in this reader repeats getAll field for field, so a change to
            // the table has to be made in both readers and in bind.
            _result = new Order(_tmpId,_tmpCancelOrderUrl,_tmpBarcode,_tmpCollectionDate,_tmpCollectionInstructions,_tmpFromAddressee,_tmpToAddressee,_tmpContents,_tmpLabelUrl,_tmpQrImage,_tmpReferenceCode,_tmpCollectionMethod,_tmpDeliverySafePlace,_tmpDeliveryInstructions,_tmpInvoiceLines,_tmpQuoteId,_tmpOrderStageCode,_tmpPrice,_tmpQrLabelViewed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed whether the row was found, missing or failed to convert.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Until this runs, the bound id stays in the pooled query, which is what lets a
        // resubscription repeat the lookup.
        _statement.release();
      }
    });
  }

  // Deletes every order whose id is not in the list, keeping only the listed ones; listed ids that
  // match no row are simply ignored.
  @Override
  public void deleteWhereIdNotIn(final List<String> id) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders depends on the list size,
    // so this statement cannot be a shared, precompiled one like the others.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM orders WHERE id NOT IN (");
    final int _inputSize = id.size();
    // appendPlaceholders writes one ? per element, separated by commas: a list of three ids gives
    // DELETE FROM orders WHERE id NOT IN (?,?,?). An empty list gives NOT IN (), which SQLite
    // accepts and treats as true for each row, so the whole table is emptied.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call; a list longer than SQLite's limit on host parameters makes
    // compilation fail before anything is deleted.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order, and duplicate ids only repeat a value. A
    // null element is bound as NULL, and a NULL inside NOT IN makes the test NULL rather than true
    // for every id not otherwise listed, so no row is deleted.
    for (String _item : id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // As in the other writes, the delete and the commit share one transaction, and the count of
      // deleted rows that executeUpdateDelete returns is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
