/*
 * Stateless helpers: ordered two-entry attribute lists, Compose node and trace calls, saved-state
 * null checks, a checked multiply by 64, response mapping, integer layout arithmetic and string
 * building. Each result depends only on the arguments and the objects they call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.throwNoSuchElementException
import androidx.savedstate.SavedStateReader
import androidx.savedstate.SavedStateWriter
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import java.io.IOException
import kotlin.jvm.internal.Intrinsics

/**
 * i counts from the end, so i = 1 gives the last element and i = size gives the first; i = 0 or i
 * > size throws IndexOutOfBoundsException.
 */
fun getFromEnd(i: Int, list: List<*>): Any? = list[list.size - i]

fun mergeEntries(firstKey: AttributeRef?, firstVal: Any?, secondKey: AttributeRef?, secondVal: Boolean?): EntryList {
    // An invalid first pair falls back to the second pair alone, which singleEntry turns into
    // EMPTY if that pair is invalid too.
    if (firstKey == null || firstKey.name.isEmpty() || firstVal == null) {
        return singleEntry(secondKey, secondVal)
    }

    if (secondKey == null || secondKey.name.isEmpty()) {
        return singleEntry(firstKey, firstVal)
    }

    val first = firstKey.name
    val second = secondKey.name

    // Entries are kept sorted by key; an equal key lets the second entry win.
    return when {
        first == second -> {
            singleEntry(secondKey, secondVal)
        }

        // Keys compare as Strings, so a first key "b" and a second key "a" give [a, secondVal, b,
        // firstVal].
        first > second -> {
            EntryList(arrayOf(secondKey, secondVal, firstKey, firstVal))
        }

        else -> {
            EntryList(arrayOf(firstKey, firstVal, secondKey, secondVal))
        }
    }
}

fun invokeAndEndNode(composer: Composer, factor: Int, content: (Composer, Int) -> Unit): Boolean {
    // content runs before endNode, so whatever it emits is placed inside the current node before
    // that node is closed.
    content(composer, factor)
    composer.endNode()
    return isTraceInProgress()
}

fun withProtoTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
    builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

fun LayoutNode.getAggregateChildKindSet(): Int = nodes.head.aggregateChildKindSet

// Checks both values for null with the given messages and returns the bundle behind a SavedStateReader.
fun readSavedState(bundle: Bundle?, bundleMessage: String, key: String?, keyMessage: String, target: Bundle): Bundle {
    Intrinsics.checkNotNullParameter(bundle, bundleMessage)
    Intrinsics.checkNotNullParameter(key, keyMessage)
    return SavedStateReader(target).source
}

// Multiplies by 64 and throws ArithmeticException on overflow.
fun multiplyBy64Exact(x: Long): Long {
    // numberOfLeadingZeros(64L) is 57 and numberOfLeadingZeros(-65L) is 0, so the sum is 57 plus
    // the leading zeros of x and of its inverse. For example, x = 1 gives 63 + 0 + 57 = 120 and
    // multiplies directly. x = 2^56 gives 64, so r = 2^62 passes the r / x == 64 check. x = 2^57
    // gives 63 and throws, because 2^63 does not fit in a Long.
    val leadingZeros = java.lang.Long.numberOfLeadingZeros(x) +
        java.lang.Long.numberOfLeadingZeros(x.inv()) +
        java.lang.Long.numberOfLeadingZeros(64L) +
        java.lang.Long.numberOfLeadingZeros(-65L)

    if (leadingZeros > 65) {
        return x * 64L
    }
    if (leadingZeros >= 64) {
        val r = x * 64L
        if (x == 0L || r / x == 64L) {
            return r
        }
    }
    throw ArithmeticException()
}

fun mapResponse(source: AsyncResult, mapper: ResponseMapper, message: String): AsyncResult {
    val mapped = AsyncResult(source, mapper, 1)
    Intrinsics.checkNotNullExpressionValue(mapped, message)
    return mapped
}

fun logFirstItems(n: Int, tag: String, items: Array<Any?>) {
    // copyOf pads with nulls when n is larger than the array, so n = 3 on [a, b] logs "[a, b,
    // null]", and a negative n throws.
    Log.d(tag, items.copyOf(n).toList().toString())
}

fun setupDefaults(data: LocaleData) {
    DefaultsProvider.configure(data, DefaultsSpec())
}

