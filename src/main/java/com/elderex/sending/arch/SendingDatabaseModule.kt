/*
 * Builds one Room database, "sending_db", on first use, with AppModule.application as its context
 * and a version 1 to 2 migration. Each DAO is a separate lazy property over that shared instance,
 * so reading any DAO is what first opens the database. The migration only adds columns to the
 * quote table, in three groups: nullable TEXT, NOT NULL INTEGER flags defaulting to 0, and NOT
 * NULL TEXT with a default.
 */
package com.elderex.sending.arch

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elderex.hercules.data.model.AppModule
import com.elderex.sending.data.database.SendingDatabase

object SendingDatabaseModule {

    /**
     * Being lazy defers the build until after the object's initializers have run, so
     * MIGRATION_1_2, declared further down, is already assigned when addMigrations reads it.
     */
    private val db by lazy {
        Room
            .databaseBuilder(
                AppModule.application,
                SendingDatabase::class.java,
                "sending_db"
            )
            .addMigrations(MIGRATION_1_2)
            .build()
    }

    /**
     * Each DAO is fetched once and cached; all of them share the single db instance and its
     * connection.
     */
    internal val quoteDao by lazy { db.quoteDao() }

    internal val safePlaceDao by lazy { db.safePlaceDao() }

    internal val parcelTypeDao by lazy { db.parcelTypeDao() }

    internal val addresseeDao by lazy { db.addresseeDao() }

    internal val addressDao by lazy { db.addressDao() }

    internal val orderDao by lazy { db.orderDao() }

    internal val paymentExceptionDao by lazy { db.paymentExceptionDao() }

    /**
     * Room runs this when it opens a file at version 1 against schema version 2; without it,
     * opening that older file would fail instead of upgrading.
     */
    internal val MIGRATION_1_2 = object : Migration(1, 2) {

        override fun migrate(database: SupportSQLiteDatabase) {
            if (database.isOpen) {
                // Nullable TEXT columns need no default; existing rows get NULL in each one.
                database.execSQL("ALTER TABLE quote  ADD COLUMN userSelectedNetworkEntryMethod TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN userSelectedSizeBand TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN userSelectedSpeedOfService TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN userSelectedWeightBand TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN userSelectedAddOns TEXT")

                // SQLite refuses to add a NOT NULL column without a default, so every flag gets 0;
                // existing quote rows then read these booleans as false.
                database.execSQL("ALTER TABLE quote  ADD COLUMN hasProducts INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN hasValidValue INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isWeightSelected INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isSpeedSelected INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isMethodSelected INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isSizeSelected INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isCourierCollection INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isParcelshopDropoff INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isPostable INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isNextDay INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isStandard INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN isNextDayAvailable INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN addOnSelected INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN hasSelectedCover INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE quote  ADD COLUMN postableAvailable INTEGER NOT NULL default 0")

                // More nullable TEXT columns; existing rows get NULL here too.
                database.execSQL("ALTER TABLE quote  ADD COLUMN nextDay TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN standard TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN selectedWeightBand TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN selectedWeightProduct TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN selectedSpeedOfService TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN selectedSizeBand TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN nextDayName TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN selectedNetworkEntryMethod TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN playAddOn TEXT")
                database.execSQL("ALTER TABLE quote  ADD COLUMN selectedPlayAddOn TEXT")

                // These TEXT columns are NOT NULL, so each one also needs a default for the ALTER
                // to succeed on a table that already has rows. Room checks the migrated table
                // against the entity when it opens, so the nullability here must match the
                // entity's fields.
                database.execSQL("ALTER TABLE quote  ADD COLUMN currentSpeedOfService TEXT NOT NULL default ''")
                database.execSQL("ALTER TABLE quote  ADD COLUMN weights TEXT NOT NULL default ''")
                database.execSQL("ALTER TABLE quote  ADD COLUMN speedOfServices TEXT NOT NULL default ''")
                database.execSQL("ALTER TABLE quote  ADD COLUMN sizeBands TEXT NOT NULL default ''")
                database.execSQL("ALTER TABLE quote  ADD COLUMN compatibleSpeedOfServices TEXT NOT NULL default ''")
                database.execSQL("ALTER TABLE quote  ADD COLUMN networkEntryMethods TEXT NOT NULL default ''")
                database.execSQL("ALTER TABLE quote  ADD COLUMN compatibleNetworkEntryMethod TEXT NOT NULL default ''")
                database.execSQL("ALTER TABLE quote  ADD COLUMN compatibleAddons TEXT NOT NULL default ''")
            }
        }

    }
}
