/*
 * Converts a PaywallExpDataDto to and from a JSON object with eight optional keys. Reading walks
 * the object once, matches each key against a fixed name list and hands its value to one of six
 * per-type adapters. Keys that never appear stay null, and unknown keys are skipped. Writing emits
 * all eight keys in a fixed order through the same adapters, which are all fetched from Moshi when
 * the class is built, so construction fails if any lookup fails.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PaywallExpDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PaywallExpDataDto>() {
    /**
     * The position of each name is the number matched in fromJson's when, so "daysRemaining" is 4.
     * Inserting or reordering a name without changing those branches sends values into the wrong
     * field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cohort",
            "state",
            "startDate",
            "endDate",
            "daysRemaining",
            "activeDays",
            "tradeVolumeUsd",
            "hasAlerts",
        )

    /**
     * One adapter serves both cohort and state; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "cohort",
        )

    /**
     * javaObjectType asks for the boxed Long, whose standard Moshi adapter reads a JSON null as
     * null instead of failing. Both dates share this adapter.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "startDate",
        )

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "daysRemaining",
        )

    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "activeDays",
        )

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "tradeVolumeUsd",
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "hasAlerts",
        )

    /**
     * Each match simply overwrites its local, so a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PaywallExpDataDto {
        var cohort: String? = null
        var state: String? = null
        var startDate: Long? = null
        var endDate: Long? = null
        var daysRemaining: Int? = null
        var activeDays: List<String>? = null
        var tradeVolumeUsd: Double? = null
        var hasAlerts: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cohort = stringAdapter.fromJson(reader)
                1 -> state = stringAdapter.fromJson(reader)
                2 -> startDate = longAdapter.fromJson(reader)
                3 -> endDate = longAdapter.fromJson(reader)
                4 -> daysRemaining = integerAdapter.fromJson(reader)
                5 -> activeDays = stringListAdapter.fromJson(reader)
                6 -> tradeVolumeUsd = doubleAdapter.fromJson(reader)
                7 -> hasAlerts = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name and then its whole
                    // value are consumed to leave the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaywallExpDataDto(
            cohort = cohort,
            state = state,
            startDate = startDate,
            endDate = endDate,
            daysRemaining = daysRemaining,
            activeDays = activeDays,
            tradeVolumeUsd = tradeVolumeUsd,
            hasAlerts = hasAlerts,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PaywallExpDataDto?,
    ): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties go to the delegate adapter, which writes nullValue. Whether "cohort":
        // null actually appears therefore depends on the writer's serializeNulls setting.
        writer.name("cohort")
        stringAdapter.toJson(writer, 
            value_.cohort)
        writer.name("state")
        stringAdapter.toJson(writer, 
            value_.state)
        writer.name("startDate")
        longAdapter.toJson(writer, 
            value_.startDate)
        writer.name("endDate")
        longAdapter.toJson(writer, 
            value_.endDate)
        writer.name("daysRemaining")
        integerAdapter.toJson(writer, 
            value_.daysRemaining)
        writer.name("activeDays")
        stringListAdapter.toJson(writer, 
            value_.activeDays)
        writer.name("tradeVolumeUsd")
        doubleAdapter.toJson(writer, 
            value_.tradeVolumeUsd)
        writer.name("hasAlerts")
        booleanAdapter.toJson(writer, 
            value_.hasAlerts)
        writer.endObject()
    }

    /**
     * The capacity is the exact output length: 21 characters for "GeneratedJsonAdapter(", 17 for
     * the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PaywallExpDataDto").append(')')
        }
}
