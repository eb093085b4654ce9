/*
 * Static entry points, callable from Java through @JvmStatic, that route to MoshiAdapters or build
 * strings from their parts. The adapter family and the sizedString family are each one delegate
 * plus aliases that pass their arguments through unchanged, so every name in a family gives the
 * same result. The remaining functions build keys and messages by concatenation or on a
 * StringBuilder, and those taking a builder append to the caller's own instance.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Helpers the generated `*JsonAdapter` classes call for parameterized types (a list or a map of
 * DTOs, looked up with no qualifiers), the string builders of their toString(), and the series keys
 * of the chart indicators.
 */
object JsonAdapterHelper {
    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Type, name: String, label: String): JsonAdapter<T> =
        MoshiAdapters.adapter(moshi, type, name, label)

    /**
     * This and the next four functions are aliases; each forwards its four arguments unchanged to
     * adapter.
     */
    @JvmStatic
    fun <T> adapterForType(moshi: Moshi, type: Type, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun <T> typeAdapter(moshi: Moshi, type: Type, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun <T> typeAdapterOf(moshi: Moshi, type: Type, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun <T> typeAdapterFor(moshi: Moshi, type: Type, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun <T> parameterizedAdapter(moshi: Moshi, type: Type, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun sizedString(capacity: Int, text: String): String = MoshiAdapters.sizedString(capacity, text)

    /**
     * This and the next eight functions are aliases of sizedString with identical arguments.
     */
    @JvmStatic
    fun buildString(capacity: Int, text: String): String = sizedString(capacity, text)

    @JvmStatic
    fun buildName(capacity: Int, text: String): String = sizedString(capacity, text)

    @JvmStatic
    fun buildSized(capacity: Int, text: String): String = sizedString(capacity, text)

    @JvmStatic
    fun buildSizedString(capacity: Int, text: String): String = sizedString(capacity, text)

    @JvmStatic
    fun buildDescription(capacity: Int, text: String): String = sizedString(capacity, text)

    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String): String = sizedString(capacity, text)

    @JvmStatic
    fun stringOfCapacity(capacity: Int, text: String): String = sizedString(capacity, text)

    @JvmStatic
    fun stringWithCapacity(capacity: Int, text: String): String = sizedString(capacity, text)

    @JvmStatic
    fun generatedJsonAdapterName(capacity: Int, text: String): String = sizedString(capacity, text)

    /** Series key of a one-period indicator, e.g. (14, "RSI", "/") gives "RSI/14". */
    @JvmStatic
    fun formatKey(period: Int, name: String, separator: String): String = name + separator + period

    /**
     * Appends to the caller's builder, so the builder keeps the suffix afterwards. For example, a
     * builder holding "MACD/12" with (26, "/") returns "MACD/12/26".
     */
    @JvmStatic
    fun keyWithSuffix(builder: StringBuilder, value: Int, separator: String): String =
        builder.append(separator).append(value).toString()

    /**
     * Returns the builder, not a String, so the caller can append more. For example, ("(", 12, ",
     * ", 26, ")") gives a builder holding "(12, 26)".
     */
    @JvmStatic
    fun buildParams(first: String, firstValue: Int, second: String, secondValue: Int, third: String): StringBuilder =
        StringBuilder().append(first).append(firstValue).append(second).append(secondValue).append(third)

    /**
     * b and d may be null; string concatenation writes them as "null".
     */
    @JvmStatic
    fun concat(a: String, b: String?, c: String, d: String?, e: String): String = a + b + c + d + e

    @JvmStatic
    fun concatWithInts(a: String, b: Int, c: String, d: Int, e: String): String = a + b + c + d + e

    @JvmStatic
    fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String): String =
        MoshiAdapters.appendClassName(type, builder, suffix)

    /**
     * A null value is appended as "null". Like keyWithSuffix, this changes the passed builder.
     */
    @JvmStatic
    fun buildMessage(value: Any?, builder: StringBuilder, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * On a null value, Kotlin's nullable toString gives "null", so this does not throw.
     */
    @JvmStatic
    fun y(value: Any?, suffix: String): String = value.toString() + suffix
}
