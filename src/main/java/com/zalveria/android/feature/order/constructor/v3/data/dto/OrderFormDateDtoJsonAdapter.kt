/*
 * Converts OrderFormDateDto to and from a JSON object whose keys match the property names. Every
 * property is nullable, so fromJson raises no error for a missing key or a JSON null: absent keys
 * stay null, and unknown keys are skipped. toJson writes all eight keys in declaration order. Date
 * conversion is left to whatever adapter the given Moshi returns for Date.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date
import unnamed.ReloadMode

@StabilityInferred(parameters = 0)
public class OrderFormDateDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderFormDateDto>() {
    /**
     * Indexes 0 to 7 of these keys are the branch numbers in the when inside fromJson, so the two
     * lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "mandatory",
        "errors", "reload", "label", "disabled", "value")

    /**
     * Shared by id, type and label.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Boolean type gives an adapter that accepts null; Moshi's primitive boolean adapter
     * would throw on a JSON null for mandatory or disabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mandatory")

    private val errorsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "errors")

    private val reloadAdapter: JsonAdapter<ReloadMode?> = moshi.adapter(ReloadMode::class.java,
        emptySet(), "reload")

    private val valueAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "value")

    public override fun fromJson(reader: JsonReader): OrderFormDateDto {
        var id: String? = null
        var type: String? = null
        var mandatory: Boolean? = null
        var errors: List<String>? = null
        var reload: ReloadMode? = null
        var label: String? = null
        var disabled: Boolean? = null
        var value: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Any of these reads may yield null, and a repeated key overwrites the earlier
                // value.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> mandatory = booleanAdapter.fromJson(reader)
                3 -> errors = errorsAdapter.fromJson(reader)
                4 -> reload = reloadAdapter.fromJson(reader)
                5 -> label = stringAdapter.fromJson(reader)
                6 -> disabled = booleanAdapter.fromJson(reader)
                7 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is checked here: {"id":"d1"} gives a DTO with only id set, which toFormField
        // then turns into null because label is missing.
        return OrderFormDateDto(
            id = id,
            type = type,
            mandatory = mandatory,
            errors = errors,
            reload = reload,
            label = label,
            disabled = disabled,
            value = value
        )
    }

    /**
     * Only the DTO itself must be non-null; wrapping this adapter with nullSafe() lets a null DTO
     * be written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: OrderFormDateDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value_.mandatory)
        writer.name("errors")
        errorsAdapter.toJson(writer, value_.errors)
        writer.name("reload")
        reloadAdapter.toJson(writer, value_.reload)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value_.disabled)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(OrderFormDateDto)"
}
