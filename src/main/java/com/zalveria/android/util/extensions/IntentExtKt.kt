/*
 * Wraps Intent extra reads so callers use one call on every API level, picking the deprecated
 * untyped getter up to API 32 and the class-typed getter from API 33 on. The OrNull variants
 * return null for a missing extra, while the require variants cast the result to a non-null T and
 * so throw when the extra is absent. A separate check tells whether any activity can handle an
 * intent.
 */
package com.zalveria.android.util.extensions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Parcelable> Intent.getParcelableExtraOrNull(name: String): T? {
    // S_V2 is API 32, the last level without the getters that take a Class argument.
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        @Suppress("DEPRECATION")
        getParcelableExtra<T>(name)
    } else {
        getParcelableExtra(name, T::class.java)
    }
}

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> Intent.getParcelableArrayExtraOrNull(name: String): List<T>? {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        @Suppress("DEPRECATION")
        getParcelableArrayExtra(name)
    } else {
        getParcelableArrayExtra(name, T::class.java)
    }?.toList() as List<T>?
}

inline fun <reified T : Parcelable> Intent.requireParcelableExtra(name: String): T {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(name) as T
    } else {
        getParcelableExtra(name, T::class.java) as T
    }
}

inline fun <reified T : Serializable> Intent.requireSerializableExtra(name: String): T {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        @Suppress("DEPRECATION")
        getSerializableExtra(name) as T
    } else {
        getSerializableExtra(name, T::class.java) as T
    }
}

inline fun <reified T : Serializable> Intent.getSerializableExtraOrNull(name: String): T? {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        @Suppress("DEPRECATION")
        getSerializableExtra(name) as T?
    } else {
        getSerializableExtra(name, T::class.java)
    }
}

fun Intent.hasResolver(context: Context): Boolean {
    // Flags of 0 apply no match filters; a null result means no activity can take the intent.
    return context.packageManager.resolveActivity(this, 0) != null
}
