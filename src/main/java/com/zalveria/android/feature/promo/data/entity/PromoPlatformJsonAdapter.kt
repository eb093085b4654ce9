/*
 * Moshi adapter for PromoPlatform that requires enabled and minBuild, accepts a missing or null
 * maxBuild, and ignores unknown keys. Each value is parsed into a nullable local so that a missing
 * key can be detected after the object closes.
 */
package com.zalveria.android.feature.promo.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromoPlatformJsonAdapter(moshi: Moshi) : JsonAdapter<PromoPlatform>() {

    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "minBuild", "maxBuild")

    private val enabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class
            .java, emptySet(), "enabled")

    private val minBuildAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minBuild")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null maxBuild is read as null.
     */
    private val maxBuildAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxBuild")

    override fun fromJson(reader: JsonReader): PromoPlatform {
        var enabled: Boolean? = null
        var minBuild: Int? = null
        var maxBuild: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a null value throws a JsonDataException that names the
                    // property and the reader's path.
                    enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                }
                1 -> {
                    minBuild = minBuildAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minBuild", "minBuild", reader)
                }
                2 -> maxBuild = maxBuildAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen leave their locals null, so input like {"enabled":true} fails on
        // minBuild with a missing-property error, while a missing maxBuild simply stays null.
        return PromoPlatform(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            minBuild = minBuild ?: throw Util.missingProperty("minBuild", "minBuild", reader),
            maxBuild = maxBuild,
        )
    }

    /**
     * Throws for a null value; all three keys are written, with a null maxBuild subject to the
     * writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: PromoPlatform?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        enabledAdapter.toJson(writer, value_.enabled)
        writer.name("minBuild")
        minBuildAdapter.toJson(writer, value_.minBuild)
        writer.name("maxBuild")
        maxBuildAdapter.toJson(writer, value_.maxBuild)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PromoPlatform)"
    }
}
