/*
 * Parses a playlist file into an M3UFile by handing a callback handler to the M3UParser singleton,
 * which adds each read item and stores the header. loadFile runs the same blocking parse on the IO
 * dispatcher for coroutine callers.
 */
package com.lanvatec.iptv.parser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object M3UKtParser {
    @Throws(Exception::class)
    fun load(filename: String): M3UFile {
        val m3UFile = M3UFile()

        val handler: M3UHandler = object : M3UHandler {
            override fun onReadEXTINF(item: M3UItem) {
                m3UFile.addItem(item)
            }

            override fun onReadEXTM3U(head: M3UHead) {
                m3UFile.header = head
            }

            override fun onProgressChange(value: String) {}
            override fun onComplete() {}
        }

        M3UParser.getInstance().parse(filename, handler)
        return m3UFile
    }


    @Throws(Exception::class)
    suspend fun loadFile(path: String): M3UFile? = withContext(Dispatchers.IO) { load(path) }
}
