// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves with this API: events of an
// ad shown full screen.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
