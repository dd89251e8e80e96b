/*
 * Property delegate that looks up a String intent extra under the delegated property's name,
 * giving null when there are no extras or the type differs.
 */
package com.lanvatec.iptv.xtream.ui.seriedetails

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object NameExtra : ReadOnlyProperty<AppCompatActivity, String?> {
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): String? {
        return thisRef.intent.extras?.get(property.name) as? String
    }
}
