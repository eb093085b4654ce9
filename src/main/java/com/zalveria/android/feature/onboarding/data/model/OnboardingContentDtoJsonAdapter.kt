/*
 * Reads and writes OnboardingContentDto as a JSON object. The benefits value goes through the
 * constructor, while the four inherited string attributes are assigned afterwards, and only when
 * their keys appear. Unknown keys are skipped. Writing emits all five names in a fixed order
 * through the two delegate adapters.
 */
package com.zalveria.android.feature.onboarding.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.onboarding.data.model.OnboardingContentDto.Benefits

class OnboardingContentDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnboardingContentDto>() {
    /**
     * The order here fixes the indices 0 to 4 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("benefits", "createdAt",
        "updatedAt", "publishedAt", "locale")

    /**
     * Built from the parameterized type List<Benefits>; Moshi resolves the element adapter for
     * Benefits.
     */
    private val benefitsAdapter: JsonAdapter<List<Benefits>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Benefits::class.java),
        emptySet(), "benefits")

    /**
     * One string adapter serves createdAt, updatedAt, publishedAt and locale.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "createdAt")

    override fun fromJson(reader: JsonReader): OnboardingContentDto {
        var benefits: List<Benefits>? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var publishedAt: String? = null
        var locale: String? = null
        // These flags separate an absent key from an explicit null: {"locale":null} assigns null,
        // while {} leaves locale at whatever the parent class initialises.
        var createdAt_isSet = false
        var updatedAt_isSet = false
        var publishedAt_isSet = false
        var locale_isSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The benefits value needs no flag because it goes to the constructor; a missing
                // key and a null value both give null.
                0 -> benefits = benefitsAdapter.fromJson(reader)
                1 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    createdAt_isSet = true
                }
                2 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    updatedAt_isSet = true
                }
                3 -> {
                    publishedAt = stringAdapter.fromJson(reader)
                    publishedAt_isSet = true
                }
                4 -> {
                    locale = stringAdapter.fromJson(reader)
                    locale_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps the reader positioned at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes only benefits; the inherited attributes are vars, set below.
        val result = OnboardingContentDto(
            benefits = benefits
        )
        if (createdAt_isSet) {
            result.createdAt = createdAt
        }
        if (updatedAt_isSet) {
            result.updatedAt = updatedAt
        }
        if (publishedAt_isSet) {
            result.publishedAt = publishedAt
        }
        if (locale_isSet) {
            result.locale = locale
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: OnboardingContentDto?) {
        // A null value is rejected here; callers that may pass null need the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("benefits")
        benefitsAdapter.toJson(writer, value_.benefits)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("publishedAt")
        stringAdapter.toJson(writer, value_.publishedAt)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OnboardingContentDto").append(')')
    }
}
