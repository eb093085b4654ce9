/*
 * Maps IndicatorDataDto to and from a compact JSON object with keys "id", "t", "ps", "p", "ts",
 * "cs" and "v". Moshi supplies one delegate per property once, at construction, and the three
 * lists go through parameterised List types. fromJson dispatches on the index that selectName
 * returns, and toJson writes the same keys in the same order. Every property is nullable with no
 * default, so there is no mask or reflective constructor: a missing key simply leaves null.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.Timeframe
import java.util.UUID

class IndicatorDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IndicatorDataDto>() {
    /**
     * Index positions drive the when branches below. "p" and "ps" are distinct whole-name matches,
     * so neither captures the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "t", "ps", "p", "ts", "cs", "v")

    private val idAdapter = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")
    private val typeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    /**
     * The trailing string arguments name the property in Moshi's error messages. The list adapters
     * are built from parameterised List types because element types are erased at runtime.
     */
    private val paramsAdapter = moshi.adapter<List<IndicatorParameterDto>?>(
        Types.newParameterizedType(List::class.java, IndicatorParameterDto::class.java),
        emptySet(),
        "params"
    )
    private val positionAdapter = moshi.adapter<IndicatorPosition>(IndicatorPosition::class.java, emptySet(), "position")
    private val timeframesAdapter = moshi.adapter<List<Timeframe>?>(
        Types.newParameterizedType(List::class.java, Timeframe::class.java),
        emptySet(),
        "timeframes"
    )
    private val componentsAdapter = moshi.adapter<List<IndicatorComponentDto>?>(
        Types.newParameterizedType(List::class.java, IndicatorComponentDto::class.java),
        emptySet(),
        "components"
    )
    /**
     * javaObjectType asks for the boxed Boolean, which matches the nullable visible property,
     * rather than the primitive.
     */
    private val visibleAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "visible")

    override fun fromJson(reader: JsonReader): IndicatorDataDto {
        reader.beginObject()

        var id: UUID? = null
        var type: String? = null
        var params: List<IndicatorParameterDto>? = null
        var position: IndicatorPosition? = null
        var timeframes: List<Timeframe>? = null
        var components: List<IndicatorComponentDto>? = null
        var visible: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> type = typeAdapter.fromJson(reader)
                2 -> params = paramsAdapter.fromJson(reader)
                3 -> position = positionAdapter.fromJson(reader)
                4 -> timeframes = timeframesAdapter.fromJson(reader)
                5 -> components = componentsAdapter.fromJson(reader)
                6 -> visible = visibleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested arrays or
                    // objects included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key repeated in the input keeps its last value, since each branch overwrites the
        // local.
        return IndicatorDataDto(
            id = id,
            type = type,
            params = params,
            position = position,
            timeframes = timeframes,
            components = components,
            visible = visible
        )
    }

    override fun toJson(writer: JsonWriter, value: IndicatorDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("t")
        typeAdapter.toJson(writer, value.type)

        writer.name("ps")
        paramsAdapter.toJson(writer, value.params)

        writer.name("p")
        positionAdapter.toJson(writer, value.position)

        writer.name("ts")
        timeframesAdapter.toJson(writer, value.timeframes)

        writer.name("cs")
        componentsAdapter.toJson(writer, value.components)

        writer.name("v")
        visibleAdapter.toJson(writer, value.visible)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(IndicatorDataDto)"
    }
}
