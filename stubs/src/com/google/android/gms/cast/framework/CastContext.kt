// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework), which runs only inside Google Play
// services with a cast device, neither of which this host has: the process-wide cast context and its session manager.
package com.google.android.gms.cast.framework

import android.content.Context

class CastContext private constructor() {
    val sessionManager = SessionManager()

    companion object {
        private val instance by lazy { CastContext() }

        @JvmStatic
        fun getSharedInstance(context: Context) = instance
    }
}
