/*
 * Kotlin helpers: property delegates that read a fragment's arguments or an activity's intent
 * extras under the property's own name, an ImageView loader built on Glide, and a formatter that
 * turns milliseconds into clock text.
 */
package com.lanvatec.iptv.common

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.lanvatec.iptv.R
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The key is the property name, and the reified cast is checked, so a value of another type, or a
 * missing key when T is non-nullable, fails on read.
 */
inline fun <reified T> args() =
    object : ReadOnlyProperty<Fragment, T> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            thisRef.arguments?.get(property.name) as T
    }

/**
 * Unlike args, the safe cast gives null both for a missing key and for a value of another type.
 */
inline fun <reified T> extras() =
    object : ReadOnlyProperty<AppCompatActivity, T?> {
        override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T? =
            thisRef.intent.extras?.get(property.name) as? T
    }

/**
 * Glide ties the request to this view; the thumbnail shows while loading, and again when url is
 * null or the load fails.
 */
fun ImageView.load(url: String?) {
    Glide.with(this)
        .load(url)
        .placeholder(R.drawable.thumbnail)
        .error(R.drawable.thumbnail)
        .into(this)
}

/**
 * Hours are not capped at 24; minutes and seconds are what is left after the whole hours and
 * minutes. Example: 3723000 ms gives 1 h, 62 - 60 = 2 min and 3723 - 3720 = 3 s, so "01:02:03".
 */
fun Long.toTime(): String = String.format(
    "%02d:%02d:%02d",
    TimeUnit.MILLISECONDS.toHours(this),
    TimeUnit.MILLISECONDS.toMinutes(this) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(this)),
    TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this))
)
