/*
 * Room database holding parcels, journey events, retailers, safe places, addresses, stage texts
 * and active returns. Room generates the subclass that implements each abstract accessor, and all
 * reads and writes go through the returned DAOs.
 */
package com.elderex.hercules.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.elderex.hercules.data.Converters
import com.elderex.hercules.data.database.dao.ActiveReturnsDao
import com.elderex.hercules.data.database.dao.AddressDao
import com.elderex.hercules.data.database.dao.JourneyEventDao
import com.elderex.hercules.data.database.dao.ParcelDao
import com.elderex.hercules.data.database.dao.RetailersDao
import com.elderex.hercules.data.database.dao.RetailersDataDao
import com.elderex.hercules.data.database.dao.SafePlaceDao
import com.elderex.hercules.data.database.dao.StageTextDao
import com.elderex.hercules.data.model.JourneyEvent
import com.elderex.hercules.data.model.Parcel
import com.elderex.hercules.data.model.RetailerData
import com.elderex.hercules.data.model.SafePlace
import com.elderex.hercules.data.model.StageText
import com.elderex.returns.data.model.ActiveReturns
import com.elderex.returns.data.model.Address
import com.elderex.returns.model.Retailer

/**
 * Any change to these entities' columns needs the version raised and a matching migration, or
 * opening an existing database fails unless the builder permits destructive fallback.
 */
@Database(entities = [Parcel::class,
    JourneyEvent::class,
    RetailerData::class,
    SafePlace::class,
    Address::class,
    StageText::class,
    Retailer::class,
    ActiveReturns::class], version = 34, exportSchema = true)
/**
 * Columns and query parameters of types such as DateTime or JourneyEvent are stored through these
 * converters.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun parcelDao(): ParcelDao
    /**
     * DAO for the journey_events rows of each parcel.
     */
    abstract fun historyDao(): JourneyEventDao
    abstract fun retailersDao(): RetailersDao
    abstract fun retailersDataDao(): RetailersDataDao
    abstract fun safePlaceDao(): SafePlaceDao
    abstract fun addressDao(): AddressDao
    abstract fun stageTextDao(): StageTextDao
    abstract fun activeReturnsDao(): ActiveReturnsDao
}
