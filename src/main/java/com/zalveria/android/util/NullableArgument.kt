/*
 * Acts as a property delegate on a fragment, storing values in the fragment's arguments bundle
 * under the property's name and reading them back from there. Reading yields null when the
 * fragment has no arguments or no entry under that name.
 */
package com.zalveria.android.util

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KProperty

object NullableArgument {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.arguments?.get(property.name) as T?

    @Suppress("UNCHECKED_CAST")
    operator fun <T> setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        // Assigning null leaves any value already stored unchanged.
        if (value == null) return
        // Creates and attaches an empty bundle when the fragment has none yet.
        val bundle = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val propertyName = property.name
        // String and the arrays are matched before the broader CharSequence and Serializable
        // branches, so their specific put methods are used; other types throw
        // IllegalStateException.
        when (value) {
            is String -> bundle.putString(propertyName, value)
            is ByteArray -> bundle.putByteArray(propertyName, value)
            is CharArray -> bundle.putCharArray(propertyName, value)
            is CharSequence -> bundle.putCharSequence(propertyName, value)
            is Bundle -> bundle.putBundle(propertyName, value)
            is Binder -> BundleCompat.putBinder(bundle, propertyName, value)
            is Parcelable -> bundle.putParcelable(propertyName, value)
            is Serializable -> bundle.putSerializable(propertyName, value)
            else -> throw IllegalStateException("Type of property ${property.name} is not supported in $thisRef")
        }

    }
}
