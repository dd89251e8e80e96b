/*
 * Property delegate returning the String intent extra named like the delegated property, or null
 * when extras are missing or the value is another type.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object RatingExtra : ReadOnlyProperty<AppCompatActivity, String?> {
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): String? {
        return thisRef.intent.extras?.get(property.name) as? String
    }
}
