/*
 * Property delegate returning the String extra stored under the delegated property's name in the
 * activity intent, or null when it is missing or not a String.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object PasswordExtra : ReadOnlyProperty<AppCompatActivity, String?> {
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): String? {
        return thisRef.intent.extras?.get(property.name) as? String
    }

}
