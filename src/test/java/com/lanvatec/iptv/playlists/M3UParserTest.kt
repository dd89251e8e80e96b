/*
 * Tests the two M3U parsing entry points on temporary playlist files. M3UKtParser.load reads a
 * path into a header and a list of items, and M3UFileParser.parseChannels turns a file into
 * channels tagged with the file id it is given. The first test checks that a leading byte order
 * mark and CRLF line ends leave the header's attributes and an entry's attributes and name
 * readable. The second checks which entries are kept as channels. Each test writes its own file,
 * so the tests share no state.
 */
package com.lanvatec.iptv.playlists

import com.lanvatec.iptv.parser.M3UFileParser
import com.lanvatec.iptv.parser.M3UKtParser
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the M3U parser, through the calls the import makes. */
@RunWith(RobolectricTestRunner::class)
class M3UParserTest {
    /**
     * Writes the text to a fresh temporary file with an .m3u suffix, deleted when the JVM exits,
     * and returns that file.
     */
    private fun file(text: String) = File.createTempFile("list", ".m3u").apply { deleteOnExit(); writeText(text) }

    @Test
    fun headerAndExtinfAttributesAreReadThroughBomAndCrlf() {
        val m3u = M3UKtParser.load(
            file(
                "\uFEFF#EXTM3U url-tvg=\"http://epg/guide.xml\" tvg-shift=\"2\"\r\n" +
                    "#EXTINF:10 tvg-id=\"a1\" tvg-logo=\"http://img/a.png\" group-title=\"News, World\" type=\"stream\"," +
                    "Alpha, HD\r\nhttp://tv/a\r\n"
            ).path
        )
        // Both header attributes come back as a map even though the header line begins with the
        // byte order mark.
        assertEquals(mapOf("url-tvg" to "http://epg/guide.xml", "tvg-shift" to "2"), m3u.header!!.attributes)
        // single() also proves that the trailing CRLF adds no empty item.
        val item = m3u.items.single()
        // The name is read after the comma that ends the attribute list, so the comma inside the
        // quoted group-title and the one in "Alpha, HD" both survive; the duration 10 is read as a
        // number.
        assertEquals(
            listOf("Alpha, HD", 10, "http://tv/a", "http://img/a.png", "News, World", "stream"),
            listOf(item.channelName, item.duration, item.streamURL, item.logoURL, item.groupTitle, item.type)
        )
    }

    @Test
    fun onlyNamedEntriesWithAUrlBecomeChannels() {
        val channels = M3UFileParser().parseChannels(
            7, file(
                "#EXTM3U\n" +
                    "#EXTINF:-1 tvg-name=\"Beta\",\n#EXTGRP:Other\nhttp://tv/b\n" +
                    "#EXTINF:-1 group-title=\"x\",\nhttp://tv/nameless\n" +
                    "#EXTINF:-1,Gamma\n\nhttp://tv/c\nhttp://tv/stray\n"
            )
        )
        // Beta gets its name from tvg-name although nothing follows its comma, and the #EXTGRP
        // line before its URL does not break the entry. The entry with no name at all is dropped,
        // and the blank line before Gamma's URL is skipped. The stray URL with no #EXTINF gives no
        // channel, and each kept channel carries the 7 passed in.
        assertEquals(
            listOf("Beta http://tv/b 7", "Gamma http://tv/c 7"),
            channels.map { "${it.channelName} ${it.streamURL} ${it.fileId}" }
        )
    }
}
