/*
 * Converts AdvancedAlertsRemoteConfigModel to and from a JSON object with one boolean enabled
 * field. Reading walks the object's names, keeps the enabled value and skips any other name
 * together with its value. It fails if enabled was null or never seen. Writing always emits the
 * field and rejects a null model instead of writing JSON null.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdvancedAlertsRemoteConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdvancedAlertsRemoteConfigModel>() {
    /**
     * selectName returns an index into these names: 0 for enabled and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): AdvancedAlertsRemoteConfigModel {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is an error here rather than a missing value, so {"enabled":
                // null} throws as soon as it is read.
                0 -> enabled =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull("enabled", "enabled", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If enabled appears twice, the last value wins; {} reaches this point with enabled unset
        // and throws a missing-property error.
        return AdvancedAlertsRemoteConfigModel(
            enabled = enabled ?: throw Util
                .missingProperty("enabled", "enabled", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AdvancedAlertsRemoteConfigModel?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdvancedAlertsRemoteConfigModel)"
}
