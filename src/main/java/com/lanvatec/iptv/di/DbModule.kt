/*
 * Dagger module that builds the storage singletons: the Room database file named by the @DbName
 * string, its DAO, a Repository over that DAO, and the SharedPreferences file named by
 * @PreferencesName. The qualifiers keep these two String bindings apart from each other and from
 * the unqualified user-agent String.
 */
package com.lanvatec.iptv.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.lanvatec.iptv.data.Repository
import com.lanvatec.iptv.db.AppDatabase
import com.lanvatec.iptv.db.DbDao
import com.lanvatec.iptv.db.DbMigrations
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DbModule {

    @Provides
    @Singleton
    fun provideDb(@ApplicationContext context: Context, @DbName name: String): AppDatabase {
        val builder = Room.databaseBuilder(context, AppDatabase::class.java, name)
        // Without this migration, opening an existing version-1 database at version 2 makes Room
        // throw, because no destructive fallback is set.
        builder.addMigrations(DbMigrations.MIGRATION_1_2)

        return builder.build()
    }

    @Provides
    @Singleton
    fun provideDao(appDatabase: AppDatabase): DbDao {
        return appDatabase.dao()
    }

    @Provides
    @Singleton
    fun provideRepository(dao: DbDao): Repository {
        return Repository(dao)
    }

    @Provides
    @Singleton
    fun providePreferences(@ApplicationContext context: Context, @PreferencesName name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }


    @Provides
    @DbName
    fun getDbName(): String {
        return "channels"
    }

    @Provides
    @PreferencesName
    fun getPrefName(): String {
        return "app_pref"
    }
}
