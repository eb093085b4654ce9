/*
 * Holds one class whose instances serve many unrelated interfaces: order and rename fragment
 * factories, suggested-event logging and click tracking, time parsing and formatting, size checks
 * for hardware bitmaps, transition fitting, map entry creation and a symbol encoder. Instances
 * differ only in kind, which matters only to the three-argument apply. The companion's static
 * helpers keep no state of their own and read or update shared trackers (CrashTracker,
 * ClickListenerTracker.seen, FileDescriptorCounter) that other callers can change. Each guarded
 * step in the companion checks CrashTracker before touching a tracker class and records any throw
 * there instead of propagating it.
 */
package unnamed

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import com.google.zxing.datamatrix.encoder.HighLevelEncoder
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.order.constructor.OrderFormContainerFragment
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.ExchangeTradingFeatures
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.dialog.RenameDialogFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import okhttp3.ResponseBody

/**
 * The class holds no state besides kind. In the three-argument apply, kind 4 builds a triple and
 * every other kind runs the watchlist rule; every other override ignores kind.
 */
class ArgumentKey(id: Int) : Converter2, EntryHelper, HardwareBitmapPolicy, ObjectCodec, BinaryFunction, FileEncoder, SymbolEncoder, FadeCalculator, ShapePathOps, TernaryFunction, Formattable, AvailabilityCheck {
    companion object {
        @JvmField
        var holder: StaticHolder? = null

        /**
         * Five shared instances with kinds 1 to 5; callers pick the instance whose kind gives the
         * apply behavior they need.
         */
        @JvmField
        val KIND_ONE = ArgumentKey(1)
        @JvmField
        val KIND_TWO = ArgumentKey(2)
        @JvmField
        val KIND_THREE = ArgumentKey(3)
        @JvmField
        val KIND_FOUR = ArgumentKey(4)
        @JvmField
        val KIND_FIVE = ArgumentKey(5)

        // Bits 4 and 8 of defaultsMask mark the flag and the amount as defaulted.
        @JvmStatic
        fun newOrderFormFragment(
            owner: ArgumentKey,
            key: UUID?,
            instrumentId: InstrumentId,
            cryptoAmount: BigDecimal?,
            defaultsMask: Int,
        ): OrderFormContainerFragment {
            // A set 4-bit makes isSell false: a mask of 4 gives false, a mask of 0 gives true.
            val isSell = (defaultsMask and 4) == 0
            // A set 8-bit drops the given amount, so a mask of 12 gives isSell false and a null
            // amount.
            val amount = if ((defaultsMask and 8) != 0) null else cryptoAmount
            val fragment = OrderFormContainerFragment()
            // Arguments are written by index into the fragment's delegated properties, so indexes
            // 0 to 3 must line up with how those properties are declared; key and amount may be
            // null, the others are required.
            val properties = OrderFormContainerFragment.delegatedProperties
            NullableArgument.setValue(fragment, properties[0], key)
            RequiredArgument.setValue(fragment, properties[1], instrumentId)
            RequiredArgument.setValue(fragment, properties[2], isSell)
            NullableArgument.setValue(fragment, properties[3], amount)
            return fragment
        }

        @JvmStatic
        fun newRenameDialogFragment(
            original: String,
            limit: Int,
            id: UUID,
            ignoreDuplicateNames: List<*>,
        ): RenameDialogFragment {
            val fragment = RenameDialogFragment()
            val properties = RenameDialogFragment.delegatedProperties
            RequiredArgument.setValue(fragment, properties[0], original)
            RequiredArgument.setValue(fragment, properties[1], limit)
            RequiredArgument.setValue(fragment, properties[3], id)
            RequiredArgument.setValue(fragment, properties[2], ignoreDuplicateNames)
            return fragment
        }

        /**
         * Sends a production event straight to the app-events logger, or an eligible event to the
         * suggested_events endpoint; any other event name is dropped.
         */
        @JvmStatic
        fun logSuggestedEvent(eventName: String, pathText: String?, denseValues: FloatArray) {
            // Once CrashTracker reports SuggestedEventsManager as crashed, the lookup is skipped
            // and counts as false; a throw during the lookup is recorded there and also counts as
            // false.
            val isProductionEvent = if (!CrashTracker.isCrashed(SuggestedEventsManager::class.java)) {
                try {
                    SuggestedEventsManager.productionEvents.contains(eventName)
                } catch (ex: Throwable) {
                    CrashTracker.recordCrash(SuggestedEventsManager::class.java, ex)
                    false
                }
            } else {
                false
            }
            // Production events carry a suggested-event marker and the button text, and only a
            // non-production name goes on to the eligibility check.
            if (isProductionEvent) {
                val context: Context = com.facebook.j.a()
                val logger = com.facebook.appevents.l(context, null as String?)
                if (!CrashTracker.isCrashed(logger)) {
                    try {
                        val params = Bundle()
                        params.putString("_is_suggested_event", "1")
                        params.putString("_button_text", pathText)
                        logger.d(eventName, params)
                    } catch (ex: Throwable) {
                        CrashTracker.recordCrash(logger, ex)
                    }
                }
            } else {
                val isEligibleEvent = if (!CrashTracker.isCrashed(SuggestedEventsManager::class.java)) {
                    try {
                        SuggestedEventsManager.eligibleEvents.contains(eventName)
                    } catch (ex: Throwable) {
                        CrashTracker.recordCrash(SuggestedEventsManager::class.java, ex)
                        false
                    }
                } else {
                    false
                }
                // An eligible event sends the event name and a metadata JSON with the dense values
                // and the button text; a JSONException silently drops the whole request.
                if (isEligibleEvent) {
                    val params = Bundle()
                    try {
                        params.putString("event_name", eventName)
                        val metadata = JSONObject()
                        val dense = StringBuilder()
                        // Every value gets a trailing comma, so [1.0, 2.5] becomes "1.0,2.5," and
                        // an empty array gives an empty string.
                        for (value in denseValues) {
                            dense.append(value)
                            dense.append(",")
                        }
                        metadata.put("dense", dense.toString())
                        metadata.put("button_text", pathText)
                        params.putString("metadata", metadata.toString())
                        val path = String.format(Locale.US, "%s/suggested_events", com.facebook.j.b())
                        val request = com.facebook.b.y(null, path, null, null)
                        request.d = params
                        request.c()
                    } catch (_: JSONException) {
                    }
                }
            }
        }

        /**
         * Returns true when the path id maps to an event name, whether or not anything is
         * dispatched.
         */
        @JvmStatic
        fun dispatchPathEvent(pathID: String, pathText: String?): Boolean {
            // If the map lookup throws, the crash is recorded and eventName stays null.
            var eventName: String? = null
            if (!CrashTracker.isCrashed(PathTracker::class.java)) {
                try {
                    val map = PathTracker.map
                    if (map.containsKey(pathID)) {
                        eventName = map[pathID]
                    }
                } catch (ex: Throwable) {
                    CrashTracker.recordCrash(PathTracker::class.java, ex)
                }
            }

            // No mapped name, or a skipped lookup, gives false.
            if (eventName == null) {
                return false
            }

            // The name "other" counts as handled but dispatches nothing; any other name goes to
            // the executor, and a rejected submission is swallowed.
            if (eventName != "other") {
                val task = EventRunnable(eventName, pathText, 2)
                try {
                    com.facebook.j.c().execute(task)
                } catch (_: Exception) {
                }
            }
            return true
        }

        /**
         * Wraps the host view's click handling at most once per hash code, so repeated calls for
         * the same view do nothing.
         */
        @JvmStatic
        fun attachClickListener(hostView: View, rootView: View, activityName: String) {
            // Views are keyed by hashCode, so two views with the same hash share one entry in
            // seen.
            val key = hostView.hashCode()
            val seen: HashSet<Int>? = if (!CrashTracker.isCrashed(ClickListenerTracker::class.java)) {
                try {
                    ClickListenerTracker.seen
                } catch (ex: Throwable) {
                    CrashTracker.recordCrash(ClickListenerTracker::class.java, ex)
                    null
                }
            } else {
                null
            }

            if (!seen!!.contains(key)) {
                val listener = ClickListenerTracker(hostView, rootView, activityName)
                if (!CrashTracker.isCrashed(ViewHelper::class.java)) {
                    try {
                        var listenerWrapperClazz: Field? = null
                        try {
                            var mOnClickListener: Field? = null
                            try {
                                // Finds the view's private listener holder and its click field by
                                // reflection; if either is missing, the code falls back to
                                // setOnClickListener.
                                listenerWrapperClazz = Class.forName("android.view.View").getDeclaredField("mListenerInfo")
                                mOnClickListener = Class.forName("android.view.View\$ListenerInfo").getDeclaredField("mOnClickListener")
                            } catch (_: ClassNotFoundException) {
                                mOnClickListener = null
                            } catch (_: NoSuchFieldException) {
                                mOnClickListener = null
                            }

                            if (listenerWrapperClazz != null && mOnClickListener != null) {
                                listenerWrapperClazz.isAccessible = true
                                mOnClickListener.isAccessible = true

                                var listenerWrapper: Any? = null
                                try {
                                    listenerWrapperClazz.isAccessible = true
                                    listenerWrapper = listenerWrapperClazz.get(hostView)
                                } catch (_: IllegalAccessException) {
                                }

                                // With no holder object the field cannot be written in place, so
                                // setOnClickListener is used; otherwise the stored click listener
                                // is overwritten directly.
                                if (listenerWrapper == null) {
                                    hostView.setOnClickListener(listener)
                                } else {
                                    mOnClickListener.set(listenerWrapper, listener)
                                }
                            } else {
                                hostView.setOnClickListener(listener)
                            }
                        } catch (_: Exception) {
                        }
                    } catch (ex: Throwable) {
                        CrashTracker.recordCrash(ViewHelper::class.java, ex)
                    }
                }
                // The hash is added even when the wrapping step threw, so a view that failed is
                // not tried again.
                var tracked: HashSet<Int>? = null
                if (!CrashTracker.isCrashed(ClickListenerTracker::class.java)) {
                    try {
                        tracked = ClickListenerTracker.seen
                    } catch (ex: Throwable) {
                        CrashTracker.recordCrash(ClickListenerTracker::class.java, ex)
                    }
                }
                tracked!!.add(key)
            }
        }
    }

