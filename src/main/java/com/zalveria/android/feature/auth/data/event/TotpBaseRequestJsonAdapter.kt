/*
 * Moshi adapter for the generic TotpBaseRequest. It is built with the concrete type arguments, so
 * the data payload can be delegated to an adapter for T. The token key is required and checked.
 * The data key is read through a nullable adapter and cast back to T without a check.
 */
package com.zalveria.android.feature.auth.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class TotpBaseRequestJsonAdapter<T> public constructor(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<TotpBaseRequest<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "data")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "idToken")

    /**
     * types[0] is the argument for T, so a TotpBaseRequest<TotpAuthRequest> delegates data to the
     * adapter Moshi returns for TotpAuthRequest.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
            moshi.adapter(types[0], emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(TotpBaseRequest)"

    override fun fromJson(reader: JsonReader): TotpBaseRequest<T> {
        var idToken: String? = null
        var data: T? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key is token but errors name the property idToken, so messages mention
                // both names.
                0 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
                        "token", reader)
                1 -> data = nullableTNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The cast does not check for null, so a request whose data key is absent or null comes
        // back with data null.
        @Suppress("UNCHECKED_CAST")
        return TotpBaseRequest(
            idToken = idToken ?: throw Util.missingProperty("idToken", "token", reader),
            data = data as T
        )
    }

    override fun toJson(writer: JsonWriter, value: TotpBaseRequest<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.idToken)
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
