/*
 * Holds the database handle for PaymentExceptionDao and declares no queries or writes.
 */
package com.elderex.sending.data.database.dao;

import androidx.room.RoomDatabase;

public final class PaymentExceptionDao_Impl implements PaymentExceptionDao {
  private final RoomDatabase __db;

  public PaymentExceptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
