/*
 * Maps IndicatorDescDto to and from a JSON object with keys t, n, pv, pss, prs, cs and ic. The
 * constructor asks Moshi for one delegate adapter per distinct field type, including list adapters
 * for positions, parameters and components. Element conversion is therefore left to whatever
 * adapters Moshi holds for IndicatorPosition, IndicatorDescParameterDto and IndicatorComponentDto.
 * fromJson fills local nullable slots in a single pass over the object and then builds the DTO.
 * toJson writes the seven keys in the same fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.enums.IndicatorPosition

class IndicatorDescDtoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<IndicatorDescDto>() {
    /**
     * Order matters: a key's position in this list is the value selectName returns, and the when
     * branches in fromJson depend on it. For example, "prs" is index 4 and lands in params.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("t", "n", "pv", "pss", "prs", "cs", "ic")
    /**
     * Used for both the t and n keys.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onlyPositiveValues")
    /**
     * Types.newParameterizedType builds the List<IndicatorPosition> type at runtime, because a
     * class literal alone cannot carry the generic element type.
     */
    private val nullableListOfIndicatorPositionAdapter: com.squareup.moshi.JsonAdapter<List<IndicatorPosition>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, IndicatorPosition::class.java), emptySet(), "positions")
    private val nullableListOfIndicatorDescParameterDtoAdapter: com.squareup.moshi.JsonAdapter<List<IndicatorDescParameterDto>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, IndicatorDescParameterDto::class.java), emptySet(), "params")
    private val nullableListOfIndicatorComponentDtoAdapter: com.squareup.moshi.JsonAdapter<List<IndicatorComponentDto>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, IndicatorComponentDto::class.java), emptySet(), "components")
    private val nullableIndicatorCategoryAdapter: com.squareup.moshi.JsonAdapter<IndicatorCategory?> = moshi.adapter(IndicatorCategory::class.java, emptySet(), "category")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): IndicatorDescDto {
        var type: String? = null
        var name: String? = null
        var onlyPositiveValues: Boolean? = null
        var positions: List<IndicatorPosition>? = null
        var params: List<IndicatorDescParameterDto>? = null
        var components: List<IndicatorComponentDto>? = null
        var category: IndicatorCategory? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> onlyPositiveValues = nullableBooleanAdapter.fromJson(reader)
                3 -> positions = nullableListOfIndicatorPositionAdapter.fromJson(reader)
                // The list is decoded with the adapter for the base parameter type, so the
                // concrete parameter class of each element depends on how that adapter is
                // registered in Moshi.
                4 -> params = nullableListOfIndicatorDescParameterDtoAdapter.fromJson(reader)
                5 -> components = nullableListOfIndicatorComponentDtoAdapter.fromJson(reader)
                6 -> category = nullableIndicatorCategoryAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields whose keys never appeared stay null, and nothing is validated, so an empty object
        // yields a DTO with every field null.
        return IndicatorDescDto(type = type, name = name, onlyPositiveValues = onlyPositiveValues, positions = positions, params = params, components = components, category = category)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: IndicatorDescDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writing uses the same short keys as reading, so fromJson can read toJson output back key
        // for key.
        writer.beginObject()
        writer.name("t")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("n")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("pv")
        nullableBooleanAdapter.toJson(writer, value.onlyPositiveValues)
        writer.name("pss")
        nullableListOfIndicatorPositionAdapter.toJson(writer, value.positions)
        writer.name("prs")
        nullableListOfIndicatorDescParameterDtoAdapter.toJson(writer, value.params)
        writer.name("cs")
        nullableListOfIndicatorComponentDtoAdapter.toJson(writer, value.components)
        writer.name("ic")
        nullableIndicatorCategoryAdapter.toJson(writer, value.category)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IndicatorDescDto)"
}
