/*
 * Moshi adapter for the generic TotpBaseResponse: a payload of type T plus a code string and a
 * message string. No key is required, so fromJson returns whatever keys it found. toJson writes
 * all three keys for any non-null value, and the data part goes through the adapter resolved for
 * T.
 */
package com.zalveria.android.feature.auth.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class TotpBaseResponseJsonAdapter<T> public constructor(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<TotpBaseResponse<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "code", "message")

    /**
     * Built from types[0], the argument for T; for TotpBaseResponse<TotpTokenDto>, the data object
     * goes through the adapter Moshi returns for TotpTokenDto.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
            moshi.adapter(types[0], emptySet(), "data")

    /**
     * Shared by code and message, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(TotpBaseResponse)"

    override fun fromJson(reader: JsonReader): TotpBaseResponse<T> {
        var data: T? = null
        var code: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableTNullableAnyAdapter.fromJson(reader)
                1 -> code = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional in data, code, message order; a reply such as
        // {"code":"ERROR_INVALID_CODE"} gives data and message null.
        return TotpBaseResponse(
            data,
            code,
            message
        )
    }

    override fun toJson(writer: JsonWriter, value: TotpBaseResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
