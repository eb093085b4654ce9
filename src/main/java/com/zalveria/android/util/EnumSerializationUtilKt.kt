/*
 * Builds Moshi adapters and helpers that map enum constants to and from strings. Reading a string
 * is a linear search for the constant whose serializeEnum() value equals it.
 */
package com.zalveria.android.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.zalveria.android.util.extensions.decapitalize
import java.util.Locale

inline fun <reified T : Enum<T>> createEnumJsonAdapter() = object {
    @FromJson
    fun deserialize(name: String?) =
        name?.let { enumValues<T>().find { it.serializeEnum() == name } }

    @ToJson
    fun serialize(enum: T) = enum.serializeEnum()
}

inline fun <reified T : Enum<T>> createLegacyEnumJsonAdapter() = object {
    @FromJson
    fun deserialize(name: String?) =
        name?.let { enumValues<T>().find { it.serializeEnum() == name } }

    @ToJson
    fun serialize(enum: T) = enum.name.toUpperSnakeCase()
}

/**
 * Returns null when the name is null or when no constant matches. This is the same lookup the
 * adapters' deserialize functions use.
 */
inline fun <reified T : Enum<T>> deserializeEnum(name: String?) =
    name?.let { enumValues<T>().find { it.serializeEnum() == name } }

/**
 * Every lookup in this file compares against this value. Changing it therefore changes which
 * strings are accepted, as well as what createEnumJsonAdapter writes.
 */
fun <T : Enum<T>> T.serializeEnum() = name.decapitalize(Locale.ROOT)

/**
 * CamelCase to UPPER_SNAKE_CASE, e.g. VolumeSymbolExchange becomes "VOLUME_SYMBOL_EXCHANGE"; a name
 * that is already upper snake case stays as it is.
 */
fun String.toUpperSnakeCase(): String =
    replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").uppercase(Locale.ROOT)
