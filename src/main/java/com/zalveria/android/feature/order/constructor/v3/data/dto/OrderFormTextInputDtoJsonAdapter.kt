/*
 * Converts OrderFormTextInputDto to and from a JSON object with ten keys, id through max. Reading
 * collects each known key into a nullable local and skips unknown keys. It then builds the DTO
 * without requiring any field, which leaves the id and label checks to toFormField. Writing emits
 * all ten keys in the declared order and reuses one adapter per value type across several fields.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal
import unnamed.ReloadMode

@Suppress("DEPRECATION")
class OrderFormTextInputDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderFormTextInputDto>() {

    /**
     * The position of each name is the index that selectName returns and the when in fromJson
     * matches on; for example, "label" is 5 and "max" is 9.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "mandatory",
        "errors",
        "reload",
        "label",
        "disabled",
        "value",
        "min",
        "max"
    )

    /**
     * Shared by id, type, label and value; the "id" argument only names the field in lookup error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * javaObjectType asks for the boxed java.lang.Boolean rather than the primitive boolean, so
     * this adapter can yield null when mandatory or disabled is JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "mandatory"
    )

    /**
     * Builds the runtime type List<String> explicitly, because List::class.java alone carries no
     * element type from which Moshi could choose an element adapter.
     */
    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "errors"
    )

    private val reloadAdapter: JsonAdapter<ReloadMode?> = moshi.adapter(
        ReloadMode::class.java,
        emptySet(),
        "reload"
    )

    /**
     * Serves both min and max.
     */
    private val decimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "min"
    )

    override fun fromJson(reader: JsonReader): OrderFormTextInputDto {
        reader.beginObject()
        var inputId: String? = null
        var inputType: String? = null
        var mandatory: Boolean? = null
        var errors: List<String>? = null
        var reload: ReloadMode? = null
        var label: String? = null
        var disabled: Boolean? = null
        var value: String? = null
        var min: BigDecimal? = null
        var max: BigDecimal? = null
        // Repeated keys overwrite earlier values, and a JSON null leaves the local null in the
        // same way an absent key does.
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                0 -> {
                    inputId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    inputType = stringAdapter.fromJson(reader)
                }
                2 -> {
                    mandatory = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    errors = listAdapter.fromJson(reader)
                }
                4 -> {
                    reload = reloadAdapter.fromJson(reader)
                }
                5 -> {
                    label = stringAdapter.fromJson(reader)
                }
                6 -> {
                    disabled = booleanAdapter.fromJson(reader)
                }
                7 -> {
                    value = stringAdapter.fromJson(reader)
                }
                8 -> {
                    min = decimalAdapter.fromJson(reader)
                }
                9 -> {
                    max = decimalAdapter.fromJson(reader)
                }
                -1 -> {
                    // skipName followed by skipValue discards the key and its whole value, so keys
                    // the DTO does not model are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is checked here: {} produces a DTO whose ten properties are all null.
        return OrderFormTextInputDto(
            id = inputId, type = inputType, mandatory = mandatory,
            errors = errors, reload = reload, label = label, disabled = disabled,
            value = value, min = min, max = max
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderFormTextInputDto?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written even when its property is null; with the writer's serializeNulls
        // off, those pairs are left out of the output.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("mandatory")
        booleanAdapter.toJson(writer, value_.mandatory)
        writer.name("errors")
        listAdapter.toJson(writer, value_.errors)
        writer.name("reload")
        reloadAdapter.toJson(writer, value_.reload)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value_.disabled)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("min")
        decimalAdapter.toJson(writer, value_.min)
        writer.name("max")
        decimalAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact output length: 21 for the prefix, 21 for the class name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OrderFormTextInputDto").append(')')
    }
}
