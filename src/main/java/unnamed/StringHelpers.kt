/*
 * Stateless static helpers: mapping integer codes to token and exporter names, finding a
 * ContextValue in a context's flat key/value array, small arithmetic and hash formulas, string
 * builders, and class-token creation. Each helper works only on its arguments, apart from the
 * logger and the key read by findContextValue.
 */
package unnamed

import android.net.Uri
import androidx.compose.ui.text.TextStyle
import java.util.HashSet
import java.util.Locale
import java.util.logging.Level
import kotlin.math.sin
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

object StringHelpers {
    /**
     * Codes 1 through 7 each map to a name; any other code returns the literal text "null", not a
     * null reference, so 9 yields "null".
     */
    @JvmStatic
    fun tokenTypeName(token: Int): String = when (token) {
        COMMENT -> "Comment"
        CHARACTER -> "Character"
        DOCTYPE -> "Doctype"
        EOF -> "EOF"
        START_TAG -> "StartTag"
        END_TAG -> "EndTag"
        XML_DECL -> "XmlDecl"
        else -> "null"
    }

    /**
     * Returns the value stored under AlertEvent.contextKey, or EmptyContextValue.instance when the
     * context is null, the key is absent, or its value is null; a null context is also logged at
     * FINEST with an AssertionError that records the call stack.
     */
    @JvmStatic
    fun findContextValue(context: Context2?): ContextValue {
        if (context == null) {
            val logger = ContextLogger.logger
            if (logger.isLoggable(Level.FINEST)) {
                logger.log(Level.FINEST, "context is null", AssertionError())
            }
            return EmptyContextValue.instance
        }
        // Keys and values are stored alternately in one array
        val key = AlertEvent.contextKey
        val keysAndValues = context.keysAndValues
        var index = 0
        var value: Any? = null
        while (index < keysAndValues.size) {
            // Matching is by reference identity, so an equal but distinct key object does not
            // match.
            if (keysAndValues[index] === key) {
                value = keysAndValues[index + 1]
                break
            }
            index += 2
        }
        // A stored value of another type makes this cast throw ClassCastException.
        return value as ContextValue? ?: EmptyContextValue.instance
    }

    /**
     * Maps an exporter type code to its metric name; type 2 is metric points and 3 is logs, and
     * any code outside 1 to 4 throws NullPointerException.
     */
    @JvmStatic
    fun exporterMetricName(type: Int): String = when (type) {
        EXPORTER_TYPE_SPAN -> "otel.sdk.exporter.span"
        EXPORTER_TYPE_LOG -> "otel.sdk.exporter.log"
        EXPORTER_TYPE_METRIC_POINT -> "otel.sdk.exporter.metric_data_point"
        EXPORTER_TYPE_PROFILE_CONTAINER -> "TBD"
        else -> throw NullPointerException()
    }

    /**
     * Uses the same codes as exporterMetricName but returns the short item name, so 3 gives
     * "log_record"; other codes also throw NullPointerException.
     */
    @JvmStatic
    fun exporterShortName(type: Int): String = when (type) {
        EXPORTER_TYPE_SPAN -> "span"
        EXPORTER_TYPE_LOG -> "log_record"
        EXPORTER_TYPE_METRIC_POINT -> "data_point"
        EXPORTER_TYPE_PROFILE_CONTAINER -> "TBD"
        else -> throw NullPointerException()
    }

    /**
     * The angle passed to sin is in radians, so a value of 0 returns the last argument unchanged.
     */
    @JvmStatic
    fun sinScale(value: Double, radius: Double, angle: Double): Double {
        return sin(value) * radius + angle
    }

    /**
     * Float division means c = 0 gives infinity or NaN rather than an exception; for example (5 -
     * 1) / 2 + 1 = 3.
     */
    @JvmStatic
    fun normalizeFloat(
        a: Float,
        b: Float,
        c: Float,
        base: Float
    ) : Float {
        return (a - b) / c + base
    }

    /**
     * Int multiplication wraps on overflow without an error; for example (5 - 1) * 2 + 1 = 9.
     */
    @JvmStatic
    fun scaleOffsetInt(
        a: Int,
        b: Int,
        c: Int,
        base: Int
    ) : Int {
        return (a - b) * c + base
    }

    /**
     * One step of a hash combination with Int wraparound: a style hash of 3 with base 2 and prime
     * 31 gives (3 + 2) * 31 = 155.
     */
    @JvmStatic
    fun hashStyle(
        base: Int,
        prime: Int,
        style: TextStyle
    ) : Int {
        return (style.hashCode() + base) * prime
    }

    /**
     * For "a" (hash 97) with base 0 and prime 31, the result is 3007.
     */
    @JvmStatic
    fun hashString(
        base: Int,
        prime: Int,
        string: String
    ) : Int {
        return (string.hashCode() + base) * prime
    }

