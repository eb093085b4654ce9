/*
 * Reads and writes OnboardingInstrumentConfig as a JSON object with one "instruments" key. The
 * list itself goes through a Moshi adapter for List<Item>, which is built once in the constructor.
 */
package com.zalveria.android.feature.onboarding.presentation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OnboardingInstrumentConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnboardingInstrumentConfig>() {

    /**
     * selectName returns 0 for "instruments" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instruments")

    private val instrumentsAdapter: JsonAdapter<List<OnboardingInstrumentConfig.Item>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OnboardingInstrumentConfig.Item::class.java), emptySet(), "instruments")

    override fun fromJson(reader: JsonReader): OnboardingInstrumentConfig {
        var instruments: List<OnboardingInstrumentConfig.Item>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null here throws unexpectedNull. If the key appears twice, the
                    // later value wins.
                    instruments = instrumentsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("instruments", "instruments", reader)
                }
                -1 -> {
                    // Unknown keys are skipped, so {"instruments":[],"v":1} still yields a config
                    // with an empty list.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing "instruments" key is reported here, after the whole object has been read.
        return OnboardingInstrumentConfig(
            instruments = instruments ?: throw Util.missingProperty("instruments", "instruments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OnboardingInstrumentConfig?) {
        // A null value is rejected here; the adapter has to be wrapped with nullSafe() to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instruments")
        instrumentsAdapter.toJson(writer, value.instruments)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(OnboardingInstrumentConfig)") }
}
