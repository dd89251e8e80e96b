package com.lanvatec.iptv.xtream.ui.seriedetails

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Needs an Int extra keyed by the property name; anything else reads as null.
 */
object SeriesIdExtra : ReadOnlyProperty<AppCompatActivity, Int?> {
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): Int? {
        return thisRef.intent.extras?.get(property.name) as? Int
    }
}
