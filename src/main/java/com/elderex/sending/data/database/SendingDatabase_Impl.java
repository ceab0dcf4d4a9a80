/*
 * Builds and opens the SQLite database behind SendingDatabase through Room, with seven tables for
 * quotes, parcel types, addressees, addresses, orders, safe places and payment exceptions.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates those tables
 * and forwards lifecycle events to any registered callbacks. The helper it returns is what the
 * DAOs and clearAllTables reach through the base class. createInvalidationTracker names the same
 * seven tables so observers learn of writes to them, and each DAO accessor lazily builds one
 * implementation bound to this database and caches it. The table list is repeated in creation,
 * dropping, validation, invalidation tracking and clearing, and all five must change together.
 */
package com.elderex.sending.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elderex.sending.data.database.dao.AddressDao;
import com.elderex.sending.data.database.dao.AddressDao_Impl;
import com.elderex.sending.data.database.dao.AddresseeDao;
import com.elderex.sending.data.database.dao.AddresseeDao_Impl;
import com.elderex.sending.data.database.dao.OrderDao;
import com.elderex.sending.data.database.dao.OrderDao_Impl;
import com.elderex.sending.data.database.dao.ParcelTypeDao;
import com.elderex.sending.data.database.dao.ParcelTypeDao_Impl;
import com.elderex.sending.data.database.dao.PaymentExceptionDao;
import com.elderex.sending.data.database.dao.PaymentExceptionDao_Impl;
import com.elderex.sending.data.database.dao.QuoteDao;
import com.elderex.sending.data.database.dao.QuoteDao_Impl;
import com.elderex.sending.data.database.dao.SafePlaceDao;
import com.elderex.sending.data.database.dao.SafePlaceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of the abstract SendingDatabase that supplies the open helper, the
 * invalidation tracker, the table-wipe routine and seven lazily cached DAOs; unchecked and
 * deprecation warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SendingDatabase_Impl extends SendingDatabase {
  // Starts null and is assigned once, inside the synchronized block of quoteDao(); volatile lets
  // the unlocked first read in that accessor see a fully constructed instance published by another
  // thread.
  private volatile QuoteDao _quoteDao;

  // Cached by parcelTypeDao() under the same volatile, assign-once scheme as _quoteDao.
  private volatile ParcelTypeDao _parcelTypeDao;

  // Cached by addresseeDao(); null until that accessor first runs.
  private volatile AddresseeDao _addresseeDao;

  // Cached by addressDao(); null until that accessor first runs.
  private volatile AddressDao _addressDao;

  // Cached by orderDao(); null until that accessor first runs.
  private volatile OrderDao _orderDao;

  // Cached by safePlaceDao(); null until that accessor first runs.
  private volatile SafePlaceDao _safePlaceDao;

  // Cached by paymentExceptionDao(); null until that accessor first runs.
  private volatile PaymentExceptionDao _paymentExceptionDao;

  // Called by the base class while the database is being initialised, not by application code; it
  // pairs the schema logic below with the SQLite helper factory from the Room configuration and
  // returns the helper that every later connection comes from.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) declares schema version 2, which RoomOpenHelper compares with the version stored
    // in the file to choose between creating the tables, running migrations or a destructive
    // reset. The two strings passed after the delegate are the identity hashes checked against the
    // one createAllTables writes into room_master_table, so the first must stay identical to the
    // value inserted there.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per quoteId, a TEXT primary key, across 83 columns. The to_addressee_ and
        // from_addressee_ columns flatten two addressee records into the row, and their address_
        // parts flatten a further address; in both groups line1 and postcode are NOT NULL, so a
        // quote cannot be stored without the first line and postcode of both addresses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quote` (`quoteId` TEXT NOT NULL, `contents` TEXT, `value` TEXT, `cost` REAL NOT NULL, `deliveryInstructions` TEXT, `deliverySafePlace` TEXT, `collectionDate` TEXT, `collectionInstructions` TEXT, `videoReference` TEXT, `allowSafePlace` INTEGER NOT NULL, `orderable` INTEGER NOT NULL, `expiryDate` TEXT NOT NULL, `selectedProducts` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, `labelViewed` INTEGER NOT NULL, `availableProducts` TEXT NOT NULL, `complete` INTEGER NOT NULL, `userSelectedNetworkEntryMethod` TEXT, `userSelectedSizeBand` TEXT, `userSelectedSpeedOfService` TEXT, `userSelectedWeightBand` TEXT, `userSelectedAddOns` TEXT, `hasProducts` INTEGER NOT NULL, `hasValidValue` INTEGER NOT NULL, `isWeightSelected` INTEGER NOT NULL, `isSpeedSelected` INTEGER NOT NULL, `isMethodSelected` INTEGER NOT NULL, `isSizeSelected` INTEGER NOT NULL, `isCourierCollection` INTEGER NOT NULL, `isParcelshopDropoff` INTEGER NOT NULL, `isPostable` INTEGER NOT NULL, `isNextDay` INTEGER NOT NULL, `isStandard` INTEGER NOT NULL, `isNextDayAvailable` INTEGER NOT NULL, `standard` TEXT, `nextDay` TEXT, `addOnSelected` INTEGER NOT NULL, `weights` TEXT NOT NULL, `selectedWeightBand` TEXT, `selectedWeightProduct` TEXT, `speedOfServices` TEXT NOT NULL, `selectedSpeedOfService` TEXT, `sizeBands` TEXT NOT NULL, `selectedSizeBand` TEXT, `nextDayName` TEXT, `currentSpeedOfService` TEXT NOT NULL, `compatibleSpeedOfServices` TEXT NOT NULL, `networkEntryMethods` TEXT NOT NULL, `selectedNetworkEntryMethod` TEXT, `compatibleNetworkEntryMethod` TEXT NOT NULL, `compatibleAddons` TEXT NOT NULL, `hasSelectedCover` INTEGER NOT NULL, `playAddOn` TEXT, `selectedPlayAddOn` TEXT, `postableAvailable` INTEGER NOT NULL, `to_addressee_id` INTEGER, `to_addressee_firstName` TEXT, `to_addressee_lastName` TEXT, `to_addressee_telephone` TEXT, `to_addressee_email` TEXT, `to_addressee_safePlace` TEXT, `to_addressee_instructions` TEXT, `to_addressee_address_id` INTEGER, `to_addressee_address_line1` TEXT NOT NULL, `to_addressee_address_line2` TEXT, `to_addressee_address_line3` TEXT, `to_addressee_address_city` TEXT, `to_addressee_address_county` TEXT, `to_addressee_address_postcode` TEXT NOT NULL, `from_addressee_id` INTEGER, `from_addressee_firstName` TEXT, `from_addressee_lastName` TEXT, `from_addressee_telephone` TEXT, `from_addressee_email` TEXT, `from_addressee_safePlace` TEXT, `from_addressee_instructions` TEXT, `from_addressee_address_id` INTEGER, `from_addressee_address_line1` TEXT NOT NULL, `from_addressee_address_line2` TEXT, `from_addressee_address_line3` TEXT, `from_addressee_address_city` TEXT, `from_addressee_address_county` TEXT, `from_addressee_address_postcode` TEXT NOT NULL, PRIMARY KEY(`quoteId`))");
        // INTEGER PRIMARY KEY AUTOINCREMENT makes id the SQLite rowid and stops a deleted id from
        // being handed out again; the column is not declared NOT NULL, so inserting with a null id
        // lets SQLite assign the next number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parcelType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `weightId` TEXT NOT NULL, `weightName` TEXT NOT NULL, `value` TEXT NOT NULL)");
        // Same flattened address layout as the addressee groups inside quote, here with a plain
        // address_ prefix; address_line1 and address_postcode are the only NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `addressee` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `firstName` TEXT, `lastName` TEXT, `telephone` TEXT, `email` TEXT, `safePlace` TEXT, `instructions` TEXT, `address_id` INTEGER, `address_line1` TEXT NOT NULL, `address_line2` TEXT, `address_line3` TEXT, `address_city` TEXT, `address_county` TEXT, `address_postcode` TEXT NOT NULL)");
        // Standalone address rows with an autoincrement id; line1 and postcode are required, every
        // other part may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `line1` TEXT NOT NULL, `line2` TEXT, `line3` TEXT, `city` TEXT, `county` TEXT, `postcode` TEXT NOT NULL)");
        // Orders are keyed by a TEXT id. quoteId is an ordinary nullable column with no foreign
        // key, so deleting a quote leaves its order row in place. The from_address_ and
        // to_address_ groups each flatten an addressee whose own address sits under a second
        // address_ prefix, for example from_address_address_postcode, which is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`id` TEXT NOT NULL, `cancelOrderUrl` TEXT NOT NULL, `barcode` TEXT NOT NULL, `collectionDate` TEXT, `collectionInstructions` TEXT, `contents` TEXT NOT NULL, `labelUrl` TEXT, `qrImage` TEXT, `referenceCode` TEXT, `collectionMethod` TEXT NOT NULL, `deliverySafePlace` TEXT, `deliveryInstructions` TEXT, `invoiceLines` TEXT NOT NULL, `quoteId` TEXT, `orderStageCode` INTEGER NOT NULL, `price` TEXT NOT NULL, `qrLabelViewed` INTEGER NOT NULL, `from_address_id` INTEGER, `from_address_firstName` TEXT, `from_address_lastName` TEXT, `from_address_telephone` TEXT, `from_address_email` TEXT, `from_address_safePlace` TEXT, `from_address_instructions` TEXT, `from_address_address_id` INTEGER, `from_address_address_line1` TEXT NOT NULL, `from_address_address_line2` TEXT, `from_address_address_line3` TEXT, `from_address_address_city` TEXT, `from_address_address_county` TEXT, `from_address_address_postcode` TEXT NOT NULL, `to_address_id` INTEGER, `to_address_firstName` TEXT, `to_address_lastName` TEXT, `to_address_telephone` TEXT, `to_address_email` TEXT, `to_address_safePlace` TEXT, `to_address_instructions` TEXT, `to_address_address_id` INTEGER, `to_address_address_line1` TEXT NOT NULL, `to_address_address_line2` TEXT, `to_address_address_line3` TEXT, `to_address_address_city` TEXT, `to_address_address_county` TEXT, `to_address_address_postcode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The id column is declared last here; it is still the autoincrement rowid, and the
        // validation map further down lists it last as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `safe_place` (`type` TEXT NOT NULL, `value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Keyed by code, so two rows can never share a code; inserting an existing code violates
        // the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_exception` (`code` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // Room's own bookkeeping table; it is not an entity table and is left out of
        // dropAllTables, clearAllTables and the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash in a single fixed-id row; INSERT OR REPLACE keeps exactly one
        // row even if this statement runs again. If this string and the one passed to
        // RoomOpenHelper ever differ, the next open fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3a65e9149f998fcb8e3c2bad3802698')");
      }

      // Used on destructive resets: drops only the seven entity tables and keeps
      // room_master_table, whose row createAllTables later overwrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `quote`");
        _db.execSQL("DROP TABLE IF EXISTS `parcelType`");
        _db.execSQL("DROP TABLE IF EXISTS `addressee`");
        _db.execSQL("DROP TABLE IF EXISTS `address`");
        _db.execSQL("DROP TABLE IF EXISTS `orders`");
        _db.execSQL("DROP TABLE IF EXISTS `safe_place`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_exception`");
        // mCallbacks is null when no callbacks were registered. The destructive-migration notice
        // is sent only after every drop has run, so each callback sees a database with no entity
        // tables left.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Publishes the connection to the base class before tracker setup and callbacks, so all of
        // them act on this same open connection.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection before any callback can write, so
        // writes made from callbacks are also noticed by observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // The capacity 83 equals the number of columns. Each Column carries name, SQL type, NOT
        // NULL flag, primary-key position (0 means not in the key) and a null default. For example
        // quoteId is TEXT, notNull true, position 1, matching "quoteId TEXT NOT NULL" and PRIMARY
        // KEY(quoteId) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsQuote = new HashMap<String, TableInfo.Column>(83);
        // This map and the CREATE statement must be edited together; if they disagree on a type, a
        // NOT NULL flag or a key position, even a freshly created database fails validation.
        _columnsQuote.put("quoteId", new TableInfo.Column("quoteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cost is the only REAL column in quote and is NOT NULL, matching "cost REAL NOT NULL".
        _columnsQuote.put("cost", new TableInfo.Column("cost", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("deliveryInstructions", new TableInfo.Column("deliveryInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("deliverySafePlace", new TableInfo.Column("deliverySafePlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("collectionDate", new TableInfo.Column("collectionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("collectionInstructions", new TableInfo.Column("collectionInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("videoReference", new TableInfo.Column("videoReference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("allowSafePlace", new TableInfo.Column("allowSafePlace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("orderable", new TableInfo.Column("orderable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("selectedProducts", new TableInfo.Column("selectedProducts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("labelViewed", new TableInfo.Column("labelViewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("availableProducts", new TableInfo.Column("availableProducts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("complete", new TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("userSelectedNetworkEntryMethod", new TableInfo.Column("userSelectedNetworkEntryMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("userSelectedSizeBand", new TableInfo.Column("userSelectedSizeBand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("userSelectedSpeedOfService", new TableInfo.Column("userSelectedSpeedOfService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("userSelectedWeightBand", new TableInfo.Column("userSelectedWeightBand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("userSelectedAddOns", new TableInfo.Column("userSelectedAddOns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("hasProducts", new TableInfo.Column("hasProducts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("hasValidValue", new TableInfo.Column("hasValidValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isWeightSelected", new TableInfo.Column("isWeightSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isSpeedSelected", new TableInfo.Column("isSpeedSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isMethodSelected", new TableInfo.Column("isMethodSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isSizeSelected", new TableInfo.Column("isSizeSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isCourierCollection", new TableInfo.Column("isCourierCollection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isParcelshopDropoff", new TableInfo.Column("isParcelshopDropoff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isPostable", new TableInfo.Column("isPostable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isNextDay", new TableInfo.Column("isNextDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isStandard", new TableInfo.Column("isStandard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("isNextDayAvailable", new TableInfo.Column("isNextDayAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("standard", new TableInfo.Column("standard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("nextDay", new TableInfo.Column("nextDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("addOnSelected", new TableInfo.Column("addOnSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("weights", new TableInfo.Column("weights", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("selectedWeightBand", new TableInfo.Column("selectedWeightBand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("selectedWeightProduct", new TableInfo.Column("selectedWeightProduct", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("speedOfServices", new TableInfo.Column("speedOfServices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("selectedSpeedOfService", new TableInfo.Column("selectedSpeedOfService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("sizeBands", new TableInfo.Column("sizeBands", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("selectedSizeBand", new TableInfo.Column("selectedSizeBand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("nextDayName", new TableInfo.Column("nextDayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("currentSpeedOfService", new TableInfo.Column("currentSpeedOfService", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("compatibleSpeedOfServices", new TableInfo.Column("compatibleSpeedOfServices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("networkEntryMethods", new TableInfo.Column("networkEntryMethods", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("selectedNetworkEntryMethod", new TableInfo.Column("selectedNetworkEntryMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("compatibleNetworkEntryMethod", new TableInfo.Column("compatibleNetworkEntryMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("compatibleAddons", new TableInfo.Column("compatibleAddons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("hasSelectedCover", new TableInfo.Column("hasSelectedCover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("playAddOn", new TableInfo.Column("playAddOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("selectedPlayAddOn", new TableInfo.Column("selectedPlayAddOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("postableAvailable", new TableInfo.Column("postableAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike the id of the addressee table, this embedded id is an ordinary nullable INTEGER
        // with key position 0, so it carries no autoincrement or uniqueness.
        _columnsQuote.put("to_addressee_id", new TableInfo.Column("to_addressee_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_firstName", new TableInfo.Column("to_addressee_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_lastName", new TableInfo.Column("to_addressee_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_telephone", new TableInfo.Column("to_addressee_telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_email", new TableInfo.Column("to_addressee_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_safePlace", new TableInfo.Column("to_addressee_safePlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_instructions", new TableInfo.Column("to_addressee_instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_address_id", new TableInfo.Column("to_addressee_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The flattened line1 keeps notNull true even though the addressee id beside it is
        // nullable, matching the NOT NULL in the CREATE statement.
        _columnsQuote.put("to_addressee_address_line1", new TableInfo.Column("to_addressee_address_line1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_address_line2", new TableInfo.Column("to_addressee_address_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_address_line3", new TableInfo.Column("to_addressee_address_line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_address_city", new TableInfo.Column("to_addressee_address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_address_county", new TableInfo.Column("to_addressee_address_county", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("to_addressee_address_postcode", new TableInfo.Column("to_addressee_address_postcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_id", new TableInfo.Column("from_addressee_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_firstName", new TableInfo.Column("from_addressee_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_lastName", new TableInfo.Column("from_addressee_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_telephone", new TableInfo.Column("from_addressee_telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_email", new TableInfo.Column("from_addressee_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_safePlace", new TableInfo.Column("from_addressee_safePlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_instructions", new TableInfo.Column("from_addressee_instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_address_id", new TableInfo.Column("from_addressee_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_address_line1", new TableInfo.Column("from_addressee_address_line1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_address_line2", new TableInfo.Column("from_addressee_address_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_address_line3", new TableInfo.Column("from_addressee_address_line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_address_city", new TableInfo.Column("from_addressee_address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_address_county", new TableInfo.Column("from_addressee_address_county", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuote.put("from_addressee_address_postcode", new TableInfo.Column("from_addressee_address_postcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the live table must also have no foreign keys or indices; an
        // index added with raw SQL but not listed here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuote = new TableInfo("quote", _columnsQuote, _foreignKeysQuote, _indicesQuote);
        // Reads the live columns, keys and indices of quote; a table that does not exist reads
        // back with no columns and therefore does not match.
        final TableInfo _existingQuote = TableInfo.read(_db, "quote");
        if (!_infoQuote.equals(_existingQuote)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions so the differing column can be located; returning false here ends
          // validation.
          return new RoomOpenHelper.ValidationResult(false, "quote(com.elderex.sending.data.models.Quote).\n"
                  + " Expected:\n" + _infoQuote + "\n"
                  + " Found:\n" + _existingQuote);
        }
        // Five columns; id has notNull false with key position 1 because the AUTOINCREMENT column
        // is declared without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsParcelType = new HashMap<String, TableInfo.Column>(5);
        _columnsParcelType.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelType.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelType.put("weightId", new TableInfo.Column("weightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelType.put("weightName", new TableInfo.Column("weightName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcelType.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParcelType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParcelType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParcelType = new TableInfo("parcelType", _columnsParcelType, _foreignKeysParcelType, _indicesParcelType);
        final TableInfo _existingParcelType = TableInfo.read(_db, "parcelType");
        if (!_infoParcelType.equals(_existingParcelType)) {
          return new RoomOpenHelper.ValidationResult(false, "parcelType(com.elderex.sending.data.models.ParcelType).\n"
                  + " Expected:\n" + _infoParcelType + "\n"
                  + " Found:\n" + _existingParcelType);
        }
        // Fourteen columns, with the same nullability pattern as the flattened groups in quote:
        // only address_line1 and address_postcode are required.
        final HashMap<String, TableInfo.Column> _columnsAddressee = new HashMap<String, TableInfo.Column>(14);
        _columnsAddressee.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("telephone", new TableInfo.Column("telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("safePlace", new TableInfo.Column("safePlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("address_id", new TableInfo.Column("address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("address_line1", new TableInfo.Column("address_line1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("address_line2", new TableInfo.Column("address_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("address_line3", new TableInfo.Column("address_line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("address_city", new TableInfo.Column("address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("address_county", new TableInfo.Column("address_county", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressee.put("address_postcode", new TableInfo.Column("address_postcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddressee = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddressee = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddressee = new TableInfo("addressee", _columnsAddressee, _foreignKeysAddressee, _indicesAddressee);
        final TableInfo _existingAddressee = TableInfo.read(_db, "addressee");
        if (!_infoAddressee.equals(_existingAddressee)) {
          return new RoomOpenHelper.ValidationResult(false, "addressee(com.elderex.sending.data.models.Addressee).\n"
                  + " Expected:\n" + _infoAddressee + "\n"
                  + " Found:\n" + _existingAddressee);
        }
        // Seven columns; as in the other autoincrement tables, id is nullable at key position 1.
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(7);
        _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("line1", new TableInfo.Column("line1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("line2", new TableInfo.Column("line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("line3", new TableInfo.Column("line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("county", new TableInfo.Column("county", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("postcode", new TableInfo.Column("postcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(_db, "address");
        if (!_infoAddress.equals(_existingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "address(com.elderex.sending.data.models.Address).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        // Forty-five columns; id is TEXT, notNull true, key position 1, so an order must always
        // arrive with its own id rather than having one assigned.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(45);
        _columnsOrders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("cancelOrderUrl", new TableInfo.Column("cancelOrderUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("collectionDate", new TableInfo.Column("collectionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("collectionInstructions", new TableInfo.Column("collectionInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("contents", new TableInfo.Column("contents", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("labelUrl", new TableInfo.Column("labelUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("qrImage", new TableInfo.Column("qrImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("referenceCode", new TableInfo.Column("referenceCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("collectionMethod", new TableInfo.Column("collectionMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("deliverySafePlace", new TableInfo.Column("deliverySafePlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("deliveryInstructions", new TableInfo.Column("deliveryInstructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("invoiceLines", new TableInfo.Column("invoiceLines", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // quoteId is a plain nullable column at key position 0, with nothing in the foreign-key
        // set tying it to the quote table.
        _columnsOrders.put("quoteId", new TableInfo.Column("quoteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("orderStageCode", new TableInfo.Column("orderStageCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // qrLabelViewed is INTEGER NOT NULL, so every order row must supply a value for it.
        _columnsOrders.put("qrLabelViewed", new TableInfo.Column("qrLabelViewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_id", new TableInfo.Column("from_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_firstName", new TableInfo.Column("from_address_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_lastName", new TableInfo.Column("from_address_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_telephone", new TableInfo.Column("from_address_telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_email", new TableInfo.Column("from_address_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_safePlace", new TableInfo.Column("from_address_safePlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_instructions", new TableInfo.Column("from_address_instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_address_id", new TableInfo.Column("from_address_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_address_line1", new TableInfo.Column("from_address_address_line1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_address_line2", new TableInfo.Column("from_address_address_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_address_line3", new TableInfo.Column("from_address_address_line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_address_city", new TableInfo.Column("from_address_address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_address_county", new TableInfo.Column("from_address_address_county", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("from_address_address_postcode", new TableInfo.Column("from_address_address_postcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_id", new TableInfo.Column("to_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_firstName", new TableInfo.Column("to_address_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_lastName", new TableInfo.Column("to_address_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_telephone", new TableInfo.Column("to_address_telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_email", new TableInfo.Column("to_address_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_safePlace", new TableInfo.Column("to_address_safePlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_instructions", new TableInfo.Column("to_address_instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_address_id", new TableInfo.Column("to_address_address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_address_line1", new TableInfo.Column("to_address_address_line1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_address_line2", new TableInfo.Column("to_address_address_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_address_line3", new TableInfo.Column("to_address_address_line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_address_city", new TableInfo.Column("to_address_address_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_address_county", new TableInfo.Column("to_address_address_county", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("to_address_address_postcode", new TableInfo.Column("to_address_address_postcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "orders");
        if (!_infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(com.elderex.sending.data.models.Order).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // id is put into the map last, as in the CREATE statement, but map order plays no part in
        // the comparison because columns are matched by name.
        final HashMap<String, TableInfo.Column> _columnsSafePlace = new HashMap<String, TableInfo.Column>(3);
        _columnsSafePlace.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSafePlace.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSafePlace.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSafePlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSafePlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSafePlace = new TableInfo("safe_place", _columnsSafePlace, _foreignKeysSafePlace, _indicesSafePlace);
        final TableInfo _existingSafePlace = TableInfo.read(_db, "safe_place");
        if (!_infoSafePlace.equals(_existingSafePlace)) {
          return new RoomOpenHelper.ValidationResult(false, "safe_place(com.elderex.sending.data.models.SafePlace).\n"
                  + " Expected:\n" + _infoSafePlace + "\n"
                  + " Found:\n" + _existingSafePlace);
        }
        // Three required TEXT columns, with code at key position 1 as the sole key.
        final HashMap<String, TableInfo.Column> _columnsPaymentException = new HashMap<String, TableInfo.Column>(3);
        _columnsPaymentException.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentException.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentException.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentException = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentException = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentException = new TableInfo("payment_exception", _columnsPaymentException, _foreignKeysPaymentException, _indicesPaymentException);
        final TableInfo _existingPaymentException = TableInfo.read(_db, "payment_exception");
        if (!_infoPaymentException.equals(_existingPaymentException)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_exception(com.elderex.sending.data.models.PaymentException).\n"
                  + " Expected:\n" + _infoPaymentException + "\n"
                  + " Found:\n" + _existingPaymentException);
        }
        // Reached only after all seven comparisons succeed; the null message means there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3a65e9149f998fcb8e3c2bad3802698", "74ccaaa1a3446c3f905688a5c90897b1");
    // The configuration carries the context and database name from the Room builder and routes
    // SQLite's create, upgrade and open events into the RoomOpenHelper callback built above; a
    // null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration; the helper it builds is returned to the base
    // class and opens the file only when a database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quote","parcelType","addressee","address","orders","safe_place","payment_exception");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Gets the writable connection, opening the file first if this is the first access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the base class so its transaction bookkeeping runs; the seven deletes then
      // commit together or not at all.
      super.beginTransaction();
      // There are no foreign keys among these tables, so the delete order does not matter. DELETE
      // empties the rows but keeps the tables, and the autoincrement counters stay in place, so
      // new ids continue above the old ones.
      _db.execSQL("DELETE FROM `quote`");
      _db.execSQL("DELETE FROM `parcelType`");
      _db.execSQL("DELETE FROM `addressee`");
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `safe_place`");
      _db.execSQL("DELETE FROM `payment_exception`");
      // Without this mark, endTransaction would roll back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, rolling back if the success mark was not reached; ending
      // through the base class lets the invalidation tracker see the cleared tables.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so when a caller still holds an outer
      // transaction the rows are cleared but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QuoteDao quoteDao() {
    if (_quoteDao != null) {
      return _quoteDao;
    } else {
      synchronized(this) {
        if(_quoteDao == null) {
          _quoteDao = new QuoteDao_Impl(this);
        }
        return _quoteDao;
      }
    }
  }

  @Override
  public ParcelTypeDao parcelTypeDao() {
    if (_parcelTypeDao != null) {
      return _parcelTypeDao;
    } else {
      synchronized(this) {
        if(_parcelTypeDao == null) {
          _parcelTypeDao = new ParcelTypeDao_Impl(this);
        }
        return _parcelTypeDao;
      }
    }
  }

  @Override
  public AddresseeDao addresseeDao() {
    if (_addresseeDao != null) {
      return _addresseeDao;
    } else {
      synchronized(this) {
        if(_addresseeDao == null) {
          _addresseeDao = new AddresseeDao_Impl(this);
        }
        return _addresseeDao;
      }
    }
  }

  @Override
  public AddressDao addressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public SafePlaceDao safePlaceDao() {
    if (_safePlaceDao != null) {
      return _safePlaceDao;
    } else {
      synchronized(this) {
        if(_safePlaceDao == null) {
          _safePlaceDao = new SafePlaceDao_Impl(this);
        }
        return _safePlaceDao;
      }
    }
  }

  @Override
  public PaymentExceptionDao paymentExceptionDao() {
    if (_paymentExceptionDao != null) {
      return _paymentExceptionDao;
    } else {
      synchronized(this) {
        if(_paymentExceptionDao == null) {
          _paymentExceptionDao = new PaymentExceptionDao_Impl(this);
        }
        return _paymentExceptionDao;
      }
    }
  }
}
