/*
 * Holds small stateless helpers called from many places. They build strings in a fixed argument
 * order and test integer rule sets. Other helpers map codes to parameter keys, set up IO-scheduled
 * currency streams, and forward values to Compose, biometric, registry and logging APIs. No helper
 * keeps state between calls. Those that take a StringBuilder append to it, so text already in the
 * builder stays at the front of the result.
 */
package unnamed

import android.util.Log

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.sqlite.SQLite

import com.ironsource.x5
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.formatter.RichTextMethod

import dev.skomlach.biometric.compat.AuthenticationFailureReason
import dev.skomlach.biometric.compat.BiometricCryptoObject
import dev.skomlach.biometric.compat.engine.BiometricMethod
import dev.skomlach.biometric.compat.engine.core.interfaces.AuthenticationListener

import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.Arrays
import java.util.Locale
import java.util.UUID

import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

object MiscUtils {
    @JvmStatic fun appendAll(sb: StringBuilder, error: CharSequence, header: String, trace: BigDecimal, boxCount: String) { sb.append(error).append(header).append(trace).append(boxCount) }
    /**
     * The pattern is compiled again on each call; an invalid pattern throws
     * PatternSyntaxException.
     */
    @JvmStatic fun matchesRegex(s: String, input: String): Boolean = Regex(s).d(input)
    /**
     * Rules 1 to 7 each test their own condition; any other rule value, including 0 or a negative
     * one, falls to the last branch. For example, rule 6 with owner 2 and day 3 gives 6 % 6 = 0,
     * so true. In the last branch, owner 1 and day 1 give 1 + 1 + 1 = 3, which is odd, so false.
     * Kotlin's % keeps the sign, so under rule 7 a negative product gives a remainder at or below
     * 0 and passes.
     */
    @JvmStatic fun matchesRuleSet(emailMessage: Int, owner: Int, dayOfMonth: Int): Boolean = when {
        emailMessage == 1 -> ((owner + dayOfMonth) and 1) == 0
        emailMessage == 2 -> (owner and 1) == 0
        emailMessage == 3 -> dayOfMonth % 3 == 0
        emailMessage == 4 -> (owner + dayOfMonth) % 3 == 0
        emailMessage == 5 -> (((owner / 2) + (dayOfMonth / 3)) and 1) == 0
        emailMessage == 6 -> (owner * dayOfMonth) % 6 == 0
        emailMessage == 7 -> (owner * dayOfMonth) % 6 < 3
        else -> (((owner + dayOfMonth) + (((owner * dayOfMonth) % 3).toInt())) and 1) == 0
    }
    /**
     * Inputs below 532 throw. The correction branch runs only when mode is 1 and d is above 1582;
     * otherwise d3 stays 15 and d4 stays 0. All divisions truncate toward zero.
     */
    @JvmStatic fun computeEaster(mode: Int, d: Int): Int {
        if (d < 532) throw IllegalArgumentException("Out of range: " + d)
        val d2 = d / 100
        var d3 = 15
        var d4 = 0
        if (mode == 1 && d > 1582) {
            val ceil = CollectionUtils.multiplyAddDivide(d2, 3, 3, 4)
            d3 = ceil + 15 - (((d2 * 8) + 13) / 25)
            d4 = 2 - ceil
        }
        val d5 = d % 19
        val d6 = (d5 * 19 + d3) % 30
        // d6 is in 0..29 while its sum is non-negative, so d7 is 1 only when d6 is 29.
        val d7 = d6 / 29
        val d8 = d6 + 21 - SharedHelpers.combineTerms(d5, 11, d6 / 28 - d7, d7)
        return 7 - (d8 - (7 - (d / 4 + d + d4) % 7)) % 7 + d8
    }
    /**
     * Falls back to the root context when the storage has no current one.
     */
    @JvmStatic fun getCurrentScope(): Context2 = ContextProvider.storage.current() ?: Context2.root
    /**
     * In mask, bit 2 forces RichTextMethod.Compose and bit 4 forces the flag to false. For
     * example, mask 6 applies both and mask 0 keeps the arguments. The stream is subscribed on the
     * IO scheduler.
     */
    @JvmStatic fun observeCurrency(repository: CoinRepository, currency: Currency, method: RichTextMethod, flag: Boolean, mask: Int): SubscribeOnSource {
        val richTextMethod = if ((mask and 2) != 0) RichTextMethod.Compose else method
        val resolvedFlag = if ((mask and 4) != 0) false else flag
        val rh = FinalizeEventObservable(CategoryListCallable(repository as CategoryRepository, resolvedFlag, currency, richTextMethod, 0), 0).subscribeOn(Schedulers.io())
        return rh
    }

