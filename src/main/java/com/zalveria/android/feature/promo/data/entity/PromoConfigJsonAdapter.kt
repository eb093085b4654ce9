/*
 * Converts PromoConfig to and from JSON with Moshi, handing each field to a Moshi adapter built
 * once in the constructor. fromJson walks the object's names and matches each one against options,
 * so an index picks the field. It gathers values into nullable locals and builds PromoConfig only
 * after the whole object is read, failing if any required field is absent. toJson writes every
 * field in a fixed order, and in both directions the JSON name contentType maps to the bodyType
 * property.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime
import unnamed.PromoStatus
import unnamed.UserStatus

@Suppress("FunctionName")
internal class PromoConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<PromoConfig>() {
    /**
     * The order of these names sets the indices that selectName returns and that the when branches
     * in fromJson match, so reordering one means reordering the other.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "start",
            "end",
            "intervalDays",
            "excludeStatuses",
            "platforms",
            "contentType",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * One adapter serves both start and end; they differ only in which local receives the result.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(
            ZonedDateTime::class.java,
            emptySet(),
            "start",
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "intervalDays",
    )

    private val excludeStatusesAdapter: JsonAdapter<List<UserStatus>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserStatus::class.java,
            ),
            emptySet(),
            "excludeStatuses",
        )

    private val platformsAdapter: JsonAdapter<Map<String, PromoPlatform>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                PromoPlatform::class.java,
            ),
            emptySet(),
            "platforms",
        )

    private val bodyTypeAdapter: JsonAdapter<PromoStatus> =
        moshi.adapter(
            PromoStatus::class.java,
            emptySet(),
            "bodyType",
        )

    /**
     * The capacity of 33 is the exact length of the result: 20 characters of prefix, two
     * parentheses and the 11-character class name.
     */
    override fun toString(): String = buildString(capacity = 33) {
        append("GeneratedJsonAdapter").append('(').append("PromoConfig").append(')')
    }

    /**
     * A repeated key overwrites the earlier value, so the last one wins. Required fields are
     * checked twice: for an explicit JSON null while reading, and for absence after endObject.
     */
    override fun fromJson(reader: JsonReader): PromoConfig {
        var mutable_id: String? = null
        var mutable_start: ZonedDateTime? = null
        var mutable_end: ZonedDateTime? = null
        var mutable_intervalDays: Long? = null
        var mutable_excludeStatuses: List<UserStatus>? = null
        var mutable_platforms: Map<String, PromoPlatform>? = null
        var mutable_bodyType: PromoStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mutable_id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                // start and end accept a JSON null or may be missing entirely, which leaves the
                // property null.
                1 -> mutable_start = zonedDateTimeAdapter.fromJson(reader)
                2 -> mutable_end = zonedDateTimeAdapter.fromJson(reader)
                3 -> mutable_intervalDays =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intervalDays", "intervalDays", reader
                    )
                4 -> mutable_excludeStatuses =
                    excludeStatusesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "excludeStatuses", "excludeStatuses", reader
                    )
                5 -> mutable_platforms =
                    platformsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platforms", "platforms", reader
                    )
                // Errors name both the property bodyType and the JSON key contentType.
                6 -> mutable_bodyType =
                    bodyTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bodyType", "contentType", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects included, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks run, so a missing field is reported only
        // after the object is fully read.
        reader.endObject()
        return PromoConfig(
            id = mutable_id ?: throw Util.missingProperty("id", "id", reader),
            start = mutable_start,
            end = mutable_end,
            intervalDays = mutable_intervalDays ?: throw Util.missingProperty(
                "intervalDays", "intervalDays", reader
            ),
            excludeStatuses = mutable_excludeStatuses ?: throw Util.missingProperty(
                "excludeStatuses", "excludeStatuses", reader
            ),
            platforms = mutable_platforms ?: throw Util.missingProperty(
                "platforms", "platforms", reader
            ),
            bodyType = mutable_bodyType ?: throw Util.missingProperty(
                "bodyType", "contentType", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, `value`: PromoConfig?) {
        if (`value` === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the JSON spellings from options, so bodyType is written as contentType.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("start")
        zonedDateTimeAdapter.toJson(writer, `value`.start)
        writer.name("end")
        zonedDateTimeAdapter.toJson(writer, `value`.end)
        writer.name("intervalDays")
        longAdapter.toJson(writer, `value`.intervalDays)
        writer.name("excludeStatuses")
        excludeStatusesAdapter.toJson(writer, `value`.excludeStatuses)
        writer.name("platforms")
        platformsAdapter.toJson(writer, `value`.platforms)
        writer.name("contentType")
        bodyTypeAdapter.toJson(writer, `value`.bodyType)
        writer.endObject()
    }
}
