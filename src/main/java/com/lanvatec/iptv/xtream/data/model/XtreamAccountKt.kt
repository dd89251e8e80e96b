/*
 * Extension helpers that turn an account's epoch-second created and expiry values into dd/MM/yyyy
 * text and pack its id, credentials and url into a Bundle.
 */
@file:JvmName("XtreamAccountKt")

package com.lanvatec.iptv.xtream.data.model

import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Formats the epoch-second timestamp as a date; falls back to the raw value
fun XtreamAccount.parsCreatedDate(): String? {
    return try {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val timestamp = this.created_at!!.toLong()
        // Seconds are scaled to the milliseconds Date expects, so 86400 becomes 86400000, which
        // formats as 02/01/1970 in UTC.
        val date = Date(timestamp * 1000)

        dateFormat.format(date)
    }catch (e: Exception){
        // A null or non-numeric value makes !! or toLong throw, so the raw string, possibly null,
        // is returned instead.
        this.created_at
    }

}
/**
 * Same conversion and fallback as parsCreatedDate, applied to exp_date.
 */
fun XtreamAccount.parsExpDate(): String? {
    return try {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val timestamp = this.exp_date!!.toLong()
        val date = Date(timestamp * 1000)

        dateFormat.format(date)
    }catch (e: Exception){
        this.exp_date
    }

}
/**
 * Stores only the id, credentials and url under these keys; port, name and dates are left out.
 */
fun XtreamAccount.toBundle() = Bundle().apply {
    putInt("accountId", id)
    putString("username", username)
    putString("password", password)
    putString("url", url)

}
