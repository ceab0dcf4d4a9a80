/*
 * Room DAO for quotes keyed by quoteId: read one, delete, insert or replace.
 */
package com.elderex.sending.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elderex.sending.data.models.Quote

import io.reactivex.Single

@Dao
interface QuoteDao {
    /**
     * Declared as operator get, so callers can write quoteDao[quoteId]; LIMIT 1 returns a single
     * row.
     */
    @Query("SELECT * FROM quote WHERE quoteId = :quoteId LIMIT 1")
    operator fun get(quoteId: String): Single<Quote?>

    @Query("DELETE FROM quote WHERE quoteId = :quoteId")
    fun delete(quoteId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(quote: Quote)
}
