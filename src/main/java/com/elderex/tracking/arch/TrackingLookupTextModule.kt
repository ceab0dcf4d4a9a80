/*
 * Resolves tracking stage codes to display titles. init first runs the manager's download-and-save
 * step, then loads the stored stage texts from the database, falling back to the bundled asset
 * copy when the table is empty, and indexes them by code. getStageTitle tries that index first,
 * then a bundled string resource, then the raw code, so a title can still be resolved before init
 * has finished. If reading the asset throws inside doOnComplete, the exception surfaces as an
 * error of the returned Completable.
 */
package com.elderex.tracking.arch

import android.content.Context
import com.elderex.hercules.arch.DatabaseModule
import com.elderex.hercules.data.database.dao.StageTextDao
import com.elderex.hercules.data.model.StageText
import com.elderex.tracking.R
import com.elderex.tracking.data.managers.LookupTextManagerImpl
import io.reactivex.Completable

object TrackingLookupTextModule {
    /**
     * Last-resort titles keyed by stage code; "6" and "6_INFO" point to the same resource.
     */
    private val defaultStageMapping: Map<String, Int> = mapOf(
            "0" to R.string.tracking_stage_0,
            "1" to R.string.tracking_stage_1,
            "2" to R.string.tracking_stage_2,
            "3" to R.string.tracking_stage_3,
            "4" to R.string.tracking_stage_4,
            "4_COURIER" to R.string.tracking_stage_4_courier,
            "5_COURIER" to R.string.tracking_stage_5_courier,
            "6" to R.string.tracking_stage_6_info,
            "6_INFO" to R.string.tracking_stage_6_info,
            "6_ACTION" to R.string.tracking_stage_6_action,
            "4_SHOP" to R.string.tracking_stage_4_shop,
            "5_SHOP" to R.string.tracking_stage_5_shop,
            "A" to R.string.tracking_stage_A_item_returned
    )

    private val stageDao: StageTextDao by lazy {
        DatabaseModule.db.stageTextDao()
    }

    private val manager: LookupTextManagerImpl by lazy {
        LookupTextManagerImpl()
    }

    /**
     * Replaced as a whole by init and empty until then, so earlier lookups use the defaults.
     */
    private var stageText: Map<String, StageText> = mapOf()

    fun init(): Completable {
        return manager.init()
                .doOnComplete {
                    // Fall back to the bundled stage texts when nothing is stored yet
                    val dbStages = stageDao.getAll().let { dbStageList ->
                        if (dbStageList.isEmpty()) {
                            manager.loadStagesFromDisk()
                        } else {
                            dbStageList
                        }
                    }
                    // associateBy keeps the last entry when two stages share a code.
                    this.stageText = dbStages.associateBy { stage -> stage.code }
                }
    }

    fun getStageTitle(code: String, context: Context): String {
        // Example: code "A" with no stored entry gives the returned-item string, while an unmapped
        // code such as "X" is returned unchanged.
        return this.stageText[code]?.title ?: getDefaultStageText(code, context)
    }

    private fun getDefaultStageText(code: String, context: Context): String {
        return defaultStageMapping[code]?.let { context.getString(it) } ?: code
    }
}