    /**
     * Read only by the three-argument apply.
     */
    val kind = id

    override fun preparser(): ResolveRequest = net.time4j.g.d_3
    override fun defaultPivotYear(): Int = net.time4j.e.B.b.e()
    override fun isEnabled(): Boolean = AvailabilityState.isAvailable()
    override fun keyStrength(): Strength = Strength.STRONG
    override fun valueStrength(): Strength = Strength.STRONG

    /**
     * Allows hardware bitmaps on the main thread only when both sides exceed 100 px. A side that
     * is not a FixedSizeShape counts as Int.MAX_VALUE, so 200×50 fails while 200 by an unfixed
     * height passes.
     */
    override fun allowHardwareMainThread(size: SizeShape): Boolean {
        val metrics = size.width
        val horizontalSize = if (metrics is FixedSizeShape) metrics.px else Int.MAX_VALUE
        if (horizontalSize > 100) {
            val minHorizontalSize = size.height
            val horizontalMinSize = if (minHorizontalSize is FixedSizeShape) minHorizontalSize.px else Int.MAX_VALUE
            if (horizontalMinSize > 100) {
                return true
            }
        }
        return false
    }

    /**
     * Keeps the state of the Resource in t1 but replaces its data with the list in t2; any state
     * other than Success or Failure becomes Loading.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val receivedData = t2 as List<Any?>
        return when (val r = t1 as Resource<Any?>) {
            is Success -> Success(receivedData)
            is Failure -> Failure(r.throwable, receivedData)
            else -> Loading(receivedData)
        }
    }

    /**
     * Closes the response body without reading it, so only the fact that a response arrived is
     * kept.
     */
    override fun convert(t: Any): Any {
        (t as ResponseBody).close()
        return Unit
    }

