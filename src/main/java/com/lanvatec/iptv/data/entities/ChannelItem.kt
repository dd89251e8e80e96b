/*
 * A Room row in the channels table that extends a parsed M3UItem with its own id, owning file id
 * and favorite flag; from() turns a parsed item into an unsaved row, and equality covers both the
 * inherited and the added fields.
 */
package com.lanvatec.iptv.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanvatec.iptv.parser.M3UItem

@Entity(tableName = "channels")
data class ChannelItem(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val fileId: Int,
    var favorite: Boolean
) : M3UItem() {

    // Also compares the inherited M3UItem fields
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ChannelItem

        if (id != other.id) return false
        if (fileId != other.fileId) return false
        return favorite == other.favorite
    }

    override fun hashCode(): Int {
        // Seeded from the inherited hash so objects that are equal under equals above also hash
        // alike.
        var result = super.hashCode()
        result = 31 * result + id
        result = 31 * result + fileId
        result = 31 * result + favorite.hashCode()
        return result
    }

    companion object {
        /**
         * Id 0 lets Room's autoGenerate assign the key on insert; every new row starts as not
         * favorite.
         */
        fun from(item: M3UItem, fileId: Int): ChannelItem =
            ChannelItem(0, fileId, false).apply {
                this.channelName = item.channelName
                this.streamURL = item.streamURL
                this.logoURL = item.logoURL
                this.groupTitle = item.groupTitle
                this.type = item.type
            }
    }
}
