/*
 * Converts FeaturedExchange to and from a JSON object with the keys id, name, group and
 * referralUrl. fromJson walks the object once, storing each recognised value by its index in
 * options and skipping all others, then constructs the model after endObject. id, name and group
 * must be present and non-null, while referralUrl may be missing or null and then stays null.
 * toJson rejects a null model and writes the four names in declaration order.
 */
package com.zalveria.android.feature.search.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
class FeaturedExchangeJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturedExchange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "group", "referralUrl")
    /**
     * Shared by the three required String keys.
     */
    private val stringAdapter: JsonAdapter<String> = MoshiAdapters.adapterFor(moshi, String::class.java, "id", "adapter(...)")
    private val referralUrlAdapter: JsonAdapter<String?> = MoshiAdapters.adapterFor(moshi, String::class.java, "referralUrl", "adapter(...)")

    override fun fromJson(reader: JsonReader): FeaturedExchange {
        var id: String? = null

        var name: String? = null

        var group: String? = null

        var referralUrl: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values; a key seen twice keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails at once with unexpectedNull. A missing key
                // fails only after the loop, in the constructor call below, with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
                // No null check here, because referralUrl is nullable in the model.
                3 -> referralUrl = referralUrlAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return FeaturedExchange(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            group = group ?: throw Util.missingProperty("group", "group", reader),
            referralUrl = referralUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeaturedExchange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("group")
        stringAdapter.toJson(writer, value_.group)
        writer.name("referralUrl")
        referralUrlAdapter.toJson(writer, value_.referralUrl)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.buildString(38, "GeneratedJsonAdapter(FeaturedExchange)")
}
