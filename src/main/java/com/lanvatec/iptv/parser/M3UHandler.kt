package com.lanvatec.iptv.parser

/**
 * Callbacks of M3UParser.parse, in file order: the header, each complete entry, the progress in
 * percent of the file read, then the end.
 */
interface M3UHandler {
    fun onReadEXTINF(item: M3UItem)
    fun onReadEXTM3U(head: M3UHead)
    fun onProgressChange(value: String)
    fun onComplete()
}
