package com.elderex.sending.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elderex.sending.data.models.ParcelType

import io.reactivex.Flowable

/**
 * Room DAO for parcel types: observe recent ones, insert or replace, delete.
 */
@Dao
interface ParcelTypeDao {
    /**
     * Emits only the ten newest rows and re-emits on every table change.
     */
    @Query("SELECT * FROM parcelType ORDER BY createdAt DESC LIMIT 10")
    fun getAll(): Flowable<List<ParcelType>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(type: ParcelType)

    @Delete
    fun delete(parcelType: ParcelType)
}