    /**
     * Codes 1 to 17 each map to one key; any other code throws NullPointerException.
     */
    @JvmStatic fun getParamKey(ad: Int): String = when(ad) {
        1 -> "anon_id"
        2 -> "fb_login_id"
        3 -> "madid"
        4 -> "page_id"
        5 -> "page_scoped_user_id"
        6 -> "ud"
        7 -> "advertiser_tracking_enabled"
        8 -> "application_tracking_enabled"
        9 -> "consider_views"
        10 -> "device_token"
        11 -> "extInfo"
        12 -> "include_dwell_data"
        13 -> "include_video_data"
        14 -> "install_referrer"
        15 -> "installer_package"
        16 -> "receipt_data"
        17 -> "url_schemes"
        else -> throw NullPointerException()
    }
    /**
     * The same as observeCurrency except for the last callable argument, 1 instead of 0.
     */
    @JvmStatic fun observeCurrencyLive(repository: CoinRepository, currency: Currency, method: RichTextMethod, flag: Boolean, mask: Int): SubscribeOnSource {
        val richTextMethod = if ((mask and 2) != 0) RichTextMethod.Compose else method
        val resolvedFlag = if ((mask and 4) != 0) false else flag
        val rh = FinalizeEventObservable(CategoryListCallable(repository as CategoryRepository, resolvedFlag, currency, richTextMethod, 1), 0).subscribeOn(Schedulers.io())
        return rh
    }

    /**
     * Stores the boolean under width in errorHandler, then returns modifier's own properties.
     */
    @JvmStatic fun addInspectorProperty(inspectorInfo: Boolean, errorHandler: ValueElementSequence, width: String, modifier: InspectorInfo): ValueElementSequence {
        errorHandler.set(width, inspectorInfo)
        return modifier.properties
    }

    /**
     * Appends in the order n, value, i, d, and returns the builder's whole content.
     */
    @JvmStatic fun joinValues(n: Int, i: Int, value: String, d: String, rangeEnd: StringBuilder): String {
        rangeEnd.append(n)
        rangeEnd.append(value)
        rangeEnd.append(i)
        rangeEnd.append(d)
        return rangeEnd.toString()
    }

    /**
     * A negative value appears in two's complement, so 255 gives "ff" and -1 gives "ffffffff".
     */
    @JvmStatic fun appendHex(dst: Int, base64: StringBuilder): String {
        base64.append(Integer.toHexString(dst))
        return base64.toString()
    }

    @JvmStatic fun appendKotlinClassName(q: ReflectionFactory, it: Class<*>, canonical: StringBuilder): String {
        canonical.append(q.getOrCreateKotlinClass(it))
        return canonical.toString()
    }

    /**
     * The output order differs from the parameter order: hash 7, message "a" and d "b" give "7ab".
     */
    @JvmStatic fun concatWithPrefix(d: CharSequence, hash: Int, message: String): String {
        return hash.toString() + message + d
    }