    /**
     * Returns false instead of throwing when the write fails; the error is logged only when debug
     * logging is enabled for the ByteBufferEncoder tag.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val buffer = data as ByteBuffer
        return try {
            ByteBufferUtils.toFile(buffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            false
        }
    }

    override fun setValue(source: EntrySegment, target: MapEntry?, data: Any) {
    }

    /**
     * Tries three sources in order: a ValueSource engine, then POSIX time, then a date-time
     * resolved through the preparser element plus a timezone. Each result is passed on with the
     * time scale, which is UTC when the attributes name none.
     */
    override fun createFrom(engine: ChronoEntity, attributes: FormatAttributes, preparsing: Boolean, protect: Boolean): Any? {
        val device = attributes.get(AttributeKeys.TIME_SCALE, SourceItem.UTC) as SourceItem

        if (engine is ValueSource) {
            return net.time4j.d.G(
                net.time4j.d.K(engine),
                device
            )
        }

        if (engine.contains(TimeElement.POSIX_TIME)) {
            val time = (engine.get(TimeElement.POSIX_TIME) as Long).toLong()
            // A missing fraction counts as 0.
            val fraction = if (engine.contains(FractionElement.FRACTION)) (engine.get(FractionElement.FRACTION) as Int).toInt() else 0

            val moment =
                net.time4j.d.Q(time, fraction, SourceItem.POSIX)

            return net.time4j.d.G(
                moment,
                device
            )
        }

        val leapsecond: Boolean
        // A parsed leap second is resolved as 59 first, and leapsecond records that the extra
        // second must be added back further down.
        if (engine.contains(FlagElement.LEAP_SECOND)) {
            engine.with(59, net.time4j.f.y)
            leapsecond = true
        } else {
            leapsecond = false
        }

        val parser = net.time4j.g.d_3
        // Reuses an already parsed preparser value, or builds it from the engine; a null result
        // ends parsing with null.
        val dn: net.time4j.g? =
            if (engine.contains(parser.element)) {
                engine.get(parser.element) as net.time4j.g?
            } else {
                parser.createFrom(engine, attributes, preparsing, protect) as net.time4j.g?
            }

        if (dn == null) {
            return null
        }

        var dcm: net.time4j.d? = null

        // The engine's timezone wins over the attribute. Without either, dcm stays null and the
        // method returns null.
        var tzo: TimezoneId? = null
        if (engine.hasTimezone()) {
            tzo = engine.getTimezone()
        } else if (attributes.contains(AttributeKeys.TIMEZONE_ID)) {
            tzo = attributes.get(AttributeKeys.TIMEZONE_ID) as TimezoneId?
        }

        if (tzo != null) {
            // A parsed daylight-saving flag overrides the strategy's type (true gives 1, false
            // gives 2), and a new strategy is built only when the current type differs.
            if (engine.contains(FlagElement.DAYLIGHT_SAVING)) {
                val dstFlag = engine.get(FlagElement.DAYLIGHT_SAVING) as Boolean
                val trans = attributes.get(AttributeKeys.TRANSITION_STRATEGY, Timezone.DEFAULT_STRATEGY) as TransitionStrategy
                val type = if (dstFlag) 1 else 2
                var strategy = trans as net.time4j.tz.c
                if (type != strategy.b) {
                    strategy = net.time4j.tz.c.a(strategy.a, type)
                }
                dcm = dn.I(Timezone.of(tzo).with(strategy))
            } else if (attributes.contains(AttributeKeys.TRANSITION_STRATEGY)) {
                val tis = attributes.get(AttributeKeys.TRANSITION_STRATEGY) as TransitionStrategy
                dcm = dn.I(Timezone.of(tzo).with(tis))
            } else {
                dcm = dn.I(Timezone.of(tzo))
            }
        }

        if (dcm == null) {
            return null
        }

        var result: net.time4j.d = dcm
        if (leapsecond) {
            val offset: net.time4j.tz.d =
                if (tzo is net.time4j.tz.d) {
                    tzo
                } else {
                    Timezone.of(tzo).getOffset(result)
                }

            if ((offset.b != 0) || (Math.abs(offset.a) % 60 % 60 != 0)) {
                throw IllegalArgumentException("Leap second is only allowed " + " with timezone-offset in full minutes: " + offset)
            }

            val value = result.L().a
            val shifted =
                if (value < 1972) net.time4j.d(result.d(), result.a + 1)
                else result.R(1)

            // While preparsing, the shifted value is always kept. Otherwise it is kept only when
            // the leap-second registry is enabled, and a value failing the bit check throws.
            if (!preparsing) {
                if (LeapSecondRegistry.instance.isEnabled()) {
                    if (shifted.b ushr 30 == 0) {
                        throw IllegalArgumentException("SECOND_OF_MINUTE parsed as invalid leapsecond before $shifted")
                    }
                    result = shifted
                }
            } else {
                result = shifted
            }
        }

        return net.time4j.d.G(result, device)
    }

