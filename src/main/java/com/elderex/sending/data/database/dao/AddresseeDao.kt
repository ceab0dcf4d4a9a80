/*
 * Room DAO for addressees: list all, insert or replace, and find the newest row matching line one
 * and postcode.
 */
package com.elderex.sending.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elderex.sending.data.models.Addressee

import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface AddresseeDao {
    @Query("SELECT * FROM addressee")
    fun getAll(): Single<List<Addressee>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(address: Addressee)

    /**
     * Newest is decided by the highest id, not by a timestamp; Maybe completes empty on no match.
     */
    @Query("SELECT * FROM addressee WHERE address1 = :address_line1 AND postcode = :address_postcode ORDER BY id DESC LIMIT 1")
    fun fetchExistingAddress(address_line1: String, address_postcode: String): Maybe<Addressee>
}
