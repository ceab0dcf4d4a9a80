/*
 * Keeps each parcel's journey events, which are read back newest first and deleted per parcel.
 */
package com.elderex.hercules.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elderex.hercules.data.model.JourneyEvent
import io.reactivex.Single

@Dao
interface JourneyEventDao {

    @Query("SELECT * FROM journey_events WHERE parcelId = :parcelId ORDER BY updated DESC")
    fun getAllOnce(parcelId: String): Single<List<JourneyEvent>>

    /**
     * Same-key events are overwritten; returns one row id per inserted event, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(histories: List<JourneyEvent>): List<Long>

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM journey_events WHERE parcelId IN(:parcelIds)")
    fun delete(parcelIds: List<String>)
}
