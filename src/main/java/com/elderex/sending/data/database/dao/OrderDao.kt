/*
 * Room DAO for orders: observe all, read one by id, prune ids absent from a list, bulk insert,
 * delete all, and flag a QR label as viewed.
 */
package com.elderex.sending.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elderex.sending.data.models.Order

import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface OrderDao {
    /**
     * The table name is quoted because order is an SQL keyword; the Flowable re-emits whenever the
     * table changes.
     */
    @Query("SELECT * FROM `order`")
    fun getAll(): Flowable<List<Order>>

    @Query("SELECT * FROM `order` WHERE id = :id")
    fun get(id: String): Maybe<Order>

    /**
     * Keeps only the rows whose ids are in the given list and deletes every other row.
     */
    @Query("DELETE FROM `order` WHERE id NOT IN (:id)")
    fun deleteWhereIdNotIn(id: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(orders: List<Order>)

    @Query("DELETE FROM orders")
    fun deleteAll()

    @Query("UPDATE orders SET qrLabelViewed = 1 WHERE id = :id")
    fun setQrLabelViewed(id: String)
}
