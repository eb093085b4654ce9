/*
 * Groups small, unrelated stateless helpers: string building and formatting, logging, float
 * arithmetic, a table from stage number to name, and release of resources by type. It also covers
 * parcel and JSON writing, plus factories that wrap a Single or a mapper in another object. The
 * object holds no fields, so its calls can be made in any order.
 */
package unnamed

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Parcel
import android.util.Log
import com.mbridge.msdk.foundation.tools.LogTool
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import io.reactivex.Single
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ExecutorService

object RxUtil {
    /**
     * Starts at startIndex and cuts trimEnd characters off the end: for "abcdef" with startIndex 1
     * and trimEnd 2, it returns substring(1, 4), which is "bcd". A range that runs past the text
     * throws StringIndexOutOfBoundsException.
     */
    fun substringRange(
        trimEnd: Int,
        startIndex: Int,
        text: String,
    ): String = text.substring(startIndex, text.length - trimEnd)

    /**
     * Stages 1 to 6 map to their names; any other value returns the four-letter text "null", not a
     * null reference.
     */
    fun stageName(stage: Int): String =
        when (stage) {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }

    /**
     * Subtracts offset before scaling: value 5, offset 1, scale 2 and shift 3 give (5 - 1) * 2 + 3
     * = 11.
     */
    fun scaleAndShift(
        value: Float,
        offset: Float,
        scale: Float,
        shift: Float,
    ): Float = (value - offset) * scale + shift

    fun logMessage(
        prefix: String,
        suffix: String,
        tag: String,
    ) {
        LogTool.debug(tag, "$prefix$suffix")
    }

    fun sumDecimals(
        base: LoopEffect,
        first: LoopEffect,
        second: LoopEffect,
    ): LoopEffect =
        base
            .copy()
            .plus(first)
            .plus(second)

    fun logInt(
        value: Int,
        prefix: String,
        tag: String,
    ) {
        Log.d(tag, "$prefix$value")
    }

    /**
     * Solves total = factor * multiplier + x * divisor for x. For example, factor 2, multiplier 3,
     * total 10 and divisor 2 give (10 - 6) / 2 = 2. A divisor of 0 yields an infinite or NaN float
     * rather than an exception.
     */
    fun solveFor(
        factor: Float,
        multiplier: Float,
        total: Float,
        divisor: Float,
    ): Float = (total - factor * multiplier) / divisor

    fun mapChecked(
        source: Single,
        handler: FunctionConsumer,
        message: String,
    ): SourceSubscriber = SourceSubscriber(source, handler, 0)

    fun concatList(
        prefix: String,
        items: List<*>,
    ): String = "$prefix$items"

    fun putScreenEntry(
        index: Int,
        name: String,
        map: HashMap<String, ScreenEntry>,
        key: String,
    ) {
        // Any existing entry under the same key is replaced.
        map[key] = ScreenEntry(index, name)
    }

    fun concat3(
        first: String,
        second: String,
        third: String,
    ): String = "$first$second$third"

