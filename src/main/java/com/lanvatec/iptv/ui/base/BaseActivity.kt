/*
 * Base activity that sets its content from layoutId in onCreate and adds small helpers over the
 * preferences a subclass supplies: a dark-mode flag, an ad timer and an app-rated flag. The
 * subclass must assign preferences before any helper runs. changeTheme both stores the flag and
 * applies it through AppCompatDelegate, while isDarkMode only reads the stored value.
 */
package com.lanvatec.iptv.ui.base

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import java.util.Date
import java.util.concurrent.TimeUnit

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "BaseActivity"
        private const val PREFE_DARK_KEY = "app_pref_theme"
    }

    abstract var preferences: SharedPreferences
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
    }

    fun isDarkMode(): Boolean {
        return preferences.getBoolean(PREFE_DARK_KEY, false)
    }

    fun changeTheme(darkMode: Boolean) {
        preferences.edit {
            putBoolean(PREFE_DARK_KEY, darkMode)
            apply()
        }
        // setDefaultNightMode is process-wide, so every AppCompat activity follows it and running
        // ones may be recreated.
        if (darkMode)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * The first call stores the current time and returns true; after that it returns false while
     * the stored time is under 20 seconds from now in either direction. For example, stored at 100
     * s gives false at 115 s and true at 125 s. Only that first call writes a time, so the window
     * restarts only when a caller invokes putAdDateShowing.
     */
    fun isCanShowAd(): Boolean {
        val adTime = preferences.getLong("ad_date", 0)
        if(adTime == 0L) {
            val curTime = Date().time
            putAdDateShowing(curTime)
            return true
        }
        val adSeconds = TimeUnit.MILLISECONDS.toSeconds(adTime)
        val curTime = Date().time
        val curSeconds = TimeUnit.MILLISECONDS.toSeconds(curTime)
        if(Math.abs(curSeconds - adSeconds) < 20) return false
        return  true
    }

    fun putAdDateShowing(dateMillis : Long) {
        preferences.edit {
            putLong("ad_date", dateMillis)
            apply()
        }
    }

    fun isUserRatedApp() : Boolean {
        return preferences.getBoolean("app_rated", false)
    }

    fun setAppRated() {
        preferences.edit {
            putBoolean("app_rated", true)
            apply()
        }
    }
}
