/*
 * Collects static helpers in the companion of an abstract class. One part is elliptic-curve scalar
 * multiplication that handles the sign and the point at infinity around a subclass's
 * multiplyPoint. Another is arithmetic modulo 2^128 - 2^97 - 1 on four 32-bit words, and in the
 * binary fields GF(2^163) and GF(2^113) on 64-bit words. The rest are app helpers that parse
 * bracketed lists, clean date patterns, build and read crash-report entries, map tickers and QR
 * matrices to UI models, convert doubles and BigIntegers, and start navigation-event handling in
 * Compose. Each field multiply or square writes a double-width result into a scratch array and
 * then calls the matching reduce function to fold it into the caller's output array, so callers
 * must pass arrays of the sizes those functions index. Crash entries are named by a type prefix
 * and a timestamp in seconds, and readCrashLog turns those prefixes back into types.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController

import com.facebook.j
import com.google.common.base.Preconditions
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.valtatix.appkit.ui.navigation.Navigator
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.util.formatter.DecimalFormatter

import java.io.File
import java.lang.reflect.Type
import java.math.BigInteger

import org.json.JSONArray

/**
 * Subclasses implement multiplyPoint; scalarMultiply wraps it so that the subclass only receives a
 * positive multiplier and a point that is not at infinity.
 */
abstract class PaidSubscriptionIntents {
    abstract fun multiplyPoint(point: LookupResult, k: BigInteger): LookupResult

    fun scalarMultiply(point: LookupResult, k: BigInteger): LookupResult {
        // The sign of k picks the case, for example k = -5 gives multiplyPoint(point, 5) and then
        // negate().
        val sign = k.signum()
        if (sign != 0 && !point.isInfinity()) {
            var result = multiplyPoint(point, k.abs())
            if (sign <= 0) {
                result = result.negate()
            }
            AppContextHolder.validatePoint(result)
            return result
        }
        // Reached when k is zero or the point is already at infinity; neither multiplyPoint nor
        // validatePoint runs in that case.
        return point.curve.createInfinity()
    }

