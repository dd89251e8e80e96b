/*
 * Dagger module that wires ExoPlayer data sources. Media reads go through a cache-backed factory
 * layered over an HTTP factory. Manifests and local files go through a DefaultDataSourceFactory
 * that reports transfers to a shared bandwidth meter. Both HTTP factories send the app name as
 * user agent, and the cache lives in a downloads folder.
 */
package com.lanvatec.iptv.di

import android.content.Context
import com.lanvatec.iptv.R
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Singleton

@Module
object PlayerDataSourceModule {

    @Provides
    @Singleton
    fun provideMediaDataSourceFactory(
        httpDataFactory: HttpDataSource.Factory,
        cache: Cache
    ): CacheDataSourceFactory {
        // Reads come from the cache when the data is present, otherwise from httpDataFactory, and
        // fetched data is written into the cache.
        return CacheDataSourceFactory(cache, httpDataFactory)
    }

    @Provides
    @Singleton
    fun provideManifestDataSourceFactory(
        @ApplicationContext context: Context,
        bandwidthMeter: DefaultBandwidthMeter,
        httpDataFactory: DefaultHttpDataSourceFactory
    ): DefaultDataSourceFactory {
        // Serves file, asset and content uris itself and hands http(s) to httpDataFactory,
        // reporting each transfer to bandwidthMeter.
        return DefaultDataSourceFactory(context, bandwidthMeter, httpDataFactory)
    }

    @Provides
    @Singleton
    fun provideHttpDataSourceFactory(userAgent: String): HttpDataSource.Factory {
        // The last argument allows redirects that switch between http and https.
        return DefaultHttpDataSourceFactory(
            userAgent,
            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
            true
        )
    }

    @Provides
    fun provideUserAgent(@ApplicationContext context: Context): String {
        return context.getString(R.string.app_name)
    }

    @Provides
    @Singleton
    fun provideDownloadCache(cachDir: File): Cache {
        // NoOpCacheEvictor never removes entries, so the cache keeps growing. SimpleCache allows
        // one instance per folder, which the singleton scope keeps.
        return SimpleCache(cachDir, NoOpCacheEvictor())
    }

    @Provides
    @Singleton
    fun provideCacheDire(@ApplicationContext context: Context): File {

        // Falls back to internal storage when the app's external files directory is unavailable.
        val dirStorage = context.getExternalFilesDir(null) ?: context.filesDir
        return File(dirStorage, "downloads")
    }

    @Provides
    @Singleton
    fun provideBandwidthHttpDataSourceFactory(userAgent: String): DefaultHttpDataSourceFactory {
        return DefaultHttpDataSourceFactory(userAgent, null)
    }

    @Provides
    @Singleton
    fun provideDefaultBandwidthMeter(@ApplicationContext context: Context): DefaultBandwidthMeter {
        return DefaultBandwidthMeter.Builder(context).build()
    }


}
