/*
 * Persists Quote objects to a SQLite table named quote through Room and reads them back,
 * flattening each quote, its two nested addressees and their addresses into one row of 83 columns.
 * Writes go through an insertion adapter whose bind method places each field at a fixed position,
 * turning booleans into 1 or 0 and richer objects into strings via the shared Converters instance;
 * get reverses the mapping column by column. Insert and delete each run in their own transaction
 * on the shared RoomDatabase, while get returns an RxJava Single that queries on subscription and
 * fails when no row matches. The insert column list, the bind positions and the column names read
 * in get must stay aligned for a quote to round-trip.
 */
package com.elderex.sending.data.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elderex.sending.data.database.Converters;
import com.elderex.sending.data.models.Address;
import com.elderex.sending.data.models.Addressee;
import com.elderex.sending.data.models.Product;
import com.elderex.sending.data.models.Quote;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Silences unchecked-conversion warnings for the whole class, so a real unchecked cast added here
 * later would also pass without a warning.
 */
@SuppressWarnings("unchecked")
public final class QuoteDao_Impl implements QuoteDao {
    /**
     * Database that every operation in this class runs against; insert and delete open and close
     * transactions on it, and get queries it from inside the Single's callable, so all three share
     * its connection handling and transaction rules.
     */
    private final RoomDatabase __db;

  /**
   * One Converters instance serves both directions: the from* methods turn dates, lists, products
   * and field objects into strings when binding, and the matching to* methods turn those strings
   * back when reading. Any change to one side of a pair must be mirrored on the other, or a stored
   * quote will come back different from what was written.
   */
  private final Converters __converters = new Converters();

  /**
   * Holds the INSERT statement and the bind logic that copies a Quote into its 83 positional
   * parameters; insert delegates to it for each write.
   */
  private final EntityInsertionAdapter<Quote> __insertionAdapterOfQuote;

  /**
   * A single compiled DELETE statement reused across calls; delete must acquire it before binding
   * and release it afterwards so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds both statement holders up front against the given database, so no SQL is prepared here
   * and nothing touches the database until an operation runs.
   */
  public QuoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuote = new EntityInsertionAdapter<Quote>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that clashes with an existing row on a unique or
        // primary key deletes that row and writes the new one, so saving a quote with an id
        // already stored overwrites the whole stored quote. The order of names in this list is the
        // order bind uses: position 1 is quoteId, position 55 postableAvailable, 56 to 69 the
        // recipient block and 70 to 83 the sender block.
        return "INSERT OR REPLACE INTO `quote` (`quoteId`,`contents`,`value`,`cost`,`deliveryInstructions`,`deliverySafePlace`,`collectionDate`,`collectionInstructions`,`videoReference`,`allowSafePlace`,`orderable`,`expiryDate`,`selectedProducts`,`lastUpdated`,`labelViewed`,`availableProducts`,`complete`,`userSelectedNetworkEntryMethod`,`userSelectedSizeBand`,`userSelectedSpeedOfService`,`userSelectedWeightBand`,`userSelectedAddOns`,`hasProducts`,`hasValidValue`,`isWeightSelected`,`isSpeedSelected`,`isMethodSelected`,`isSizeSelected`,`isCourierCollection`,`isParcelshopDropoff`,`isPostable`,`isNextDay`,`isStandard`,`isNextDayAvailable`,`standard`,`nextDay`,`addOnSelected`,`weights`,`selectedWeightBand`,`selectedWeightProduct`,`speedOfServices`,`selectedSpeedOfService`,`sizeBands`,`selectedSizeBand`,`nextDayName`,`currentSpeedOfService`,`compatibleSpeedOfServices`,`networkEntryMethods`,`selectedNetworkEntryMethod`,`compatibleNetworkEntryMethod`,`compatibleAddons`,`hasSelectedCover`,`playAddOn`,`selectedPlayAddOn`,`postableAvailable`,`to_addressee_id`,`to_addressee_firstName`,`to_addressee_lastName`,`to_addressee_telephone`,`to_addressee_email`,`to_addressee_safePlace`,`to_addressee_instructions`,`to_addressee_address_id`,`to_addressee_address_line1`,`to_addressee_address_line2`,`to_addressee_address_line3`,`to_addressee_address_city`,`to_addressee_address_county`,`to_addressee_address_postcode`,`from_addressee_id`,`from_addressee_firstName`,`from_addressee_lastName`,`from_addressee_telephone`,`from_addressee_email`,`from_addressee_safePlace`,`from_addressee_instructions`,`from_addressee_address_id`,`from_addressee_address_line1`,`from_addressee_address_line2`,`from_addressee_address_line3`,`from_addressee_address_city`,`from_addressee_address_county`,`from_addressee_address_postcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quote value) {
        // Each nullable string follows the same pattern: null is bound as SQL NULL because
        // bindString does not accept null.
        if (value.getQuoteId() == null) {
          stmt.bindNull (1);
        } else {
          stmt.bindString (1, value.getQuoteId());
        }
        if (value.getContents() == null) {
          stmt.bindNull (2);
        } else {
          stmt.bindString (2, value.getContents());
        }
        if (value.getValue() == null) {
          stmt.bindNull (3);
        } else {
          stmt.bindString (3, value.getValue());
        }
        // Cost is a primitive double, so there is no null branch; 0.0 is written as an ordinary
        // value.
        stmt.bindDouble (4, value.getCost());
        if (value.getDeliveryInstructions() == null) {
          stmt.bindNull (5);
        } else {
          stmt.bindString (5, value.getDeliveryInstructions());
        }
        if (value.getDeliverySafePlace() == null) {
          stmt.bindNull (6);
        } else {
          stmt.bindString (6, value.getDeliverySafePlace());
        }

