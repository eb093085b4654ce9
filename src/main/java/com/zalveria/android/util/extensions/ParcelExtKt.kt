/*
 * Reads and writes Parcel values, hiding API-level differences behind reified type parameters.
 * Booleans travel as one byte. The OrNull readers return null for a missing value, while the
 * require variants fail instead.
 */
package com.zalveria.android.util.extensions

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import java.io.Serializable

/**
 * Any nonzero byte reads as true, which matches writeBool's 1 and 0.
 */
fun Parcel.readBool() = readByte() != 0.toByte()

fun Parcel.writeBool(value: Boolean) {
    writeByte(if (value) 1 else 0)
}

inline fun <reified T : Parcelable> Parcel.readParcelableOrNull(): T? = ParcelCompat.readParcelable(
    this,
    T::class.java.classLoader,
    T::class.java
)

inline fun <reified T : Parcelable> Parcel.requireParcelable(): T =
    ParcelCompat.readParcelable(this, T::class.java.classLoader, T::class.java) as T

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Parcel.readSerializableOrNull(): T? =
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        // Up to S_V2 the untyped read is used, and a value of another type becomes null through
        // the safe cast.
        readSerializable() as? T
    } else {
        // Newer releases use the overload that takes the expected class.
        readSerializable(
            T::class.java.classLoader,
            T::class.java
        )
    }

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Parcel.requireSerializable(): T =
    requireNotNull(
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            // Unlike readSerializableOrNull, a value of the wrong type throws ClassCastException
            // here rather than becoming null.
            readSerializable() as T?
        } else {
            readSerializable(
                T::class.java.classLoader,
                T::class.java
            )
        }
    )

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> Parcel.requireParcelableArray(): Array<Parcelable> =
    requireNotNull(
        ParcelCompat.readParcelableArrayTyped(
            this,
            T::class.java.classLoader,
            T::class.java
        )
    ) as Array<Parcelable>

fun Parcel.requireString() = requireNotNull(readString())
