// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves with this API: an ad
// request and its builder. No ad is ever served here.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
