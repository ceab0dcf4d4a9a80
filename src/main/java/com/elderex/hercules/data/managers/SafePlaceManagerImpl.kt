/*
 * Stores and reads SafePlace records through a DAO, which defaults to the one from the app
 * database. Saving replaces the whole stored set in a background task, while reading returns the
 * DAO's stream.
 */
package com.elderex.hercules.data.managers

import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.SafePlaceDao
import com.elderex.hercules.data.managers.contracts.SafePlaceManager
import com.elderex.hercules.data.model.SafePlace
import com.elderex.hercules.utils.rxExt.applyIoSchedulers
import io.reactivex.Completable
import io.reactivex.Flowable

class SafePlaceManagerImpl(
  private val safePlaceDao: SafePlaceDao = DatabaseModule.db.safePlaceDao()
) : SafePlaceManager {
  /**
   * Returns before the write finishes; clear runs before insertAll, so an empty list leaves the
   * table empty.
   */
  override fun saveSafePlaces(safePlaces: List<SafePlace>) {
    Completable.fromRunnable {
      safePlaceDao.clear()
      safePlaceDao.insertAll(safePlaces)
    }.applyIoSchedulers().subscribe()
  }

  override fun getAllSafePlaces(): Flowable<List<SafePlace>> {
    return safePlaceDao.getAll()
  }
}
