/*
 * Holds many small unrelated behaviours behind one class, where the constructor's kind value
 * chooses the behaviour for the few methods that several interfaces share: apply merges trade
 * lists for kind 2, build picks a loader for kind 9, and toString names kind 4. Most other
 * overrides ignore kind and either return fixed values or wrap one platform or library call, such
 * as a SHA-256 digest, ChaCha20-Poly1305 with a 32-byte key, media sources over a ByteBuffer, or a
 * single-thread executor. The companion holds shared instances for kinds 0 to 5 plus static
 * helpers for app events, crash reports, reflection and paths. logDeactivateApp uses INSTANCE_0 to
 * log clock skew and sorts inactivity into INACTIVE_INTERVALS_MILLIS buckets. Most guarded steps
 * first check CrashTracker.isDisabled and report any Throwable instead of rethrowing it.
 */
package unnamed

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.common.base.internal.Finalizer
import com.google.crypto.tink.aead.internal.InsecureNonceChaCha20Poly1305
import com.google.crypto.tink.hybrid.internal.HpkeUtil
import com.zalveria.android.feature.wallet.presentation.TransactionResultDialogFragment
import com.zalveria.android.model.ExchangeTradeModel
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executors
import okhttp3.ResponseBody
import org.json.JSONArray

/**
 * marker is accepted but not stored. kind is the only state and is fixed at construction, so each
 * instance's behaviour in apply, build and toString never changes.
 */
