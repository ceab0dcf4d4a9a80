/*
 * Looks up and updates retailer rows by client id in the retailers table.
 */
package com.elderex.hercules.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elderex.hercules.data.model.RetailerData
import io.reactivex.Single

@Dao
interface RetailersDataDao {

    /**
     * Matches rows with no child client or with exactly this one. When none match the Single
     * fails, and with several Room returns the first.
     */
    @Query("SELECT * FROM retailers WHERE clientId = :clientId AND (childClientId IS NULL OR childClientId = :childClientId)")
    fun fetchRetailerById(clientId: Int, childClientId: Int): Single<RetailerData>

    @Query("DELETE FROM retailers")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRetailersData(retailers: List<RetailerData>)

    @Query("UPDATE retailers SET ordinal = :childClientId WHERE clientId = :clientId")
    fun setPopularClient(clientId: String, childClientId: String): Int
}
