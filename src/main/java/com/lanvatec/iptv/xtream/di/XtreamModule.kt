/*
 * Hilt module that provides one app-wide Room database named xtreamdb, a DAO taken from that same
 * database, and a single RetrofitManager.
 */
package com.lanvatec.iptv.xtream.di

import android.content.Context
import androidx.room.Room
import com.lanvatec.iptv.xtream.data.db.XtreamDao
import com.lanvatec.iptv.xtream.data.db.XtreamDb
import com.lanvatec.iptv.xtream.data.remot.RetrofitManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object XtreamModule {
    private const val XTREAM_DB_NAME = "xtreamdb"

    @Provides
    @Singleton
    fun provideDb(@ApplicationContext context: Context): XtreamDb
        = Room.databaseBuilder(context, XtreamDb::class.java, XTREAM_DB_NAME).build()

    @Provides
    @Singleton
    fun provideXtreamDao(xtreamDb: XtreamDb): XtreamDao
        = xtreamDb.xTreamDao()

    /**
     * Kept as a singleton because the base URL and built service live inside the instance, so
     * every injection point shares them.
     */
    @Provides
    @Singleton
    fun provideRetrofiteManager(): RetrofitManager
        = RetrofitManager()
}