    // Rechecks the open file descriptor count at most every 30 calls or 30 seconds.
    override fun allowHardwareWorkerThread(): Boolean {
        synchronized(FileDescriptorCounter.lock) {
            // checkCount rises on every call, so the 31st call since the last rescan, or the first
            // call after 30 seconds, lists the descriptor directory again; all counters are read
            // and written under the lock.
            if ((FileDescriptorCounter.checkCount++ >= 30) || (SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheckMillis + 30000)) {
                FileDescriptorCounter.checkCount = 0
                FileDescriptorCounter.lastCheckMillis = SystemClock.uptimeMillis()
                val files = FileDescriptorCounter.descriptorDir.list()
                // A directory that cannot be listed counts as 0 entries and gives true; 800 or
                // more entries give false until the next rescan.
                val length = (files ?: emptyArray<String>()).size
                FileDescriptorCounter.belowLimit = length < 800
            }
            return FileDescriptorCounter.belowLimit
        }
    }

    /**
     * Measures with TextFormat.DEFAULT and the given options, the same format write uses.
     */
    override fun sizeOf(input: Any, context: WriteOptions): Int {
        val text = input as String
        return Serialization.measure(TextFormat.DEFAULT, text, context)
    }

    override fun formatPattern(locale: Locale): String {
        // The same display length, index 0, is used for both the date part and the time part of
        // the pattern.
        val dt = DisplayLength.fromIndex(0)
        return PatternSource.DEFAULT.dateTimePattern(dt, dt, locale)
    }

