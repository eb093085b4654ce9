/*
 * Provides string helpers that take, drop and copy characters and split strings into fixed-size
 * chunks. Negative counts are rejected and counts past the length are clamped.
 */
package unnamed

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection

import java.util.NoSuchElementException

public fun String.takeChars(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    // A count past the length clamps, so "abc".takeChars(5) returns "abc".
    return substring(startIndex = 0, endIndex = n.coerceAtMost(maximumValue = length))
}

public fun String.takeLastChars(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    // For "abc" with n 2, the start index is 3 - 2 = 1, giving "bc".
    return substring(startIndex = length - n.coerceAtMost(maximumValue = length))
}

/** Returns the last character. */
public val CharSequence.lastChar: Char
    get() {
        if (length == 0) {
            throw NoSuchElementException("Char sequence is empty.")
        }
        return get(index = lastIndex)
    }

/**
 * On an empty string the count clamps to 0, so the result is empty.
 */
public fun String.dropLastChar(): String = takeChars(n = (length - 1).coerceAtLeast(minimumValue = 0))

public fun CharSequence.copyCharsTo(destination: PersistentCollection.Builder<Char>) {
    var index = 0
    while (index < length) {
        destination.add(element = get(index))
        ++index
    }
}

/**
 * A 130-character string yields windows of 64, 64 and 2 characters, and each window goes through
 * ChunkTransform(13).
 */
public fun String.chunkStrings(): List<Any?> =
    windowed(size = 64, step = 64, partialWindows = true, transform = ChunkTransform(13))
