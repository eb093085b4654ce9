/*
 * String helpers for text direction, locale-aware case of the first character, null-tolerant
 * defaults and ordering, and lenient parsing into BigDecimal or UUID that yields null instead of
 * failing.
 */
package com.zalveria.android.util.extensions

import java.math.BigDecimal
import java.util.Locale
import java.util.UUID

/**
 * Only the first code point is checked, so a surrogate pair counts as one character; the sequence
 * must not be empty.
 */
fun CharSequence.startWithRtlChar(): Boolean {
    val directionality = Character.getDirectionality(Character.codePointAt(this, 0))
    return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
        || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE
        || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
}

/**
 * Only the first character changes, and only if it is lowercase.
 */
fun String.capitalize(locale: Locale): String =
    replaceFirstChar { if (it.isLowerCase()) it.uppercase(locale) else it.toString() }

/**
 * Any first character that is not lowercase goes through lowercase, which leaves digits and
 * symbols as they are.
 */
fun String.decapitalize(locale: Locale): String =
    replaceFirstChar { if (!it.isLowerCase()) it.lowercase(locale) else it.toString() }

fun CharSequence?.ifNullOrEmpty(defaultValue: () -> CharSequence): CharSequence =
    if (this.isNullOrEmpty()) defaultValue() else this

/**
 * Keeps the first and the last [n] characters of the string and puts an ellipsis between them.
 */
fun String.shortened(n: Int = 6): String =
    take(n) + "..." + takeLast(n)

/**
 * Inserts [text] string inside [this] string between [start] (inclusive) and [end] (exclusive) indices.
 */
inline fun String.insert(text: String, start: Int, end: Int): String =
    substring(0, start) +
        text +
        (if (start == length) "" else substring(end, length))

/**
 * A null value sorts before any non-null one, and two nulls are equal.
 */
fun String?.nullsafeCompareTo(other: String?): Int {
    return when {
        this == null && other == null -> 0
        this != null && other == null -> 1
        this == null && other != null -> -1
        else -> this!!.compareTo(other!!)
    }
}

/**
 * "1 234,5" becomes "1234.5"; "1,234.5" becomes "1.234.5" and gives null.
 */
fun String?.parseBigDecimalOrNull(): BigDecimal? =
    this
        ?.filterNot { it == ' ' }
        ?.replace(',', '.')
        ?.toBigDecimalOrNull()

/**
 * A malformed string gives null instead of throwing.
 */
fun String.toUuidOrNull(): UUID? =
    try {
        UUID.fromString(this)
    } catch (e: IllegalArgumentException) {
        null
    }
