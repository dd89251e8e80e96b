// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves with this API: a banner view
// that stays empty, as no ad is ever served here.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null

    fun loadAd(adRequest: AdRequest) {}

    fun resume() {}

    fun pause() {}

    fun destroy() {}
}
