/*
 * Collects small standalone helpers: default flags for a trade subscription, tables from Int to
 * name, arithmetic and hash-combining steps, string building through StringBuilder, and indexed
 * access from the end of lists. None of them keeps state between calls.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.pop
import androidx.fragment.app.Fragment
import com.ironsource.mediationsdk.logger.IronLog
import com.zalveria.android.model.entities.InstrumentId
import java.io.File
import java.util.Collections
import java.util.UUID

/** Bits 2 and 4 of [mask] select the default values of the flags. */
fun IWTradeService.subscribeWithDefaults(id: InstrumentId, allowParallel: Boolean, mask: Int) =
    subscribe(id, if (mask and 2 != 0) true else allowParallel, mask and 4 == 0)

/**
 * Values other than 1 and 2 give the text "null", not a null reference.
 */
val Int.apiVersionName get() = when (this) {
    1 -> "LEGACY"
    2 -> "LATEST"
    else -> "null"
}

/**
 * For example, 5.0 with subtract 1, factor 2 and add 3 gives (5 - 1) * 2 + 3 = 11.0.
 */
fun Double.scaleAndOffset(subtract: Double, factor: Double, add: Double) = (this - subtract) * factor + add

/**
 * The receiver is scaled first and then taken from subtract. For example, 2f with times 3,
 * subtract 10 and scale 0.5 gives (10 - 6) * 0.5 = 2.0.
 */
fun Float.diffScaled(times: Float, subtract: Float, scale: Float) = (subtract - this * times) * scale

/**
 * Uses the raw IEEE bits of the float, so 0.0f and -0.0f give different results; overflow wraps as
 * normal Int arithmetic.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Float.hashFloat(initial: Int, prime: Int) = (initial + toBits()) * prime

/**
 * Adds the list's content hash before multiplying, so equal lists give equal results.
 */
fun Int.hashList(prime: Int, list: List<*>) = (list.hashCode() + this) * prime

/**
 * Appends the receiver to list as a side effect, discards the add result and returns only a + b.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Int.addAndSum(list: ArrayList<Int>, a: Int, b: Int) = list.add(this).run { a + b }

fun Long.linearCombine(multiplier: Long, a: Long, b: Long) = this * multiplier + a + b

/**
 * Runs body on node first and then pops vector. The returned node is whatever was last in vector,
 * not necessarily node.
 */
fun Int.applyAndPop(
    typeName: String,
    body: (Modifier.Node) -> Unit,
    node: Modifier.Node,
    vector: MutableVector<Modifier.Node>,
): Modifier.Node? {
    body(node)
    return vector.pop()
}

/**
 * n counts from the end, so n = 1 removes the last element; n = 0 or n greater than size is out of
 * range.
 */
fun MutableVector<Any>.removeFromEnd(n: Int) = removeAt(size - n)

/**
 * Uses the same indexing as removeFromEnd but does not remove, so n = 2 on [a, b, c] gives b.
 */
fun ArrayList<Any>.getFromEnd(n: Int) = get(size - n)

fun File.concatFile(prefix: String) = StringBuilder(prefix).append(this).toString()

fun Class<*>.concatClass(prefix: String) = StringBuilder(prefix).append(this).toString()

fun Exception.appendErrorMessage(a: StringBuilder) = a.append(message).toString()

fun String.concatFragment(fragment: Fragment, b: String) = StringBuilder(this).append(fragment).append(b).toString()

fun String.concatFour(b: String, c: String, d: String) = StringBuilder(this).append(b).append(c).append(d).toString()

fun String.concatUuid(uuid: UUID, b: String) = StringBuilder(this).append(uuid).append(b).toString()

fun StringBuilder.appendThree(a: String, b: String, c: String) = append(a).append(b).append(c).toString()

fun StringBuilder.appendFour(a: String, b: String, c: String, d: String) = append(a).append(b).append(c).append(d).toString()

fun CharSequence.appendSuffix(name: String, function: Function2<*, *, *>, functionName: String, suffix: CharSequence) =
    StringBuilder().append(suffix)

/**
 * Always replaces any list already stored under this key with a new empty one, and returns that
 * list for filling.
 */
fun String.putNewList(map: LinkedHashMap<String, ArrayList<Any>>): ArrayList<Any> {
    val list = ArrayList<Any>()
    map[this] = list
    return list
}

/**
 * Each call returns a new map whose single operations lock on the wrapper; iterating it still
 * needs external synchronisation.
 */
fun newSynchronizedMap(): Map<Any, Any> = Collections.synchronizedMap(HashMap())

fun noImpl(): Nothing = kotlinx.coroutines.flow.noImpl()

@Suppress("NOTHING_TO_INLINE")
inline fun Int.invokeWithSum(a: Int, b: (Int) -> Unit) = b(this + a)

/**
 * Lets only null through; any other value throws a ClassCastException with no message.
 */
fun requireNullOrThrow(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Appends to the receiver itself, so the logged text also includes everything appended earlier.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun StringBuilder.logAppended(a: String, b: String, log: IronLog) {
    append(a).append(b)
    log.verbose(toString())
}

@Suppress("NOTHING_TO_INLINE")
inline fun unsupported(): Nothing = androidx.compose.runtime.snapshots.unsupported()

/**
 * Any value outside 1..6 makes the when yield null, and the !! then throws NullPointerException.
 */
fun Int.calendarReformName() = when (this) {
    1 -> "PROLEPTIC_JULIAN"
    2 -> "PROLEPTIC_GREGORIAN"
    3 -> "SWEDEN"
    4 -> "INTRODUCTION_ON_1582_10_15"
    5 -> "SINGLE_CUTOVER_DATE"
    6 -> "PROLEPTIC_BYZANTINE"
    else -> null
}!!
