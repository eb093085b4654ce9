/*
 * Converts ShapeConfig.LineStyle to and from a JSON object with the keys visible, color, lineType
 * and width, and hands each value to a Moshi adapter for its type. While reading, it records in a
 * bit mask which keys appeared. When all four were read it calls the primary constructor;
 * otherwise it uses a defaults constructor, found by reflection, to fill in the rest.
 */
package com.zalveria.android.feature.chart.presentation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ShapeConfig.LineStyle].
 */
public class ShapeConfig_LineStyleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShapeConfig.LineStyle>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson: 0 visible, 1
   * color, 2 lineType, 3 width.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("visible", "color", "lineType",
      "width")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "visible")

  private val colorAdapter: JsonAdapter<Color> = moshi.adapter(Color::class.java, emptySet(),
      "color")

  private val lineTypeAdapter: JsonAdapter<LineType> = moshi.adapter(LineType::class.java,
      emptySet(), "lineType")

  private val widthAdapter: JsonAdapter<Width> = moshi.adapter(Width::class.java, emptySet(),
      "width")

  /**
   * Holds the defaults constructor after the first lookup, so later partial reads skip the
   * reflection call.
   */
  @Volatile
  private var constructorRef: Constructor<ShapeConfig.LineStyle>? = null

  public override fun fromJson(reader: JsonReader): ShapeConfig.LineStyle {
    var visible: Boolean? = false
    var color: Color? = null
    var lineType: LineType? = null
    var width: Width? = null
    // Starts with every bit set, and each key read clears its own bit, from visible at bit 0 to
    // width at bit 3; a bit still set tells the defaults constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys missing from options give -1 and are skipped with their values, so extra JSON fields
      // do not fail the read.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          visible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visible",
              "visible", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lineType = lineTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineType",
              "lineType", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          width = widthAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits were cleared, so every key appeared; with only color and
    // width read, the mask is 0xfffffff5 and the else branch runs.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters present, invoke the constructor.
      @Suppress("UNCHECKED_CAST")
      ShapeConfig.LineStyle(
          visible = visible as Boolean,
          width = width as Width,
          color = color as Color,
          lineType = lineType as LineType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ShapeConfig.LineStyle> =
          this.constructorRef ?: ShapeConfig.LineStyle::class.java.getDeclaredConstructor(
              Boolean::class.java,
              Color::class.java,
              LineType::class.java,
              Width::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Unread fields go in with their initial values, and the mask decides which of them are
      // replaced by defaults (visible and lineType in that example); the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          visible,
          color,
          lineType,
          width,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ShapeConfig.LineStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes all four keys every time, in the same order as options, even where a value matches
    // its default.
    writer.name("visible")
    booleanAdapter.toJson(writer, value_.visible)
    writer.name("color")
    colorAdapter.toJson(writer, value_.color)
    writer.name("lineType")
    lineTypeAdapter.toJson(writer, value_.lineType)
    writer.name("width")
    widthAdapter.toJson(writer, value_.width)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ShapeConfig.LineStyle").append(')') }
}
