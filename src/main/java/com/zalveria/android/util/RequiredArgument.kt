/*
 * Property delegate that stores a Fragment's values in its arguments Bundle, keyed by the property
 * name.
 */
package com.zalveria.android.util

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KProperty

object RequiredArgument {

    /**
     * An absent key or a null stored value raises an error. The message says whether the arguments
     * were never set or the key was unreadable.
     */
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.get(property.name) as? T
            ?: error("${if (thisRef.arguments == null) "Cannot read property ${property.name} if no arguments have been set" else "Property ${property.name} could not be read"}")

    operator fun <T : Any> setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Creates the Bundle and attaches it to the fragment on the first write.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        arguments.apply {
            // Branch order matters: String precedes CharSequence, and Bundle precedes Parcelable,
            // so the specific put is chosen. A boxed Int falls through to putSerializable.
            when (value) {
                is String -> putString(property.name, value)
                is ByteArray -> putByteArray(property.name, value)
                is CharArray -> putCharArray(property.name, value)
                is CharSequence -> putCharSequence(property.name, value)
                is Bundle -> putBundle(property.name, value)
                is Binder -> BundleCompat.putBinder(this, property.name, value)
                is Parcelable -> putParcelable(property.name, value)
                is Serializable -> putSerializable(property.name, value)
                else -> error(
                    "Type ${value::class.java.canonicalName} of property ${property.name} is not supported"
                )
            }
        }
    }
}
