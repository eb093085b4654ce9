/*
 * Reads and writes RewardsConfigModel.Ui as a JSON object with the keys "id", "enabled",
 * "exchangeSpecific", "eventId" and "events". Three field adapters serve the five fields. The
 * String adapter handles both id and eventId, the Boolean adapter handles both enabled and
 * exchangeSpecific, and a separate adapter handles the String-to-String map in events. fromJson
 * matches names through a prebuilt options table, skips unknown keys with their values and leaves
 * absent fields null. toJson refuses a null value and writes all five keys in table order.
 */
package com.zalveria.android.feature.reward.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
public class RewardsConfigModel_UiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardsConfigModel.Ui>() {
    public override fun toString(): String =
        JsonAdapterHelper.buildWithCapacity(43, "GeneratedJsonAdapter(RewardsConfigModel.Ui)")

    /**
     * selectName returns a name's position in this list: 0 for id, 1 for enabled, 2 for
     * exchangeSpecific, 3 for eventId, 4 for events, or -1 for anything else. The when branches in
     * fromJson rely on these numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "enabled",
        "exchangeSpecific", "eventId", "events")

    private val idAdapter: JsonAdapter<String?> = MoshiAdapters.adapterOf(moshi, String::class.java,
        "id", "adapter(...)")

    private val enabledAdapter: JsonAdapter<Boolean?> = MoshiAdapters.adapterOf(moshi,
        Boolean::class.javaObjectType, "enabled", "adapter(...)")

    /**
     * Built as a parameterized Map<String, String> type so the map's key and value types are known
     * to Moshi, and not a raw Map.
     */
    private val eventsAdapter: JsonAdapter<Map<String, String>> =
        JsonAdapterHelper.typeAdapterOf(moshi, Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), "events", "adapter(...)")

    public override fun fromJson(reader: JsonReader): RewardsConfigModel.Ui {
        // Every local starts null, so a key that never appears reaches the model as null, and a
        // repeated key overwrites the earlier value. For example, {"id":"a","id":"b"} gives id =
        // "b".
        var id: String? = null
        var enabled: Boolean? = null
        var exchangeSpecific: Boolean? = null
        var eventId: String? = null
        var events: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    // Read id
                    id = idAdapter.fromJson(reader)
                1 ->
                    // Read enabled
                    enabled = enabledAdapter.fromJson(reader)
                2 ->
                    // Read exchangeSpecific
                    exchangeSpecific = enabledAdapter.fromJson(reader)
                3 ->
                    // Read eventId
                    eventId = idAdapter.fromJson(reader)
                4 ->
                    // Read events
                    events = eventsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name. For example, {"id":"a","foo":1,"enabled":true} gives id = "a" and
                    // enabled = true, with the other three fields null.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace and must come after the loop has drained every
        // name.
        reader.endObject()
        return RewardsConfigModel.Ui(
            id = id,
            enabled = enabled,
            exchangeSpecific = exchangeSpecific,
            eventId = eventId,
            events = events
        )
    }

    public override fun toJson(writer: JsonWriter, value: RewardsConfigModel.Ui?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("enabled")
        enabledAdapter.toJson(writer, value.enabled)
        writer.name("exchangeSpecific")
        // Written through the same Boolean adapter that is used for enabled.
        enabledAdapter.toJson(writer, value.exchangeSpecific)
        writer.name("eventId")
        idAdapter.toJson(writer, value.eventId)
        writer.name("events")
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }
}
