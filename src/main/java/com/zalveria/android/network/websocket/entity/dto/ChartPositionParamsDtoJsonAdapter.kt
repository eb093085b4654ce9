/*
 * Converts ChartPositionParamsDto to and from JSON with Moshi. fromJson matches each key against a
 * fixed name table and decodes its value with one of the per-type adapters built in the
 * constructor. It then clears that key's bit in an integer mask. When every key was seen, it calls
 * the primary constructor. Otherwise it calls the Kotlin default-argument constructor, found by
 * reflection and cached, and passes the mask so that absent properties take their declared
 * defaults. toJson always writes all thirteen keys in the same order.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width
import unnamed.MoshiAdapters
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class ChartPositionParamsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChartPositionParamsDto>() {
    /**
     * Index order here is the contract with fromJson: selectName returns a key's position, from 0
     * for longColor to 12 for showPercent. That same position picks both the when branch and the
     * mask bit, 1 shl index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "longColor", "shortColor", "lineType", "lineWidth", "fontSize",
            "amountPosition", "pnlPosition", "bold", "italic", "showAmount",
            "showPnl", "showAsset", "showPercent"
        )
    /**
     * Also used for shortColor, since both are Color. In the same way, amountPositionAdapter
     * serves pnlPosition and booleanAdapter serves all six flags.
     */
    private val longColorAdapter: JsonAdapter<Color> =
        MoshiAdapters.adapterOf<Color>(moshi, Color::class.java, "longColor", "adapter(...)")
    private val lineTypeAdapter: JsonAdapter<LineType> =
        MoshiAdapters.adapterOf<LineType>(moshi, LineType::class.java, "lineType", "adapter(...)")
    private val lineWidthAdapter: JsonAdapter<Width> =
        MoshiAdapters.adapterOf<Width>(moshi, Width::class.java, "lineWidth", "adapter(...)")
    private val fontSizeAdapter: JsonAdapter<Int?> =
        MoshiAdapters.adapterOf<Int?>(moshi, Int::class.javaObjectType, "fontSize", "adapter(...)")
    private val amountPositionAdapter: JsonAdapter<ShapeTitlePosition> =
        MoshiAdapters.adapterOf<ShapeTitlePosition>(moshi, ShapeTitlePosition::class.java, "amountPosition", "adapter(...)")
    private val booleanAdapter: JsonAdapter<Boolean> =
        MoshiAdapters.adapterOf<Boolean>(moshi, Boolean::class.javaPrimitiveType!!, "bold", "adapter(...)")

    /**
     * Filled on the first decode that misses a key and reused afterwards. It is volatile so that a
     * constructor stored by one thread is visible to others.
     */
    @Volatile
    private var cachedConstructor: Constructor<ChartPositionParamsDto>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ChartPositionParamsDto)"

    override fun fromJson(reader: JsonReader): ChartPositionParamsDto? {
        var longColor: Color? = null
        var shortColor: Color? = null
        var lineType: LineType? = null
        var lineWidth: Width? = null
        var fontSize: Int? = null
        var amountPosition: ShapeTitlePosition? = null
        var pnlPosition: ShapeTitlePosition? = null
        // The flags start as false rather than null because the reflective path passes them into
        // primitive boolean parameters, where a null could not be unboxed. The constructor ignores
        // these placeholders for any flag whose mask bit is still set.
        var bold: Boolean? = false
        var italic: Boolean? = false
        var showAmount: Boolean? = false
        var showPnl: Boolean? = false
        var showAsset: Boolean? = false
        var showPercent: Boolean? = false
        // All bits set means every property still wants its default. Each decoded key clears its
        // bit. A repeated key overwrites the earlier value and clears the same bit again, so the
        // last occurrence wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the table are dropped along with their values, so unknown
                    // fields do not fail the decode.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any property except fontSize throws here instead of falling
                    // back to the default.
                    longColor = this.longColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "longColor",
                        "longColor",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    shortColor = this.longColorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shortColor", "shortColor", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    lineType = this.lineTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lineType", "lineType", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    lineWidth = this.lineWidthAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lineWidth", "lineWidth", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // fontSize is the one property decoded without a null check. An explicit null
                    // clears bit 16 and is stored as null, while an absent key leaves the bit set
                    // and yields the default 10.
                    fontSize = this.fontSizeAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    amountPosition = this.amountPositionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amountPosition", "amountPosition", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    pnlPosition = this.amountPositionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pnlPosition", "pnlPosition", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    bold = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bold", "bold", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    italic = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("italic", "italic", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    showAmount = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showAmount", "showAmount", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    showPnl = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showPnl", "showPnl", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    showAsset = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showAsset", "showAsset", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    showPercent = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showPercent", "showPercent", reader)
                    mask = mask and 4096.inv()
                }
                else -> {}
            }
        }
        reader.endObject()
        // All thirteen fields were present, so the primary constructor can be used directly
        if (mask == -8192) {
            // The casts and !! cannot fail here. Mask -8192 is -1 with its low 13 bits cleared, so
            // every key was read, and each non-null field would already have thrown on a null.
            return ChartPositionParamsDto(
                longColor as Color, shortColor as Color, lineType as LineType, lineWidth as Width, fontSize,
                amountPosition as ShapeTitlePosition, pnlPosition as ShapeTitlePosition,
                bold!!, italic!!, showAmount!!, showPnl!!, showAsset!!, showPercent!!
            )
        }
        // Parameters mirror the properties in order, followed by one int carrying the mask and
        // then the default-constructor marker. Any mismatch with the data class makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor = this.cachedConstructor ?: run {
            val newConstructor = ChartPositionParamsDto::class.java
                .getDeclaredConstructor(
                    Color::class.java, Color::class.java, LineType::class.java, Width::class.java, Int::class.javaObjectType,
                    ShapeTitlePosition::class.java, ShapeTitlePosition::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.cachedConstructor = newConstructor
            newConstructor
        }
        // Worked case: input with only bold=true gives mask -1 and not 128, which is -129. Bit 7
        // is clear, so bold is taken from the argument. Every other bit is set, so the other
        // twelve properties get their declared defaults, such as fontSize 10. The trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            longColor, shortColor, lineType, lineWidth, fontSize, amountPosition, pnlPosition,
            bold, italic, showAmount, showPnl, showAsset, showPercent, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartPositionParamsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it equals its default, and fontSize is passed to its
        // nullable adapter as is. As a result, output read back by fromJson contains all thirteen
        // keys and takes the direct-constructor path.
        writer.beginObject()
        writer.name("longColor")
        this.longColorAdapter.toJson(writer, value.longColor)
        writer.name("shortColor")
        this.longColorAdapter.toJson(writer, value.shortColor)
        writer.name("lineType")
        this.lineTypeAdapter.toJson(writer, value.lineType)
        writer.name("lineWidth")
        this.lineWidthAdapter.toJson(writer, value.lineWidth)
        writer.name("fontSize")
        this.fontSizeAdapter.toJson(writer, value.fontSize)
        writer.name("amountPosition")
        this.amountPositionAdapter.toJson(writer, value.amountPosition)
        writer.name("pnlPosition")
        this.amountPositionAdapter.toJson(writer, value.pnlPosition)
        writer.name("bold")
        this.booleanAdapter.toJson(writer, value.bold)
        writer.name("italic")
        this.booleanAdapter.toJson(writer, value.italic)
        writer.name("showAmount")
        this.booleanAdapter.toJson(writer, value.showAmount)
        writer.name("showPnl")
        this.booleanAdapter.toJson(writer, value.showPnl)
        writer.name("showAsset")
        this.booleanAdapter.toJson(writer, value.showAsset)
        writer.name("showPercent")
        this.booleanAdapter.toJson(writer, value.showPercent)
        writer.endObject()
    }
}
