/*
 * Loads and saves StageText rows synchronously.
 */
package com.elderex.hercules.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elderex.hercules.data.model.StageText

@Dao
interface StageTextDao {

    /**
     * Runs on the calling thread; Room rejects this on the main thread unless allowed.
     */
    @Query("SELECT * FROM StageText")
    fun getAll(): List<StageText>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @JvmSuppressWildcards
    fun save(data: List<StageText>): List<Long>
}
