/*
 * Room DAO for saved addresses: list all, find the newest by line one and postcode, get the newest
 * overall, and insert.
 */
package com.elderex.sending.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elderex.sending.data.models.Address

import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface AddressDao {
    @Query("SELECT * FROM address")
    fun getAll(): Single<List<Address>>

    /**
     * Maybe completes empty when no row matches; with several matches the most recent createdAt
     * wins.
     */
    @Query("SELECT * FROM address WHERE address1 = :line1 AND postcode = :postcode ORDER BY createdAt DESC LIMIT 1")
    fun fetchExistingAddress(line1: String, postcode: String): Maybe<Address>

    @Query("SELECT * FROM address ORDER BY createdAt DESC LIMIT 1")
    fun getLatest(): Maybe<Address>

    /**
     * REPLACE overwrites an existing row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(address: Address)
}
