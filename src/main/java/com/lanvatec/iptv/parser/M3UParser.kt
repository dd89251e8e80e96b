/*
 * Streams the file line by line and pushes each event to the handler at once, without building a
 * result object. An #EXTINF line starts a pending item, and the next non-comment line completes it
 * as its URL. An #EXTINF with no URL line is replaced by the next #EXTINF, or is dropped at the
 * end of the file.
 */
package com.lanvatec.iptv.parser

import java.io.File
import java.io.IOException

/**
 * Reads an extended M3U file: "#EXTM3U key="value" ..." then, per entry,
 * "#EXTINF:<duration> key="value" ...,<name>" followed by the stream URL line.
 */
class M3UParser private constructor() {

    companion object {
        private val INSTANCE = M3UParser()
        private val ATTRIBUTE = Regex("([\\w-]+)=\"([^\"]*)\"")

        fun getInstance() = INSTANCE
    }

    @Throws(IOException::class)
    fun parse(filename: String, handler: M3UHandler) {
        val file = File(filename)
        // With a minimum of 1, an empty or missing file, whose length is 0, cannot cause a
        // division by zero.
        val length = file.length().coerceAtLeast(1)
        var read = 0L
        var percent = -1
        var item: M3UItem? = null
        file.bufferedReader().useLines { lines ->
            lines.forEach { raw ->
                val line = raw.removePrefix("\uFEFF").trim()
                when {
                    line.startsWith("#EXTM3U") -> handler.onReadEXTM3U(M3UHead(attributes(line)))
                    line.startsWith("#EXTINF:") -> item = readExtInf(line.substring(8))
                    line.isEmpty() || line.startsWith("#") -> Unit
                    else -> item?.let {
                        it.streamURL = line
                        handler.onReadEXTINF(it)
                        item = null
                    }
                }
                // Adds one for each stripped newline; because chars are counted against bytes,
                // this only estimates progress. For a 200-byte file whose first line has 49 chars,
                // read becomes 50, giving 25 percent. The cap keeps an overshoot at 100.
                read += raw.length + 1
                val now = (read * 100 / length).coerceAtMost(100).toInt()
                if (now != percent) {
                    percent = now
                    handler.onProgressChange(now.toString())
                }
            }
        }
        handler.onComplete()
    }

    private fun readExtInf(info: String): M3UItem {
        // The name follows the first comma outside quotes, so quoted values may hold commas.
        var quoted = false
        var comma = info.length
        for (i in info.indices) {
            if (info[i] == '"') quoted = !quoted
            else if (info[i] == ',' && !quoted) {
                comma = i
                break
            }
        }
        val head = info.substring(0, comma)
        val attributes = attributes(head)
        return M3UItem().apply {
            // The duration is the text before the first space. For example, "-1 tvg-id=..." gives
            // -1, "10.5" gives 10, and a non-number gives 0.
            duration = head.trim().substringBefore(' ').toFloatOrNull()?.toInt() ?: 0
            // When there is no unquoted comma, comma stays at the length, so the name is empty and
            // falls back to the tvg-name attribute.
            channelName = info.substring((comma + 1).coerceAtMost(info.length)).trim()
                .ifEmpty { attributes[M3UFileParser.TVG_NAME] }
            logoURL = attributes[M3UFileParser.TVG_LOGO]
            groupTitle = attributes[M3UFileParser.GROUP_TITLE]
            type = attributes[M3UFileParser.TYPE]
            dlnaExtras = attributes[M3UFileParser.DLNA_EXTRAS]
            plugin = attributes[M3UFileParser.PLUGIN]
        }
    }

    private fun attributes(text: String): Map<String, String> =
        ATTRIBUTE.findAll(text).associate { it.groupValues[1] to it.groupValues[2] }
}
