/*
 * Builds ExoPlayer data source factories that stream media over HTTP through a shared on-disk
 * cache. getMediaDataSourceFactory creates the cache on first use and reuses it after that.
 * release closes the cache so that a later call builds a new one.
 */
package com.elderex.arsceneform.arch

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.elderex.arsceneform.R
import com.elderex.hercules.data.model.AppModule
import java.io.File

object MediaDownloadModule {
  /**
   * Holds the open cache between calls; it is null before first use and again after release.
   */
  var cache: SimpleCache? = null

  private val httpDataSourceFactory: DefaultHttpDataSource.Factory by lazy {
    DefaultHttpDataSource.Factory().apply {
      setUserAgent(Util.getUserAgent(AppModule.application,
          AppModule.application.getString(R.string.app_name)))
    }
  }

  /**
   * The SimpleCache is built once on this folder and the cached reference is reused until release;
   * ExoPlayer allows only one SimpleCache per folder at a time.
   */
  private fun getVideoCache(context: Context): SimpleCache {
    cache?.let { return it }
    cache = SimpleCache(File(AppModule.application.cacheDir.absolutePath + "/exoplayer"),
        LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), ExoDatabaseProvider(context))
    return cache!!
  }

  fun getMediaDataSourceFactory(context: Context): CacheDataSource.Factory {
    return CacheDataSource.Factory().apply {
      setCache(getVideoCache(context))
      setUpstreamDataSourceFactory(httpDataSourceFactory)
      // A reader waits while another reader holds a cached span, and a cache read error falls back
      // to the network instead of failing.
      setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
  }

  fun release() {
    cache?.release()
    cache = null
  }
}
