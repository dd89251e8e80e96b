/*
 * Property delegate reading a Double intent extra keyed by the delegated property's name,
 * returning null when extras are absent or the stored value is not a Double.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object Rating5BasedExtra : ReadOnlyProperty<AppCompatActivity, Double?> {
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): Double? {
        return thisRef.intent.extras?.get(property.name) as? Double
    }
}
