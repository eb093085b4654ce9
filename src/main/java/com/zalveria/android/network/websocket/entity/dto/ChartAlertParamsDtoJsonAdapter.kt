/*
 * Converts the alert-style chart parameters between a JSON object and ChartAlertParamsDto through
 * Moshi. The constructor takes one adapter per value type from the given Moshi, and fromJson and
 * toJson share them; the nullable Boolean adapter serves showNote, bold and italic. Reading
 * records in a bit mask which of the eight keys appeared. If any key is absent, the object is
 * built through a reflectively found defaults constructor, which is cached for later calls.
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
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import java.lang.reflect.Constructor

class ChartAlertParamsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChartAlertParamsDto>() {

    /**
     * The position of each key here is the index selectName returns, and each index owns one bit
     * of the mask in fromJson, so adding or moving a key means changing both the when branch and
     * its bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "defaultColor", "lineType", "lineWidth", "showNote",
        "notePosition", "fontSize", "bold", "italic",
    )

    private val defaultColorAdapter: JsonAdapter<Color> =
        MoshiAdapters.adapter(moshi, Color::class.java, "defaultColor", "adapter(...)")

    private val lineTypeAdapter: JsonAdapter<LineType> =
        MoshiAdapters.adapter(moshi, LineType::class.java, "lineType", "adapter(...)")

    private val lineWidthAdapter: JsonAdapter<Width> =
        MoshiAdapters.adapter(moshi, Width::class.java, "lineWidth", "adapter(...)")

    private val showNoteAdapter: JsonAdapter<Boolean?> =
        MoshiAdapters.adapter(moshi, Boolean::class.javaObjectType, "showNote", "adapter(...)")

    private val notePositionAdapter: JsonAdapter<ShapeTitlePosition> =
        MoshiAdapters.adapter(moshi, ShapeTitlePosition::class.java, "notePosition", "adapter(...)")

    private val fontSizeAdapter: JsonAdapter<Int?> =
        MoshiAdapters.adapter(moshi, Int::class.javaObjectType, "fontSize", "adapter(...)")

    override fun fromJson(reader: JsonReader): ChartAlertParamsDto {
        var defaultColor: Color? = null
        var lineType: LineType? = null
        var lineWidth: Width? = null
        var showNote: Boolean? = null
        var notePosition: ShapeTitlePosition? = null
        var fontSize: Int? = null
        var bold: Boolean? = null
        var italic: Boolean? = null
        reader.beginObject()
        // Each property read clears its bit; -256 means all eight were present.
        var mask = -1
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. A key seen twice keeps its last
            // value, and its bit is cleared again.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // defaultColor, lineType, lineWidth and notePosition reject a JSON null with
                // Util.unexpectedNull, so a non-null value is always stored once their bit is
                // cleared.
                0 -> { defaultColor = defaultColorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultColor", "defaultColor", reader); mask = mask and 0b00000001.inv() }
                1 -> { lineType = lineTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineType", "lineType", reader); mask = mask and 0b00000010.inv() }
                2 -> { lineWidth = lineWidthAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineWidth", "lineWidth", reader); mask = mask and 0b00000100.inv() }
                // showNote, fontSize, bold and italic accept a JSON null, which still counts as
                // present, so the constructor receives null rather than its default.
                3 -> { showNote = showNoteAdapter.fromJson(reader); mask = mask and 0b00001000.inv() }
                4 -> { notePosition = notePositionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notePosition", "notePosition", reader); mask = mask and 0b00010000.inv() }
                5 -> { fontSize = fontSizeAdapter.fromJson(reader); mask = mask and 0b00100000.inv() }
                6 -> { bold = showNoteAdapter.fromJson(reader); mask = mask and 0b01000000.inv() }
                7 -> { italic = showNoteAdapter.fromJson(reader); mask = mask and 0b10000000.inv() }
            }
        }
        reader.endObject()
        // For example, a payload without fontSize leaves bit 5 set, so the mask ends as -256 or
        // 0b00100000, which is -224, and the reflective path below runs. The casts hold because
        // reaching -256 means every required branch ran without throwing.
        if (mask == -256) return ChartAlertParamsDto(defaultColor as Color, lineType as LineType, lineWidth as Width, showNote, notePosition as ShapeTitlePosition, fontSize, bold, italic)
        // This constructor takes the mask and a marker as extra arguments: a set bit makes Kotlin
        // use that parameter's declared default in place of the passed value, which is null for
        // every missing key.
        val constructor = this.localConstructor ?: ChartAlertParamsDto::class.java.getDeclaredConstructor(
            Color::class.java, LineType::class.java, Width::class.java, Boolean::class.javaObjectType,
            ShapeTitlePosition::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.localConstructor = it }
        return constructor.newInstance(defaultColor, lineType, lineWidth, showNote, notePosition, fontSize, bold, italic, mask, null)
    }

    /**
     * Volatile, so a constructor cached by one thread is seen by other threads. Two threads racing
     * may both look it up, and the later write simply replaces the earlier one.
     */
    @Volatile
    private var localConstructor: Constructor<ChartAlertParamsDto>? = null

    override fun toJson(writer: JsonWriter, dto: ChartAlertParamsDto?) {
        // A null dto throws, so callers writing nullable values must wrap the adapter with
        // nullSafe. Otherwise all eight keys are written in options order, each through the same
        // adapter its reader uses.
        dto ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("defaultColor")
        defaultColorAdapter.toJson(writer, dto.defaultColor)
        writer.name("lineType")
        lineTypeAdapter.toJson(writer, dto.lineType)
        writer.name("lineWidth")
        lineWidthAdapter.toJson(writer, dto.lineWidth)
        writer.name("showNote")
        showNoteAdapter.toJson(writer, dto.showNote)
        writer.name("notePosition")
        notePositionAdapter.toJson(writer, dto.notePosition)
        writer.name("fontSize")
        fontSizeAdapter.toJson(writer, dto.fontSize)
        writer.name("bold")
        showNoteAdapter.toJson(writer, dto.bold)
        writer.name("italic")
        showNoteAdapter.toJson(writer, dto.italic)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.buildName(41, "GeneratedJsonAdapter(ChartAlertParamsDto)")
}
