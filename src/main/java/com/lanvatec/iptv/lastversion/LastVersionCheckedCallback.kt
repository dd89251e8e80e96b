/*
 * Receives the two update flags reported by CheckLastVersion.check.
 */
package com.lanvatec.iptv.lastversion

interface LastVersionCheckedCallback {
    fun lastVersionChecked(hasOldVersion: Boolean, needUpdateNevertheless: Boolean)
}