    companion object {

        @JvmField
        val intPool = MultiAdapter(16)

        @JvmField
        val longPool = AddressKey(17)

        /**
         * Holds the modulus p as four 32-bit words, least significant first; add128 compares sums
         * against it.
         */
        @JvmField
        val P128 = intArrayOf(-1, -1, -1, -3)

        @JvmField
        val P128_EXT = intArrayOf(1, 0, 0, 4, -2, -1, 3, -4)

        @JvmField
        val P128_EXT_INV = intArrayOf(-1, -1, -1, -5, 1, 0, -4, 3)

        @JvmField
        val FIELD_163_CONSTANT = longArrayOf(-5270498306774157648L, 5270498306774195053L, 19634136210L)

        @JvmStatic
        fun parseBracketList(str: String): ArrayList<String> {
            // trim strips every leading and trailing bracket character, so "[a, b]" gives ["a",
            // "b"]; "[]" gives a list holding one empty string, because splitting an empty string
            // yields one part.
            val parts = str.trim('[', ']').split(",")
            val list = ArrayList<String>(parts.size)
            for (part in parts) {
                list.add(part.trim())
            }
            return list
        }

        // Drops the time-zone pattern letters outside quoted text, then removes brackets and doubled spaces.
        @JvmStatic
        fun stripQuotedKeywords(pattern: String): String {
            val sb = StringBuilder()
            val length = pattern.length
            var inQuote = false
            var i = 0
            // First pass: copies quoted text unchanged and drops the listed letters only when
            // outside quotes.
            while (i < length) {
                val charAt = pattern[i]
                if (charAt == '\'') {
                    val next = i + 1
                    // Both quote characters are appended and i skips the second one, so "''" stays
                    // "''" and the quoted state does not change.
                    if (next < length && pattern[next] == '\'') {
                        // a doubled quote is an escaped quote
                        sb.append(charAt)
                        i = next
                    } else {
                        inQuote = !inQuote
                    }
                    sb.append(charAt)
                } else if (inQuote) {
                    sb.append(charAt)
                } else if (charAt != 'z' && charAt != 'Z' && charAt != 'v' && charAt != 'V' && charAt != 'x' && charAt != 'X') {
                    sb.append(charAt)
                }
                i++
            }
            // Second pass: collapses runs of spaces and removes brackets and parentheses
            // everywhere, including inside quotes. The index only advances when nothing is
            // deleted, so a run of three spaces ends up as one.
            var i3 = 0
            while (i3 < sb.length) {
                val charAt = sb[i3]
                if (charAt == ' ' && i3 + 1 < sb.length && sb[i3 + 1] == ' ') {
                    sb.deleteCharAt(i3)
                } else if (charAt == '[' || charAt == ']' || charAt == '(' || charAt == ')') {
                    sb.deleteCharAt(i3)
                } else {
                    i3++
                }
            }
            // Example: "dd MMM yyyy, zzzz" loses the z letters and becomes "dd MMM yyyy, ", which
            // trims to "dd MMM yyyy,", and the trailing comma then goes to
            // StringOps.substringFromEnd.
            val sb2 = sb.toString().trim { it <= ' ' }
            // A space left before a closing quote, as in "h 'x '", is removed so that the quote
            // follows the text directly.
            if (sb2.endsWith(" '")) {
                return sb2.substring(0, sb2.length - 2) + "'"
            }
            return if (sb2.endsWith(",")) StringOps.substringFromEnd(1, 0, sb2) else sb2
        }

        @JvmStatic
        fun getRawClass(type: Type): Class<*> {
            return AccountState.getRawType(type)
        }

        @JvmStatic
        fun wrapClass(clazz: Class<*>): TypeValidator {
            return TypeValidator(clazz)
        }

        @JvmStatic
        fun resolveFromKoin(clazz: Class<*>): Any? {
            val kClass = clazz.kotlin
            // Throws IllegalStateException when NavExternalCurveCache.sharedConfig is null.
            // Otherwise it resolves the class from the root scope with no qualifier and no
            // parameters.
            val application = NavExternalCurveCache.sharedConfig
                ?: throw IllegalStateException("KoinApplication has not been started")
            return application.koin.rootScope.get(kClass, null, null)
        }

        /**
         * Builds an explicit intent for PaidSubscriptionActivity; starting it is left to the
         * caller.
         */
        @JvmStatic
        fun createPaidSubscriptionIntent(context: Context): Intent {
            return Intent(context, PaidSubscriptionActivity::class.java)
        }

        @JvmStatic
        fun toPixelGrid(matrix: ByteMatrix): PixelGrid {
            // Only square matrices are accepted, since the loops use the width for both
            // dimensions.
            if (matrix.width != matrix.height) {
                throw IllegalStateException("Non-square qr byte matrix")
            }
            val grid = PixelGrid(matrix.width, 5)
            val width = matrix.width
            for (i in 0 until width) {
                val columns = matrix.width
                for (j in 0 until columns) {
                    // A cell equal to 1 becomes DarkPixel; any other byte value becomes
                    // LightPixel.
                    grid.setPixel(i, j, if (matrix.get(i, j).toInt() == 1) PixelType.DarkPixel else PixelType.LightPixel)
                }
            }
            return grid
        }

        @JvmStatic
        fun toTickerItem(decimalFormatter: DecimalFormatter, ticker: Ticker): TickerItem {
            val isAvailable = ticker.isAvailable
            val lastPrice = ticker.lastPrice
            val stats = ticker.stats
            // The dash placeholder is used only when isAvailable is exactly false; when it is null
            // or true, missing prices stay null.
            val placeholder: String? = if (isAvailable == false) "\u2014" else null
            val priceText: CharSequence? =
                lastPrice?.let { decimalFormatter.formatPrice(it, ticker.pricePrecision) } ?: placeholder
            val highText: CharSequence? =
                stats?.highPrice?.let { decimalFormatter.formatPrice(it) } ?: placeholder
            val lowText: CharSequence? =
                stats?.lowPrice?.let { decimalFormatter.formatPrice(it) } ?: placeholder
            val bidText: CharSequence? = ticker.bidPrice?.let { decimalFormatter.formatPrice(it) }
            val askText: CharSequence? = ticker.askPrice?.let { decimalFormatter.formatPrice(it) }
            val markText: CharSequence? = ticker.markPrice?.let { decimalFormatter.formatPrice(it) }
            val openPrice = stats?.openPrice
            val pricePrecision = ticker.pricePrecision
            // The absolute change needs the last price, the open price and the precision. The
            // percentage below needs only the two prices, so it can be present while the change is
            // null.
            val changeText: CharSequence? =
                if (lastPrice != null && pricePrecision != null && openPrice != null) {
                    decimalFormatter.calcAndFormatChange(lastPrice, openPrice, pricePrecision)
                } else {
                    null
                }
            val changePercentText: String? =
                if (lastPrice != null && openPrice != null) decimalFormatter.calcAndFormatChangePercent(lastPrice, openPrice) else null
            val volume = stats?.volume
            val volumeText: CharSequence? =
                if (volume != null) decimalFormatter.formatAmount(volume, ticker.volumePrecision, compact = true) else null
            return TickerItem(
                ticker.id, ticker.exchangeId, ticker.symbol, ticker.name, ticker.category, ticker.pricePrecision,
                ticker.lastPrice, priceText, ticker.baseAsset, ticker.quoteAsset, ticker.market, bidText, askText,
                markText, ticker.status, ticker.isFavorite, ticker.isHidden, ticker.isAvailable, stats?.period,
                highText, lowText, changeText, changePercentText, volumeText, ticker.marketType
            )
        }

        @JvmStatic
        fun createCrashLog(throwable: Throwable?, type: CrashReportType): CrashReportEntry {
            val entry = CrashReportEntry()
            entry.type = type
            // The context comes from j.a() and may be null; then, or when the package lookup
            // fails, appVersion stays null.
            val context: Context? = j.a()
            var versionName: String? = null
            if (context != null) {
                val packageName = context.packageName
                try {
                    val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                    if (packageInfo != null) {
                        versionName = packageInfo.versionName
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // the version stays unknown
                }
            }
            entry.appVersion = versionName
            // The reason is the direct cause's toString when there is a cause, otherwise the
            // throwable's own toString.
            entry.reason = if (throwable == null) {
                null
            } else if (throwable.cause == null) {
                throwable.toString()
            } else {
                throwable.cause.toString()
            }
            var callstack: String? = null
            if (throwable != null) {
                val jsonArray = JSONArray()
                var current: Throwable? = throwable
                var previous: Throwable? = null
                // Walks the cause chain and appends every frame of each throwable to one JSON
                // array of strings. The identity check stops the walk when a throwable is its own
                // cause.
                while (current != null && current !== previous) {
                    for (stackTraceElement in current.stackTrace) {
                        jsonArray.put(stackTraceElement.toString())
                    }
                    previous = current
                    current = current.cause
                }
                callstack = jsonArray.toString()
            }
            entry.callstack = callstack
            // The timestamp is in whole seconds, so two entries of the same type created within
            // the same second get the same file name.
            val timestamp = System.currentTimeMillis() / 1000
            entry.timestamp = timestamp
            // Each prefix here matches a prefix that readCrashLog recognises, for example
            // "crash_log_<seconds>.json" reads back as CrashReport.
            val prefix = when (type) {
                CrashReportType.Analysis -> "analysis_log_"
                CrashReportType.AnrReport -> "anr_log_"
                CrashReportType.CrashReport -> "crash_log_"
                CrashReportType.CrashShield -> "shield_log_"
                CrashReportType.ThreadCheck -> "thread_check_log_"
                else -> "Unknown"
            }
            entry.fileName = StringBuffer().append(prefix).append(timestamp.toString()).append(".json").toString()
            return entry
        }

        @JvmStatic
        fun createAnrLog(reason: String?, callstack: String?): CrashReportEntry {
            val entry = CrashReportEntry()
            entry.type = CrashReportType.AnrReport
            val context: Context? = j.a()
            var versionName: String? = null
            if (context != null) {
                val packageName = context.packageName
                try {
                    val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                    if (packageInfo != null) {
                        versionName = packageInfo.versionName
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // the version stays unknown
                }
            }
            entry.appVersion = versionName
            entry.reason = reason
            entry.callstack = callstack
            val timestamp = System.currentTimeMillis() / 1000
            entry.timestamp = timestamp
            entry.fileName = StringBuffer("anr_log_").append(timestamp.toString()).append(".json").toString()
            return entry
        }

        @JvmStatic
        fun readCrashLog(file: File): CrashReportEntry {
            val entry = CrashReportEntry()
            val name = file.name
            entry.fileName = name
            // Prefixes are tested in this order, and a name matching none of them gives Unknown.
            entry.type = if (name.startsWith("crash_log_")) CrashReportType.CrashReport
            else if (name.startsWith("shield_log_")) CrashReportType.CrashShield
            else if (name.startsWith("thread_check_log_")) CrashReportType.ThreadCheck
            else if (name.startsWith("analysis_log_")) CrashReportType.Analysis
            else if (name.startsWith("anr_log_")) CrashReportType.AnrReport
            else CrashReportType.Unknown
            // Only the file name, not the path, is passed to CrashFilter.readJson. If it returns
            // null, every field except the name and type keeps its default.
            val json = CrashFilter.readJson(name)
            if (json != null) {
                // Missing keys give a timestamp of 0 and null strings; featureNames is null when
                // the key is absent or not an array.
                entry.timestamp = json.optLong("timestamp", 0L)
                entry.appVersion = json.optString("app_version", null)
                entry.reason = json.optString("reason", null)
                entry.callstack = json.optString("callstack", null)
                entry.featureNames = json.optJSONArray("feature_names")
            }
            return entry
        }

        @JvmStatic
        fun toStringList(array: JSONArray): ArrayList<String> {
            // Copies the elements in index order through getString.
            val arrayList = ArrayList<String>()
            val length = array.length()
            for (i in 0 until length) {
                val string = array.getString(i)
                arrayList.add(string)
            }
            return arrayList
        }

        @JvmStatic
        fun doubleToMantissa(value: Double): Long {
            // Guava's checkArgument throws IllegalArgumentException for NaN and infinities, whose
            // getExponent is 1024.
            Preconditions.checkArgument(isNormal(value), "not a normal value")
            val exponent = Math.getExponent(value)
            val mantissa = value.toRawBits() and 0xfffffffffffffL
            // Normal values get the implicit leading bit, so 1.5 gives 2^52 + 2^51. Zero and
            // subnormals (exponent -1023) get no implicit bit and have their fraction doubled
            // instead.
            return if (exponent == -1023) mantissa shl 1 else mantissa or 0x10000000000000L
        }

        @JvmStatic
        fun isNormal(value: Double): Boolean {
            // True for every finite double, including zero and subnormals; false only for NaN and
            // the infinities.
            return Math.getExponent(value) <= 1023
        }

        @JvmStatic
        fun bigIntegerToDouble(value: BigInteger): Double {
            val abs = value.abs()
            var bitLength = abs.bitLength()
            val exponent = bitLength - 1
            // Magnitudes below 2^63 fit in a long, so toLong is exact and the conversion to double
            // does the rounding.
            if (exponent < 63) {
                return value.toLong().toDouble()
            }
            // Magnitudes of 2^1024 or more become signed infinity.
            if (exponent > 1023) {
                return value.signum() * Double.POSITIVE_INFINITY
            }
            // Keeps the top 54 bits: 53 significant bits plus one rounding bit in the lowest
            // position of longValue.
            val shift = bitLength - 54
            val longValue = abs.shiftRight(shift).toLong()
            val significand = longValue shr 1
            val mantissa = 0xfffffffffffffL and significand
            // round half to even
            val rounded = if ((longValue and 1L) != 0L && ((significand and 1L) != 0L || abs.lowestSetBit < shift)) mantissa + 1L else mantissa
            // bitLength + 1022 equals the unbiased exponent plus 1023. Adding the rounded mantissa
            // lets a carry out of the 52 fraction bits raise the exponent, which at the top
            // exponent produces the bits of infinity.
            bitLength += 1022
            return java.lang.Double.longBitsToDouble(
                ((bitLength.toLong() shl 52) + rounded) or (value.signum().toLong() and Long.MIN_VALUE)
            )
        }

        @JvmStatic
        fun nonNegative(value: Double): Double {
            // NaN is rejected by Guava's checkArgument; negative values, including -0.0, become
            // 0.0.
            Preconditions.checkArgument(!java.lang.Double.isNaN(value))
            return Math.max(value, 0.0)
        }

        @JvmStatic
        fun normalizeDegrees(angle: Double): Double {
            var a = angle
            // Double.compareTo is used, so -0.0 counts as below 0.0: it gains 360 and then loses
            // it again, ending as 0.0. Example: -30 gives 330 and 725 gives 5.
            while (0.0.compareTo(a) > 0) {
                a += 360.0
            }
            while (a.compareTo(360.0) >= 0) {
                a -= 360.0
            }
            return a
        }

        @Composable
        @JvmStatic
        fun consumeNavigationEvents(
            navController: NavController,
            navigator: Navigator,
            action: Function0<Unit>,
        ) {
            // The snackbar controller is read from the composition local of the surrounding
            // composition.
            val snackbarController: SnackbarController = LocalSnackBarHostState.compositionLocal.current
            val scope = rememberCoroutineScope()
            // A new effect object is built only when the navigator, controller, action, snackbar
            // controller or scope changes.
            val effect = remember(navigator, navController, action, snackbarController, scope) {
                NavigationEventsEffect(navigator, scope, navController, action, snackbarController, null, 0)
            }
            // Keyed on Unit, so the effect starts when this composable enters composition and is
            // not restarted when a new effect object is remembered.
            LaunchedEffect(Unit, effect)
        }

        // Arithmetic modulo p = 2^128 - 2^97 - 1 on 32-bit words.

        @JvmStatic
        fun add128(x: IntArray, y: IntArray, z: IntArray) {
            // Adds word by word with the carry kept in the upper 32 bits of c, and masks each word
            // to treat it as unsigned.
            var c = (x[0].toLong() and 0xffffffffL) + (y[0].toLong() and 0xffffffffL)
            z[0] = c.toInt()
            c = (x[1].toLong() and 0xffffffffL) + (y[1].toLong() and 0xffffffffL) + (c ushr 32)
            z[1] = c.toInt()
            c = (x[2].toLong() and 0xffffffffL) + (y[2].toLong() and 0xffffffffL) + (c ushr 32)
            z[2] = c.toInt()
            c = (x[3].toLong() and 0xffffffffL) + (y[3].toLong() and 0xffffffffL) + (c ushr 32)
            val z3 = c.toInt()
            z[3] = z3
            // With no carry out of word 3, a top word below 0xFFFFFFFC already proves z < p,
            // because the top word of P128 is -3; only otherwise is the full comparison done. A
            // carry or z >= p subtracts p once.
            if ((c ushr 32).toInt() == 0 && ((z3 ushr 1) < 2147483646 || !ActivityViewFinder.isGreaterOrEqual(z, P128))) {
                return
            }
            addPInverse128(z)
        }

        // Adds 2^97 + 1, which subtracts p modulo 2^128.
        @JvmStatic
        fun addPInverse128(z: IntArray) {
            // The carry from adding 1 passes through words 1 and 2 only when word 0 wraps. Adding
            // 2 to word 3 adds 2^97, and any carry beyond word 3 is dropped, which is the wrap
            // modulo 2^128.
            var c = (z[0].toLong() and 0xffffffffL) + 1L
            z[0] = c.toInt()
            c = c shr 32
            if (c != 0L) {
                c += z[1].toLong() and 0xffffffffL
                z[1] = c.toInt()
                c = (c shr 32) + (z[2].toLong() and 0xffffffffL)
                z[2] = c.toInt()
                c = c shr 32
            }
            z[3] = ((0xffffffffL and z[3].toLong()) + 2L + c).toInt()
        }

        @JvmStatic
        fun addCarry(carry: Int, z: IntArray) {
            // Folds a carry x that stands for x·2^128 back into z as x + x·2^97, using 2^128 ≡
            // 2^97 + 1 (mod p).
            var x = carry
            while (x != 0) {
                val x64 = x.toLong() and 0xffffffffL
                val sum = (z[0].toLong() and 0xffffffffL) + x64
                z[0] = sum.toInt()
                var c = sum shr 32
                if (c != 0L) {
                    val next = c + (z[1].toLong() and 0xffffffffL)
                    z[1] = next.toInt()
                    val next2 = (next shr 32) + (z[2].toLong() and 0xffffffffL)
                    z[2] = next2.toInt()
                    c = next2 shr 32
                }
                // x·2^97 is 2x in word 3. Anything that overflows word 3 becomes the next x, so
                // the loop runs until no carry is left.
                val top = (0xffffffffL and z[3].toLong()) + (x64 shl 1) + c
                z[3] = top.toInt()
                x = (top shr 32).toInt()
            }
        }

        @JvmStatic
        fun reduce128(xx: IntArray, z: IntArray) {
            val x0 = xx[0].toLong() and 0xffffffffL
            val x1 = xx[1].toLong() and 0xffffffffL
            val x2 = xx[2].toLong() and 0xffffffffL
            val x3 = xx[3].toLong() and 0xffffffffL
            val x4 = xx[4]
            val x5 = xx[5].toLong() and 0xffffffffL
            val x6 = xx[6]
            val x7 = xx[7].toLong() and 0xffffffffL
            // Folds the upper four words into the lower four using 2^128 ≡ 2^97 + 1. Because 2^97
            // is twice 2^96, each high word contributes to two places, and the left shifts in t2,
            // t1 and t0 hold these doubled parts.
            val t2 = (x6.toLong() and 0xffffffffL) + (x7 shl 1)
            val t1 = x5 + (t2 shl 1)
            val t0 = (x4.toLong() and 0xffffffffL) + (t1 shl 1)
            val c0 = x0 + t0
            z[0] = c0.toInt()
            val c1 = x1 + t1 + (c0 ushr 32)
            z[1] = c1.toInt()
            val c2 = x2 + t2 + (c1 ushr 32)
            z[2] = c2.toInt()
            val c3 = x3 + x7 + (t0 shl 1) + (c2 ushr 32)
            z[3] = c3.toInt()
            // Bits that still overflow word 3 are handed to addCarry rather than compared against
            // p.
            addCarry((c3 ushr 32).toInt(), z)
        }

        @JvmStatic
        fun squareMod128(x: IntArray, z: IntArray) {
            val tt = IntArray(8)
            // The square is written to an 8-word scratch array, then reduced into z.
            ActivityViewFinder.square(x, tt)
            reduce128(tt, z)
        }

        @JvmStatic
        fun squareRepeated128(x: IntArray, n: Int, z: IntArray) {
            val tt = IntArray(8)
            ActivityViewFinder.square(x, tt)
            reduce128(tt, z)
            var count = n
            // The first squaring happens before the counter is checked, so n = 1 and n <= 0 both
            // square exactly once; n = 3 squares three times.
            while (--count > 0) {
                ActivityViewFinder.square(z, tt)
                reduce128(tt, z)
            }
        }

        @JvmStatic
        fun subtractMod128(x: IntArray, y: IntArray, z: IntArray) {
            // When ActivityViewFinder.subtract returns nonzero, this subtracts 2^97 + 1 from z (1
            // from word 0 with the borrow chain, 2 from word 3). Modulo 2^128 that is the same as
            // adding p.
            if (ActivityViewFinder.subtract(x, y, z) != 0) {
                var c = (z[0].toLong() and 0xffffffffL) - 1L
                z[0] = c.toInt()
                c = c shr 32
                if (c != 0L) {
                    c += z[1].toLong() and 0xffffffffL
                    z[1] = c.toInt()
                    c = (c shr 32) + (z[2].toLong() and 0xffffffffL)
                    z[2] = c.toInt()
                    c = c shr 32
                }
                z[3] = ((0xffffffffL and z[3].toLong()) - 2L + c).toInt()
            }
        }

        @JvmStatic
        fun multiplyMod128(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(8)
            // The 8-word product goes to scratch and reduce128 writes the four result words to z.
            ActivityViewFinder.multiply(x, y, tt)
            reduce128(tt, z)
        }

        // Arithmetic in GF(2^163) on 64-bit words.

        @JvmStatic
        fun add163(x: LongArray, y: LongArray, z: LongArray) {
            // Addition in a binary field is XOR. All six words are processed, so x, y and z each
            // need at least six entries.
            z[0] = x[0] xor y[0]
            z[1] = x[1] xor y[1]
            z[2] = x[2] xor y[2]
            z[3] = x[3] xor y[3]
            z[4] = x[4] xor y[4]
            val x5 = x[5]
            z[5] = y[5] xor x5
        }

        @JvmStatic
        fun reduce163(xx: LongArray, z: LongArray) {
            val x0 = xx[0]
            val x1 = xx[1]
            val x2 = xx[2]
            val x3 = xx[3]
            val x4 = xx[4]
            val x5 = xx[5]
            // Folds word 5, then word 4 and the adjusted word 3, down into the lower words with
            // fixed shift-and-XOR patterns, working from the top down so that later steps use the
            // already folded values.
            val t3 = x3 xor ((x5 ushr 35) xor (x5 ushr 32) xor (x5 ushr 29) xor (x5 ushr 28))
            val t2 = x2 xor ((x5 shl 29) xor (x5 shl 32) xor (x5 shl 35) xor (x5 shl 36)) xor
                ((x4 ushr 28) xor ((x4 ushr 35) xor (x4 ushr 32) xor (x4 ushr 29)))
            // top holds the bits of t2 at position 35 and above, which lie beyond bit 162; they
            // are folded into word 0 as well.
            val top = t2 ushr 35
            z[0] = x0 xor ((t3 shl 29) xor (t3 shl 32) xor (t3 shl 35) xor (t3 shl 36)) xor
                top xor (top shl 3) xor (top shl 6) xor (top shl 7)
            z[1] = x1 xor ((x4 shl 29) xor (x4 shl 32) xor (x4 shl 35) xor (x4 shl 36)) xor
                ((t3 ushr 28) xor ((t3 ushr 35) xor (t3 ushr 32) xor (t3 ushr 29)))
            // Word 2 keeps only 35 bits, so z holds 128 + 35 = 163 bits and only z[0..2] are
            // written.
            z[2] = 0x7ffffffffL and t2
        }

        @JvmStatic
        fun squareWide163(x: LongArray, zz: LongArray) {
            // Squaring over GF(2) has no cross terms, so the wide square only spreads out x's bits
            // through the ActivityViewFinder expand helpers into six words.
            ActivityViewFinder.expand64(zz, 0, x[0])
            ActivityViewFinder.expand64(zz, 2, x[1])
            val x2 = x[2]
            zz[4] = ActivityViewFinder.expand32(x2.toInt())
            zz[5] = ActivityViewFinder.expand16((x2 ushr 32).toInt()).toLong() and 0xffffffffL
        }

        @JvmStatic
        fun squareRepeated163(x: LongArray, z: LongArray, n: Int) {
            val tt = LongArray(6)
            squareWide163(x, tt)
            reduce163(tt, z)
            var count = n
            // Same counting as squareRepeated128: at least one squaring happens, even for n <= 0.
            while (--count > 0) {
                squareWide163(z, tt)
                reduce163(tt, z)
            }
        }

        @JvmStatic
        fun multiplyMod163(x: LongArray, y: LongArray, z: LongArray) {
            val tt = LongArray(6)
            // multiplyWide163 fills six words of scratch and reduce163 writes three words to z.
            multiplyWide163(x, y, tt)
            reduce163(tt, z)
        }

        // Karatsuba-style product of two 163-bit elements split into 55-bit pieces.
        @JvmStatic
        fun multiplyWide163(x: LongArray, y: LongArray, zz: LongArray) {
            val x0 = x[0]
            val x1 = x[1]
            // f2 starts at bit 110: bits 46 and up of word 1 plus word 2 shifted left by 18, since
            // 128 - 110 = 18.
            val f2 = (x1 ushr 46) xor (x[2] shl 18)
            val f1 = ((x1 shl 9) xor (x0 ushr 55)) and 0x7fffffffffffffL
            val f0 = x0 and 0x7fffffffffffffL
            val y0 = y[0]
            val y1 = y[1]
            val g2 = (y1 ushr 46) xor (y[2] shl 18)
            val g1 = ((y0 ushr 55) xor (y1 shl 9)) and 0x7fffffffffffffL
            val g0 = y0 and 0x7fffffffffffffL
            val h = LongArray(10)
            // Five 55-bit products are stored as word pairs at offsets 0, 2, 4, 6 and 8 of h. Each
            // takes the pieces combined in a different way, and the lines after them recover the
            // pieces of the full product from the five results.
            multiplyWord(f0, g0, h, 0)
            multiplyWord(f2, g2, h, 2)
            val fSum = f0 xor f1 xor f2
            val gSum = g0 xor g1 xor g2
            multiplyWord(fSum, gSum, h, 4)
            val fShift = (f1 shl 1) xor (f2 shl 2)
            val gShift = (g1 shl 1) xor (g2 shl 2)
            multiplyWord(f0 xor fShift, g0 xor gShift, h, 6)
            multiplyWord(fSum xor fShift, gSum xor gShift, h, 8)

            val h6 = h[6]
            val t0 = h[8] xor h6
            val h7 = h[7]
            val t1 = h7 xor h[9]
            val h0 = h[0]
            val h1 = h[1]
            val t2 = h1 xor h0 xor h[4]
            val t3 = h1 xor h[5]
            val h2 = h[2]
            val t4 = (t0 shl 1) xor h6 xor h0 xor (h2 shl 4) xor (h2 shl 1)
            val h3 = h[3]
            val t5 = t2 xor (t0 xor (t1 shl 1) xor h7) xor (h3 shl 4) xor (h3 shl 1) xor (t4 ushr 55)
            val t6 = t3 xor t1 xor (t5 ushr 55)
            val m0 = ((t4 and 0x7fffffffffffffL) ushr 1) xor ((t5 and 1L) shl 54)
            val high = t6 ushr 1
            // Each shift-and-XOR cascade turns m into the XOR of m shifted left by every amount
            // from 0 to 63.
            var s0 = m0 xor (m0 shl 1)
            s0 = s0 xor (s0 shl 2)
            s0 = s0 xor (s0 shl 4)
            s0 = s0 xor (s0 shl 8)
            s0 = s0 xor (s0 shl 16)
            s0 = (s0 xor (s0 shl 32)) and 0x7fffffffffffffL
            val m1 = ((t5 and 0x7fffffffffffffL) ushr 1) xor ((t6 and 1L) shl 54) xor (s0 ushr 54)
            var s1 = m1 xor (m1 shl 1)
            s1 = s1 xor (s1 shl 2)
            s1 = s1 xor (s1 shl 4)
            s1 = s1 xor (s1 shl 8)
            s1 = s1 xor (s1 shl 16)
            s1 = 0x7fffffffffffffL and (s1 xor (s1 shl 32))
            val m2 = high xor (s1 ushr 54)
            var s2 = m2 xor (m2 shl 1)
            s2 = s2 xor (s2 shl 2)
            s2 = s2 xor (s2 shl 4)
            s2 = s2 xor (s2 shl 8)
            s2 = s2 xor (s2 shl 16)
            s2 = s2 xor (s2 shl 32)
            zz[0] = h0
            val z1 = t2 xor s0 xor h2
            zz[1] = z1
            val z2 = t3 xor s1 xor s0 xor h3
            zz[2] = z2
            val z3 = s1 xor s2
            zz[3] = z3
            val z4 = s2 xor h[2]
            zz[4] = z4
            val z5 = h[3]
            zz[5] = z5
            // pack the 55-bit pieces back into 64-bit words
            zz[0] = h0 xor (z1 shl 55)
            zz[1] = (z1 ushr 9) xor (z2 shl 46)
            zz[2] = (z2 ushr 18) xor (z3 shl 37)
            zz[3] = (z3 ushr 27) xor (z4 shl 28)
            zz[4] = (z4 ushr 36) xor (z5 shl 19)
            zz[5] = z5 ushr 45
        }

        // Carry-less product of two 55-bit words.
        @JvmStatic
        fun multiplyWord(
            x: Long,
            y: Long,
            z: LongArray,
            zOff: Int,
        ) {
            val u = LongArray(8)
            // u[j] is the carry-less product of j and y for j from 0 to 7, built from shifts and
            // XORs of y.
            u[1] = y
            u[2] = y shl 1
            u[3] = u[2] xor y
            u[4] = y shl 2
            u[5] = u[4] xor y
            u[6] = u[3] shl 1
            u[7] = u[6] xor y
            // Only the two lowest bits of x are taken here; the loop covers the remaining bits 9
            // at a time with k = 47, 38, 29, 20, 11, 2.
            var lo = u[x.toInt() and 3]
            var hi = 0L
            var k = 47
            do {
                // Each step looks up three 3-bit groups of x and places the partial product at bit
                // k.
                val j = (x ushr k).toInt()
                val g = u[j and 7] xor (u[(j ushr 3) and 7] shl 3) xor (u[(j ushr 6) and 7] shl 6)
                lo = lo xor (g shl k)
                // Kotlin masks Long shift counts to 6 bits, so ushr -k shifts by 64 - k and picks
                // up the bits that shl k pushed past bit 63.
                hi = hi xor (g ushr -k)
                k -= 9
            } while (k > 0)
            // The result is split into its low 55 bits and the bits above them, matching the
            // 55-bit layout multiplyWide163 expects.
            z[zOff] = 0x7fffffffffffffL and lo
            z[zOff + 1] = (lo ushr 55) xor (hi shl 9)
        }

        // Arithmetic in GF(2^113) on 64-bit words.

        @JvmStatic
        fun add113(x: LongArray, y: LongArray, z: LongArray) {
            // XOR of four words; used for both reduced and wide values as long as each array has
            // four entries.
            z[0] = x[0] xor y[0]
            z[1] = x[1] xor y[1]
            z[2] = x[2] xor y[2]
            val x3 = x[3]
            z[3] = y[3] xor x3
        }

        @JvmStatic
        fun reduce113(xx: LongArray, z: LongArray) {
            val x0 = xx[0]
            val x1 = xx[1]
            val x2 = xx[2]
            val x3 = xx[3]
            // Folds word 3, then the adjusted word 2, into the low words with fixed shift-and-XOR
            // patterns, from the top down.
            val t2 = x2 xor ((x3 ushr 40) xor (x3 ushr 49))
            val t1 = x1 xor ((x3 shl 15) xor (x3 shl 24)) xor ((t2 ushr 40) xor (t2 ushr 49))
            val top = t1 ushr 49
            z[0] = x0 xor ((t2 shl 15) xor (t2 shl 24)) xor top xor (top shl 9)
            // Word 1 keeps 49 bits, giving 64 + 49 = 113 bits in z[0..1].
            z[1] = 0x1ffffffffffffL and t1
        }

        @JvmStatic
        fun squareRepeated113(x: LongArray, z: LongArray, n: Int) {
            val tt = LongArray(4)
            // AppContextHolder.expandWords spreads the two words of x into tt; the loop then
            // reduces and squares again until n squarings are done, with at least one even for n
            // <= 0.
            AppContextHolder.expandWords(x, tt, 2)
            var count = n
            while (true) {
                reduce113(tt, z)
                if (--count <= 0) {
                    return
                }
                AppContextHolder.expandWords(z, tt, 2)
            }
        }

        @JvmStatic
        fun multiplyMod113(x: LongArray, y: LongArray, z: LongArray) {
            // The scratch array needs eight entries, because multiplyWide113 also uses it as the
            // 8-entry lookup table before writing the product.
            val tt = LongArray(8)
            multiplyWide113(x, y, tt)
            reduce113(tt, z)
        }

        // Karatsuba product of two 113-bit elements split into 57-bit pieces; zz doubles as the lookup table.
        @JvmStatic
        fun multiplyWide113(x: LongArray, y: LongArray, zz: LongArray) {
            val x0 = x[0]
            // f1 begins at bit 57: the top 7 bits of word 0 plus word 1 shifted left by 7, masked
            // to 57 bits.
            val f1 = ((x[1] shl 7) xor (x0 ushr 57)) and 0x1ffffffffffffffL
            val f0 = x0 and 0x1ffffffffffffffL
            val y0 = y[0]
            val g1 = ((y0 ushr 57) xor (y[1] shl 7)) and 0x1ffffffffffffffL
            val g0 = y0 and 0x1ffffffffffffffL
            val h = LongArray(6)
            // Three products: f0·g0, f1·g1 and (f0 ^ f1)·(g0 ^ g1). XORing the first two into the
            // third gives the middle term.
            multiplyWordPair(zz, f0, g0, h, 0)
            multiplyWordPair(zz, f1, g1, h, 2)
            multiplyWordPair(zz, f0 xor f1, g0 xor g1, h, 4)
            val r = h[1] xor h[2]
            val z0 = h[0]
            val z3 = h[3]
            val z1 = h[4] xor z0 xor r
            val z2 = r xor (h[5] xor z3)
            // Pieces sit at bits 0, 57, 114 and 171 (171 - 128 = 43 for the shift of z3), and
            // these writes overwrite the table entries the products used.
            zz[0] = z0 xor (z1 shl 57)
            zz[1] = (z1 ushr 7) xor (z2 shl 50)
            zz[2] = (z2 ushr 14) xor (z3 shl 43)
            zz[3] = z3 ushr 21
        }

        // Carry-less product of two 57-bit words using the table u.
        @JvmStatic
        fun multiplyWordPair(u: LongArray, x: Long, y: Long, z: LongArray, zOff: Int) {
            // Fills u[1..7] with the carry-less multiples of y and leaves u[0] as the caller set
            // it.
            u[1] = y
            u[2] = y shl 1
            u[3] = u[2] xor y
            u[4] = y shl 2
            u[5] = u[4] xor y
            u[6] = u[3] shl 1
            u[7] = u[6] xor y

            // Takes three low bits of x first; k = 48, 39, 30, 21, 12, 3 then covers the rest 9
            // bits at a time.
            var lo = u[x.toInt() and 7]
            var hi = 0L
            var k = 48
            do {
                val j = (x ushr k).toInt()
                val g = u[j and 7] xor (u[(j ushr 3) and 7] shl 3) xor (u[(j ushr 6) and 7] shl 6)
                lo = lo xor (g shl k)
                hi = hi xor (g ushr -k)
                k -= 9
            } while (k > 0)
            z[zOff] = 0x1ffffffffffffffL and lo
            // The high word combines the bits of lo above 57 with hi shifted by 7 and a masked
            // term of x. (y shl 7) shr 63 is all ones exactly when bit 56 of y is set, so that
            // term is added only in that case.
            z[zOff + 1] =
                ((((x and 0x100804020100800L and ((y shl 7) shr 63)) ushr 8) xor hi) shl 7) xor (lo ushr 57)
        }
    }
}
