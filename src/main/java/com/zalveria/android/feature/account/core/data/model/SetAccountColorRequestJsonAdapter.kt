/*
 * Converts SetAccountColorRequest to and from a JSON object with the keys token, xid, color and
 * responseId, using Moshi adapters obtained once when the adapter is built. fromJson collects each
 * key into a local variable and builds the object from token, xid and color. It assigns responseId
 * afterwards because that property is not a constructor parameter. toJson writes all four keys in
 * a fixed order.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.Color

@StabilityInferred(parameters = 0)
internal class SetAccountColorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetAccountColorRequest>() {
    /**
     * selectName returns a name's index in this list, so the when branches in fromJson depend on
     * this order; reordering the names without the branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "xid", "color", "responseId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val colorAdapter: JsonAdapter<Color> = moshi.adapter(Color::class.java, emptySet(), "color")
    /**
     * This differs from stringAdapter only in its nullable type, so a JSON null for responseId is
     * accepted instead of rejected.
     */
    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): SetAccountColorRequest {
        reader.beginObject()
        var token: String? = null
        var xid: String? = null
        var color: Color? = null
        var responseId: String? = null
        // Records whether the key appeared at all, so input without responseId keeps the value the
        // new object starts with instead of overwriting it with null.
        var __responseIdSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here through unexpectedNull, while a key that never
                // appears is caught later by missingProperty; if a key repeats, the last value
                // wins.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> xid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "xid", reader)
                // There is no null check, so a null or absent color reaches the constructor as
                // null.
                2 -> color = colorAdapter.fromJson(reader)
                3 -> { responseId = responseIdAdapter.fromJson(reader); __responseIdSet = true }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // For example, {"token":"t","xid":"x"} yields color null with responseId untouched, while
        // {"xid":"x"} throws for the missing token.
        val _result = SetAccountColorRequest(token ?: throw Util.missingProperty("token", "token", reader), xid ?: throw Util.missingProperty("xid", "xid", reader), color)
        if (__responseIdSet) _result.responseId = responseId
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: SetAccountColorRequest?) {
        // Null input is rejected here; writing a nullable value needs this adapter wrapped with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("xid")
        stringAdapter.toJson(writer, value_.xid)
        // Every name is written even when its value is null; the writer's serializeNulls setting
        // decides whether a null stays in the output or its name is dropped.
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetAccountColorRequest)"
}
