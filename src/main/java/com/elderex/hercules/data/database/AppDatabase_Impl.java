/*
 * Supplies Room with this database's SQLite layer: createOpenHelper wraps a RoomOpenHelper
 * delegate that creates, drops and validates the eight tables and wires up each opened connection,
 * and the helper it returns is what RoomDatabase opens. createInvalidationTracker names the same
 * tables so observed queries learn of writes. clearAllTables empties them in one transaction
 * before compacting the file. Each DAO getter builds its DAO once, lazily and under a lock, around
 * this database instance, so every caller of a getter shares one DAO.
 */
package com.elderex.hercules.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elderex.hercules.data.database.dao.ParcelDao;
import com.elderex.hercules.data.database.dao.ParcelDao_Impl;
import com.elderex.hercules.data.database.dao.JourneyEventDao;
import com.elderex.hercules.data.database.dao.JourneyEventDao_Impl;
import com.elderex.hercules.data.database.dao.RetailersDao;
import com.elderex.hercules.data.database.dao.RetailersDao_Impl;
import com.elderex.hercules.data.database.dao.RetailersDataDao;
import com.elderex.hercules.data.database.dao.RetailersDataDao_Impl;
import com.elderex.hercules.data.database.dao.SafePlaceDao;
import com.elderex.hercules.data.database.dao.SafePlaceDao_Impl;
import com.elderex.hercules.data.database.dao.AddressDao;
import com.elderex.hercules.data.database.dao.AddressDao_Impl;
import com.elderex.hercules.data.database.dao.StageTextDao;
import com.elderex.hercules.data.database.dao.StageTextDao_Impl;
import com.elderex.hercules.data.database.dao.ActiveReturnsDao;
import com.elderex.hercules.data.database.dao.ActiveReturnsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of AppDatabase: schema version 34, with the tables and columns that the DAO
 * implementations read and write. createAllTables, onValidateSchema, dropAllTables, clearAllTables
 * and the tracker's table list must stay consistent.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile and starts null; its getter fills it once under the database lock,
  // and volatile makes the finished object visible to threads that read it without taking the
  // lock.
  private volatile ParcelDao _parcelDao;

  // Cache for historyDao; the field name follows the getter, not the JourneyEventDao type it
  // holds.
  private volatile JourneyEventDao _historyDao;

  private volatile RetailersDao _retailersDao;

  private volatile RetailersDataDao _retailersDataDao;

  private volatile SafePlaceDao _safePlaceDao;

  private volatile AddressDao _addressDao;

  private volatile StageTextDao _stageTextDao;

  private volatile ActiveReturnsDao _activeReturnsDao;

  // RoomDatabase calls this while initialising; configuration carries what the Room builder
  // collected, such as the hercules_db name, callbacks and migrations.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(34) is the version RoomOpenHelper compares with the file's stored version;
    // DatabaseModule's builder adds no migrations and no destructive fallback, so a file stored at
    // another version makes the open throw instead of being rebuilt. Of the two strings after the
    // delegate, the first must equal the identity hash createAllTables writes into
    // room_master_table, and the second is a further hash RoomOpenHelper also accepts when
    // checking that table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(34) {
      // Runs when RoomOpenHelper creates a new file, and after dropAllTables on a destructive
      // migration; IF NOT EXISTS keeps a rerun from failing on tables already present. Every
      // column declared here needs a matching entry in onValidateSchema with the same type,
      // nullability and key position.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared NOT NULL without a DEFAULT, such as archived or parcel_location_type,
        // must be supplied on every insert or SQLite rejects the row; web_id is the key, so a
        // second parcel with the same web_id conflicts with the first under whatever strategy the
        // DAO uses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parcel` (`web_id` TEXT NOT NULL, `service` TEXT NOT NULL, `eta_from` TEXT, `eta_to` TEXT, `safe_place_type` TEXT, `safe_place_text` TEXT, `instructions` TEXT, `current_event` TEXT NOT NULL, `scope` TEXT NOT NULL, `barcode` TEXT NOT NULL, `archived` INTEGER NOT NULL, `created` TEXT NOT NULL, `date_added` TEXT NOT NULL, `parcelshop_url` TEXT, `is_parcelshop` INTEGER NOT NULL, `is_locker` INTEGER NOT NULL, `tracking_list` TEXT, `parcel_videos` TEXT, `parcel_diversions` TEXT, `parcel_courier` TEXT, `parcel_diversions_available` INTEGER NOT NULL, `parcel_is_return_parcel` INTEGER NOT NULL, `parcel_is_skeleton` INTEGER NOT NULL, `parcel_is_parcelshop_delivery` INTEGER NOT NULL, `parcel_is_food_parcel` INTEGER NOT NULL, `parcel_is_locker_diversion` INTEGER NOT NULL, `parcel_is_parcelshop_diversion` INTEGER NOT NULL, `parcel_is_c2c_client` INTEGER NOT NULL, `parcel_is_light_and_large` INTEGER NOT NULL, `parcel_location_type` TEXT NOT NULL, `updated` TEXT NOT NULL, `searched` TEXT, `last_seen` TEXT, `video_last_seen` TEXT, `parcel_post_code` TEXT, `parcel_phone_number` TEXT, `recip_name` TEXT, `recip_email` TEXT, `recip_add_line1` TEXT, `recip_add_line2` TEXT, `recip_add_line3` TEXT, `recip_add_line4` TEXT, `recip_add_line5` TEXT, `recip_add_line6` TEXT, `recip_post_code` TEXT, `recip_masked_email` TEXT, `recip_masked_mobile` TEXT, `sender_name` TEXT, `sender_id` INTEGER, `sender_client_id` INTEGER, PRIMARY KEY(`web_id`))");
        // _id has AUTOINCREMENT, so SQLite assigns ids above the highest ever used and does not
        // reuse one after rows are deleted; parcel_id is plain text with no foreign key, so
        // deleting a parcel leaves its history rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `parcel_id` TEXT NOT NULL, `service` TEXT NOT NULL, `point` TEXT NOT NULL, `from_time` TEXT, `to_time` TEXT, `signature` TEXT, `safeplace` TEXT, `image` TEXT, `attemptedDeliveryMapUrl` TEXT, `neighbor_name` TEXT, `neighbor_free_form_text` TEXT, `neighbor_address_line_1` TEXT, `neighbor_address` TEXT, `map_url` TEXT, `stage` TEXT NOT NULL, `description` TEXT NOT NULL, `attemptedDeliveryImageType` TEXT)");
        // The key is the pair (identifier, child_client_id): the same identifier with child ids 1
        // and 2 makes two rows, while repeating both values hits the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `retailers_data` (`identifier` TEXT NOT NULL, `child_client_id` TEXT NOT NULL, `logo_url` TEXT, `name` TEXT, `is_popular_client` INTEGER, PRIMARY KEY(`identifier`, `child_client_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `safe_places` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // address_id is nullable in the declaration, as with every INTEGER PRIMARY KEY
        // AUTOINCREMENT here; inserting a null lets SQLite assign the next id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`address_id` INTEGER PRIMARY KEY AUTOINCREMENT, `line1` TEXT, `line2` TEXT, `line3` TEXT, `line4` TEXT, `line5` TEXT, `line6` TEXT, `postcode` TEXT, `country` TEXT, `kind` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StageText` (`code` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // childClientId (INTEGER) and child_client_id (TEXT) are separate columns with different
        // types; listable is the only NOT NULL column besides the uniqueId key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `retailers` (`uniqueId` TEXT NOT NULL, `childClientId` INTEGER, `clientId` INTEGER, `courierStatus` TEXT, `parcelShopStatus` TEXT, `returnsHint` TEXT, `listable` INTEGER NOT NULL, `returnsReferenceInstruction` TEXT, `returnsContentsEnabled` INTEGER, `returnsContentsConfiguration` TEXT, `identifier` TEXT, `child_client_id` TEXT, `logo_url` TEXT, `name` TEXT, `is_popular_client` INTEGER, PRIMARY KEY(`uniqueId`))");
        // Each row repeats the retailers column set and the address column set next to the
        // return's own fields, with every repeated column nullable, listable included, so a return
        // can be stored without retailer or address values; only network_entry_method and
        // isPackageless must be given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_return` (`return_id` INTEGER PRIMARY KEY AUTOINCREMENT, `collection_date` TEXT, `collection_note` TEXT, `collection_phone` TEXT, `date_began` TEXT, `label_pdf_id` TEXT, `label_pdf_url` TEXT, `order_number` TEXT, `qr_code_raw` TEXT, `reference_code` TEXT, `barcode` TEXT, `network_entry_method` TEXT NOT NULL, `isPackageless` INTEGER NOT NULL, `uniqueId` TEXT, `childClientId` INTEGER, `clientId` INTEGER, `courierStatus` TEXT, `parcelShopStatus` TEXT, `returnsHint` TEXT, `listable` INTEGER, `returnsReferenceInstruction` TEXT, `returnsContentsEnabled` INTEGER, `returnsContentsConfiguration` TEXT, `identifier` TEXT, `child_client_id` TEXT, `logo_url` TEXT, `name` TEXT, `is_popular_client` INTEGER, `address_id` INTEGER, `line1` TEXT, `line2` TEXT, `line3` TEXT, `line4` TEXT, `line5` TEXT, `line6` TEXT, `postcode` TEXT, `country` TEXT, `kind` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper checks this identity hash on every open and fails the open on a mismatch;
        // INSERT OR REPLACE keeps room_master_table at a single row when creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b83f2826bcd0442b98aabad0c18133b')");
      }

      // RoomOpenHelper calls this when a version change is handled destructively; it drops the
      // eight tables but leaves room_master_table, and createAllTables then rebuilds them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `parcel`");
        // Drop order follows creation order; with no foreign keys between the tables, no order is
        // required.
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        _db.execSQL("DROP TABLE IF EXISTS `retailers_data`");
        _db.execSQL("DROP TABLE IF EXISTS `safe_places`");
        _db.execSQL("DROP TABLE IF EXISTS `address`");
        _db.execSQL("DROP TABLE IF EXISTS `StageText`");
        _db.execSQL("DROP TABLE IF EXISTS `retailers`");
        _db.execSQL("DROP TABLE IF EXISTS `active_return`");
        // mCallbacks holds the callbacks added on the Room builder and may be null, hence the
        // check; each one is told the data was destroyed.
        if (mCallbacks != null) {
          // The size is read once before the loop, and callbacks are invoked in the order they
          // were added.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file is first created, after createAllTables, and just forwards to
      // builder callbacks; DatabaseModule registers none, so for its database the loop body never
      // runs.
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
        // Keeps the opened connection on RoomDatabase; internalInitInvalidationTracker then
        // installs the tracking state on it before any builder callback sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes Room's FTS sync triggers; this schema
        // declares no FTS tables, as the empty shadow-table map in createInvalidationTracker
        // shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS table declared, no triggers need re-creating after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this to check the file after migrating it. For each table it builds
      // the expected TableInfo and compares it with what TableInfo.read finds. It returns at the
      // first mismatch, so the failure message names only that table even when several differ, and
      // Room then fails the open with that message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the column count, 50 here, and only presizes the map; the keys must
        // be the column names exactly as created, since columns are matched by name.
        final HashMap<String, TableInfo.Column> _columnsParcel = new HashMap<String, TableInfo.Column>(50);
        // TableInfo.Column arguments are name, SQL type, not-null flag, primary-key position (0
        // for none, 1 for the first key column), default value and origin; web_id is true and 1
        // because it is the NOT NULL single-column key.
        _columnsParcel.put("web_id", new TableInfo.Column("web_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("service", new TableInfo.Column("service", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // eta_from has not-null false because the CREATE statement omits NOT NULL for it; changing
        // one side without the other makes validation fail.
        _columnsParcel.put("eta_from", new TableInfo.Column("eta_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("eta_to", new TableInfo.Column("eta_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("safe_place_type", new TableInfo.Column("safe_place_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("safe_place_text", new TableInfo.Column("safe_place_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // current_event, scope, barcode, created, date_added, parcel_location_type and updated are
        // the required TEXT columns besides the key; a parcel row cannot be saved without all of
        // them.
        _columnsParcel.put("current_event", new TableInfo.Column("current_event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("scope", new TableInfo.Column("scope", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER flags such as archived are compared by type affinity and not-null, so retyping
        // one to TEXT in a migration would fail here.
        _columnsParcel.put("archived", new TableInfo.Column("archived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("date_added", new TableInfo.Column("date_added", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcelshop_url", new TableInfo.Column("parcelshop_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("is_parcelshop", new TableInfo.Column("is_parcelshop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("is_locker", new TableInfo.Column("is_locker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("tracking_list", new TableInfo.Column("tracking_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_videos", new TableInfo.Column("parcel_videos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_diversions", new TableInfo.Column("parcel_diversions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_courier", new TableInfo.Column("parcel_courier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_diversions_available", new TableInfo.Column("parcel_diversions_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_is_return_parcel", new TableInfo.Column("parcel_is_return_parcel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_is_skeleton", new TableInfo.Column("parcel_is_skeleton", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_is_parcelshop_delivery", new TableInfo.Column("parcel_is_parcelshop_delivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_is_food_parcel", new TableInfo.Column("parcel_is_food_parcel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_is_locker_diversion", new TableInfo.Column("parcel_is_locker_diversion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_is_parcelshop_diversion", new TableInfo.Column("parcel_is_parcelshop_diversion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_is_c2c_client", new TableInfo.Column("parcel_is_c2c_client", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_is_light_and_large", new TableInfo.Column("parcel_is_light_and_large", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_location_type", new TableInfo.Column("parcel_location_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("updated", new TableInfo.Column("updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("searched", new TableInfo.Column("searched", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("last_seen", new TableInfo.Column("last_seen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("video_last_seen", new TableInfo.Column("video_last_seen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_post_code", new TableInfo.Column("parcel_post_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("parcel_phone_number", new TableInfo.Column("parcel_phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_name", new TableInfo.Column("recip_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_email", new TableInfo.Column("recip_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_add_line1", new TableInfo.Column("recip_add_line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_add_line2", new TableInfo.Column("recip_add_line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_add_line3", new TableInfo.Column("recip_add_line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_add_line4", new TableInfo.Column("recip_add_line4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_add_line5", new TableInfo.Column("recip_add_line5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_add_line6", new TableInfo.Column("recip_add_line6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_post_code", new TableInfo.Column("recip_post_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_masked_email", new TableInfo.Column("recip_masked_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("recip_masked_mobile", new TableInfo.Column("recip_masked_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sender_id and sender_client_id are the only nullable INTEGER columns in parcel, matching
        // their CREATE declarations without NOT NULL.
        _columnsParcel.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParcel.put("sender_client_id", new TableInfo.Column("sender_client_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets: parcel declares neither, so an index added to the file
        // by a migration would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysParcel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParcel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParcel = new TableInfo("parcel", _columnsParcel, _foreignKeysParcel, _indicesParcel);
        // TableInfo.read queries the file's own description of the table; a table that does not
        // exist reads back with no columns and so never equals the expected info.
        final TableInfo _existingParcel = TableInfo.read(_db, "parcel");
        if (!_infoParcel.equals(_existingParcel)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // differing column can be found by comparing Expected with Found.
          return new RoomOpenHelper.ValidationResult(false, "parcel(com.elderex.hercules.data.model.Parcel).\n"
                  + " Expected:\n" + _infoParcel + "\n"
                  + " Found:\n" + _existingParcel);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(18);
        // _id is nullable with key position 1: an INTEGER PRIMARY KEY AUTOINCREMENT declared
        // without NOT NULL, so an entity may insert a null id and take the one SQLite assigns.
        _columnsHistory.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("parcel_id", new TableInfo.Column("parcel_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("service", new TableInfo.Column("service", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("point", new TableInfo.Column("point", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("from_time", new TableInfo.Column("from_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("to_time", new TableInfo.Column("to_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("safeplace", new TableInfo.Column("safeplace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("attemptedDeliveryMapUrl", new TableInfo.Column("attemptedDeliveryMapUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("neighbor_name", new TableInfo.Column("neighbor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("neighbor_free_form_text", new TableInfo.Column("neighbor_free_form_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("neighbor_address_line_1", new TableInfo.Column("neighbor_address_line_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("neighbor_address", new TableInfo.Column("neighbor_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("map_url", new TableInfo.Column("map_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Together with parcel_id, service and point, stage and description are the NOT NULL
        // columns of history; every other column may be null.
        _columnsHistory.put("stage", new TableInfo.Column("stage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("attemptedDeliveryImageType", new TableInfo.Column("attemptedDeliveryImageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          // The history message names JourneyEvent as the entity, so a failure here points at that
          // class rather than one named after the table.
          return new RoomOpenHelper.ValidationResult(false, "history(com.elderex.hercules.data.model.JourneyEvent).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsRetailersData = new HashMap<String, TableInfo.Column>(5);
        // Positions 1 and 2 give the composite key order, identifier first, then child_client_id,
        // as in PRIMARY KEY(identifier, child_client_id); swapping them would fail validation.
        _columnsRetailersData.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailersData.put("child_client_id", new TableInfo.Column("child_client_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailersData.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailersData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailersData.put("is_popular_client", new TableInfo.Column("is_popular_client", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRetailersData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRetailersData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRetailersData = new TableInfo("retailers_data", _columnsRetailersData, _foreignKeysRetailersData, _indicesRetailersData);
        final TableInfo _existingRetailersData = TableInfo.read(_db, "retailers_data");
        if (!_infoRetailersData.equals(_existingRetailersData)) {
          return new RoomOpenHelper.ValidationResult(false, "retailers_data(com.elderex.hercules.data.model.RetailerData).\n"
                  + " Expected:\n" + _infoRetailersData + "\n"
                  + " Found:\n" + _existingRetailersData);
        }
        // safe_places has two required text columns keyed by id, so each id maps to exactly one
        // name.
        final HashMap<String, TableInfo.Column> _columnsSafePlaces = new HashMap<String, TableInfo.Column>(2);
        _columnsSafePlaces.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSafePlaces.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSafePlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSafePlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSafePlaces = new TableInfo("safe_places", _columnsSafePlaces, _foreignKeysSafePlaces, _indicesSafePlaces);
        final TableInfo _existingSafePlaces = TableInfo.read(_db, "safe_places");
        if (!_infoSafePlaces.equals(_existingSafePlaces)) {
          return new RoomOpenHelper.ValidationResult(false, "safe_places(com.elderex.hercules.data.model.SafePlace).\n"
                  + " Expected:\n" + _infoSafePlaces + "\n"
                  + " Found:\n" + _existingSafePlaces);
        }
        // Every address column, key included, is nullable, so a row with only an id is valid; the
        // same ten names are repeated inside active_return and checked there separately.
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(10);
        _columnsAddress.put("address_id", new TableInfo.Column("address_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("line1", new TableInfo.Column("line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("line2", new TableInfo.Column("line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("line3", new TableInfo.Column("line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("line4", new TableInfo.Column("line4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("line5", new TableInfo.Column("line5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("line6", new TableInfo.Column("line6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(_db, "address");
        if (!_infoAddress.equals(_existingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "address(com.elderex.returns.data.model.Address).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        // The table name keeps its capitals alike in CREATE, validation, drop, clear and the
        // tracker list.
        final HashMap<String, TableInfo.Column> _columnsStageText = new HashMap<String, TableInfo.Column>(2);
        _columnsStageText.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStageText.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStageText = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStageText = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStageText = new TableInfo("StageText", _columnsStageText, _foreignKeysStageText, _indicesStageText);
        final TableInfo _existingStageText = TableInfo.read(_db, "StageText");
        if (!_infoStageText.equals(_existingStageText)) {
          return new RoomOpenHelper.ValidationResult(false, "StageText(com.elderex.hercules.data.model.StageText).\n"
                  + " Expected:\n" + _infoStageText + "\n"
                  + " Found:\n" + _existingStageText);
        }
        // Unlike in active_return, listable is required here and uniqueId is the key; the five
        // columns also found in retailers_data are plain nullable columns, not part of this key.
        final HashMap<String, TableInfo.Column> _columnsRetailers = new HashMap<String, TableInfo.Column>(15);
        _columnsRetailers.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("childClientId", new TableInfo.Column("childClientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("clientId", new TableInfo.Column("clientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("courierStatus", new TableInfo.Column("courierStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("parcelShopStatus", new TableInfo.Column("parcelShopStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("returnsHint", new TableInfo.Column("returnsHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("listable", new TableInfo.Column("listable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("returnsReferenceInstruction", new TableInfo.Column("returnsReferenceInstruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("returnsContentsEnabled", new TableInfo.Column("returnsContentsEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("returnsContentsConfiguration", new TableInfo.Column("returnsContentsConfiguration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // child_client_id is TEXT here while childClientId above is INTEGER; both are checked, so
        // neither can be dropped or retyped on its own.
        _columnsRetailers.put("child_client_id", new TableInfo.Column("child_client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailers.put("is_popular_client", new TableInfo.Column("is_popular_client", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRetailers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRetailers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRetailers = new TableInfo("retailers", _columnsRetailers, _foreignKeysRetailers, _indicesRetailers);
        // read looks the table up by name, so renaming retailers in CREATE needs the same name
        // here, in drop, in clear and in the tracker.
        final TableInfo _existingRetailers = TableInfo.read(_db, "retailers");
        if (!_infoRetailers.equals(_existingRetailers)) {
          return new RoomOpenHelper.ValidationResult(false, "retailers(com.elderex.returns.model.Retailer).\n"
                  + " Expected:\n" + _infoRetailers + "\n"
                  + " Found:\n" + _existingRetailers);
        }
        // Sized for 38 columns: the return's own thirteen, the fifteen retailer columns and the
        // ten address columns, all validated as plain columns of this one table.
        final HashMap<String, TableInfo.Column> _columnsActiveReturn = new HashMap<String, TableInfo.Column>(38);
        _columnsActiveReturn.put("return_id", new TableInfo.Column("return_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("collection_date", new TableInfo.Column("collection_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("collection_note", new TableInfo.Column("collection_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("collection_phone", new TableInfo.Column("collection_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("date_began", new TableInfo.Column("date_began", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("label_pdf_id", new TableInfo.Column("label_pdf_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("label_pdf_url", new TableInfo.Column("label_pdf_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("order_number", new TableInfo.Column("order_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("qr_code_raw", new TableInfo.Column("qr_code_raw", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("reference_code", new TableInfo.Column("reference_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("network_entry_method", new TableInfo.Column("network_entry_method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("isPackageless", new TableInfo.Column("isPackageless", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("childClientId", new TableInfo.Column("childClientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("clientId", new TableInfo.Column("clientId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("courierStatus", new TableInfo.Column("courierStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("parcelShopStatus", new TableInfo.Column("parcelShopStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("returnsHint", new TableInfo.Column("returnsHint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // listable is checked as nullable here although the retailers table requires it; each
        // table is validated against its own declaration.
        _columnsActiveReturn.put("listable", new TableInfo.Column("listable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("returnsReferenceInstruction", new TableInfo.Column("returnsReferenceInstruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("returnsContentsEnabled", new TableInfo.Column("returnsContentsEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("returnsContentsConfiguration", new TableInfo.Column("returnsContentsConfiguration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("child_client_id", new TableInfo.Column("child_client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("is_popular_client", new TableInfo.Column("is_popular_client", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // address_id is an ordinary nullable INTEGER in this table, not a key, so several returns
        // may hold the same value.
        _columnsActiveReturn.put("address_id", new TableInfo.Column("address_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("line1", new TableInfo.Column("line1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("line2", new TableInfo.Column("line2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("line3", new TableInfo.Column("line3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("line4", new TableInfo.Column("line4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("line5", new TableInfo.Column("line5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("line6", new TableInfo.Column("line6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveReturn.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveReturn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveReturn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveReturn = new TableInfo("active_return", _columnsActiveReturn, _foreignKeysActiveReturn, _indicesActiveReturn);
        final TableInfo _existingActiveReturn = TableInfo.read(_db, "active_return");
        if (!_infoActiveReturn.equals(_existingActiveReturn)) {
          return new RoomOpenHelper.ValidationResult(false, "active_return(com.elderex.returns.data.model.ActiveReturns).\n"
                  + " Expected:\n" + _infoActiveReturn + "\n"
                  + " Found:\n" + _existingActiveReturn);
        }
        // Reached only when all eight tables match; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8b83f2826bcd0442b98aabad0c18133b", "07e42d4237ab49ac90073877e02fd65c");
    // The helper configuration carries the database name from the builder, hercules_db for
    // DatabaseModule, and the RoomOpenHelper callback that drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder; DatabaseModule sets none, in which case Room uses its
    // framework SQLite factory.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table whose changes can be tracked for observers; the names must match the
    // created tables, and the two empty maps mean there are no FTS shadow tables and no views to
    // map onto base tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "parcel","history","retailers_data","safe_places","address","StageText","retailers","active_return");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, which
    // DatabaseModule's does not; DatabaseModule.clearDatabase defers the call into a Completable,
    // so the subscribing scheduler decides the thread.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if needed, which runs the create or migrate path and
    // validation before any delete executes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction: if one fails, setTransactionSuccessful is skipped
      // and endTransaction rolls every table back.
      super.beginTransaction();
      // DELETE FROM leaves sqlite_sequence untouched, so history, address and active_return keep
      // counting: after ids 1 to 5 are cleared, the next insert still gets 6.
      _db.execSQL("DELETE FROM `parcel`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `retailers_data`");
      _db.execSQL("DELETE FROM `safe_places`");
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `StageText`");
      _db.execSQL("DELETE FROM `retailers`");
      _db.execSQL("DELETE FROM `active_return`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller opened an outer one, the nested
      // endTransaction above leaves it active and the compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the deletes is given back rather than
        // kept as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  // The first check, without locking, returns the cached DAO on every later call; only a caller
  // that sees null takes the lock.
  @Override
  public ParcelDao parcelDao() {
    if (_parcelDao != null) {
      return _parcelDao;
    } else {
      synchronized(this) {
        // The second check inside the lock matters: if two threads both saw null, the first
        // creates ParcelDao_Impl and the second finds it set and returns the same object, so one
        // DAO exists per database.
        if(_parcelDao == null) {
          // Each DAO is built around this database instance.
          _parcelDao = new ParcelDao_Impl(this);
        }
        return _parcelDao;
      }
    }
  }

  // Same lazy, once-only pattern as parcelDao, for JourneyEventDao.
  @Override
  public JourneyEventDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new JourneyEventDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  // Same lazy, once-only pattern, for RetailersDao.
  @Override
  public RetailersDao retailersDao() {
    if (_retailersDao != null) {
      return _retailersDao;
    } else {
      synchronized(this) {
        if(_retailersDao == null) {
          _retailersDao = new RetailersDao_Impl(this);
        }
        return _retailersDao;
      }
    }
  }

  // Same lazy, once-only pattern, for RetailersDataDao.
  @Override
  public RetailersDataDao retailersDataDao() {
    if (_retailersDataDao != null) {
      return _retailersDataDao;
    } else {
      synchronized(this) {
        if(_retailersDataDao == null) {
          _retailersDataDao = new RetailersDataDao_Impl(this);
        }
        return _retailersDataDao;
      }
    }
  }

  // Same lazy, once-only pattern, for SafePlaceDao.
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

  // Same lazy, once-only pattern, for AddressDao.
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

  // Same lazy, once-only pattern, for StageTextDao.
  @Override
  public StageTextDao stageTextDao() {
    if (_stageTextDao != null) {
      return _stageTextDao;
    } else {
      synchronized(this) {
        if(_stageTextDao == null) {
          _stageTextDao = new StageTextDao_Impl(this);
        }
        return _stageTextDao;
      }
    }
  }

  // Last of the eight getters, one per DAO type, each caching its own field; adding a DAO means a
  // new volatile field and a getter of this shape.
  @Override
  public ActiveReturnsDao activeReturnsDao() {
    if (_activeReturnsDao != null) {
      return _activeReturnsDao;
    } else {
      synchronized(this) {
        if(_activeReturnsDao == null) {
          _activeReturnsDao = new ActiveReturnsDao_Impl(this);
        }
        return _activeReturnsDao;
      }
    }
  }
}
