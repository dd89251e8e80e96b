package com.lanvatec.iptv.parser

import androidx.annotation.StringDef
import com.lanvatec.iptv.data.entities.ChannelItem
import java.io.File

class M3UFileParser {

    /**
     * The attribute keys an #EXTINF line may carry.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(TVG_ID, TVG_NAME, TVG_LOGO, GROUP_TITLE, TYPE, DLNA_EXTRAS, PLUGIN)
    annotation class M3UAttribute

    companion object {
        const val TVG_ID = "tvg-id"
        const val TVG_NAME = "tvg-name"
        const val TVG_LOGO = "tvg-logo"
        const val GROUP_TITLE = "group-title"
        const val TYPE = "type"
        const val DLNA_EXTRAS = "dlna-extras"
        const val PLUGIN = "plugin"
    }

    /**
     * Parses the playlist and returns its channels for the given file row; empty items are dropped.
     */
    @Throws(Exception::class)
    fun parseChannels(fileId: Int, file: File): List<ChannelItem> =
        M3UKtParser.load(file.path).items.filterNot { it.isEmpty }.map { ChannelItem.from(it, fileId) }
}
