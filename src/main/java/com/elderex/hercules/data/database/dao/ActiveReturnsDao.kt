/*
 * Reads and writes locally stored active returns.
 */
package com.elderex.hercules.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elderex.returns.data.model.ActiveReturns
import io.reactivex.Single

@Dao
interface ActiveReturnsDao {

    /**
     * Emits every stored return once, in no guaranteed order.
     */
    @Query("SELECT * FROM active_returns")
    fun getActiveReturns(): Single<List<ActiveReturns>>

    /**
     * A return whose primary key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewReturn(newReturn: ActiveReturns)

}
