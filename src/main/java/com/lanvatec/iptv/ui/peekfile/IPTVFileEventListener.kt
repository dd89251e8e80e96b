/*
 * Callbacks for opening a tapped file and for entering check mode.
 */
package com.lanvatec.iptv.ui.peekfile

import com.lanvatec.iptv.data.entities.IpTvFile

interface IPTVFileEventListener {
    fun onIpTvFileClick(ipTvFile: IpTvFile)
    fun onCheckModeStart()
}
