package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Helpers the generated `*JsonAdapter` classes call: an adapter looked up by type with no
 * qualifiers (the last argument is the label of the null check, "adapter(...)"), and the string
 * builders of their toString() and of a few other classes.
 */
object MoshiAdapters {
    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Type?, name: String, label: String): JsonAdapter<T> =
        moshi.adapter(requireNotNull(type) { label }, emptySet(), name)

    @JvmStatic
    fun <T> classAdapter(moshi: Moshi, type: Type?, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun <T> adapterOf(moshi: Moshi, type: Type?, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun <T> adapterFor(moshi: Moshi, type: Type?, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun <T> createAdapter(moshi: Moshi, type: Type?, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun <T> parameterizedAdapter(moshi: Moshi, type: Type?, name: String, label: String): JsonAdapter<T> =
        adapter(moshi, type, name, label)

    @JvmStatic
    fun sizedString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    /** Query of a one-period indicator, e.g. ("type=rsi&p=", 14) gives "type=rsi&p=14". */
    @JvmStatic
    fun formatParams(period: Int, prefix: String): String = prefix + period

    @JvmStatic
    fun concat(first: String, middle: Any?, last: String): String = first + middle + last

    @JvmStatic
    fun concat(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun appendNumber(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun withPrefix(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun withSuffix(value: Int, suffix: String): String = value.toString() + suffix

    @JvmStatic
    fun appendToString(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String): String =
        builder.append(type.name).append(suffix).toString()

    @JvmStatic
    fun sumLength(extra: Int, length: Int, text: String): Int = extra + length + text.length
}