fun appendDp(sb: StringBuilder, typeStr: String, Dph: Float) {
    // Dp prints as its value followed by ".dp", so 4f with "px" appends "4.0.dppx".
    sb.append(Dp(Dph).toString())
    sb.append(typeStr)
}

/**
 * Integer division truncates before the addend is added: 7, 3, 2 and 1 give 21 / 2 = 10, then 11.
 * A zero divisor throws ArithmeticException.
 */
fun multiplyDivideAdd(value: Int, multiplier: Int, combineCreationFactory: Int, addend: Int): Int =
    value * multiplier / combineCreationFactory + addend

fun invokeAndCheckTrace(composer: Composer, factor: Int, content: (Composer, Int) -> Unit): Boolean {
    content(composer, factor)
    return isTraceInProgress()
}

fun concatFiveStrings(s1: String, s2: String, s3: String, s4: String, s5: String): StringBuilder =
    StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)

// Checks both values for null with the given messages and returns the bundle behind a SavedStateWriter.
fun writeSavedState(bundle: Bundle?, bundleMessage: String, key: String?, keyMessage: String, target: Bundle): Bundle {
    Intrinsics.checkNotNullParameter(bundle, bundleMessage)
    Intrinsics.checkNotNullParameter(key, keyMessage)
    return SavedStateWriter(target).source
}

fun multiplyAddAll(factor: Int, combineCreationFactory: Int, addend: Int, transitionFactory: Int): Int =
    factor * combineCreationFactory + addend + transitionFactory

fun resetSelectionAndGetLength(selection: BaseTextPreparedSelection): Int {
    selection.state.resetCachedX()
    return selection.text.length
}

fun concatWithList(s1: String, s2: String, s3: String, s4: String, list: List<*>): String {
    // The list's toString goes between s3 and s4, so "a", "b", "c", "d" and [1, 2] give "abc[1,
    // 2]d".
    return "$s1$s2$s3$list$s4"
}

fun concatWithBuilder(s1: String, builder: StringBuilder): String =
    s1 + builder.toString()

fun appendLongAndChar(builder: StringBuilder, long: Long, char: Char): String =
    builder.apply {
        append(long)
        append(char)
    }.toString()

fun multiplyAddDivide(value: Int, multiplier: Int, combineCreationFactory1: Int, combineCreationFactory: Int): Int =
    (value * multiplier + combineCreationFactory1) / combineCreationFactory

fun subtractWidthDivide(size: Int, combineCreationFactory: Int, placeable: Placeable): Int {
    // With a divisor of 2 this is the offset that centres the placeable: size 100 and width 40
    // give 30. A placeable wider than size gives a negative offset.
    return (size - placeable.width) / combineCreationFactory
}

fun subtractHeightDivide(size: Int, combineCreationFactory: Int, placeable: Placeable): Int =
    (size - placeable.height) / combineCreationFactory

fun newBuilderWithText(len: Int, text: String): StringBuilder =
    StringBuilder(len).append(text)

fun noSuchElement(message: String): KotlinNothingValueException {
    // throwNoSuchElementException always throws, so no return value is ever produced.
    throwNoSuchElementException(message)
}

fun singleEntry(keyEntry: AttributeRef?, value: Any?): EntryList {
    // A null key, an empty key name or a null value gives EntryList.EMPTY. Otherwise the array
    // holds the key followed by its value.
    return if (keyEntry == null || keyEntry.name.isEmpty() || value == null) {
        EntryList.EMPTY
    } else {
        EntryList(arrayOf<Any?>(keyEntry, value))
    }
}

fun setupWithHandler(data: LocaleData) {
    DefaultsProvider.configure(data, Bottom(6))
}

fun addAllStrings(data: LocaleData, spaceFill: String, garageId: String, indentation: String, conditions: String) {
    data.add(spaceFill)
    data.add(garageId)
    data.add(indentation)
    data.add(conditions)
}

fun logError(prefix: String, exception: Throwable?, tag: String) {
    // A null exception is written as the text "null" after the prefix.
    com.mbridge.msdk.foundation.tools.q0.b(tag, "$prefix$exception")
}

@Throws(IOException::class)
fun writeLongField(value: Long, intAdapter: JsonAdapter<Long>, writer: JsonWriter, name: String) {
    intAdapter.toJson(writer, value)
    writer.name(name)
}
