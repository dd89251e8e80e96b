@file:JvmName("EpisodeItemKt")

package com.lanvatec.iptv.xtream.data.model

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * added is read as epoch seconds in the device time zone, so "0" gives 01/01/1970 in UTC.
 * Unparsable text is returned unchanged.
 */
@SuppressLint("SimpleDateFormat")
fun EpisodeItem.parsCreatedDate(): String {
    return try{
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val d = Date(added.toLong() * 1000)
        dateFormat.format(d)
    }catch (e:Exception){
        added
    }
}
