/*
 * Room DAO with no queries, still exposed by SendingDatabase.
 */
package com.elderex.sending.data.database.dao

import androidx.room.Dao

@Dao
interface PaymentExceptionDao
