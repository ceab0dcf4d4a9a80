/*
 * Supplies tracking stage texts. init downloads them, converts each template to a StageText and
 * saves the list through the DAO. loadStagesFromDisk parses the bundled asset copy instead. A
 * failed download or save is logged and swallowed, so init completes instead of signalling an
 * error.
 */
package com.elderex.tracking.data.managers

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elderex.hercules.arch.DataModule
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.StageTextDao
import com.elderex.hercules.data.model.AppModule
import com.elderex.hercules.data.model.StageText
import com.elderex.tracking.arch.TrackingApiModule
import com.elderex.tracking.data.api.TextService
import io.reactivex.Completable
import timber.log.Timber
import java.io.IOException
import java.io.InputStreamReader

class LookupTextManagerImpl (
        private val application: Application = AppModule.application,
        private val gson: Gson = DataModule.gson,
        private val textService: TextService = TrackingApiModule.textService,
        private val stageTextDao: StageTextDao = DatabaseModule.db.stageTextDao()
) {

    fun init(): Completable {
        // The save runs inside map, so it happens on whichever scheduler delivers the response,
        // and toCompletable discards its result.
        val fetchTextDownload = textService.getStageData().map { stageData ->
            stageData.map { StageText.fromTemplate(it) }
        }.map { stageText ->
            stageTextDao.save(stageText)
        }.toCompletable()

        return Completable.merge(listOf(
                fetchTextDownload
        )).doOnError {
            Timber.e(it, "Unable to download new CMS text")
        }.onErrorComplete()
    }

    @Throws(IOException::class)
    fun loadStagesFromDisk(): List<StageText> {
        // Reads the asset as JSON straight into StageText objects; a missing asset throws
        // IOException to the caller.
        return gson.fromJson(InputStreamReader(application.assets.open("tracking-stages.json")),
                object : TypeToken<List<StageText>>() {}.type)
    }

}
