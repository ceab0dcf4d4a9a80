package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/** The result of an [ImageLoader] execution. */
sealed class ImageResult {

    /**
     * Null when the execution produced no drawable; subclasses decide when that happens.
     */
    abstract val drawable: Drawable?

    abstract val request: ImageRequest

    /** Metadata includes various information about a [Success]. */
    data class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean
    )
}
