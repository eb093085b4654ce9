/*
 * Reads and writes OnboardingInstrumentConfig.Item as a JSON object with six string properties,
 * using Moshi. When reading, each key is matched against a fixed option table and its value is
 * stored in a local nullable slot. The Item is built only after the object closes, so every
 * property must appear with a non-null value. When writing, all six properties go out in a fixed
 * order through the same String adapter. The adapter holds no per-call state; the option table and
 * the String adapter are set once at construction.
 */
package com.zalveria.android.feature.onboarding.presentation.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
class OnboardingInstrumentConfig_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingInstrumentConfig.Item>() {
    /**
     * Option indices follow this order, so selectName returns 0 for "name" up to 5 for "icon". The
     * when branches in fromJson depend on these numbers, so reordering the names here means
     * renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "spotExchange",
            "spotSymbol",
            "futuresExchange",
            "futuresSymbol",
            "icon",
        )

    /**
     * One String adapter, obtained from Moshi once at construction, serves all six properties in
     * both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        MoshiAdapters.createAdapter(moshi, String::class.java, "name", "adapter(...)")

    override fun fromJson(reader: JsonReader): OnboardingInstrumentConfig.Item {
        reader.beginObject()
        var name: String? = null
        var spotExchange: String? = null
        var spotSymbol: String? = null
        var futuresExchange: String? = null
        var futuresSymbol: String? = null
        var icon: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1, and both the key and its value are skipped, so extra fields
            // in the JSON are tolerated. If a known key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with an explicit JSON null fails at once with
                // unexpectedNull; it is not treated as missing.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> spotExchange = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spotExchange", "spotExchange", reader)

                2 -> spotSymbol = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spotSymbol", "spotSymbol", reader)

                3 -> futuresExchange = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("futuresExchange", "futuresExchange", reader)

                4 -> futuresSymbol = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("futuresSymbol", "futuresSymbol", reader)

                5 -> icon = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after the whole object has been read. For example,
        // an object without "icon" reads the other five fields and then fails with missingProperty
        // for icon.
        return OnboardingInstrumentConfig.Item(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            spotExchange = spotExchange ?: throw Util.missingProperty("spotExchange", "spotExchange", reader),
            spotSymbol = spotSymbol ?: throw Util.missingProperty("spotSymbol", "spotSymbol", reader),
            futuresExchange = futuresExchange ?: throw Util.missingProperty("futuresExchange", "futuresExchange", reader),
            futuresSymbol = futuresSymbol ?: throw Util.missingProperty("futuresSymbol", "futuresSymbol", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OnboardingInstrumentConfig.Item?) {
        // A null Item is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("spotExchange")
        stringAdapter.toJson(writer, value.spotExchange)
        writer.name("spotSymbol")
        stringAdapter.toJson(writer, value.spotSymbol)
        writer.name("futuresExchange")
        stringAdapter.toJson(writer, value.futuresExchange)
        writer.name("futuresSymbol")
        stringAdapter.toJson(writer, value.futuresSymbol)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String =
        JsonAdapterHelper.buildString(53, "GeneratedJsonAdapter(OnboardingInstrumentConfig.Item)")
}
