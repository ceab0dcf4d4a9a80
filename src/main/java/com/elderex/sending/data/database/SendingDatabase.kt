/*
 * Room database definition whose abstract DAO getters Room implements at build time; callers
 * obtain the DAOs from one database instance. Address is the only class in the entities list, and
 * the schema version is 1.
 */
package com.elderex.sending.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.elderex.sending.data.database.dao.AddressDao
import com.elderex.sending.data.database.dao.AddresseeDao
import com.elderex.sending.data.database.dao.OrderDao
import com.elderex.sending.data.database.dao.ParcelTypeDao
import com.elderex.sending.data.database.dao.PaymentExceptionDao
import com.elderex.sending.data.database.dao.QuoteDao
import com.elderex.sending.data.database.dao.SafePlaceDao
import com.elderex.sending.data.models.Address

/**
 * Room checks the stored schema against this version, so schema changes need a higher version and
 * a migration.
 */
@Database(entities = [(Address::class)], version = 1)
abstract class SendingDatabase : RoomDatabase() {
    abstract fun addressDao(): AddressDao

    abstract fun addresseeDao(): AddresseeDao

    abstract fun orderDao(): OrderDao

    abstract fun paymentExceptionDao(): PaymentExceptionDao

    abstract fun quoteDao(): QuoteDao

    abstract fun safePlaceDao(): SafePlaceDao

    abstract fun parcelTypeDao(): ParcelTypeDao
}
