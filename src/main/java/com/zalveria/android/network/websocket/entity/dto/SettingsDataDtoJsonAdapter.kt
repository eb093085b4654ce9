/*
 * Converts between SettingsDataDto and a JSON object with short keys: v, iss, bs, supportID and
 * als. Each field has its own adapter, built from the Moshi instance passed to the constructor.
 * fromJson and toJson handle the fields in the same order as the options list. Reading accepts the
 * keys in any order and skips keys it does not know. Writing emits all five keys every time.
 */
package com.zalveria.android.network.websocket.entity.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.InstrumentSearchSort
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import unnamed.SortOrder

@StabilityInferred(parameters = 0)
public class SettingsDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDataDto>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson use
     * those positions (0 for v through 4 for als). Reordering or renaming a key here without
     * changing both methods sends values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("v", "iss", "bs", "supportID", "als")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val versionAdapter: JsonAdapter<Int?> = JsonAdapterHelper.adapter(
        moshi, Int::class.javaObjectType, "version", "adapter(...)"
    )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val instrumentSearchSortAdapter: JsonAdapter<InstrumentSearchSort?> =
        JsonAdapterHelper.adapter(
            moshi, InstrumentSearchSort::class.java, "instrumentSearchSort", "adapter(...)"
        )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val balanceSortAdapter: JsonAdapter<SortOrder?> = JsonAdapterHelper.adapter(
        moshi, SortOrder::class.java, "balanceSort", "adapter(...)"
    )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val supportIdAdapter: JsonAdapter<String?> = JsonAdapterHelper.adapter(
        moshi, String::class.java, "supportId", "adapter(...)"
    )

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val alertAdapter: JsonAdapter<SettingsDataDto.Alert?> =
        JsonAdapterHelper.adapter(
            moshi, SettingsDataDto.Alert::class.java, "alert", "adapter(...)"
        )

    /**
     * Every field starts as null and is set when its key appears, so a missing key leaves that
     * field null and a repeated key keeps its last value. For example, {"v":3,"x":true} gives
     * version 3, skips x and leaves the other four fields null.
     */
    override fun fromJson(reader: JsonReader): SettingsDataDto {
        reader.beginObject()
        var version: Int? = null
        var instrumentSearchSort: InstrumentSearchSort? = null
        var balanceSort: SortOrder? = null
        var supportId: String? = null
        var alert: SettingsDataDto.Alert? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = versionAdapter.fromJson(reader)
                1 -> instrumentSearchSort = instrumentSearchSortAdapter.fromJson(reader)
                2 -> balanceSort = balanceSortAdapter.fromJson(reader)
                3 -> supportId = supportIdAdapter.fromJson(reader)
                4 -> alert = alertAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // first and then its value; this leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader ends up just after this object.
        reader.endObject()
        return SettingsDataDto(
            version = version,
            instrumentSearchSort = instrumentSearchSort,
            balanceSort = balanceSort,
            supportId = supportId,
            alert = alert
        )
    }

    /**
     * Writes all five keys in a fixed order even when a field is null; what is written for a null
     * field is up to that field's adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SettingsDataDto?) {
        // A null DTO is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v")
        versionAdapter.toJson(writer, value_.version)
        writer.name("iss")
        instrumentSearchSortAdapter.toJson(writer, value_.instrumentSearchSort)
        writer.name("bs")
        balanceSortAdapter.toJson(writer, value_.balanceSort)
        writer.name("supportID")
        supportIdAdapter.toJson(writer, value_.supportId)
        writer.name("als")
        alertAdapter.toJson(writer, value_.alert)
        writer.endObject()
    }

    override fun toString(): String = MoshiAdapters.sizedString(37, "GeneratedJsonAdapter(SettingsDataDto)")
}
