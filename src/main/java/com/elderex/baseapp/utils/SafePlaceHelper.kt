package com.elderex.baseapp.utils

import java.util.Locale

/**
 * Finds the icon of a safe place by its name among the CMS's safe-place documents (fields "name"
 * and "icon.url"). The list is kept once read; an unknown name or a failed read gives "".
 */
object SafePlaceHelper {

    private const val SAFE_PLACES = "safe_places"

    /**
     * Null until a read succeeds; after a failed read the next call asks the CMS again.
     */
    private var icons: Map<String, String>? = null

    fun getMercuryImage(name: String, onResult: (String) -> Unit) {
        icons?.let {
            onResult(it[key(name)].orEmpty())
            return
        }
        // Calls made before the first read finishes each start a read of their own.
        PrismicHelper.getDocuments(SAFE_PLACES).subscribe(
            { documents ->
                val read = documents.mapNotNull { document ->
                    val url = (document["icon"] as? Map<*, *>)?.get("url") as? String
                    (document["name"] as? String)?.let { key(it) to url.orEmpty() }
                }.toMap()
                icons = read
                onResult(read[key(name)].orEmpty())
            },
            { onResult("") }
        )
    }

    /**
     * Case and surrounding spaces are ignored: " Porch " and "porch" match.
     */
    private fun key(name: String) = name.trim().lowercase(Locale.ROOT)
}
