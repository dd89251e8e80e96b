/*
 * Property delegate returning the String intent extra keyed by the delegated property's name, or
 * null when extras are absent or the value is not a String.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object CoverExtra : ReadOnlyProperty<AppCompatActivity, String?> {
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): String? {
        return thisRef.intent.extras?.get(property.name) as? String
    }
}
