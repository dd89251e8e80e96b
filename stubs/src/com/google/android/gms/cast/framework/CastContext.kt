// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework), which runs only inside Google Play
// services with a cast device, neither of which this host has: the process-wide cast context and its session manager.
package com.google.android.gms.cast.framework

import android.content.Context
import java.util.WeakHashMap

class CastContext private constructor() {
    val sessionManager = SessionManager()

    companion object {
        private val instances = WeakHashMap<Context, CastContext>()

        /** One per application, as one per process on a device. */
        @JvmStatic
        fun getSharedInstance(context: Context): CastContext =
            synchronized(instances) { instances.getOrPut(context.applicationContext) { CastContext() } }
    }
}
