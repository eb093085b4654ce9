/*
 * Converts InAppNotificationContent to and from a JSON object with four required fields (key,
 * subject, title, body) and four optional nullable strings (createdAt, updatedAt, publishedAt,
 * locale). The required values go to the constructor. The optional ones are not constructor
 * parameters and are assigned to the new object afterwards, only for keys that appeared. subject
 * uses an adapter Moshi supplies for ScheduleCondition, and all string fields share two String
 * adapters.
 */
package com.zalveria.android.feature.notification.inapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.ScheduleCondition

/**
 * [JsonAdapter] implementation for [InAppNotificationContent]
 */
class InAppNotificationContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InAppNotificationContent>() {
    /**
     * Indices 0 to 3 are the required names and 4 to 7 the optional ones; each index is the
     * matching branch number in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "subject",
        "title",
        "body",
        "createdAt",
        "updatedAt",
        "publishedAt",
        "locale"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key"
    )

    private val scheduleConditionAdapter: JsonAdapter<ScheduleCondition> = moshi.adapter(
        ScheduleCondition::class.java,
        emptySet(),
        "subject"
    )

    /**
     * Built for the same String type as stringAdapter; the difference lies only in how fromJson
     * treats its results, since no null check follows its reads.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "createdAt"
    )

    override fun fromJson(reader: JsonReader): InAppNotificationContent {
        // Required values start as null, so null after the loop means the key never appeared; an
        // explicit JSON null for them throws at read time instead.
        var key: String? = null
        var subject: ScheduleCondition? = null
        var title: String? = null
        var body: String? = null
        var createdAt: String? = null
        // Each flag records that the key was present, which tells an explicit JSON null apart from
        // an absent key: "locale": null sets the result's locale to null, while a missing locale
        // key leaves it untouched.
        var isCreatedAtSet = false
        var updatedAt: String? = null
        var isUpdatedAtSet = false
        var publishedAt: String? = null
        var isPublishedAtSet = false
        var locale: String? = null
        var isLocaleSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "key",
                            "key",
                            reader
                        )
                }

                1 -> {
                    subject = scheduleConditionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "subject",
                            "subject",
                            reader
                        )
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                }

                3 -> {
                    body = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "body",
                            "body",
                            reader
                        )
                }

                4 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    isCreatedAtSet = true
                }

                5 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    isUpdatedAtSet = true
                }

                6 -> {
                    publishedAt = nullableStringAdapter.fromJson(reader)
                    isPublishedAtSet = true
                }

                7 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    isLocaleSet = true
                }

                -1 -> {
                    // Unknown names and their whole values are skipped, so extra keys do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The nested checks report the first missing required property in the order key, subject,
        // title, body; for example, JSON lacking both title and body fails naming title.
        if (key != null) {
            if (subject != null) {
                if (title != null) {
                    if (body != null) {
                        val result = InAppNotificationContent(
                            key = key,
                            subject = subject,
                            title = title,
                            body = body
                        )
                        // Optional fields are set after construction because they are not
                        // constructor parameters, and an absent key leaves whatever value the
                        // object already holds.
                        if (isCreatedAtSet) {
                            result.createdAt = createdAt
                        }
                        if (isUpdatedAtSet) {
                            result.updatedAt = updatedAt
                        }
                        if (isPublishedAtSet) {
                            result.publishedAt = publishedAt
                        }
                        if (isLocaleSet) {
                            result.locale = locale
                        }
                        return result
                    } else {
                        throw Util.missingProperty(
                            "body",
                            "body",
                            reader
                        )
                    }
                } else {
                    throw Util.missingProperty(
                        "title",
                        "title",
                        reader
                    )
                }
            } else {
                throw Util.missingProperty(
                    "subject",
                    "subject",
                    reader
                )
            }
        } else {
            throw Util.missingProperty(
                "key",
                "key",
                reader
            )
        }
    }

    /**
     * Writes all eight keys in a fixed order, passing the optional values through even when they
     * are null.
     */
    override fun toJson(writer: JsonWriter, value_: InAppNotificationContent?) {
        if (value_ == null) {
            // Non-null only; nullSafe() wraps this adapter to write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("subject")
        scheduleConditionAdapter.toJson(writer, value_.subject)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("publishedAt")
        nullableStringAdapter.toJson(writer, value_.publishedAt)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    /**
     * 46 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("InAppNotificationContent").append(')')
    }
}
