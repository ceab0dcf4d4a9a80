/*
 * Keeps the database for SafePlaceDao; no query or write method is declared here.
 */
package com.elderex.sending.data.database.dao;

import androidx.room.RoomDatabase;

public final class SafePlaceDao_Impl implements SafePlaceDao {
  private final RoomDatabase __db;

  public SafePlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