    /**
     * A null argument matches no branch and throws IllegalArgumentException. Branches are tried in
     * order, so a value that is AutoCloseable is closed before any other type is checked.
     */
    fun closeQuietly(closeable: AutoCloseable?) {
        // Anything that is neither closeable nor a known releasable type is rejected
        when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> ExecutorUtils.shutdownServiceAndAwait(closeable)
            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()
            is DrmManagerClient -> closeable.release()
            is ContentProviderClient -> closeable.release()
            else -> throw IllegalArgumentException()
        }
    }

    fun sumQuantities(
        base: AlertEvent,
        first: AlertEvent,
        second: AlertEvent,
    ): AlertEvent =
        base
            .duplicate()
            .add(first)
            .add(second)

    /**
     * Only the first count arguments are formatted: args [a, b, c] with count 2 and format "%s-%s"
     * give "a-b". A count above the array size pads the copy with nulls.
     */
    fun formatChecked(
        args: Array<Any?>,
        count: Int,
        format: String,
        description: String,
    ): String = java.lang.String.format(format, *Arrays.copyOf(args, count))

    /**
     * Appends each label before its index: labels "x=" and ",y=" with indexes 3 and 4 give
     * "x=3,y=4".
     */
    fun appendIndexes(
        firstIndex: Int,
        secondIndex: Int,
        firstLabel: String,
        secondLabel: String,
        builder: StringBuilder,
    ) {
        builder.append(firstLabel)
        builder.append(firstIndex)
        builder.append(secondLabel)
        builder.append(secondIndex)
    }

    fun appendSequence(
        sequence: CharSequence,
        firstName: String,
        sequence1: CharSequence,
        secondName: String,
        sequence2: CharSequence,
    ): StringBuilder = StringBuilder().append(sequence2)

    fun appendList(
        suffix: String,
        items: List<*>,
        builder: StringBuilder,
    ): String {
        builder.append(items)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Compares against the joined text, so "ab" and "c" match an expected "abc".
     */
    fun isConcatEqual(
        first: String,
        second: String,
        expected: String,
    ): Boolean = expected == "$first$second"

    fun newBuilder(text: String): StringBuilder = StringBuilder().append(text)

    /**
     * Parts are joined in the order prefix, first, second, number, suffix: "[", "a", "b", 7 and
     * "]" give "[ab7]".
     */
    fun concatWithInt(
        number: Int,
        prefix: String,
        first: String,
        second: String,
        suffix: String,
    ): String = StringBuilder(prefix).append(first).append(second).append(number).append(suffix).toString()

    fun appendFloat(
        builder: StringBuilder,
        suffix: String,
        value: Float,
    ): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun mapSingleChecked(
        source: MappedSingle,
        handler: ApiFlatMapper,
        message: String,
    ): MappedSingle = MappedSingle(source, handler, 0)

    fun writeIntJson(
        value: Int,
        adapter: JsonAdapter<Any>,
        writer: JsonWriter,
        name: String,
    ) {
        adapter.toJson(writer, value)
        writer.name(name)
    }

    fun appendMapped(
        sequence: CharSequence,
        headName: String,
        transform: Function1<*, *>,
        transformName: String,
        sequence1: CharSequence,
    ): StringBuilder = StringBuilder().append(sequence1)

    /**
     * Each ordinal from 0 to 7 maps to the code one higher, so ordinal 5 gives
     * ValueAttribute.of(6, value). Any other ordinal throws IllegalArgumentException naming the
     * type.
     */
    fun mapAttribute(attribute: TypedAttribute): ValueAttribute {
        val kind = attribute.type
        val value = attribute.value
        return when (kind.ordinal) {
            5 -> {
                ValueAttribute.of(6, value)
            }

            7 -> {
                ValueAttribute.of(8, value)
            }

            0 -> {
                ValueAttribute.of(1, value)
            }

            4 -> {
                ValueAttribute.of(5, value)
            }

            1 -> {
                ValueAttribute.of(2, value)
            }

            2 -> {
                ValueAttribute.of(3, value)
            }

            3 -> {
                ValueAttribute.of(4, value)
            }

            6 -> {
                ValueAttribute.of(7, value)
            }

            else -> {
                throw IllegalArgumentException("Unrecognized attributeKey type: ${attribute.type}")
            }
        }
    }

    /**
     * Writes the element count first so a reader of the parcel knows how many entries follow. The
     * returned iterator lets the caller write those entries in list order.
     */
    fun writeSizeAndIterate(
        parcel: Parcel,
        items: List<*>,
    ): Iterator<*> {
        parcel.writeInt(items.size)
        return items.iterator()
    }

    fun createMapping(
        policy: RetryPolicy,
        source: Single,
    ): FunctionConsumer {
        val mapping = FunctionConsumer(policy, 0)
        return mapping
    }
}