    /**
     * A null type is appended as "null" after str.
     */
    @JvmStatic fun concatWith(type: Any?, str: String): String = StringBuilder(str).append(type).toString()
    @JvmStatic fun concatFive(base: String, packageName: String, descriptor: Int, e: String, v: CharSequence): String = base + packageName + descriptor + e + v
    @JvmStatic fun concatBiometric(x: String, y: String, p0: BiometricMethod, message: String, base64: BiometricCryptoObject): String = x + y + p0 + message + base64
    /**
     * Throws NullPointerException, naming the parameter with name, when value is null; otherwise
     * the result is just c followed by override.
     */
    @JvmStatic fun newBuilderFrom(value: String?, name: String, c: String, override: String): String {
        Intrinsics.checkNotNullParameter(value, name)
        return StringBuilder(c).append(override).toString()
    }
    /**
     * The boolean is written as a word, so true and 'x' append "truex".
     */
    @JvmStatic fun appendBoolChar(product: StringBuilder, cx: Boolean, entry: Char): String {
        product.append(cx)
        product.append(entry)
        return product.toString()
    }
    /**
     * Only minDistance and ct shape the result.
     */
    @JvmStatic fun toLowerLocale(start: Locale, s: String, minDistance: String, ct: Locale, s2: String): String {
        val pageSize = minDistance.lowercase(ct)
        return pageSize
    }
    /**
     * Returns the builder itself, in the order appended, initial, replace, n, rpad.
     */
    @JvmStatic fun buildIntString(n: Int, appended: String, initial: String, replace: String, rpad: String): StringBuilder = StringBuilder(appended).append(initial).append(replace).append(n).append(rpad)
    @JvmStatic fun buildUuidString(headers: String, module: UUID, padded: String, boost: String, bin: String): StringBuilder = StringBuilder(headers).append(module).append(padded).append(boost).append(bin)
    @JvmStatic fun buildMarkerString(base: String, marker: TypeConstructorMarker, offset: String): StringBuilder = StringBuilder(base).append(marker).append(offset)
    /**
     * The returned exception lets a caller write throw throwSqliteError(...) where an expression
     * is required.
     */
    @JvmStatic fun throwSqliteError(code: Int, message: String): KotlinNothingValueException {
        SQLite.throwSQLiteException(code, message)
        return KotlinNothingValueException()
    }
    /**
     * Arrays.copyOf cuts u to the given length or pads it with nulls. For example, three items
     * with length 5 log two trailing nulls; a negative length throws NegativeArraySizeException.
     */
    @JvmStatic fun logError(FuelHandlers: Int, s: String, u: Array<Any?>) {
        val a = Arrays.copyOf(u, FuelHandlers)
        Log.e(s, listOf(*a).toString())
    }

    /**
     * The first pair is registered before the second.
     */
    @JvmStatic fun registerProviders(registry: RegistryBuilder, firstType: Class<*>, firstProvided: Class<*>, secondType: Class<*>, secondProvided: Class<*>) {
        registry.register(firstType).provides(firstProvided)
        registry.register(secondType).provides(secondProvided)
    }

    /**
     * The measure policy goes to objectKey's composer and the composition locals to requestKey's.
     */
    @JvmStatic fun setNodeState(q: ComposeUiNode.Companion, objectKey: Composer, position: MeasurePolicy, requestKey: Composer, route: CompositionLocalMap) {
        Updater.set_impl_2(objectKey, position, q.SetMeasurePolicy)
        Updater.set_impl_2(requestKey, route, q.SetResolvedCompositionLocals)
    }

    @JvmStatic fun addToSet(u: x5, dest: MutableSet<Any?>) {
        // A value already in the set leaves it unchanged.
        dest.add(u.b())
    }
    @JvmStatic fun notifyFailure(translation: String, it: String, requestPage: AuthenticationListener, props: Int, m: AuthenticationFailureReason) {
        // The failure text is translation followed by it, passed along with props and m.
        val params = StringBuilder(translation).append(it).toString()
        requestPage.onFailure(props, m, params)
    }
}
