/*
 * Reads and writes an OrderFormTextOutputDto JSON object with Moshi's streaming reader and writer.
 * The field adapters are built once in the constructor and shared by fromJson and toJson: the four
 * string fields use one adapter and both boolean fields use another. Every field is optional, so a
 * key that is absent or null leaves the matching constructor argument null, and unknown keys are
 * skipped. toJson writes all eight keys in one fixed order.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import unnamed.ReloadMode

class OrderFormTextOutputDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderFormTextOutputDto>() {
    /**
     * The when branches in fromJson match on these positions, so 0 is "id" and 7 is "value";
     * reordering this list means renumbering the branches too.
     */
    private val options = JsonReader.Options.of("id", "type", "mandatory", "errors", "reload", "label", "disabled", "value")
    private val stringAdapter = MoshiAdapters.classAdapter<String?>(moshi, String::class.java, "id", "adapter(...)")
    private val nullableBooleanAdapter = MoshiAdapters.classAdapter<Boolean?>(moshi, Boolean::class.javaObjectType, "mandatory", "adapter(...)")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = JsonAdapterHelper.typeAdapter(moshi, Types.newParameterizedType(List::class.java, String::class.java), "errors", "adapter(...)")
    private val nullableReloadModeAdapter = MoshiAdapters.classAdapter<ReloadMode?>(moshi, ReloadMode::class.java, "reload", "adapter(...)")
    override fun fromJson(reader: JsonReader): OrderFormTextOutputDto {
        reader.beginObject()
        var idValue: String? = null
        var typeValue: String? = null
        var mandatoryValue: Boolean? = null
        var errorsValue: List<String>? = null
        var reloadValue: ReloadMode? = null
        var labelValue: String? = null
        var isDisabledValue: Boolean? = null
        var valueValue: String? = null
        // No presence checks follow this loop, so an input of {} gives a DTO with all eight fields
        // null. If a key appears twice in the input, its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idValue = stringAdapter.fromJson(reader)
                1 -> typeValue = stringAdapter.fromJson(reader)
                2 -> mandatoryValue = nullableBooleanAdapter.fromJson(reader)
                3 -> errorsValue = nullableListOfStringAdapter.fromJson(reader)
                4 -> reloadValue = nullableReloadModeAdapter.fromJson(reader)
                5 -> labelValue = stringAdapter.fromJson(reader)
                6 -> isDisabledValue = nullableBooleanAdapter.fromJson(reader)
                7 -> valueValue = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName()
                    reader.skipValue() }
            }
        }
        reader.endObject()
        return OrderFormTextOutputDto(idValue, typeValue, mandatoryValue, errorsValue, reloadValue, labelValue, isDisabledValue, valueValue)
    }
    /**
     * A null DTO is rejected rather than written as JSON null. Callers that may pass null need the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: OrderFormTextOutputDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("mandatory")
        nullableBooleanAdapter.toJson(writer, value.mandatory)
        writer.name("errors")
        nullableListOfStringAdapter.toJson(writer, value.errors)
        writer.name("reload")
        nullableReloadModeAdapter.toJson(writer, value.reload)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("disabled")
        nullableBooleanAdapter.toJson(writer, value.disabled)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
    /**
     * 44 is the length of the returned label.
     */
    override fun toString(): String {
        return JsonAdapterHelper.stringWithCapacity(44, "GeneratedJsonAdapter(OrderFormTextOutputDto)")
    }
}
