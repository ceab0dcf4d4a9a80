package com.elderex.baseapp.utils

import com.elderex.baseapp.utils.providers.SchedulerProviderImpl
import com.elderex.hercules.arch.ApiModule
import com.elderex.hercules.data.api.PrismicService
import io.reactivex.Single

/**
 * Reads the app's feature switches from the Prismic CMS: the master ref first, then the documents
 * of a type. A switch that cannot be read counts as off.
 */
object PrismicHelper {

    private const val SWITCHES = "app_switches"
    private const val PACKAGELESS = "packageless"
    private const val QUADIENT = "quadient"

    /**
     * Lazy, so ApiModule is not touched until the first read.
     */
    private val prismicService: PrismicService by lazy { ApiModule.prismicService }
    private val schedulers = SchedulerProviderImpl()

    /**
     * onResult runs on the ui scheduler.
     */
    fun getPackagelessSwitch(onResult: (Boolean) -> Unit) = getSwitch(PACKAGELESS, onResult)

    fun getQuadientSwitch(onResult: (Boolean) -> Unit) = getSwitch(QUADIENT, onResult)

    /**
     * The data of every published document of the type, delivered on the ui scheduler.
     */
    fun getDocuments(type: String): Single<List<Map<*, *>>> =
        prismicService.getRefs()
            .map { refs -> masterRef(refs) }
            .flatMap { ref -> prismicService.getData(ref, "[[at(document.type,\"$type\")]]", "json") }
            .map { response -> (response as Map<*, *>)["results"].asMaps().mapNotNull { it["data"] as? Map<*, *> } }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    private fun getSwitch(name: String, onResult: (Boolean) -> Unit) {
        // true only when the first document's field is exactly boolean true; a missing field,
        // another type, no document or any error gives false.
        getDocuments(SWITCHES).subscribe(
            { documents -> onResult(documents.firstOrNull()?.get(name) == true) },
            { onResult(false) }
        )
    }

    /**
     * Throws when no ref is the master or its ref is not a String; inside the chain this reaches
     * the subscriber's error handler.
     */
    private fun masterRef(refs: Any): String =
        (refs as Map<*, *>)["refs"].asMaps().first { it["isMasterRef"] == true }["ref"] as String

    /**
     * Anything that is not a list gives an empty list; entries that are not maps are dropped.
     */
    private fun Any?.asMaps(): List<Map<*, *>> = (this as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
}
