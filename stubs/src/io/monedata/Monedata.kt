// Stand-in for the Monedata SDK (io.monedata), which no registry serves: initializing it does nothing here.
package io.monedata

import android.content.Context

object Monedata {
    @JvmStatic
    fun initialize(context: Context, appKey: String, consent: Boolean) {
    }
}
