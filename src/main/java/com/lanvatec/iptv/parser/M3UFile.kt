/*
 * Holds one parsed playlist: an optional header and its entries in the order they were added.
 */
package com.lanvatec.iptv.parser

class M3UFile {
    var header: M3UHead? = null
    val items = ArrayList<M3UItem>()

    fun addItem(item: M3UItem) {
        items.add(item)
    }
}
