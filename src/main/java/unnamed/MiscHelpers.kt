/*
 * Stateless static helpers collected in one object: small integer and long arithmetic, some of it
 * starting from a library-computed value, builders for Intent, Paint and Bundle objects, string
 * concatenation, map inserts and logging wrappers. None of the methods calls another, and none
 * keeps shared state. Their side effects fall only on builders, maps and parcels passed in, or on
 * calls into library objects.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcel

import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzdyl
import com.google.android.gms.internal.ads.zzef
import com.google.android.gms.internal.ads.zzici
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzll
import com.google.android.gms.internal.play_billing.zzfc
import com.google.android.recaptcha.internal.zzln
import com.ironsource.sdk.utils.Logger

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Intrinsics
import kotlin.math.max

object MiscHelpers {
    @JvmStatic
    fun sum5(a: Int, b: Int, c: Int, d: Int, e: Int): Int = a + b + c + d + e

    @JvmStatic
    fun divideAndDoubleAdd(a: Int, b: Int, c: Int): Int {
        // Integer division truncates toward zero and throws ArithmeticException when b is 0; for
        // example, 7, 2 and 1 give 3 + 3 + 1 = 7.
        val linesSpacingFactor = a / b
        return linesSpacingFactor + linesSpacingFactor + c
    }

    @JvmStatic
    fun sumWithLlCode3(a: Int, b: Int, c: Int): Int = zzll.zzz(a) + b + c

    @JvmStatic
    fun sumWithLnCode3(a: Int, b: Int, c: Int): Int = zzln.zzA(a) + b + c

    @JvmStatic
    fun sumWithFcCode3(a: Int, b: Int, c: Int): Int = zzfc.zzy(a) + b + c

    @JvmStatic
    fun sumWithFcCode4(a: Int, b: Int, c: Int, d: Int): Int = zzfc.zzy(a) + b + c + d

    @JvmStatic
    fun maxOfScaledSum(a: Int, b: Int, c: Int, d: Int, e: Int): Int =
        max((a * b) / c + d, e * 1)

    @JvmStatic
    fun toIntExact(l: Long): Int {
        val result = l.toInt()
        // Narrowing keeps only the low 32 bits, so a round trip that changes the value shows it
        // didn't fit; for example, 3,000,000,000 narrows to -1,294,967,296 and throws.
        if (l != result.toLong()) {
            throw ArithmeticException()
        }
        return result
    }

    @JvmStatic
    fun sum4Longs(a: Long, b: Long, c: Long, d: Long): Long =
        a + b - c + d

    @JvmStatic
    fun createIntent(context: Context?, paramName: String, packageContext: Context, cls: Class<*>): Intent {
        // Throws with paramName in the message when context is null; the Intent itself is built
        // only from packageContext and cls.
        Intrinsics.checkNotNullParameter(context, paramName)
        return Intent(packageContext, cls)
    }

    @JvmStatic
    fun createAntiAliasPaint(antiAlias: Boolean): Paint = Paint().apply {
        this.isAntiAlias = antiAlias
    }

    @JvmStatic
    fun createStringBundle(key: String?, value: String?): Bundle = Bundle().apply {
        putString(key, value)
    }

    @JvmStatic
    fun createTimedValue(key: String, amount: Long, unit: TimeUnit): com.applovin.impl.z4 =
        com.applovin.impl.z4.a(key, unit.toMillis(amount))

    @JvmStatic
    fun readObjectWrapper(parcel: Parcel): IObjectWrapper? =
        IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).also {
            // The binder is read before the parcel is recycled, and the caller must not use the
            // parcel afterwards.
            parcel.recycle()
        }

    @JvmStatic
    fun resolveSettings(settingsHolder: com.mbridge.msdk.setting.h): com.mbridge.msdk.setting.g? =
        settingsHolder.d(com.mbridge.msdk.foundation.controller.c.n().b())

    @JvmStatic
    fun putTwoEntries(value: Int, key: Int?, firstValue: String?, secondValue: String?, map: HashMap<Any?, Any?>): Int? {
        // The Int value is boxed as a key, so when key equals value the second put overwrites the
        // first; key 5 and value 5 leave only secondValue under 5.
        map[key] = firstValue
        map[value] = secondValue
        return value
    }

    @JvmStatic
    fun getCheckedListItem(option: zzbk, count: Int, items: List<*>, index: Int): Any? {
        // zzh.zza receives the option's name, count and the list before the lookup, and an index
        // outside the list throws IndexOutOfBoundsException.
        zzh.zza(option.name, count, items)
        return items[index]
    }

    @JvmStatic
    fun buildIndexedString(capacity: Int, index: Int, text: String?): String =
        StringBuilder(capacity).append(text).append(index).toString()

    @JvmStatic
    fun buildErrorMessage(prefix: String, error: Throwable?, suffix: String?): String =
        StringBuilder(prefix).append(error).append(suffix).toString()

    @JvmStatic
    fun appendMapAndText(builder: StringBuilder, map: Map<*, *>?, text: String?): String =
        builder.append(map).append(text).toString()

    @JvmStatic
    fun joinWithComma(sequences: Array<CharSequence>): String =
        buildString {
            // Commas go only between elements: ["a", "b", "c"] gives "a,b,c", and an empty array
            // gives "".
            if (sequences.isNotEmpty()) {
                append(sequences[0])
                for (i in 1 until sequences.size) {
                    append(",")
                    append(sequences[i])
                }
            }
        }

    @JvmStatic
    fun putNamedPairs(firstValue: Int, map: HashMap<Any, Any>, firstKey: String, secondValue: Int, secondKey: String) {
        // If both keys are equal, the second put overwrites the first and secondValue remains.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    @JvmStatic
    fun logException(error: Exception, builder: StringBuilder, tag: String) {
        // Mutates the caller's builder; a null message is appended as "null" before the whole text
        // is logged.
        builder.append(error.message)
        com.mbridge.msdk.foundation.tools.q0.b(tag, builder.toString())
    }

    @JvmStatic
    fun recordTimestamp(key: String, sink: zzdyl) {
        sink.zzf(key, zzt.zzk().currentTimeMillis())
    }

    @JvmStatic
    fun logConcatenated(value: String?, prefix: String, tag: String) {
        // A null value becomes "null" through toString.
        zzef.zzc(tag, prefix + value.toString())
    }

    @JvmStatic
    fun logInfoConcatenated(first: String, second: String, third: String, tag: String) {
        Logger.i(tag, StringBuilder(first).append(second).append(third).toString())
    }

    @JvmStatic
    fun appendAndLog(builder: StringBuilder, text: String, number: Int, tag: String) {
        // Mutates the caller's builder, so the logged text also includes whatever it already held.
        builder.append(text).append(number)
        zzef.zzc(tag, builder.toString())
    }

    @JvmStatic
    fun appendAndReport(builder: StringBuilder, text: String, reporter: com.applovin.impl.sdk.p, tag: String) {
        builder.append(text)
        reporter.a(tag, builder.toString())
    }

    @JvmStatic
    fun sumWithIciCode3(a: Int, b: Int, c: Int): Int = zzici.zzF(a) + b + c

    @JvmStatic
    fun sumWithIciCode4(a: Int, b: Int, c: Int, d: Int): Int = zzici.zzF(a) + b + c + d
}
