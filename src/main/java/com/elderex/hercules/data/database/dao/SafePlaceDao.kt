/*
 * Stores safe places; getAll emits again after each clear or insert.
 */
package com.elderex.hercules.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elderex.hercules.data.model.SafePlace
import io.reactivex.Flowable

@Dao
interface SafePlaceDao {

    @Query("SELECT * FROM safe_places")
    fun getAll(): Flowable<List<SafePlace>>

    /**
     * Removes every row, so a following insertAll leaves only the new list.
     */
    @Query("DELETE FROM safe_places")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(safeplaces: List<SafePlace>)
}
