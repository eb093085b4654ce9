/*
 * Turns a JSON object into a RewardsConfigModel and back. Each of the keys "enabled",
 * "excludeRewards" and "ui" is handed to a field adapter, and those adapters are obtained from the
 * Moshi instance when this adapter is constructed. fromJson walks the object once and matches each
 * name against a prebuilt options table. For a matched key it keeps the last value seen, and it
 * skips any other key together with its value, so absent keys reach the model as null. toJson
 * rejects a null model and otherwise writes all three keys in a fixed order.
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
public class RewardsConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardsConfigModel>() {
    public override fun toString(): String =
        JsonAdapterHelper.buildWithCapacity(40, "GeneratedJsonAdapter(RewardsConfigModel)")

    /**
     * The position of each name fixes the index selectName returns: 0 for enabled, 1 for
     * excludeRewards, 2 for ui and -1 for anything else. Reordering this list therefore requires
     * reordering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "excludeRewards",
        "ui")

    /**
     * javaObjectType asks Moshi for the boxed Boolean, which is the type that matches the nullable
     * field.
     */
    private val enabledAdapter: JsonAdapter<Boolean?> = MoshiAdapters.adapterOf(moshi,
        Boolean::class.javaObjectType, "enabled", "adapter(...)")

    /**
     * The list type is built with Types.newParameterizedType so Moshi resolves List<String> and
     * not a raw List.
     */
    private val excludeRewardsAdapter: JsonAdapter<List<String>> =
        JsonAdapterHelper.typeAdapterOf(moshi, Types.newParameterizedType(List::class.java, String::class.java),
        "excludeRewards", "adapter(...)")

    private val uiAdapter: JsonAdapter<List<RewardsConfigModel.Ui>> =
        JsonAdapterHelper.typeAdapterOf(moshi, Types.newParameterizedType(List::class.java,
        RewardsConfigModel.Ui::class.java), "ui", "adapter(...)")

    public override fun fromJson(reader: JsonReader): RewardsConfigModel {
        // All three locals start null, so a key missing from the input is passed to the model as
        // null, and a repeated key overwrites the earlier value.
        var enabled: Boolean? = null
        var excludeRewards: List<String>? = null
        var ui: List<RewardsConfigModel.Ui>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    // Read enabled
                    enabled = enabledAdapter.fromJson(reader)
                1 ->
                    // Read excludeRewards
                    excludeRewards = excludeRewardsAdapter.fromJson(reader)
                2 ->
                    // Read ui
                    ui = uiAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RewardsConfigModel(
            enabled = enabled,
            excludeRewards = excludeRewards,
            ui = ui
        )
    }

    public override fun toJson(writer: JsonWriter, value: RewardsConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written whatever its value holds; what is emitted for a null value is left
        // to the field adapter.
        writer.name("enabled")
        enabledAdapter.toJson(writer, value.enabled)
        writer.name("excludeRewards")
        excludeRewardsAdapter.toJson(writer, value.excludeRewards)
        writer.name("ui")
        uiAdapter.toJson(writer, value.ui)
        writer.endObject()
    }
}