    @Throws(IOException::class)
    override fun write(context: DataWriter, text: Any, pos: WriteOptions) {
        context.writeString(TextFormat.DEFAULT, text as String, pos)
    }

    override fun fit(
        fraction: Float,
        fromStart: Float,
        toEnd: Float,
        startWidth: Float,
        startHeight: Float,
        endWidth: Float,
        endHeight: Float,
    ): FitResult {
        // The width is interpolated over the fromStart to toEnd window, and each height is scaled
        // by its own width ratio. Start 100×50 and end 200×100 at width 150 give scales 1.5 and
        // 0.75, so both heights become 75.
        val width = FitMath.lerp(startWidth, endWidth, fromStart, toEnd, fraction, true)
        val startScale = width / startWidth
        val endScale = width / endWidth
        return FitResult(startScale, endScale, width, startHeight * startScale, width, endHeight * endScale)
    }

    override fun applyMask(bounds: RectF, maskMultiplier: Float, result: FitResult) {
        // Raises the bottom by the height gap times the multiplier: heights 75 and 90 with a
        // multiplier of 0.5 lift it by 7.5.
        val difference = Math.abs(result.endHeight - result.startHeight)
        bounds.bottom -= difference * maskMultiplier
    }

    override fun isStartLarger(alignmentProperties: FitResult): Boolean {
        return alignmentProperties.startHeight > alignmentProperties.endHeight
    }

    /**
     * With a following entry, a TreeNode links to it, which must be a ValueNode or the cast
     * throws; otherwise a plain ValueNode ends the chain.
     */
    override fun newEntry(source: EntrySegment?, text: Any, position: Int, target: MapEntry?): MapEntry {
        return target?.let { TreeNode(text, position, it as ValueNode) } ?: ValueNode(text, position)
    }

    /**
     * Throws without a timezone attribute. Otherwise the moment is converted by the ordinal of the
     * time scale (UTC by default) and then paired with the timezone; any ordinal above 5 throws.
     */
    override fun preformat(context: Any, attributes: FormatAttributes): ChronoDisplay {
        var moment = context as net.time4j.d
        if (!attributes.contains(AttributeKeys.TIMEZONE_ID)) {
            throw IllegalArgumentException("Cannot print moment without timezone.")
        }
        val tzo = attributes.get(AttributeKeys.TIMEZONE_ID) as TimezoneId
        val device = attributes.get(AttributeKeys.TIME_SCALE, SourceItem.UTC) as SourceItem

        moment =
            when (device.ordinal) {
                0 -> {
                    if (moment.P()) {
                        net.time4j.d(
                            moment.d(),
                            moment.a
                        )
                    } else {
                        moment
                    }
                }

                1 -> moment

                2 -> net.time4j.d(
                    moment.b(device),
                    SafeMath.add(moment.c(device), -378691200L)
                )

                3 -> net.time4j.d(
                    moment.d(),
                    SafeMath.add(moment.c(SourceItem.GPS), 315964800L)
                )

                4, 5 -> net.time4j.d(
                    moment.b(device),
                    SafeMath.add(moment.c(device), 63072000L)
                )

                else -> throw UnsupportedOperationException(device.name)
            }

        val timezone = Timezone.of(tzo)
        return ZonedMoment(moment, timezone)
    }

