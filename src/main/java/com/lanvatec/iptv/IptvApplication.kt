package com.lanvatec.iptv

import android.app.Application
import com.lanvatec.iptv.di.AppComponent
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class IptvApplication : Application() {

    /**
     * The app's singleton component, created the first time an entry point asks for it.
     */
    val component: AppComponent by lazy { AppComponent(this) }
}
