/*
 * Property delegate returning the Int intent extra whose key is the delegated property's name, or
 * null when extras are missing or the value is not an Int.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object AccountIdExtra : ReadOnlyProperty<AppCompatActivity, Int?> {
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): Int? {
        return thisRef.intent.extras?.get(property.name) as? Int
    }
}