    override fun newSegment(context: InternalMap, index: Int): EntrySegment {
        return StrongSegment(context, index)
    }

    override fun fade(top: Float, amount: Float, destY: Float): ColorValue {
        val upperLeft = FadeMath.lerp(amount, 255, 0, destY, top)
        val upperRight = FadeMath.lerp(amount, 0, 255, destY, top)
        return ColorValue(upperLeft, upperRight, false)
    }

    /**
     * Builds a fresh node from the old node's key and hash, following the same linking rule as
     * newEntry.
     */
    override fun copyEntry(node: EntrySegment?, index: MapEntry, next: MapEntry?): MapEntry {
        val original: BaseEntry = index as ValueNode
        return next?.let {
            TreeNode(original.key, original.hash, it as ValueNode)
        } ?: ValueNode(original.key, original.hash)
    }

    override fun encodeSymbols(context: StreamEncoder) {
        val buffer = StringBuilder()
        // Placeholder for the length field, filled in below.
        buffer.append('\u0000')
        // Takes characters while lookAheadTest still returns 5 for the next position; any other
        // result sets newEncoding to 0 and stops after the character just taken.
        while (context.hasMoreCharacters()) {
            buffer.append(context.currentChar())
            val newPos = ++context.pos
            if (HighLevelEncoder.lookAheadTest(context.message, newPos, 5) != 5) {
                context.newEncoding = 0
                break
            }
        }
        val codewords = context.codewords
        val dataCount = buffer.length - 1
        val currentSize = codewords.length + dataCount + 1
        context.updateSymbolInfo(currentSize)
        // The length is filled in only when more input follows or the symbol has unused capacity;
        // otherwise the zero placeholder is written as is.
        val mustPad = context.symbolInfo.dataCapacity - currentSize > 0
        if (context.hasMoreCharacters() || mustPad) {
            // Up to 249 data characters need one length character, and longer runs need two: 300
            // gives 300/250+249 = 250 and then 300%250 = 50. More than 1555 characters throws.
            if (dataCount <= 249) {
                buffer.setCharAt(0, dataCount.toChar())
            } else {
                if (dataCount > 1555) {
                    throw IllegalStateException(StringHelper.concat(dataCount, "Message length not in valid ranges: "))
                }
                buffer.setCharAt(0, (dataCount / 250 + 249).toChar())
                buffer.insert(1, (dataCount % 250).toChar())
            }
        }
        val length = buffer.length
        for (i in 0 until length) {
            val c1 = buffer[i]
            // Each character is shifted by an amount derived from codewords.length: with no
            // earlier codewords the shift is 149%255+1 = 150, so a character of 120 gives 270,
            // wrapped to 14.
            var shift1 = (codewords.length + 1) * 149 % 255 + 1 + c1.code
            if (shift1 > 255) {
                shift1 -= 256
            }
            context.writeCodeword(shift1.toChar())
        }
    }

    /**
     * Kind 4 packs the three inputs into a ValueTriple. Any other kind reads them as user,
     * watchlists and exchange and returns true when the exchange can fetch all orders, trades or
     * positions and the user is not an Ultra user at the watchlist limit; for example, an Ultra
     * user with 5 of 5 watchlists gets false.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        return when (kind) {
            4 -> ValueTriple(t1, t2, t3)
            else -> {
                val exchange = t3 as Exchange
                val data = t2 as WatchlistsData
                val model = t1 as UserModel
                val limitReached = model.subscriptionPlan == SubscriptionPlan.Ultra && data.watchlists.size >= model.limits.watchlistLimit
                val features: ExchangeTradingFeatures = exchange.tradingFeatures
                (features.getAllOrders || features.getAllTrades || features.getAllPositions) && !limitReached
            }
        }
    }
}
