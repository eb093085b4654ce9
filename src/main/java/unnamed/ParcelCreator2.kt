/*
 * Rebuilds objects of thirty Parcelable types from a Parcel, and createFromParcel and newArray
 * switch on the same arity value. Each branch reads fields strictly in the order they were
 * written, because a Parcel has no field names and one misplaced read shifts every later value.
 * Booleans are ints compared to zero. Nullable numbers and enums carry a leading presence int,
 * lists and maps carry a leading size, and enums travel as their constant name restored with
 * valueOf. Nested values come either through another type's CREATOR, read inline, or through
 * readParcelable, which first reads a class name and may return null.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import coil.memory.MemoryCache
import com.facebook.share.internal.ShareFeedContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.google.android.material.datepicker.RangeDateSelector
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleUiModel
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.feature.promo.data.entity.PromoConfig
import com.zalveria.android.feature.promo.data.entity.PromoContent
import com.zalveria.android.feature.promo.data.entity.PromoModel
import com.zalveria.android.feature.promo.data.entity.PromoPlatform
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.model.enums.PointType
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParams
import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.network.websocket.entity.dto.IntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IntIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.LineStyle
import com.zalveria.android.network.websocket.entity.dto.NullableBooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.PointStyle
import java.math.BigDecimal
import java.time.ZonedDateTime
import java.util.Date
import java.util.UUID

// One creator shared by many Parcelable types; arity selects which type is built.
class ParcelCreator2(
    val arity: Int
) : Parcelable.Creator<Any> {

    /**
     * Kotlin evaluates constructor arguments left to right, so in branches that read inside the
     * argument list the argument order is the parcel order; reordering arguments reorders the
     * reads.
     */
    override fun createFromParcel(source: Parcel): Any = when (arity) {
        0 -> {
            // The non-null cast throws if the stored serializable was null.
            val id: UUID = (source.readSerializable() as UUID)
            val type = source.readString()
            val name = source.readString()
            // Each flag is an int where any non-zero value means true, so 1 and 5 both read as
            // true.
            val isVisible1: Boolean = source.readInt() != 0
            val isVisible2: Boolean = source.readInt() != 0
            val isVisible3: Boolean = source.readInt() != 0
            val isSingleSeries: Boolean = source.readInt() != 0
            // valueOf throws IllegalArgumentException for a name this build lacks, and !! throws
            // if the stored name was null.
            val category = IndicatorCategory.valueOf(source.readString()!!)
            // Size-prefixed list: a stored 3 means exactly three nested entries follow; each
            // readParcelable may yield null, hence the nullable element type.
            val paramsSize: Int = source.readInt()
            val params: ArrayList<IndicatorModel?> = ArrayList(paramsSize)
            for (unused in 0 until paramsSize) {
                params.add(source.readParcelable(IndicatorModel::class.java.classLoader))
            }
            // Timeframes and the available positions are size-prefixed lists of enum names; a
            // stored 0 yields an empty list, never null.
            val timeframesSize: Int = source.readInt()
            val timeframes: ArrayList<Timeframe> = ArrayList<Timeframe>(timeframesSize).apply {
                for (unused in 0 until timeframesSize) {
                    add(Timeframe.valueOf(source.readString()!!))
                }
            }
            val defaultPosition = IndicatorPosition.valueOf(source.readString()!!)
            val availableSize: Int = source.readInt()
            val available2: ArrayList<IndicatorPosition> = ArrayList<IndicatorPosition>(availableSize).apply {
                for (unused in 0 until availableSize) {
                    add(IndicatorPosition.valueOf(source.readString()!!))
                }
            }
            // Components repeat the params pattern, so an IndicatorModel can hold further
            // IndicatorModel values nested inside it.
            val componentsSize: Int = source.readInt()
            val components: ArrayList<IndicatorModel?> = ArrayList<IndicatorModel?>(componentsSize).apply {
                for (unused in 0 until componentsSize) {
                    add(source.readParcelable(IndicatorModel::class.java.classLoader))
                }
            }
            // createStringArrayList returns null when a null list was written, so these two values
            // stay nullable.
            val canonicalIds = source.createStringArrayList()
            val zoneIds = source.createStringArrayList()
            IndicatorModel(
                id,
                type,
                name,
                isVisible1,
                isVisible2,
                isVisible3,
                isSingleSeries,
                category,
                params,
                timeframes,
                defaultPosition,
                available2,
                components,
                canonicalIds,
                zoneIds,
            )
        }

        // FillDesc values are read through its CREATOR directly, which reads their fields inline
        // with no class-name header or null marker, unlike readParcelable; both descriptors are
        // therefore always present.
        1 -> IndicatorOscillator(
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            OscillatorType.valueOf(source.readString()!!),
            FillDesc.CREATOR.createFromParcel(source),
            FillDesc.CREATOR.createFromParcel(source),
        )

        // The int here is a plain value, not a boolean flag.
        2 -> IndicatorPoints(
            source.readString(),
            source.readString(),
            source.readInt(),
            PointStyle.CREATOR.createFromParcel(source),
        )

        // The last argument is a size-prefixed Int list: a stored 2 followed by 10 and 20 yields
        // [10, 20].
        3 -> IntEnumIndicatorParameter(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt().let { valuesSize ->
                ArrayList<Int>(valuesSize).apply {
                    for (unused in 0 until valuesSize) {
                        add(source.readInt())
                    }
                }
            },
        )

        // Four plain ints follow the two strings; none carries a presence flag, unlike branch 12.
        4 -> IntIndicatorParameter(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
        )

        // Color is nested through its CREATOR, and the two enums follow as names.
        5 -> LineStyle(
            Color.CREATOR.createFromParcel(source),
            Width.valueOf(source.readString()!!),
            LineType.valueOf(source.readString()!!),
        )

        6 -> {
            // The key string must be non-null; extras follow as a size-prefixed run of key/value
            // string pairs in a LinkedHashMap, so iteration keeps the parceled order, and a
            // repeated key keeps its first position with the last value.
            val key: String = source.readString()!!
            val extrasSize: Int = source.readInt()
            MemoryCache.Key(key, LinkedHashMap<String, String>(extrasSize).apply {
                for (unused in 0 until extrasSize) {
                    put(source.readString()!!, source.readString()!!)
                }
            })
        }

        7 -> {
            // Fields go into locals first because the parcel order (id, name, enabled, value)
            // differs from the constructor order (id, value, name, enabled).
            val id = source.readString()
            val name = source.readString()
            val enabled: Boolean = source.readInt() != 0
            // Presence int first: 0 gives null and consumes one int, anything else is followed by
            // a second int holding the boolean, so 1 then 0 reads as false.
            val value: Boolean? = if (source.readInt() == 0) null else (source.readInt() != 0)
            NullableBooleanIndicatorParameter(id, value, name, enabled)
        }

        // The trailing string list may be null.
        8 -> NullableEnumIndicatorParameter(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createStringArrayList(),
        )

        9 -> {
            val id = source.readString()
            val name = source.readString()
            val defaultValue: Float = source.readFloat()
            // Flag 0 leaves value null and reads no float, so the size int that follows is read
            // next; a non-zero flag consumes one float first.
            val value: Float? = if (source.readInt() == 0) null else source.readFloat()
            val valuesSize: Int = source.readInt()
            val values: ArrayList<Float> = ArrayList(valuesSize)
            for (unused in 0 until valuesSize) {
                values.add(source.readFloat())
            }
            NullableFloatEnumIndicatorParameter(id, name, defaultValue, value, values)
        }

        // Same presence pattern for the fourth argument; the two floats after it are read whether
        // or not the value was null.
        10 -> NullableFloatIndicatorParameter(
            source.readString(),
            source.readString(),
            source.readFloat(),
            if (source.readInt() == 0) null else (source.readFloat()),
            source.readFloat(),
            source.readFloat(),
        )

        // Like branch 3, but the fourth argument has a presence flag before it.
        11 -> NullableIntEnumIndicatorParameter(
            source.readString(),
            source.readString(),
            source.readInt(),
            if (source.readInt() == 0) null else (source.readInt()),
            source.readInt().let { valuesSize ->
                ArrayList<Int>(valuesSize).apply {
                    for (unused in 0 until valuesSize) {
                        add(source.readInt())
                    }
                }
            },
        )

        // Like branch 4, but the fourth int has a presence flag before it, so a null value
        // consumes one int instead of two.
        12 -> NullableIntIndicatorParameter(
            source.readString(),
            source.readString(),
            source.readInt(),
            if (source.readInt() == 0) null else (source.readInt()),
            source.readInt(),
            source.readInt(),
        )

        // The UI model wraps one ChartOrderParams read inline.
        13 -> OrderStyleUiModel(
            ChartOrderParams.CREATOR.createFromParcel(source),
        )

        14 -> {
            // count sizes both scratch arrays, and readIntArray and readBooleanArray require the
            // stored length to equal the array length, otherwise Parcel throws. With count 2, keys
            // [3, 9] and values [true, false] give put(3, true) and put(9, false).
            val count: Int = source.readInt()
            ParcelableSparseBooleanArray(count).apply {
                val keys: IntArray = IntArray(count)
                val values: BooleanArray = BooleanArray(count)
                source.readIntArray(keys)
                source.readBooleanArray(values)

                // Keys and values are paired by index, so both arrays must have been written in
                // the same order.
                this@apply.apply {
                    for (index in keys.indices) {
                        this.put(keys[index], values[index])
                    }
                }
            }
        }

        15 -> {
            // Same layout as branch 14 with int values: count, key array, value array.
            val count: Int = source.readInt()
            ParcelableSparseIntArray(count).apply {
                val keys: IntArray = IntArray(count)
                val values: IntArray = IntArray(count)
                source.readIntArray(keys)
                source.readIntArray(values)

                this@apply.apply {
                    for (index in keys.indices) {
                        this.put(keys[index], values[index])
                    }
                }
            }
        }

        // Same layout as LineStyle, with a PointType name instead of a LineType name last.
        16 -> PointStyle(
            Color.CREATOR.createFromParcel(source),
            Width.valueOf(source.readString()!!),
            PointType.valueOf(source.readString()!!),
        )

        // Every nullable Int or enum here has a presence int before it, each Date and BigDecimal
        // comes back through readSerializable and a non-null cast that throws on a stored null,
        // CharSequences use the platform CHAR_SEQUENCE_CREATOR, and InstrumentId alone goes
        // through readParcelable and may be null.
        17 -> Position(
            source.readSerializable() as UUID,
            source.readLong(),
            source.readString(),
            source.readParcelable<InstrumentId>(Position::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else (OrderStatus.valueOf(source.readString()!!)),
            source.readString(),
            if (source.readInt() == 0) null else (PositionSide.valueOf(source.readString()!!)),
            source.readString(),
            (source.readSerializable() as Date),
            source.readString(),
            (source.readSerializable() as Date),
            source.readString(),
            (source.readSerializable() as BigDecimal),
            if (source.readInt() == 0) null else (source.readInt()),
            source.readString(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            (source.readSerializable() as BigDecimal),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            (source.readSerializable() as BigDecimal),
            if (source.readInt() == 0) null else (source.readInt()),
            source.readString(),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            (source.readSerializable() as BigDecimal),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            (source.readSerializable() as BigDecimal),
            source.readString(),
            (source.readSerializable() as BigDecimal),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            (source.readSerializable() as BigDecimal),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            (source.readSerializable() as BigDecimal),
            if (source.readInt() == 0) null else (source.readInt()),
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0,
        )

        // The UI model wraps one ChartPositionParams read inline.
        18 -> PositionStyleUiModel(
            ChartPositionParams.CREATOR.createFromParcel(source),
        )

        // Two ZonedDateTime values come back through Java serialization; plans are a size-prefixed
        // list of enum names, and platforms a size-prefixed map whose values are read inline
        // through PromoPlatform.CREATOR, so no map value is null; the status name comes last.
        19 -> PromoConfig(
            source.readString(),
            (source.readSerializable() as ZonedDateTime),
            (source.readSerializable() as ZonedDateTime),
            source.readLong(),
            source.readInt().let { plansSize ->
                ArrayList<SubscriptionPlan>(plansSize).apply {
                    for (unused in 0 until plansSize) {
                        add(SubscriptionPlan.valueOf(source.readString()!!))
                    }
                }
            },
            source.readInt().let { platformsSize ->
                LinkedHashMap<String, PromoPlatform>(platformsSize).apply {
                    for (unused in 0 until platformsSize) {
                        put(source.readString()!!, PromoPlatform.CREATOR.createFromParcel(source))
                    }
                }
            },
            PromoStatus.valueOf(source.readString()!!),
        )

        // Content and config are read inline through their own CREATORs, in that order, before the
        // final flag.
        20 -> PromoModel(
            PromoContent.CREATOR.createFromParcel(source),
            PromoConfig.CREATOR.createFromParcel(source),
            source.readInt() != 0,
        )

        // A flag, a plain int, then a nullable int: 1, 5, 0 gives (true, 5, null), while 1, 5, 1,
        // 8 gives (true, 5, 8).
        21 -> PromoPlatform(
            source.readInt() != 0,
            source.readInt(),
            if (source.readInt() == 0) null else (source.readInt()),
        )

        // readValue reads a type tag before each value, so either end of the range may come back
        // null.
        22 -> RangeDateSelector().apply {
            this.selectedStartItem = source.readValue(Long::class.java.classLoader) as Long?
            this.selectedEndItem = source.readValue(Long::class.java.classLoader) as Long?
        }

        // The constructor consumes leading fields from source; this block continues from that
        // point, so its reads must follow whatever the constructor read.
        23 -> ShareCameraEffectContent(source).apply {
            val mEffectId: String? = source.readString()
            effectId = mEffectId
            // Parceled arguments are copied into a builder's bundle and rebuilt into a new
            // CameraEffectArguments, so arguments is assigned even when readParcelable returns
            // null.
            val argumentsBuilder = CameraEffectBuilder(0)
            val parcelArguments: CameraEffectArguments? =
                source.readParcelable(CameraEffectArguments::class.java.classLoader)
            if (parcelArguments != null) {
                argumentsBuilder.bundle.putAll(parcelArguments.params)
            }
            arguments = CameraEffectArguments(argumentsBuilder)
            // Textures follow the same copy-and-rebuild path.
            val texturesBuilder = CameraEffectBuilder(1)
            val parcelTextures: CameraEffectTextures? =
                source.readParcelable(CameraEffectTextures::class.java.classLoader)
            if (parcelTextures != null) {
                texturesBuilder.bundle.putAll(parcelTextures.textures)
            }
            textures = CameraEffectTextures(texturesBuilder)
        }

        // Each of these types reads itself through its own Parcel constructor.
        24 -> ShareFeedContent(source)
        25 -> ShareHashtag(source)
        26 -> ShareLinkContent(source)
        27 -> ShareMediaContent(source)
        28 -> ShareMessengerURLActionButton(source)
        else -> SharePhoto(source)
    }

    /**
     * Returns a typed array of nulls of the requested length for the type chosen by arity. The
     * branches mirror createFromParcel one for one, including the SharePhoto fallback for any
     * other arity, so a new type must be added to both whens under the same number.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (arity) {
            0 -> arrayOfNulls<IndicatorModel>(size)
            1 -> arrayOfNulls<IndicatorOscillator>(size)
            2 -> arrayOfNulls<IndicatorPoints>(size)
            3 -> arrayOfNulls<IntEnumIndicatorParameter>(size)
            4 -> arrayOfNulls<IntIndicatorParameter>(size)
            5 -> arrayOfNulls<LineStyle>(size)
            6 -> arrayOfNulls<MemoryCache.Key>(size)
            7 -> arrayOfNulls<NullableBooleanIndicatorParameter>(size)
            8 -> arrayOfNulls<NullableEnumIndicatorParameter>(size)
            9 -> arrayOfNulls<NullableFloatEnumIndicatorParameter>(size)
            10 -> arrayOfNulls<NullableFloatIndicatorParameter>(size)
            11 -> arrayOfNulls<NullableIntEnumIndicatorParameter>(size)
            12 -> arrayOfNulls<NullableIntIndicatorParameter>(size)
            13 -> arrayOfNulls<OrderStyleUiModel>(size)
            14 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
            15 -> arrayOfNulls<ParcelableSparseIntArray>(size)
            16 -> arrayOfNulls<PointStyle>(size)
            17 -> arrayOfNulls<Position>(size)
            18 -> arrayOfNulls<PositionStyleUiModel>(size)
            19 -> arrayOfNulls<PromoConfig>(size)
            20 -> arrayOfNulls<PromoModel>(size)
            21 -> arrayOfNulls<PromoPlatform>(size)
            22 -> arrayOfNulls<RangeDateSelector>(size)
            23 -> arrayOfNulls<ShareCameraEffectContent>(size)
            24 -> arrayOfNulls<ShareFeedContent>(size)
            25 -> arrayOfNulls<ShareHashtag>(size)
            26 -> arrayOfNulls<ShareLinkContent>(size)
            27 -> arrayOfNulls<ShareMediaContent>(size)
            28 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
            else -> arrayOfNulls<SharePhoto>(size)
        }
    }
}
