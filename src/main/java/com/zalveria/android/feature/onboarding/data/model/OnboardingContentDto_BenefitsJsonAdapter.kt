/*
 * Reads and writes OnboardingContentDto.Benefits as a JSON object with keys id, benefit and
 * tooltip. All three are nullable, so a missing key simply leaves null and no key is required.
 * Unknown keys are skipped. Writing emits the three names in order, and a null Benefits value
 * throws.
 */
package com.zalveria.android.feature.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.onboarding.data.model.OnboardingContentDto.Benefits

class OnboardingContentDto_BenefitsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Benefits>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "benefit",
        "tooltip")

    /**
     * javaObjectType asks for the boxed java.lang.Long, matching the nullable Long? field.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")

    /**
     * Shared by benefit and tooltip.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "benefit")

    override fun fromJson(reader: JsonReader): Benefits {
        var id: Long? = null
        var benefit: String? = null
        var tooltip: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 2 follow the order of options; -1 means a name outside that list.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> benefit = stringAdapter.fromJson(reader)
                2 -> tooltip = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no presence check: an empty object {} yields Benefits(null, null, null).
        return Benefits(
            id = id,
            benefit = benefit,
            tooltip = tooltip
        )
    }

    override fun toJson(writer: JsonWriter, value_: Benefits?) {
        // Writing null is rejected; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("benefit")
        stringAdapter.toJson(writer, value_.benefit)
        writer.name("tooltip")
        stringAdapter.toJson(writer, value_.tooltip)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("OnboardingContentDto.Benefits").append(')')
    }
}
