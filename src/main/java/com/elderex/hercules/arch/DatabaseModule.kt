package com.elderex.hercules.arch

import androidx.room.Room
import com.elderex.hercules.data.database.AppDatabase
import com.elderex.hercules.data.model.AppModule
import io.reactivex.Completable

/**
 * The app's Room database, opened on first access (AppModule.application must be set by then).
 */
object DatabaseModule {

    /**
     * The file name "hercules_db" must stay the same, or existing installs open a fresh, empty
     * database.
     */
    val db: AppDatabase by lazy {
        Room.databaseBuilder(AppModule.application, AppDatabase::class.java, "hercules_db").build()
    }

    /**
     * Empties every table when subscribed.
     */
    fun clearDatabase(): Completable = Completable.fromAction { db.clearAllTables() }
}
