package com.lanvatec.iptv.xtream.ui.seriedetails

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks up the property name as extra key; non-String values become null.
 */
object UrlExtra : ReadOnlyProperty<AppCompatActivity, String?> {
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): String? {
        return thisRef.intent.extras?.get(property.name) as? String
    }
}