class AppEventsHelper(marker: Byte, @JvmField val kind: Int) : Converter2,
    BinaryFunction, ModelLoaderFactory, Transition2, AeadPrimitive, DigestProvider, FadeEvaluator,
    TypedClassProvider, Formattable, Supplier2, RequestFactory, ExecutorSupplier, MediaSourceInitializer {

    // The factors computed here are not kept.
    constructor(modulus: Int) : this(0.toByte(), 8) {
        val factors = HashMap<Int, Int>()
        // bitCount is the bit length of limit. For example, modulus 13 gives limit 11 (binary
        // 1011); numberOfLeadingZeros is 28, so bitCount is 4.
        val limit = modulus - 2
        val bitCount = 32 - Integer.numberOfLeadingZeros(limit)
        // This value is passed to every montgomeryFactor call below as its inverse argument.
        val inverse = ModMath.inverseOf(-modulus)
        for (bit in 1 until bitCount) {
            val power = 1 shl (bit - 1)
            // power runs through 1, 2, 4 and so on, and only values of 64 or more get an entry;
            // containsKey keeps a value that both branches reach from being computed twice.
            if (power >= 64 && !factors.containsKey(power)) {
                factors[power] = montgomeryFactor(modulus, inverse, power)
            }
            var mask = 1 shl bit
            // When bit `bit` of limit is set, mask-- turns 1 shl bit into a mask of all lower
            // bits, so low is the part of limit below that bit. For example, limit 200 (11001000)
            // at bit 7 gives 200 and 127 = 72, which is stored because it is at least 64.
            if ((limit and mask) != 0) {
                mask--
                val low = mask and limit
                if (low >= 64 && !factors.containsKey(low)) {
                    factors[low] = montgomeryFactor(modulus, inverse, low)
                }
            }
        }
    }

    /**
     * Ignores every timestamp.
     */
    override fun onTimestamp(time: Long, value: TimedValue) {}

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any {
        // Only kind 2 interprets the arguments, as a list of new trades and a list of existing
        // trades; every other kind returns them as a Pair.
        when (kind) {
            2 -> {
                val newTrades = t1 as List<ExchangeTradeModel>
                val trades = t2 as List<ExchangeTradeModel>
                // With no new trades, the existing list is returned unchanged.
                val firstTrade = newTrades.firstOrNull() ?: return trades
                // Finds the first existing trade with the same price as the first new trade.
                val index = trades.indexOfFirst { firstTrade.price == it.price }
                // If no price matches, index is -1 and the existing list is returned unchanged.
                val anchor = (firstTrade to index).takeIf { it.second > -1 } ?: return trades
                // Example: with anchorIndex 3 and anchorTrade.isEven true, position 3 gives !(true
                // xor true) = true and position 4 gives !(false xor true) = false. Position 2 has
                // remainder -1, not 0, so it is also false, and rows alternate on both sides of
                // the anchor.
                val (anchorTrade, anchorIndex) = anchor
                // Keeps the row parity aligned with the trade that was already shown.
                return trades.mapIndexed { position, trade ->
                    trade.copy(isEven = !(((position - anchorIndex) % 2 == 0) xor anchorTrade.isEven)).apply {
                        // The formatted display fields are assigned from the source trade on each
                        // copy, so every row keeps its shown text.
                        sDate = trade.sDate
                        sPrice = trade.sPrice
                        sSize = trade.sSize
                        sTotal = trade.sTotal
                    }
                }
            }

            else -> return Pair(t1, t2)
        }
    }

    /**
     * Every Java platform must provide SHA-256, so the checked exception is only wrapped in a
     * RuntimeException and not handled.
     */
    override fun createDigest(): Any {
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * No fallback rule is ever supplied.
     */
    override fun getFallback(): FallbackRule? {
        return null
    }

    /**
     * Each call returns a new request built with 16.
     */
    override fun call(): ResolveRequest {
        return BoundedResolveRequest(16)
    }

    /**
     * Reads the whole body into memory before closing the original, so the returned body can be
     * read after the source is released. The finally block closes the body even when reading
     * throws. Content type and length are copied from the original.
     */
    override fun convert(value: Any): Any {
        val body = value as ResponseBody
        try {
            val buffer = BytesBuffer()
            body.source().readAll(buffer)
            return ResponseBody.create(body.contentType(), body.contentLength(), buffer)
        } finally {
            body.close()
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun decrypt(key: ByteArray, nonce: ByteArray, ciphertext: ByteArray, associatedData: ByteArray): ByteArray {
        // Any key that is not exactly 32 bytes is rejected before a cipher is built; the nonce is
        // passed on without a check here.
        if (key.size != 32) {
            throw InvalidAlgorithmParameterException("Unexpected key length: 32")
        }
        return InsecureNonceChaCha20Poly1305(key).decrypt(nonce, ciphertext, associatedData)
    }

    /**
     * Always 100.
     */
    override fun defaultPivotYear(): Int {
        return 100
    }

    @Throws(GeneralSecurityException::class)
    override fun encrypt(key: ByteArray, nonce: ByteArray, plaintext: ByteArray, associatedData: ByteArray): ByteArray {
        // Same key-size rule as decrypt, so both directions accept only 32-byte keys.
        if (key.size != 32) {
            throw InvalidAlgorithmParameterException("Unexpected key length: 32")
        }
        return InsecureNonceChaCha20Poly1305(key).encrypt(nonce, plaintext, associatedData)
    }

    /**
     * Resolves the year from three sources in order: year of era, then cycle plus year of cycle,
     * then Dangi year. It then builds the date from month and day, or from day of year.
     * Int.MIN_VALUE from getInt marks a missing field.
     */
    override fun createFrom(entity: ValueReader, attributes: FormatAttributes, lenient: Boolean, preparsing: Boolean): Any? {
        val yearOfEra = entity.getInt(TimeHelper.YEAR_OF_ERA)
        var year: EastAsianYearValue? = null
        if (yearOfEra == Int.MIN_VALUE) {
            val cycleElement = net.time4j.calendar.a.j
            val yearOfCycleElement = net.time4j.calendar.a.h_2
            if (entity.contains(cycleElement) && entity.contains(yearOfCycleElement)) {
                val cycle = entity.getValue(cycleElement) as YearCycle
                val yearOfCycle = entity.getInt(yearOfCycleElement)
                // A year of cycle below 1 throws; it does not report through the error message.
                if (yearOfCycle < 1) {
                    throw IllegalArgumentException("Cycle number must not be smaller than 1: $yearOfCycle")
                }
                year = CycleYear(cycle, yearOfCycle)
            } else {
                val dangiYear = entity.getInt(EastAsianEra.DANGI.yearElement)
                if (dangiYear != Int.MIN_VALUE) {
                    if (dangiYear < 1) {
                        throw IllegalArgumentException("Dangi year must not be smaller than 1: $dangiYear")
                    }
                    // Dangi years are shifted by 2333, so Dangi year 2334 becomes fixed year 1.
                    year = FixedYear(SafeMath.add(dangiYear, -2333))
                }
            }
        } else {
            year = FixedYear(yearOfEra)
        }
        // When no year source is present, the error message is recorded on the entity and null is
        // returned instead of throwing.
        if (year == null) {
            entity.setValue(
                Validation.ERROR_MESSAGE,
                "Cannot determine East Asian year.",
            )
            return null
        }
        val monthElement = net.time4j.calendar.a.k
        // If a month is present but no day of month is, the method falls through to null; it does
        // not try day of year.
        if (entity.contains(monthElement)) {
            val month = entity.getValue(monthElement) as EastAsianMonthValue
            val dayOfMonth = entity.getInt(net.time4j.calendar.a.l)
            if (dayOfMonth != Int.MIN_VALUE) {
                return net.time4j.calendar.a.K(year, month, dayOfMonth)
            }
        } else {
            val dayOfYear = entity.getInt(net.time4j.calendar.a.m)
            // Starts at month 1, day 1 and adds dayOfYear - 1 days, so day 1 adds 0 days and day
            // 32 adds 31.
            if (dayOfYear != Int.MIN_VALUE && dayOfYear >= 1) {
                return net.time4j.calendar.a.K(year, EastAsianMonthValue.valueOf(1), 1).E(
                    (dayOfYear - 1).toLong(),
                    DateUnit.DAYS
                )
            }
        }
        return null
    }

    /**
     * Each call creates a new single-thread executor, so callers never share one thread through
     * this method.
     */
    override fun get(): Any {
        val service = Executors.newSingleThreadExecutor(SingleThreadFactory.INSTANCE)
        return ExecutorWrapper(Objects.requireNonNull(service))
    }

    /**
     * Matches the 32-byte key size that encrypt and decrypt enforce.
     */
    override fun keyLength(): Int {
        return 32
    }

    /**
     * The field access runs before the class is returned, and a ClassNotFoundException from it
     * becomes an AssertionError.
     */
    override fun loadFinalizer(): Class<*> {
        try {
            Finalizer.a
            return Finalizer::class.java
        } catch (e: ClassNotFoundException) {
            throw AssertionError(e)
        }
    }

    /**
     * This identifier names the same ChaCha20-Poly1305 AEAD that encrypt and decrypt use.
     */
    override fun aeadId(): ByteArray {
        return HpkeUtil.CHACHA20_POLY1305_AEAD_ID
    }

    /**
     * source must be a ByteBuffer, or the cast throws.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        val buffer = source as ByteBuffer
        extractor.setDataSource(ByteBufferMediaSource(buffer))
    }

    /**
     * The key is "F(" plus the lowercased first letter of the style name plus ")", so a style
     * named FULL gives "F(f)". The "chinese" resource is used when it has the key; otherwise the
     * "generic" one is used.
     */
    override fun getPattern(locale: Locale): String {
        DisplayStyle.FULL
        val key = "F(" + Character.toLowerCase(DisplayStyle.forOrdinal(0).name[0]) + ")"
        val chineseText = DefaultSource.load("chinese", locale)
        return (if (!chineseText.containsKey(key)) DefaultSource.load("generic", locale) else chineseText).getText(key)
    }

    /**
     * Same ByteBuffer rule as initializeExtractor, applied to metadata retrieval.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        val buffer = source as ByteBuffer
        retriever.setDataSource(ByteBufferMediaSource(buffer))
    }

    /**
     * Start alpha is always 255. End alpha is interpolated between 0 and 255 from progress and the
     * two fractions.
     */
    override fun evaluate(progress: Float, fadeStartFraction: Float, fadeEndFraction: Float): FadeResult {
        val endAlpha = Interpolation.lerp(fadeStartFraction, 0, 255, fadeEndFraction, progress)
        return FadeResult(255, endAlpha, true)
    }

    /**
     * Kind 9 ignores the request and opens data directly. Every other kind delegates to the loader
     * registered for Uri to InputStream.
     */
    override fun build(ye: ContextRequest): ModelLoader {
        return when (kind) {
            9 -> OpenerModelLoader(DataOpener(9), 0)
            else -> UriDelegatingLoader(ye.build(Uri::class.java, InputStream::class.java), 0)
        }
    }

    /**
     * Any context that is not an EastAsianDate throws a ClassCastException here.
     */
    override fun preformat(context: Any, attributes: FormatAttributes): CalendarDisplay {
        return context as EastAsianDate
    }

    /**
     * Only kind 4 has a fixed name; other kinds use the default string.
     */
    override fun toString(): String {
        return when (kind) {
            4 -> "NoopTextMapPropagator"
            else -> super.toString()
        }
    }

    /**
     * Synchronized on this helper so calls through it cannot interleave. The method reads the
     * shared instance, creates and stores a new one when none was read, and then reads the
     * instance back so the stored value is the one returned.
     */
    @Synchronized
    fun getCodelessMatcher(): SessionPreferences2 {
        val disabled = CrashTracker.isDisabled(SessionPreferences2::class.java)
        var matcher: SessionPreferences2? = null
        val current: SessionPreferences2? = if (!disabled) {
            try {
                SessionPreferences2.instance
            } catch (e: Throwable) {
                CrashTracker.report(SessionPreferences2::class.java, e)
                null
            }
        } else {
            null
        }
        // current is null when tracking is disabled, when the read failed, or when no instance
        // exists; each case creates a new one.
        if (current == null) {
            val created = SessionPreferences2(0)
            if (!CrashTracker.isDisabled(SessionPreferences2::class.java)) {
                try {
                    SessionPreferences2.instance = created
                } catch (e: Throwable) {
                    CrashTracker.report(SessionPreferences2::class.java, e)
                }
            }
        }
        // Reading back after the store returns whatever instance the shared field now holds.
        if (!CrashTracker.isDisabled(SessionPreferences2::class.java)) {
            try {
                matcher = SessionPreferences2.instance
            } catch (e: Throwable) {
                CrashTracker.report(SessionPreferences2::class.java, e)
            }
        }
        return matcher as SessionPreferences2
    }

    /**
     * Skipped entirely when crash tracking is disabled for this instance; any failure while
     * logging is reported, not thrown.
     */
    fun logClockSkew() {
        if (CrashTracker.isDisabled(this)) {
            return
        }
        try {
            com.facebook.internal.a0.c
            com.facebook.b.u(
                com.facebook.u.APP_EVENTS,
                "h59",
                "Clock skew detected",
            )
        } catch (e: Throwable) {
            CrashTracker.report(this, e)
        }
    }

    companion object {
        /**
         * INSTANCE_0 is the helper that logDeactivateApp uses to log clock skew.
         */
        @JvmField
        val INSTANCE_0 = AppEventsHelper(0.toByte(), 0)

        // Upper bounds, in milliseconds, of the inactivity buckets reported as session quanta.
        @JvmField
        val INACTIVE_INTERVALS_MILLIS = longArrayOf(
            300000L, 900000L, 1800000L, 3600000L, 21600000L, 43200000L, 86400000L, 172800000L,
            259200000L, 604800000L, 1209600000L, 1814400000L, 2419200000L, 5184000000L, 7776000000L, 10368000000L,
            12960000000L, 15552000000L, 31536000000L
        )

        /**
         * Shared instances for kinds 1 to 5 select the kind-specific branches above.
         */
        @JvmField
        val INSTANCE_1 = AppEventsHelper(0.toByte(), 1)

        @JvmField
        val INSTANCE_2 = AppEventsHelper(0.toByte(), 2)

        @JvmField
        val INSTANCE_3 = AppEventsHelper(0.toByte(), 3)

        @JvmField
        val INSTANCE_4 = AppEventsHelper(0.toByte(), 4)

        @JvmField
        val INSTANCE_5 = AppEventsHelper(0.toByte(), 5)

        /**
         * The model is set before the fragment is returned, so it is present before the fragment
         * is shown.
         */
        @JvmStatic
        fun createTransactionResultFragment(model: TransactionResultUiModel): TransactionResultDialogFragment {
            return TransactionResultDialogFragment().apply {
                this.model = model
            }
        }

        @JvmStatic
        fun sendCrashReports() {
            // All work is skipped when this check returns true.
            if (com.facebook.internal.j0.w()) {
                return
            }
            val reportsDirectory = CrashFilter.getReportsDirectory()
            // A missing reports directory yields an empty array, which sends an empty JSON array.
            val files: Array<File> = reportsDirectory?.listFiles(ReportFileFilter(5)) ?: emptyArray()
            val reports = files.map { PaidSubscriptionIntents.loadReport(it) }
            val validReports = reports.filter { it.isValid() }
            val sortedReports = validReports.sortedWith(OrderingComparator(2))
            val crashReports = JSONArray()
            // At most the first 5 sorted reports are sent.
            for (i in 0 until Math.min(sortedReports.size, 5)) {
                crashReports.put(sortedReports[i])
            }
            // The callback receives the whole sorted list, not only the 5 reports put in the JSON
            // array.
            CrashFilter.sendReports("crash_reports", crashReports, ReportSubmitCallback(sortedReports, 1))
        }

        /**
         * Returns null when either class or any of the four methods cannot be found, or when
         * tracking is disabled for the wrapper.
         */
        @JvmStatic
        fun createSkuDetailsParamsWrapper(): SkuDetailsParamsWrapper? {
            val skuDetailsParamsClazz = ReflectionUtil.findClass("com.android.billingclient.api.SkuDetailsParams")
            val skuDetailsParamsBuilderClazz = ReflectionUtil.findClass("com.android.billingclient.api.SkuDetailsParams\$Builder")
            var wrapper: SkuDetailsParamsWrapper? = null
            if (skuDetailsParamsClazz != null && skuDetailsParamsBuilderClazz != null) {
                val newBuilderMethod = ReflectionUtil.findMethod(skuDetailsParamsClazz, "newBuilder")
                val setTypeMethod = ReflectionUtil.findMethod(skuDetailsParamsBuilderClazz, "setType", String::class.java)
                val setSkusListMethod = ReflectionUtil.findMethod(
                    skuDetailsParamsBuilderClazz,
                    "setSkusList",
                    List::class.java,
                )
                val buildMethod = ReflectionUtil.findMethod(skuDetailsParamsBuilderClazz, "build")
                if (newBuilderMethod != null && setTypeMethod != null && setSkusListMethod != null && buildMethod != null) {
                    val created = SkuDetailsParamsWrapper(
                        skuDetailsParamsClazz,
                        skuDetailsParamsBuilderClazz,
                        newBuilderMethod,
                        setTypeMethod,
                        setSkusListMethod,
                        buildMethod,
                    )
                    // The new wrapper is stored in the shared field and then read back, so the
                    // returned value is the stored one.
                    if (!CrashTracker.isDisabled(SkuDetailsParamsWrapper::class.java)) {
                        try {
                            SkuDetailsParamsWrapper.instance = created
                        } catch (e: Throwable) {
                            CrashTracker.report(SkuDetailsParamsWrapper::class.java, e)
                        }
                    }
                    if (!CrashTracker.isDisabled(SkuDetailsParamsWrapper::class.java)) {
                        try {
                            wrapper = SkuDetailsParamsWrapper.instance
                        } catch (e: Throwable) {
                            CrashTracker.report(SkuDetailsParamsWrapper::class.java, e)
                        }
                    }
                }
            }
            return wrapper
        }

        /**
         * The first option with a matching key wins when keys repeat; an unknown key gives the
         * fallback option.
         */
        @JvmStatic
        fun fromKey(key: String): SortOption3 {
            return SortOption3.options.firstOrNull { it.key == key } ?: SortOption3.fallbackOption
        }

        /**
         * Each full 32 bits of shift runs one reduction round, result = (((inverse * result) mod
         * 2^32) * modulus + result) >>> 32. A remaining shift below 32 runs one more round using
         * only its low bits.
         */
        @JvmStatic
        fun montgomeryFactor(modulus: Int, inverse: Int, bits: Int): Int {
            var shift = bits
            var result = 1
            while (shift >= 32) {
                // The Int product wraps on overflow and is masked to an unsigned 32-bit value
                // before the Long multiply, so the sum stays within 64 bits before the shift.
                result = ((((inverse * result).toLong() and 0xffffffffL) * modulus + result) ushr 32).toInt()
                shift -= 32
            }
            if (shift > 0) {
                // ushr uses only the low five bits of its count, so -shift acts as 32 - shift and
                // leaves the low `shift` bits set. For example, shift 5 gives -1 ushr 27 = 31.
                return (((((inverse * result) and (-1 ushr -shift)).toLong() and 0xffffffffL) * modulus + result) ushr shift).toInt()
            }
            return result
        }

        /**
         * Writes the path as UTF-8 into a buffer and parses it; normalize is passed through
         * unchanged.
         */
        @JvmStatic
        fun email(path: String, normalize: Boolean): CanonicalFile {
            PathParsing.SLASH
            val buffer = BytesBuffer()
            buffer.writeUtf8(path)
            return PathParsing.toPath(buffer, normalize)
        }

        /**
         * File paths are parsed without normalization.
         */
        @JvmStatic
        fun fromFile(file: File): CanonicalFile {
            CanonicalFile.DIRECTORY_SEPARATOR
            return email(file.toString(), false)
        }

        /**
         * Builds one bundle entry per parameter. A non-empty literal value wins; otherwise the
         * first matched view with non-empty text is used. Parameters with neither get no entry,
         * and a later parameter with the same name overwrites an earlier one.
         */
        @JvmStatic
        fun close(binding: CodelessEventBinding, rootView: View, hostView: View): Bundle {
            val bundle = Bundle()
            val parameters = Collections.unmodifiableList(binding.parameters)
            for (parameter in parameters) {
                val value = parameter.value
                val name = parameter.name
                val path = parameter.path
                if (value != null && value.length > 0) {
                    bundle.putString(name, parameter.value)
                    continue
                }
                if (path.size > 0) {
                    // Paths marked "relative" are searched from hostView; all other paths are
                    // searched from rootView.
                    val matches: List<ResultValue> = if (parameter.pathType == "relative") {
                        SimpleRow.findViewsByPath(hostView, path, 0, -1, hostView.javaClass.simpleName)
                    } else {
                        SimpleRow.findViewsByPath(rootView, path, 0, -1, rootView.javaClass.simpleName)
                    }
                    for (match in matches) {
                        // Matches without a view are skipped.
                        if (match.getView() == null) {
                            continue
                        }
                        val text = ViewHelper.getTextOfView(match.getView()!!)
                        if (text.length > 0) {
                            bundle.putString(name, text)
                            break
                        }
                    }
                }
            }
            return bundle
        }

        /**
         * context is unused. The activate event is logged only when y.c() returns true, and the
         * follow-up call with EXPLICIT runs unless b.n() returns 2.
         */
        @JvmStatic
        fun logActivateApp(context: Context, activityName: String, appId: String?) {
            if (!CrashTracker.isDisabled(AppEventsHelper::class.java)) {
                try {
                    val bundle = Bundle()
                    bundle.putString("fb_mobile_launch_source", "Unclassified")
                    val logger = com.facebook.appevents.l(activityName, appId)
                    com.facebook.j.a
                    if (com.facebook.y.c()) {
                        logger.d("fb_mobile_activate_app", bundle)
                    }
                    com.facebook.appevents.l.c
                    // This step has its own try, so a failure in it is reported against the logger
                    // and not against this class.
                    if (com.facebook.b.n() != 2 && !CrashTracker.isDisabled(logger)) {
                        try {
                            com.facebook.appevents.h.c(com.facebook.appevents.p.EXPLICIT)
                        } catch (e: Throwable) {
                            CrashTracker.report(logger, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashTracker.report(AppEventsHelper::class.java, e)
                }
            }
        }

        @JvmStatic
        fun logDeactivateApp(activityName: String, sessionRecord: SessionRecord?, appId: String?) {
            // With tracking disabled for this class, nothing is logged.
            if (CrashTracker.isDisabled(AppEventsHelper::class.java)) {
                return
            }
            var inactiveTime: Long
            try {
                // A null session record logs nothing.
                if (sessionRecord == null) {
                    return
                }
                // A missing inactive time counts as 0.
                inactiveTime = (sessionRecord.inactiveTime as Long?) ?: 0L
            } catch (e: Throwable) {
                CrashTracker.report(AppEventsHelper::class.java, e)
                return
            }
            val helper = INSTANCE_0
            try {
                // A negative inactive time logs clock skew and is clamped to 0.
                if (inactiveTime < 0L) {
                    helper.logClockSkew()
                    inactiveTime = 0L
                }
                val startTime = sessionRecord.sessionStartTime as Long?
                var sessionLength = 0L
                // Session length is computed only when both start time and last event time are
                // present; otherwise it stays 0.
                if (startTime != null) {
                    val endTime = sessionRecord.lastEventTime as Long?
                    if (endTime != null) {
                        sessionLength = endTime - startTime
                    }
                }
                // A negative session length logs clock skew and is clamped to 0, the same as a
                // negative inactive time.
                if (sessionLength < 0L) {
                    helper.logClockSkew()
                    sessionLength = 0L
                }
                val bundle = Bundle()
                bundle.putInt("fb_mobile_app_interruptions", sessionRecord.interruptionCount)
                var quantaIndex = 0
                if (!CrashTracker.isDisabled(AppEventsHelper::class.java)) {
                    try {
                        // quantaIndex counts the bucket bounds below inactiveTime. For example,
                        // 1,000,000 ms is above 300000 and 900000 but not above 1800000, giving
                        // session_quanta_2. Anything above the last of the 19 bounds gives 19, and
                        // the index guard keeps the array read in range.
                        while (quantaIndex < 19 && INACTIVE_INTERVALS_MILLIS[quantaIndex] < inactiveTime) {
                            quantaIndex++
                        }
                    } catch (e: Throwable) {
                        CrashTracker.report(AppEventsHelper::class.java, e)
                        // A failure while bucketing falls back to quanta 0 and does not abort the
                        // event.
                        quantaIndex = 0
                    }
                }
                // Locale.ROOT keeps the digits in the bucket name independent of the device
                // locale.
                val quanta = String.format(Locale.ROOT, "session_quanta_%d", quantaIndex)
                bundle.putString("fb_mobile_time_between_sessions", quanta)
                bundle.putString("fb_mobile_launch_source", sessionRecord.launchSource?.toString() ?: "Unclassified")
                // _logTime is the last event time in whole seconds, or 0 when it is missing.
                val lastEventTime = sessionRecord.lastEventTime as Long?
                bundle.putLong("_logTime", (lastEventTime ?: 0L) / 1000)
                val logger = com.facebook.appevents.l(activityName, appId)
                // The logged value is in seconds with a fractional part, so 90500 ms becomes 90.5.
                val sessionSeconds = sessionLength.toDouble() / 1000L
                com.facebook.j.a
                // The deactivate event carries the current session id and is sent only when y.c()
                // returns true and tracking is enabled for the logger.
                if (com.facebook.y.c() && !CrashTracker.isDisabled(logger)) {
                    try {
                        com.facebook.appevents.l.f(
                            logger,
                            "fb_mobile_deactivate_app",
                            sessionSeconds,
                            bundle,
                            false,
                            SessionTracker.currentSessionId()
                        )
                    } catch (e: Throwable) {
                        CrashTracker.report(logger, e)
                    }
                }
            } catch (e: Throwable) {
                // Any other failure is reported against this class, and the event is dropped.
                CrashTracker.report(AppEventsHelper::class.java, e)
            }
        }
    }
}
