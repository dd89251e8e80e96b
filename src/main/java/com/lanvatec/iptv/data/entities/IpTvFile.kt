/*
 * A Room row in the files table for a playlist file on disk, built from a File with both dates
 * stored as formatted text.
 */
package com.lanvatec.iptv.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@Entity(tableName = "files")
data class IpTvFile(
    @PrimaryKey(autoGenerate = true) var id: Int,
    val title: String,
    val path: String,
    val insertedOn: String,
    var lastModified: String,
    var current: Boolean
) {
    companion object {
        fun fromFile(file: File): IpTvFile {
            // Default-style date in the device locale, so stored strings follow the locale at
            // insert time; a missing file reports lastModified 0, giving the epoch date.
            val dateInstance = SimpleDateFormat.getDateInstance(SimpleDateFormat.DEFAULT)
            return IpTvFile(
                0,
                file.name,
                file.path,
                dateInstance.format(Date()),
                dateInstance.format(Date(file.lastModified())),
                false
            )
        }
    }
}
