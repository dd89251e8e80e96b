// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves with this API: why a load
// failed.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    override fun toString() = "LoadAdError($code, $message)"
}
