/*
 * Converts ChartOrderParamsDto to and from a JSON object with thirteen named keys, handing each
 * value to a Moshi adapter that is fetched once in the constructor. fromJson accepts keys in any
 * order and skips unknown ones. It records which known keys appeared in a bit mask. When every key
 * appeared, it calls the primary constructor; otherwise it calls a synthetic constructor, found by
 * reflection and cached, that fills in defaults for the missing keys. toJson writes all thirteen
 * keys in one fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width
import java.lang.reflect.Constructor

// region generated
class ChartOrderParamsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChartOrderParamsDto>() {
  /**
   * selectName returns the index of a name in this list, from 0 for buyColor to 12 for showAsset,
   * or -1 for any other name; bit n of the mask in fromJson belongs to index n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buyColor", "sellColor",
      "textBuyColor", "textSellColor", "lineType", "lineWidth", "fontSize", "textPosition", "bold",
      "italic", "showAmount", "showTotal", "showAsset")

  /**
   * One Color adapter serves all four color keys; a null result for any of them throws instead of
   * being stored.
   */
  private val colorAdapter: JsonAdapter<Color> = moshi.adapter(Color::class.java,
      emptySet(), "buyColor")

  private val lineTypeAdapter: JsonAdapter<LineType> = moshi.adapter(LineType::class.java,
      emptySet(), "lineType")

  private val lineWidthAdapter: JsonAdapter<Width> = moshi.adapter(Width::class.java, emptySet(),
      "lineWidth")

  /**
   * Boxed adapters let fontSize and the five flags take an explicit JSON null, which is stored
   * without error.
   */
  private val fontSizeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "fontSize")

  private val textPositionAdapter: JsonAdapter<ShapeTitlePosition> =
      moshi.adapter(ShapeTitlePosition::class.java, emptySet(), "textPosition")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "bold")

  /**
   * Set on the first fromJson call that lacks some key; concurrent first calls may each look it
   * up, and all of them find the same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<ChartOrderParamsDto>? = null

  override fun `fromJson`(reader: JsonReader): ChartOrderParamsDto {
    var buyColor: Color? = null
    var sellColor: Color? = null
    var textBuyColor: Color? = null
    var textSellColor: Color? = null
    var lineType: LineType? = null
    var lineWidth: Width? = null
    var fontSize: Int? = null
    var textPosition: ShapeTitlePosition? = null
    var bold: Boolean? = null
    var italic: Boolean? = null
    var showAmount: Boolean? = null
    var showTotal: Boolean? = null
    var showAsset: Boolean? = null
    // Starts with every bit set, and each known key clears its own bit, so a set bit among the low
    // thirteen means that key never appeared; a repeated key overwrites the earlier value and its
    // bit stays cleared.
    var mask0 = -1
    reader.beginObject() 
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // buyColor
          buyColor = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyColor",
              "buyColor", reader)
          // The bit is cleared only after the null check passes, so a cleared bit on a non-null
          // field guarantees a stored value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // sellColor
          sellColor = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sellColor",
              "sellColor", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // textBuyColor
          textBuyColor = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textBuyColor",
              "textBuyColor", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // textSellColor
          textSellColor = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textSellColor",
              "textSellColor", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // lineType
          lineType = lineTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineType",
              "lineType", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // lineWidth
          lineWidth = lineWidthAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineWidth",
              "lineWidth", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // fontSize
          fontSize = fontSizeAdapter.fromJson(reader)
          // A JSON null still clears the bit, so the constructor receives null rather than the
          // default; only an absent key gets the default.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // textPosition
          textPosition = textPositionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("textPosition", "textPosition", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // bold
          bold = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // italic
          italic = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // showAmount
          showAmount = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // showTotal
          showTotal = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // showAsset
          showAsset = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has exactly the low thirteen bits clear, so this branch runs only when all
    // thirteen keys were read, which also makes the !! below unable to fail. With only buyColor
    // and fontSize present, -1 and ~0x1 and ~0x40 gives 0xffffffbe, and the reflective branch
    // runs.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ChartOrderParamsDto(
          buyColor = buyColor!!,
          sellColor = sellColor!!,
          textBuyColor = textBuyColor!!,
          textSellColor = textSellColor!!,
          lineType = lineType!!,
          lineWidth = lineWidth!!,
          fontSize = fontSize,
          textPosition = textPosition!!,
          bold = bold,
          italic = italic,
          showAmount = showAmount,
          showTotal = showTotal,
          showAsset = showAsset
      )
    } else {
      // Reflectively invoke the synthetic constructor
      var localConstructor = this.cachedConstructor
      if (localConstructor == null) {
        // The thirteen property types come first, then a primitive int for the mask and the marker
        // type; this is the shape of Kotlin's synthetic constructor for default arguments.
        localConstructor = ChartOrderParamsDto::class.java.getDeclaredConstructor(Color::class.java,
            Color::class.java, Color::class.java, Color::class.java, LineType::class.java,
            Width::class.java, Int::class.javaObjectType, ShapeTitlePosition::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.cachedConstructor = localConstructor
      }
      // Each bit that is still set in mask0 makes the synthetic constructor use that parameter's
      // declared default; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          buyColor,
          sellColor,
          textBuyColor,
          textSellColor,
          lineType,
          lineWidth,
          fontSize,
          textPosition,
          bold,
          italic,
          showAmount,
          showTotal,
          showAsset,
          mask0,
          null
      )
    }
  }

  override fun `toJson`(writer: JsonWriter, value_: ChartOrderParamsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written whether or not it was present on reading, so a read-then-write round
    // trip also emits the defaults.
    writer.beginObject()
    writer.name("buyColor")
    colorAdapter.toJson(writer, value_.buyColor)
    writer.name("sellColor")
    colorAdapter.toJson(writer, value_.sellColor)
    writer.name("textBuyColor")
    colorAdapter.toJson(writer, value_.textBuyColor)
    writer.name("textSellColor")
    colorAdapter.toJson(writer, value_.textSellColor)
    writer.name("lineType")
    lineTypeAdapter.toJson(writer, value_.lineType)
    writer.name("lineWidth")
    lineWidthAdapter.toJson(writer, value_.lineWidth)
    writer.name("fontSize")
    fontSizeAdapter.toJson(writer, value_.fontSize)
    writer.name("textPosition")
    textPositionAdapter.toJson(writer, value_.textPosition)
    writer.name("bold")
    booleanAdapter.toJson(writer, value_.bold)
    writer.name("italic")
    booleanAdapter.toJson(writer, value_.italic)
    writer.name("showAmount")
    booleanAdapter.toJson(writer, value_.showAmount)
    writer.name("showTotal")
    booleanAdapter.toJson(writer, value_.showTotal)
    writer.name("showAsset")
    booleanAdapter.toJson(writer, value_.showAsset)
    writer.endObject()
  }

  /**
   * Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChartOrderParamsDto").append(')') }
}
// endregion
