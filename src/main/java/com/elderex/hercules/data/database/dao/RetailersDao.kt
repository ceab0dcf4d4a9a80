/*
 * Caches the retailer list in the retailers table.
 */
package com.elderex.hercules.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elderex.returns.model.Retailer
import io.reactivex.Single

@Dao
interface RetailersDao {

    @Query("SELECT * FROM retailers")
    fun getAllRetailers(): Single<List<Retailer>>

    /**
     * Returns up to ten c2c retailers that have a logo, in no defined order.
     */
    @Query("SELECT * FROM retailers WHERE accountType =  \"c2c\" AND logoUrl IS NOT NULL LIMIT 10")
    fun getPopularRetailers(): Single<List<Retailer>>

    /**
     * Empties the whole retailers table, which RetailersDataDao also reads and clears.
     */
    @Query("DELETE FROM retailers")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRetailers(retailers: List<Retailer>)
}