    /**
     * Registers binder for clazz on m first, then returns a new ClassToken built from stubType,
     * not the binder.
     */
    @JvmStatic
    fun register(
        m: MultiTypeAdapter,
        clazz: Class<*>,
        binder: ClassToken,
        stubType: Class<*>,
        tag: String
    ): ClassToken {
        m.register(clazz, binder)
        return ClassToken(stubType)
    }

    @JvmStatic
    fun newRef(
        bound: Class<*>,
        tag: String
    ) : ClassToken {
        return ClassToken(bound)
    }

    /**
     * This helper and the two below box a primitive in its holder type, pass it to action, and
     * return action's result unchanged.
     */
    @JvmStatic
    fun invokeWithByte(byte: Byte, action: (Any) -> Any?): Any? {
        return action(ByteHolder(byte))
    }

    @JvmStatic
    fun invokeWithLong(long: Long, action: (Any) -> Any?): Any? {
        return action(LongHolder(long))
    }

    @JvmStatic
    fun invokeWithShort(short: Short, action: (Any) -> Any?): Any? {
        return action(ShortHolder(short))
    }

    /**
     * Order is start, then end, then the char, so ('!', "a", "b") gives "ab!".
     */
    @JvmStatic
    fun concatChar(c: Char, start: String, end: String): String {
        return StringBuilder(start).append(end).append(c).toString()
    }

    /**
     * Produces start, a, end, b in that order, so (1, 2, "x=", ",") gives "x=1,2".
     */
    @JvmStatic
    fun concatInts(a: Int, b: Int, start: String, end: String): String {
        return StringBuilder(start).append(a).append(end).append(b).toString()
    }

    /**
     * Appends to the caller's builder, so that builder keeps the added text after the call.
     */
    @JvmStatic
    fun appendLong(long: Long, start: String, builder: StringBuilder): String {
        return builder.append(start).append(long).toString()
    }

    @JvmStatic
    fun appendChar(start: String, char: Char): String {
        return StringBuilder(start).append(char).toString()
    }

    @JvmStatic
    fun appendUri(start: String, uri: Uri): String {
        return StringBuilder(start).append(uri).toString()
    }

    @JvmStatic
    fun concat(start: String, end: String): String {
        return StringBuilder(start).append(end).toString()
    }

    /**
     * This helper and appendMap add the collection's toString to the given builder, so [1, 2] with
     * ';' adds "[1, 2];".
     */
    @JvmStatic
    fun appendList(builder: StringBuilder, list: List<Any?>, char: Char): String {
        return builder.append(list).append(char).toString()
    }

    @JvmStatic
    fun appendMap(builder: StringBuilder, map: Map<*, *>, char: Char): String {
        return builder.append(map).append(char).toString()
    }

    /**
     * Formats pattern with the first size arguments; copyOf pads with nulls when size exceeds
     * args.size, truncates when it is smaller, and throws on a negative size.
     */
    @JvmStatic
    fun formatLocale(
        args: Array<out Any?>,
        size: Int,
        locale: Locale,
        pattern: String,
        format: String
    ): String{ return String.format(locale, pattern, *args.copyOf(size))}

    /**
     * Returns the builder itself, not a String, so callers can keep appending.
     */
    @JvmStatic
    fun appendLongPair(
        a: Long,
        start: String,
        end: String
    ) : StringBuilder {
        return StringBuilder(start).append(a).append(end)
    }

    /**
     * Returns fqName extended by one child segment named id.
     */
    @JvmStatic
    fun childFqName(id: String, message: String, fqName: FqName): FqName {
        return fqName.child(Name.identifier(id))
    }

    /**
     * Because HashSet ignores duplicates, the set grows by zero to four entries.
     */
    @JvmStatic
    fun addAll4(set: HashSet<String>, a: String, b: String, c: String, d: String) {
        set.add(a)
        set.add(b)
        set.add(c)
        set.add(d)
    }

    /**
     * For example, (2, 3, 1, 0.5) gives 0.5 * (2 * 3 + 1) = 3.5.
     */
    @JvmStatic
    fun fusedMulAdd(a: Float, b: Float, c: Float, d: Float) : Float {
        return d * (a * b + c)
    }

    /**
     * Exporter type codes read by exporterMetricName and exporterShortName; log is 3 and metric
     * point is 2.
     */
    const val EXPORTER_TYPE_SPAN: Int = 1
    const val EXPORTER_TYPE_LOG: Int = 3
    const val EXPORTER_TYPE_METRIC_POINT: Int = 2
    const val EXPORTER_TYPE_PROFILE_CONTAINER: Int = 4
    /**
     * Token codes read by tokenTypeName, covering 1 through 7 with no gaps.
     */
    const val CHARACTER = 5
    const val COMMENT = 4
    const val DOCTYPE = 1
    const val EOF = 7
    const val END_TAG = 3
    const val START_TAG = 2
    const val XML_DECL = 6
}
