/*
 * Stores addresses and reads back the recently used ones, filtered by AddressKind.
 */
package com.elderex.hercules.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elderex.hercules.data.enums.AddressKind
import com.elderex.returns.data.model.Address
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface AddressDao {

    /**
     * Returns the newest recent entry first, at most 20. Recent rows without a matching address
     * drop out, because the WHERE on addressType fails for their NULLs.
     */
    @Query(
        "SELECT * FROM recentAddresses LEFT JOIN addresses USING(addressId) " +
                "WHERE addresses.addressType = :addressKind " +
                "ORDER BY recentAddresses.recentAddressId " +
                "DESC LIMIT 20"
    )
    fun fetchRecentReturnsAddresses(addressKind: AddressKind): Single<List<Address>>

    @Query(
        "SELECT * FROM addresses WHERE addressType = :addressKind " +
                "AND addressLine1 = :line1 AND postcode = :postcode LIMIT 1"
    )
    /**
     * Completes empty when no address of that kind has exactly this first line and postcode. With
     * several matches, LIMIT 1 returns just one of them.
     */
    fun fetchExistingRecentReturnsAddress(
        addressKind: AddressKind,
        line1: String,
        postcode: String
    ): Maybe<Address>

    /**
     * Replaces any address with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewAddress(address: Address)

}