        // Dates are stored as whatever string fromInstant returns; if the converter returns null
        // for a missing date, the column gets NULL, and get reads it back through toInstant.
        final String _tmp = __converters.fromInstant(value.getCollectionDate());
        if (_tmp == null) {
          stmt.bindNull (7);
        } else {
          stmt.bindString (7, _tmp);
        }
        if (value.getCollectionInstructions() == null) {
          stmt.bindNull (8);
        } else {
          stmt.bindString (8, value.getCollectionInstructions());
        }
        if (value.getVideoReference() == null) {
          stmt.bindNull (9);
        } else {
          stmt.bindString (9, value.getVideoReference());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, so allowSafePlace set
        // to true is written as 1 in column 10.
        final int _tmp_1 = value.getAllowSafePlace() ? 1 : 0;
        stmt.bindLong (10, _tmp_1);
        final int _tmp_2 = value.getOrderable() ? 1 : 0;
        stmt.bindLong (11, _tmp_2);

        final String _tmp_3 = __converters.fromInstant(value.getExpiryDate());
        if (_tmp_3 == null) {
          stmt.bindNull (12);
        } else {
          stmt.bindString (12, _tmp_3);
        }

        // The whole selected-products list is collapsed into one string in a single TEXT column,
        // so individual items cannot be queried with SQL; toListString on read must understand the
        // same format.
        final String _tmp_4 = __converters.fromListString(value.getSelectedProducts());
        if (_tmp_4 == null) {
          stmt.bindNull (13);
        } else {
          stmt.bindString (13, _tmp_4);
        }

        final String _tmp_5 = __converters.fromInstant(value.getLastUpdated());
        if (_tmp_5 == null) {
          stmt.bindNull (14);
        } else {
          stmt.bindString (14, _tmp_5);
        }
        // labelViewed follows the same true-to-1, false-to-0 rule as the other flags.
        final int _tmp_6 = value.getLabelViewed() ? 1 : 0;
        stmt.bindLong (15, _tmp_6);

        // Available products are serialised as one string with fromListProduct; compatibleAddons
        // at position 51 uses the same converter, so both columns share one storage format.
        final String _tmp_7 = __converters.fromListProduct(value.getAvailableProducts());
        if (_tmp_7 == null) {
          stmt.bindNull (16);
        } else {
          stmt.bindString (16, _tmp_7);
        }
        // complete is stored as 1 or 0 in column 17.
        final int _tmp_8 = value.getComplete() ? 1 : 0;
        stmt.bindLong (17, _tmp_8);
        // Positions 18 to 21 hold the user's own choices as plain strings, kept apart from the
        // serialised field objects bound later.
        if (value.getUserSelectedNetworkEntryMethod() == null) {
          stmt.bindNull (18);
        } else {
          stmt.bindString (18, value.getUserSelectedNetworkEntryMethod());
        }
        if (value.getUserSelectedSizeBand() == null) {
          stmt.bindNull (19);
        } else {
          stmt.bindString (19, value.getUserSelectedSizeBand());
        }
        if (value.getUserSelectedSpeedOfService() == null) {
          stmt.bindNull (20);
        } else {
          stmt.bindString (20, value.getUserSelectedSpeedOfService());
        }
        if (value.getUserSelectedWeightBand() == null) {
          stmt.bindNull (21);
        } else {
          stmt.bindString (21, value.getUserSelectedWeightBand());
        }

        // Add-ons chosen by the user are a list of strings stored in one column via the same
        // converter as selectedProducts.
        final String _tmp_9 = __converters.fromListString(value.getUserSelectedAddOns());
        if (_tmp_9 == null) {
          stmt.bindNull (22);
        } else {
          stmt.bindString (22, _tmp_9);
        }
        // Positions 23 to 34 are twelve consecutive flags, each written as 1 or 0; on read they
        // are restored through setters rather than the constructor.
        final int _tmp_10 = value.getHasProducts() ? 1 : 0;
        stmt.bindLong (23, _tmp_10);
        final int _tmp_11 = value.getHasValidValue() ? 1 : 0;
        stmt.bindLong (24, _tmp_11);
        final int _tmp_12 = value.isWeightSelected() ? 1 : 0;
        stmt.bindLong (25, _tmp_12);
        final int _tmp_13 = value.isSpeedSelected() ? 1 : 0;
        stmt.bindLong (26, _tmp_13);
        final int _tmp_14 = value.isMethodSelected() ? 1 : 0;
        stmt.bindLong (27, _tmp_14);
        final int _tmp_15 = value.isSizeSelected() ? 1 : 0;
        stmt.bindLong (28, _tmp_15);
        final int _tmp_16 = value.isCourierCollection() ? 1 : 0;
        stmt.bindLong (29, _tmp_16);
        final int _tmp_17 = value.isParcelshopDropoff() ? 1 : 0;
        stmt.bindLong (30, _tmp_17);
        final int _tmp_18 = value.isPostable() ? 1 : 0;
        stmt.bindLong (31, _tmp_18);
        final int _tmp_19 = value.isNextDay() ? 1 : 0;
        stmt.bindLong (32, _tmp_19);
        final int _tmp_20 = value.isStandard() ? 1 : 0;
        stmt.bindLong (33, _tmp_20);
        final int _tmp_21 = value.isNextDayAvailable() ? 1 : 0;
        stmt.bindLong (34, _tmp_21);

        // fromProduct is used for three columns, standard, nextDay and selectedWeightProduct at
        // positions 35, 36 and 40, so a change to its output format affects all three.
        final String _tmp_22 = __converters.fromProduct(value.getStandard());
        if (_tmp_22 == null) {
          stmt.bindNull (35);
        } else {
          stmt.bindString (35, _tmp_22);
        }

        final String _tmp_23 = __converters.fromProduct(value.getNextDay());
        if (_tmp_23 == null) {
          stmt.bindNull (36);
        } else {
          stmt.bindString (36, _tmp_23);
        }
        // addOnSelected is stored as 1 or 0 in column 37.
        final int _tmp_24 = value.getAddOnSelected() ? 1 : 0;
        stmt.bindLong (37, _tmp_24);

        // The list of weight band fields is serialised as a whole, and the selected one separately
        // at position 39, so the selected band is stored as its own copy rather than as a
        // reference into the list.
        final String _tmp_25 = __converters.fromListWeightBandField(value.getWeights());
        if (_tmp_25 == null) {
          stmt.bindNull (38);
        } else {
          stmt.bindString (38, _tmp_25);
        }

        final String _tmp_26 = __converters.fromWeightBandField(value.getSelectedWeightBand());
        if (_tmp_26 == null) {
          stmt.bindNull (39);
        } else {
          stmt.bindString (39, _tmp_26);
        }

        final String _tmp_27 = __converters.fromProduct(value.getSelectedWeightProduct());
        if (_tmp_27 == null) {
          stmt.bindNull (40);
        } else {
          stmt.bindString (40, _tmp_27);
        }

        // Speed-of-service options and the selected option are stored the same way as the weight
        // bands: a serialised list at 41 and a serialised single value at 42.
        final String _tmp_28 = __converters.fromListSpeedOfServiceField(value.getSpeedOfServices());
        if (_tmp_28 == null) {
          stmt.bindNull (41);
        } else {
          stmt.bindString (41, _tmp_28);
        }

        final String _tmp_29 = __converters.fromSpeedOfServiceField(value.getSelectedSpeedOfService());
        if (_tmp_29 == null) {
          stmt.bindNull (42);
        } else {
          stmt.bindString (42, _tmp_29);
        }

        // Size bands at 43 and the selected size band at 44 follow the same list-plus-selection
        // layout.
        final String _tmp_30 = __converters.fromListSizeBandField(value.getSizeBands());
        if (_tmp_30 == null) {
          stmt.bindNull (43);
        } else {
          stmt.bindString (43, _tmp_30);
        }

        final String _tmp_31 = __converters.fromSizeBandField(value.getSelectedSizeBand());
        if (_tmp_31 == null) {
          stmt.bindNull (44);
        } else {
          stmt.bindString (44, _tmp_31);
        }
        // nextDayName and currentSpeedOfService are plain strings, bound directly without a
        // converter.
        if (value.getNextDayName() == null) {
          stmt.bindNull (45);
        } else {
          stmt.bindString (45, value.getNextDayName());
        }
        if (value.getCurrentSpeedOfService() == null) {
          stmt.bindNull (46);
        } else {
          stmt.bindString (46, value.getCurrentSpeedOfService());
        }

        // Compatible speeds of service are a list of strings in one column, read back with
        // toListString.
        final String _tmp_32 = __converters.fromListString(value.getCompatibleSpeedOfServices());
        if (_tmp_32 == null) {
          stmt.bindNull (47);
        } else {
          stmt.bindString (47, _tmp_32);
        }

        // Network entry methods use the list-plus-selection layout at 48 and 49, while the
        // compatible methods at 50 are only a list of strings.
        final String _tmp_33 = __converters.fromListNetworkEntryMethodField(value.getNetworkEntryMethods());
        if (_tmp_33 == null) {
          stmt.bindNull (48);
        } else {
          stmt.bindString (48, _tmp_33);
        }

        final String _tmp_34 = __converters.fromNetworkEntryMethodField(value.getSelectedNetworkEntryMethod());
        if (_tmp_34 == null) {
          stmt.bindNull (49);
        } else {
          stmt.bindString (49, _tmp_34);
        }

        final String _tmp_35 = __converters.fromListString(value.getCompatibleNetworkEntryMethod());
        if (_tmp_35 == null) {
          stmt.bindNull (50);
        } else {
          stmt.bindString (50, _tmp_35);
        }

        // Compatible add-ons are stored as a serialised product list.
        final String _tmp_36 = __converters.fromListProduct(value.getCompatibleAddons());
        if (_tmp_36 == null) {
          stmt.bindNull (51);
        } else {
          stmt.bindString (51, _tmp_36);
        }
        // hasSelectedCover is stored as 1 or 0 in column 52.
        final int _tmp_37 = value.getHasSelectedCover() ? 1 : 0;
        stmt.bindLong (52, _tmp_37);

        // fromAddonField serves both playAddOn at 53 and selectedPlayAddOn at 54, so these two
        // columns share one format.
        final String _tmp_38 = __converters.fromAddonField(value.getPlayAddOn());
        if (_tmp_38 == null) {
          stmt.bindNull (53);
        } else {
          stmt.bindString (53, _tmp_38);
        }

        final String _tmp_39 = __converters.fromAddonField(value.getSelectedPlayAddOn());
        if (_tmp_39 == null) {
          stmt.bindNull (54);
        } else {
          stmt.bindString (54, _tmp_39);
        }
        // postableAvailable at 55 is the last scalar column before the two flattened addressee
        // blocks.
        final int _tmp_40 = value.getPostableAvailable() ? 1 : 0;
        stmt.bindLong (55, _tmp_40);
        // The recipient is flattened into positions 56 to 69: seven addressee columns, then seven
        // address columns. A null recipient or address still has to write every position, which
        // the else branches do.
        final Addressee _tmpTo = value.getTo();
        if (_tmpTo != null) {
          // The addressee id is a nullable Integer; a present value is unboxed and widened to long
          // for bindLong, while null becomes SQL NULL.
          if (_tmpTo.getId() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmpTo.getId());
          }
          if (_tmpTo.getFirstName() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpTo.getFirstName());
          }
          if (_tmpTo.getLastName() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpTo.getLastName());
          }
          if (_tmpTo.getTelephone() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpTo.getTelephone());
          }
          if (_tmpTo.getEmail() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpTo.getEmail());
          }
          if (_tmpTo.getSafePlace() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmpTo.getSafePlace());
          }
          if (_tmpTo.getInstructions() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpTo.getInstructions());
          }
          // The nested address takes positions 63 to 69 in the order id, line1, line2, line3,
          // city, county, postcode, matching the to_addressee_address_* columns in the INSERT
          // list.
          final Address _tmpToAddress = _tmpTo.getAddress();
          if (_tmpToAddress != null) {
            if (_tmpToAddress.getId() == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindLong(63, _tmpToAddress.getId());
            }
            if (_tmpToAddress.getLine1() == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindString(64, _tmpToAddress.getLine1());
            }
            if (_tmpToAddress.getLine2() == null) {
              stmt.bindNull(65);
            } else {
              stmt.bindString(65, _tmpToAddress.getLine2());
            }
            if (_tmpToAddress.getLine3() == null) {
              stmt.bindNull(66);
            } else {
              stmt.bindString(66, _tmpToAddress.getLine3());
            }
            if (_tmpToAddress.getCity() == null) {
              stmt.bindNull(67);
            } else {
              stmt.bindString(67, _tmpToAddress.getCity());
            }
            if (_tmpToAddress.getCounty() == null) {
              stmt.bindNull(68);
            } else {
              stmt.bindString(68, _tmpToAddress.getCounty());
            }
            if (_tmpToAddress.getPostcode() == null) {
              stmt.bindNull(69);
            } else {
              stmt.bindString(69, _tmpToAddress.getPostcode());
            }
          } else {
            // With a recipient but no address, only the seven address positions are set to NULL;
            // the addressee's own fields at 56 to 62 keep the values bound above.
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
            stmt.bindNull(66);
            stmt.bindNull(67);
            stmt.bindNull(68);
            stmt.bindNull(69);
          }
        } else {
          // A null recipient writes NULL into all fourteen positions 56 to 69. On read, get treats
          // a block whose fourteen columns are all NULL as no recipient, so a null recipient is
          // stored and read back as null.
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
        }
        // The sender uses the same layout as the recipient shifted by fourteen: addressee fields
        // at 70 to 76 and address fields at 77 to 83.
        final Addressee _tmpFrom = value.getFrom();
        if (_tmpFrom != null) {
          if (_tmpFrom.getId() == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindLong(70, _tmpFrom.getId());
          }
          if (_tmpFrom.getFirstName() == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmpFrom.getFirstName());
          }
          if (_tmpFrom.getLastName() == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, _tmpFrom.getLastName());
          }
          if (_tmpFrom.getTelephone() == null) {
            stmt.bindNull(73);
          } else {
            stmt.bindString(73, _tmpFrom.getTelephone());
          }
          if (_tmpFrom.getEmail() == null) {
            stmt.bindNull(74);
          } else {
            stmt.bindString(74, _tmpFrom.getEmail());
          }
          if (_tmpFrom.getSafePlace() == null) {
            stmt.bindNull(75);
          } else {
            stmt.bindString(75, _tmpFrom.getSafePlace());
          }
          if (_tmpFrom.getInstructions() == null) {
            stmt.bindNull(76);
          } else {
            stmt.bindString(76, _tmpFrom.getInstructions());
          }
          // Sender address fields go to 77 to 83 in the same order as the recipient address.
          final Address _tmpFromAddress = _tmpFrom.getAddress();
          if (_tmpFromAddress != null) {
            if (_tmpFromAddress.getId() == null) {
              stmt.bindNull(77);
            } else {
              stmt.bindLong(77, _tmpFromAddress.getId());
            }
            if (_tmpFromAddress.getLine1() == null) {
              stmt.bindNull(78);
            } else {
              stmt.bindString(78, _tmpFromAddress.getLine1());
            }
            if (_tmpFromAddress.getLine2() == null) {
              stmt.bindNull(79);
            } else {
              stmt.bindString(79, _tmpFromAddress.getLine2());
            }
            if (_tmpFromAddress.getLine3() == null) {
              stmt.bindNull(80);
            } else {
              stmt.bindString(80, _tmpFromAddress.getLine3());
            }
            if (_tmpFromAddress.getCity() == null) {
              stmt.bindNull(81);
            } else {
              stmt.bindString(81, _tmpFromAddress.getCity());
            }
            if (_tmpFromAddress.getCounty() == null) {
              stmt.bindNull(82);
            } else {
              stmt.bindString(82, _tmpFromAddress.getCounty());
            }
            if (_tmpFromAddress.getPostcode() == null) {
              stmt.bindNull(83);
            } else {
              stmt.bindString(83, _tmpFromAddress.getPostcode());
            }
          } else {
            // Sender present but address missing: only 77 to 83 become NULL.
            stmt.bindNull(77);
            stmt.bindNull(78);
            stmt.bindNull(79);
            stmt.bindNull(80);
            stmt.bindNull(81);
            stmt.bindNull(82);
            stmt.bindNull(83);
          }
        } else {
          // Null sender: all fourteen positions 70 to 83 become NULL, read back as a null sender.
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
          stmt.bindNull(75);
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
          stmt.bindNull(80);
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
        }
      }
    };
    // The DELETE statement is compiled once per instance and shared; acquire and release in delete
    // guard its reuse.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows by quoteId; with quoteId bound to NULL, quoteId = NULL is never true in
        // SQL, so nothing is deleted.
        return "DELETE FROM quote WHERE quoteId = ?";
      }
    };
  }

  @Override
  public void insert(final Quote quote) {
    // Room's check that this blocking call is not being made from inside a suspending transaction;
    // it throws before anything is written if it is.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter acquires its statement, calls bind to fill the 83 parameters, executes the
      // insert and releases the statement.
      this.__insertionAdapterOfQuote.insert(quote);
      // Marking success before endTransaction is what commits; if insert throws, this line is
      // skipped and endTransaction rolls the write back.
      this.__db.setTransactionSuccessful();
    }finally {
      // Runs on both success and failure so the transaction is always closed; the exception, if
      // any, still propagates to the caller.
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final String quoteId) {
    this.__db.assertNotSuspendingTransaction();
    // Takes the shared statement; it must be released in the finally block below, or later calls
    // cannot reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    // A null id is bound as NULL, which matches no row, so delete(null) is a no-op rather than an
    // error.
    if (quoteId == null) {
      _stmt.bindNull (1);
    } else {
      _stmt.bindString (1, quoteId);
    }
    this.__db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded, so callers cannot tell whether anything
      // was removed.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    }finally {
      // Closes the transaction first, committing if success was marked and rolling back otherwise.
      this.__db.endTransaction();
      // Returning the statement happens after the transaction ends and also when
      // executeUpdateDelete throws, so a failed delete does not leave the statement held.
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Single<Quote> get(final String quoteId) {
    final String _sql = "SELECT * FROM quote WHERE quoteId = ?";
    // Takes a query object from Room's pool sized for one argument; it stays bound to this id for
    // the life of the returned Single and goes back to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, when get is called, not on subscription, so every subscription to the
    // same Single queries for the same id.
    if (quoteId == null) {
      _statement.bindNull (_argIndex);
    } else {
      _statement.bindString (_argIndex, quoteId);
    }

    // createSingle wraps the callable so the query runs on subscription; whatever the callable
    // returns is emitted, and any exception, including the empty-result one below, becomes the
    // Single's error.
    return RxRoom.createSingle(new Callable<Quote>() {
      @Override
      public Quote call() throws Exception {
        // Runs the bound query directly on the database; false asks for no copy of the cursor and
        // null means no cancellation signal is supplied.
        final Cursor _cursor = DBUtil.query(QuoteDao_Impl.this.__db, _statement, false, null);
        try {
          // Resolves each column's index once, before any row is read; getColumnIndexOrThrow
          // throws if a column named here is missing from the table, so a renamed column fails
          // loudly instead of reading the wrong data.
          final int _cursorIndexOfQuoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteId");
          final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfDeliveryInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryInstructions");
          final int _cursorIndexOfDeliverySafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySafePlace");
          final int _cursorIndexOfCollectionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionDate");
          final int _cursorIndexOfCollectionInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionInstructions");
          final int _cursorIndexOfVideoReference = CursorUtil.getColumnIndexOrThrow(_cursor, "videoReference");
          final int _cursorIndexOfAllowSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSafePlace");
          final int _cursorIndexOfOrderable = CursorUtil.getColumnIndexOrThrow(_cursor, "orderable");
          final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
          final int _cursorIndexOfSelectedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedProducts");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfLabelViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "labelViewed");
          final int _cursorIndexOfAvailableProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "availableProducts");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfUserSelectedNetworkEntryMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "userSelectedNetworkEntryMethod");
          final int _cursorIndexOfUserSelectedSizeBand = CursorUtil.getColumnIndexOrThrow(_cursor, "userSelectedSizeBand");
          final int _cursorIndexOfUserSelectedSpeedOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "userSelectedSpeedOfService");
          final int _cursorIndexOfUserSelectedWeightBand = CursorUtil.getColumnIndexOrThrow(_cursor, "userSelectedWeightBand");
          final int _cursorIndexOfUserSelectedAddOns = CursorUtil.getColumnIndexOrThrow(_cursor, "userSelectedAddOns");
          final int _cursorIndexOfHasProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "hasProducts");
          final int _cursorIndexOfHasValidValue = CursorUtil.getColumnIndexOrThrow(_cursor, "hasValidValue");
          final int _cursorIndexOfIsWeightSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isWeightSelected");
          final int _cursorIndexOfIsSpeedSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpeedSelected");
          final int _cursorIndexOfIsMethodSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isMethodSelected");
          final int _cursorIndexOfIsSizeSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSizeSelected");
          final int _cursorIndexOfIsCourierCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "isCourierCollection");
          final int _cursorIndexOfIsParcelshopDropoff = CursorUtil.getColumnIndexOrThrow(_cursor, "isParcelshopDropoff");
          final int _cursorIndexOfIsPostable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPostable");
          final int _cursorIndexOfIsNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isNextDay");
          final int _cursorIndexOfIsStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "isStandard");
          final int _cursorIndexOfIsNextDayAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isNextDayAvailable");
          final int _cursorIndexOfStandard = CursorUtil.getColumnIndexOrThrow(_cursor, "standard");
          final int _cursorIndexOfNextDay = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDay");
          final int _cursorIndexOfAddOnSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "addOnSelected");
          final int _cursorIndexOfWeights = CursorUtil.getColumnIndexOrThrow(_cursor, "weights");
          final int _cursorIndexOfSelectedWeightBand = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedWeightBand");
          final int _cursorIndexOfSelectedWeightProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedWeightProduct");
          final int _cursorIndexOfSpeedOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "speedOfServices");
          final int _cursorIndexOfSelectedSpeedOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSpeedOfService");
          final int _cursorIndexOfSizeBands = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeBands");
          final int _cursorIndexOfSelectedSizeBand = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedSizeBand");
          final int _cursorIndexOfNextDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDayName");
          final int _cursorIndexOfCurrentSpeedOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSpeedOfService");
          final int _cursorIndexOfCompatibleSpeedOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "compatibleSpeedOfServices");
          final int _cursorIndexOfNetworkEntryMethods = CursorUtil.getColumnIndexOrThrow(_cursor, "networkEntryMethods");
          final int _cursorIndexOfSelectedNetworkEntryMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedNetworkEntryMethod");
          final int _cursorIndexOfCompatibleNetworkEntryMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "compatibleNetworkEntryMethod");
          final int _cursorIndexOfCompatibleAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "compatibleAddons");
          final int _cursorIndexOfHasSelectedCover = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSelectedCover");
          final int _cursorIndexOfPlayAddOn = CursorUtil.getColumnIndexOrThrow(_cursor, "playAddOn");
          final int _cursorIndexOfSelectedPlayAddOn = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedPlayAddOn");
          final int _cursorIndexOfPostableAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "postableAvailable");
          // The recipient and sender blocks are looked up by their prefixed names, fourteen each,
          // matching positions 56 to 83 of the insert.
          final int _cursorIndexOfTo_addreseeId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_id");
          final int _cursorIndexOfTo_addreseeFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_firstName");
          final int _cursorIndexOfTo_addreseeLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_lastName");
          final int _cursorIndexOfTo_addreseeTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_telephone");
          final int _cursorIndexOfTo_addreseeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_email");
          final int _cursorIndexOfTo_addreseeSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_safePlace");
          final int _cursorIndexOfTo_addreseeInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_instructions");
          final int _cursorIndexOfToAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_address_id");
          final int _cursorIndexOfToAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_address_line1");
          final int _cursorIndexOfToAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_address_line2");
          final int _cursorIndexOfToAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_address_line3");
          final int _cursorIndexOfToAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_address_city");
          final int _cursorIndexOfToAddressCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_address_county");
          final int _cursorIndexOfToAddressPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "to_addressee_address_postcode");
          final int _cursorIndexOfFromAddreseeId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_id");
          final int _cursorIndexOfFromAddreseeFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_firstName");
          final int _cursorIndexOfFromAddreseeLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_lastName");
          final int _cursorIndexOfFromAddreseeTelephone = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_telephone");
          final int _cursorIndexOfFromAddreseeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_email");
          final int _cursorIndexOfFromAddreseeSafePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_safePlace");
          final int _cursorIndexOfFromAddreseeInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_instructions");
          final int _cursorIndexOfFromAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_address_id");
          final int _cursorIndexOfFromAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_address_line1");
          final int _cursorIndexOfFromAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_address_line2");
          final int _cursorIndexOfFromAddressLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_address_line3");
          final int _cursorIndexOfFromAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_address_city");
          final int _cursorIndexOfFromAddressCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_address_county");
          final int _cursorIndexOfFromAddressPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "from_addressee_address_postcode");
          // Stays unassigned until the row is read; it ends up null only when the cursor is empty.
          final Quote _result;
          // Only the first row is used; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpQuoteId;
            _tmpQuoteId = _cursor.getString(_cursorIndexOfQuoteId);
            final String _tmpContents;
            _tmpContents = _cursor.getString(_cursorIndexOfContents);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final double _tmpCost;
            // Cost is read as a primitive double, matching the bindDouble on insert.
            _tmpCost = _cursor.getDouble(_cursorIndexOfCost);
            final String _tmpDeliveryInstructions;
            _tmpDeliveryInstructions = _cursor.getString(_cursorIndexOfDeliveryInstructions);
            final String _tmpDeliverySafePlace;
            _tmpDeliverySafePlace = _cursor.getString(_cursorIndexOfDeliverySafePlace);
            final DateTime _tmpCollectionDate;
            final String _tmp;
            // The stored date string goes back through toInstant, the inverse of the fromInstant
            // call used when binding column 7.
            _tmp = _cursor.getString(_cursorIndexOfCollectionDate);
            _tmpCollectionDate = __converters.toInstant(_tmp);
            final String _tmpCollectionInstructions;
            _tmpCollectionInstructions = _cursor.getString(_cursorIndexOfCollectionInstructions);
            final String _tmpVideoReference;
            _tmpVideoReference = _cursor.getString(_cursorIndexOfVideoReference);
            final boolean _tmpAllowSafePlace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowSafePlace);
            // Any non-zero integer counts as true, so 1 becomes true and 0 becomes false; a NULL
            // column read with getInt yields 0 and therefore false.
            _tmpAllowSafePlace = _tmp_1 != 0;
            final boolean _tmpOrderable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOrderable);
            _tmpOrderable = _tmp_2 != 0;
            final DateTime _tmpExpiryDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfExpiryDate);
            _tmpExpiryDate = __converters.toInstant(_tmp_3);
            final List<String> _tmpSelectedProducts;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfSelectedProducts);
            // The single stored string is expanded back into a list by toListString, the inverse
            // of fromListString used on insert.
            _tmpSelectedProducts = __converters.toListString(_tmp_4);
            final DateTime _tmpLastUpdated;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfLastUpdated);
            _tmpLastUpdated = __converters.toInstant(_tmp_5);
            final boolean _tmpLabelViewed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfLabelViewed);
            _tmpLabelViewed = _tmp_6 != 0;
            final List<Product> _tmpAvailableProducts;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfAvailableProducts);
            _tmpAvailableProducts = __converters.toListProduct(_tmp_7);
            final boolean _tmpComplete;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfComplete);
            _tmpComplete = _tmp_8 != 0;
            final String _tmpUserSelectedNetworkEntryMethod;
            _tmpUserSelectedNetworkEntryMethod = _cursor.getString(_cursorIndexOfUserSelectedNetworkEntryMethod);
            final String _tmpUserSelectedSizeBand;
            _tmpUserSelectedSizeBand = _cursor.getString(_cursorIndexOfUserSelectedSizeBand);
            final String _tmpUserSelectedSpeedOfService;
            _tmpUserSelectedSpeedOfService = _cursor.getString(_cursorIndexOfUserSelectedSpeedOfService);
            final String _tmpUserSelectedWeightBand;
            _tmpUserSelectedWeightBand = _cursor.getString(_cursorIndexOfUserSelectedWeightBand);
            final List<String> _tmpUserSelectedAddOns;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfUserSelectedAddOns);
            _tmpUserSelectedAddOns = __converters.toListString(_tmp_9);
            // The recipient starts as null and is built only if at least one of its fourteen
            // columns is non-NULL. For example, a row with only to_addressee_email set yields an
            // Addressee whose email is that value, whose other strings and id are null and whose
            // address is null, because all seven address columns are NULL.
            Addressee _tmpTo = null;
            if (!(_cursor.isNull(_cursorIndexOfTo_addreseeId)
                    && _cursor.isNull(_cursorIndexOfTo_addreseeFirstName)
                    && _cursor.isNull(_cursorIndexOfTo_addreseeLastName)
                    && _cursor.isNull(_cursorIndexOfTo_addreseeTelephone)
                    && _cursor.isNull(_cursorIndexOfTo_addreseeEmail)
                    && _cursor.isNull(_cursorIndexOfTo_addreseeSafePlace)
                    && _cursor.isNull(_cursorIndexOfTo_addreseeInstructions)
                    && _cursor.isNull(_cursorIndexOfToAddressId)
                    && _cursor.isNull(_cursorIndexOfToAddressLine1)
                    && _cursor.isNull(_cursorIndexOfToAddressLine2)
                    && _cursor.isNull(_cursorIndexOfToAddressLine3)
                    && _cursor.isNull(_cursorIndexOfToAddressCity)
                    && _cursor.isNull(_cursorIndexOfToAddressCounty)
                    && _cursor.isNull(_cursorIndexOfToAddressPostcode))) {
              // The id is checked for NULL before getInt because getInt on a NULL column returns
              // 0; this keeps a missing id as null instead of turning it into 0.
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfTo_addreseeId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfTo_addreseeId);
              }
              final String _tmpFirstName;
              _tmpFirstName = _cursor.getString(_cursorIndexOfTo_addreseeFirstName);
              final String _tmpLastName;
              _tmpLastName = _cursor.getString(_cursorIndexOfTo_addreseeLastName);
              final String _tmpTelephone;
              _tmpTelephone = _cursor.getString(_cursorIndexOfTo_addreseeTelephone);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfTo_addreseeEmail);
              final String _tmpSafePlace;
              _tmpSafePlace = _cursor.getString(_cursorIndexOfTo_addreseeSafePlace);
              final String _tmpInstructions;
              _tmpInstructions = _cursor.getString(_cursorIndexOfTo_addreseeInstructions);
              final Address _tmpAddress;
              // The address is null only when all seven address columns are NULL; a single
              // non-NULL line, such as the postcode, is enough to build an Address with the other
              // fields null.
              if (_cursor.isNull(_cursorIndexOfToAddressId)
                        && _cursor.isNull(_cursorIndexOfToAddressLine1)
                        && _cursor.isNull(_cursorIndexOfToAddressLine2)
                        && _cursor.isNull(_cursorIndexOfToAddressLine3)
                        && _cursor.isNull(_cursorIndexOfToAddressCity)
                        && _cursor.isNull(_cursorIndexOfToAddressCounty)
                        && _cursor.isNull(_cursorIndexOfToAddressPostcode)) {
                _tmpAddress = null;
              } else {
                final Integer _tmpId_1;
                if (_cursor.isNull(_cursorIndexOfToAddressId)) {
                  _tmpId_1 = null;
                } else {
                  _tmpId_1 = _cursor.getInt(_cursorIndexOfToAddressId);
                }
                final String _tmpLine1;
                _tmpLine1 = _cursor.getString(_cursorIndexOfToAddressLine1);
                final String _tmpLine2;
                _tmpLine2 = _cursor.getString(_cursorIndexOfToAddressLine2);
                final String _tmpLine3;
                _tmpLine3 = _cursor.getString(_cursorIndexOfToAddressLine3);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfToAddressCity);
                final String _tmpCounty;
                _tmpCounty = _cursor.getString(_cursorIndexOfToAddressCounty);
                final String _tmpPostcode;
                _tmpPostcode = _cursor.getString(_cursorIndexOfToAddressPostcode);
                // Address takes its arguments in stored column order: id, line1, line2, line3,
                // city, county, postcode.
                _tmpAddress = new Address(_tmpId_1,_tmpLine1,_tmpLine2,_tmpLine3,_tmpCity,_tmpCounty,_tmpPostcode);
              }
              // Addressee's constructor puts the address fourth, after first and last name and
              // before telephone, which differs from the column order, so the arguments are
              // reordered here.
              _tmpTo = new Addressee(_tmpId,_tmpFirstName,_tmpLastName,_tmpAddress,_tmpTelephone,_tmpEmail,_tmpSafePlace,_tmpInstructions);
            }
            final Addressee _tmpFrom;
            // The sender follows the same rule as the recipient, written the other way round: all
            // fourteen columns NULL gives a null sender, otherwise one is built.
            if (_cursor.isNull(_cursorIndexOfFromAddreseeId)
                    && _cursor.isNull(_cursorIndexOfFromAddreseeFirstName)
                    && _cursor.isNull(_cursorIndexOfFromAddreseeLastName)
                    && _cursor.isNull(_cursorIndexOfFromAddreseeTelephone)
                    && _cursor.isNull(_cursorIndexOfFromAddreseeEmail)
                    && _cursor.isNull(_cursorIndexOfFromAddreseeSafePlace)
                    && _cursor.isNull(_cursorIndexOfFromAddreseeInstructions)
                    && _cursor.isNull(_cursorIndexOfFromAddressId)
                    && _cursor.isNull(_cursorIndexOfFromAddressLine1)
                    && _cursor.isNull(_cursorIndexOfFromAddressLine2)
                    && _cursor.isNull(_cursorIndexOfFromAddressLine3)
                    && _cursor.isNull(_cursorIndexOfFromAddressCity)
                    && _cursor.isNull(_cursorIndexOfFromAddressCounty)
                    && _cursor.isNull(_cursorIndexOfFromAddressPostcode)) {
              _tmpFrom = null;
            } else {
              final Integer _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfFromAddreseeId)) {
                _tmpId_2 = null;
              } else {
                // As with the recipient, the id is read only when non-NULL so a missing id stays
                // null.
                _tmpId_2 = _cursor.getInt(_cursorIndexOfFromAddreseeId);
              }
              final String _tmpFirstName_1;
              _tmpFirstName_1 = _cursor.getString(_cursorIndexOfFromAddreseeFirstName);
              final String _tmpLastName_1;
              _tmpLastName_1 = _cursor.getString(_cursorIndexOfFromAddreseeLastName);
              final String _tmpTelephone_1;
              _tmpTelephone_1 = _cursor.getString(_cursorIndexOfFromAddreseeTelephone);
              final String _tmpEmail_1;
              _tmpEmail_1 = _cursor.getString(_cursorIndexOfFromAddreseeEmail);
              final String _tmpSafePlace_1;
              _tmpSafePlace_1 = _cursor.getString(_cursorIndexOfFromAddreseeSafePlace);
              final String _tmpInstructions_1;
              _tmpInstructions_1 = _cursor.getString(_cursorIndexOfFromAddreseeInstructions);
              final Address _tmpAddress_1;
              // Sender address is null only when all seven of its columns are NULL.
              if (_cursor.isNull(_cursorIndexOfFromAddressId)
                        && _cursor.isNull(_cursorIndexOfFromAddressLine1)
                        && _cursor.isNull(_cursorIndexOfFromAddressLine2)
                        && _cursor.isNull(_cursorIndexOfFromAddressLine3)
                        && _cursor.isNull(_cursorIndexOfFromAddressCity)
                        && _cursor.isNull(_cursorIndexOfFromAddressCounty)
                        && _cursor.isNull(_cursorIndexOfFromAddressPostcode)) {
                _tmpAddress_1 = null;
              } else {
                final Integer _tmpId_3;
                if (_cursor.isNull(_cursorIndexOfFromAddressId)) {
                  _tmpId_3 = null;
                } else {
                  _tmpId_3 = _cursor.getInt(_cursorIndexOfFromAddressId);
                }
                final String _tmpLine1_1;
                _tmpLine1_1 = _cursor.getString(_cursorIndexOfFromAddressLine1);
                final String _tmpLine2_1;
                _tmpLine2_1 = _cursor.getString(_cursorIndexOfFromAddressLine2);
                final String _tmpLine3_1;
                _tmpLine3_1 = _cursor.getString(_cursorIndexOfFromAddressLine3);
                final String _tmpCity_1;
                _tmpCity_1 = _cursor.getString(_cursorIndexOfFromAddressCity);
                final String _tmpCounty_1;
                _tmpCounty_1 = _cursor.getString(_cursorIndexOfFromAddressCounty);
                final String _tmpPostcode_1;
                _tmpPostcode_1 = _cursor.getString(_cursorIndexOfFromAddressPostcode);
                _tmpAddress_1 = new Address(_tmpId_3,_tmpLine1_1,_tmpLine2_1,_tmpLine3_1,_tmpCity_1,_tmpCounty_1,_tmpPostcode_1);
              }
              // Same argument order as the recipient, with the address fourth.
              _tmpFrom = new Addressee(_tmpId_2,_tmpFirstName_1,_tmpLastName_1,_tmpAddress_1,_tmpTelephone_1,_tmpEmail_1,_tmpSafePlace_1,_tmpInstructions_1);
            }
            // The constructor takes only the first 24 values; every other column is applied
            // through setters below, after the object exists, so those values are the ones that
            // remain on the returned quote.
            _result = new Quote(_tmpQuoteId,_tmpTo,_tmpFrom,_tmpContents,_tmpValue,_tmpCost,_tmpDeliveryInstructions,_tmpDeliverySafePlace,_tmpCollectionDate,_tmpCollectionInstructions,_tmpVideoReference,_tmpAllowSafePlace,_tmpOrderable,_tmpExpiryDate,_tmpSelectedProducts,_tmpLastUpdated,_tmpLabelViewed,_tmpAvailableProducts,_tmpComplete,_tmpUserSelectedNetworkEntryMethod,_tmpUserSelectedSizeBand,_tmpUserSelectedSpeedOfService,_tmpUserSelectedWeightBand,_tmpUserSelectedAddOns);
            // Each remaining flag is read as an integer, turned into a boolean with non-zero
            // meaning true, and applied with its setter.
            final boolean _tmpHasProducts;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfHasProducts);
            _tmpHasProducts = _tmp_10 != 0;
            _result.setHasProducts(_tmpHasProducts);
            final boolean _tmpHasValidValue;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfHasValidValue);
            _tmpHasValidValue = _tmp_11 != 0;
            _result.setHasValidValue(_tmpHasValidValue);
            final boolean _tmpIsWeightSelected;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsWeightSelected);
            _tmpIsWeightSelected = _tmp_12 != 0;
            _result.setWeightSelected(_tmpIsWeightSelected);
            final boolean _tmpIsSpeedSelected;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsSpeedSelected);
            _tmpIsSpeedSelected = _tmp_13 != 0;
            _result.setSpeedSelected(_tmpIsSpeedSelected);
            final boolean _tmpIsMethodSelected;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsMethodSelected);
            _tmpIsMethodSelected = _tmp_14 != 0;
            _result.setMethodSelected(_tmpIsMethodSelected);
            final boolean _tmpIsSizeSelected;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsSizeSelected);
            _tmpIsSizeSelected = _tmp_15 != 0;
            _result.setSizeSelected(_tmpIsSizeSelected);
            final boolean _tmpIsCourierCollection;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsCourierCollection);
            _tmpIsCourierCollection = _tmp_16 != 0;
            _result.setCourierCollection(_tmpIsCourierCollection);
            final boolean _tmpIsParcelshopDropoff;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsParcelshopDropoff);
            _tmpIsParcelshopDropoff = _tmp_17 != 0;
            _result.setParcelshopDropoff(_tmpIsParcelshopDropoff);
            final boolean _tmpIsPostable;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfIsPostable);
            _tmpIsPostable = _tmp_18 != 0;
            _result.setPostable(_tmpIsPostable);
            final boolean _tmpIsNextDay;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfIsNextDay);
            _tmpIsNextDay = _tmp_19 != 0;
            // setNextDay is called here with a boolean and again below with a Product read from
            // the nextDay column; the two calls take different argument types and restore
            // different columns.
            _result.setNextDay(_tmpIsNextDay);
            final boolean _tmpIsStandard;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsStandard);
            _tmpIsStandard = _tmp_20 != 0;
            // Likewise setStandard receives the isStandard flag here and the standard Product
            // further down.
            _result.setStandard(_tmpIsStandard);
            final boolean _tmpIsNextDayAvailable;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfIsNextDayAvailable);
            _tmpIsNextDayAvailable = _tmp_21 != 0;
            _result.setNextDayAvailable(_tmpIsNextDayAvailable);
            // Product columns standard, nextDay and selectedWeightProduct are read through
            // toProduct, the inverse of fromProduct used on insert.
            final Product _tmpStandard;
            final String _tmp_22;
            _tmp_22 = _cursor.getString(_cursorIndexOfStandard);
            _tmpStandard = __converters.toProduct(_tmp_22);
            _result.setStandard(_tmpStandard);
            final Product _tmpNextDay;
            final String _tmp_23;
            _tmp_23 = _cursor.getString(_cursorIndexOfNextDay);
            _tmpNextDay = __converters.toProduct(_tmp_23);
            _result.setNextDay(_tmpNextDay);
            final boolean _tmpAddOnSelected;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfAddOnSelected);
            _tmpAddOnSelected = _tmp_24 != 0;
            _result.setAddOnSelected(_tmpAddOnSelected);
            // The weight list and selected weight band are rebuilt by separate converter calls, so
            // the selected band is a separate object, not one of the list's elements.
            final String _tmp_25;
            _tmp_25 = _cursor.getString(_cursorIndexOfWeights);
            _result.setWeights(__converters.toListWeightBandField(_tmp_25));
            final String _tmp_26;
            _tmp_26 = _cursor.getString(_cursorIndexOfSelectedWeightBand);
            _result.setSelectedWeightBand(__converters.toWeightBandField(_tmp_26));
            final Product _tmpSelectedWeightProduct;
            final String _tmp_27;
            _tmp_27 = _cursor.getString(_cursorIndexOfSelectedWeightProduct);
            _tmpSelectedWeightProduct = __converters.toProduct(_tmp_27);
            _result.setSelectedWeightProduct(_tmpSelectedWeightProduct);
            // Speed-of-service options and the selected option are restored from their own columns
            // in the same list-plus-selection way.
            final String _tmp_28;
            _tmp_28 = _cursor.getString(_cursorIndexOfSpeedOfServices);
            _result.setSpeedOfServices(__converters.toListSpeedOfServiceField(_tmp_28));
            final String _tmp_29;
            _tmp_29 = _cursor.getString(_cursorIndexOfSelectedSpeedOfService);
            _result.setSelectedSpeedOfService(__converters.toSpeedOfServiceField(_tmp_29));
            // Size bands and the selected size band are restored in the same way as the weight
            // bands.
            final String _tmp_30;
            _tmp_30 = _cursor.getString(_cursorIndexOfSizeBands);
            _result.setSizeBands(__converters.toListSizeBandField(_tmp_30));
            final String _tmp_31;
            _tmp_31 = _cursor.getString(_cursorIndexOfSelectedSizeBand);
            _result.setSelectedSizeBand(__converters.toSizeBandField(_tmp_31));
            // Plain string columns are copied straight into the setters without conversion.
            final String _tmpNextDayName;
            _tmpNextDayName = _cursor.getString(_cursorIndexOfNextDayName);
            _result.setNextDayName(_tmpNextDayName);
            final String _tmpCurrentSpeedOfService;
            _tmpCurrentSpeedOfService = _cursor.getString(_cursorIndexOfCurrentSpeedOfService);
            _result.setCurrentSpeedOfService(_tmpCurrentSpeedOfService);
            final List<String> _tmpCompatibleSpeedOfServices;
            final String _tmp_32;
            _tmp_32 = _cursor.getString(_cursorIndexOfCompatibleSpeedOfServices);
            _tmpCompatibleSpeedOfServices = __converters.toListString(_tmp_32);
            _result.setCompatibleSpeedOfServices(_tmpCompatibleSpeedOfServices);
            // Network entry methods and the selected method come back through their own
            // converters; the compatible methods that follow are a plain string list.
            final String _tmp_33;
            _tmp_33 = _cursor.getString(_cursorIndexOfNetworkEntryMethods);
            _result.setNetworkEntryMethods(__converters.toListNetworkEntryMethodField(_tmp_33));
            final String _tmp_34;
            _tmp_34 = _cursor.getString(_cursorIndexOfSelectedNetworkEntryMethod);
            _result.setSelectedNetworkEntryMethod(__converters.toNetworkEntryMethodField(_tmp_34));
            final List<String> _tmpCompatibleNetworkEntryMethod;
            final String _tmp_35;
            _tmp_35 = _cursor.getString(_cursorIndexOfCompatibleNetworkEntryMethod);
            _tmpCompatibleNetworkEntryMethod = __converters.toListString(_tmp_35);
            _result.setCompatibleNetworkEntryMethod(_tmpCompatibleNetworkEntryMethod);
            // Compatible add-ons use the same product-list converter as availableProducts.
            final List<Product> _tmpCompatibleAddons;
            final String _tmp_36;
            _tmp_36 = _cursor.getString(_cursorIndexOfCompatibleAddons);
            _tmpCompatibleAddons = __converters.toListProduct(_tmp_36);
            _result.setCompatibleAddons(_tmpCompatibleAddons);
            final boolean _tmpHasSelectedCover;
            final int _tmp_37;
            _tmp_37 = _cursor.getInt(_cursorIndexOfHasSelectedCover);
            _tmpHasSelectedCover = _tmp_37 != 0;
            _result.setHasSelectedCover(_tmpHasSelectedCover);
            // Both add-on columns go through toAddonField, the inverse of fromAddonField used when
            // binding positions 53 and 54.
            final String _tmp_38;
            _tmp_38 = _cursor.getString(_cursorIndexOfPlayAddOn);
            _result.setPlayAddOn(__converters.toAddonField(_tmp_38));
            final String _tmp_39;
            _tmp_39 = _cursor.getString(_cursorIndexOfSelectedPlayAddOn);
            _result.setSelectedPlayAddOn(__converters.toAddonField(_tmp_39));
            // postableAvailable is the last column restored; after this the quote holds every
            // value stored in the row.
            final boolean _tmpPostableAvailable;
            final int _tmp_40;
            _tmp_40 = _cursor.getInt(_cursorIndexOfPostableAvailable);
            _tmpPostableAvailable = _tmp_40 != 0;
            _result.setPostableAvailable(_tmpPostableAvailable);
          } else {
            // An empty cursor leaves no quote to return.
            _result = null;
          }
          // No matching row makes the Single fail with EmptyResultSetException, whose message
          // carries the SQL text, instead of emitting null, which a Single cannot carry.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " +
                    _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether the quote was built or an exception was thrown, including
          // the empty-result exception above.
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
