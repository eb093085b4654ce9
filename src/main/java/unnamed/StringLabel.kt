/*
 * Wraps a message as a DisplayLabel holding Either.Left, with equality and hashing based only on
 * the message.
 */
package unnamed

import com.zalveria.android.util.Either

class StringLabel(
    val message: String,
) : DisplayLabel(Either.Left(message)) {
    override fun equals(other: Any?): Boolean =
        this === other || other is StringLabel && message == other.message

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String =
        "StringLabel(" + ("message=" + message) + ")"
}
