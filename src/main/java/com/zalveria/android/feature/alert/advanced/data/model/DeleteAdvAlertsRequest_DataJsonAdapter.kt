/*
 * Converts DeleteAdvAlertsRequest.Data to and from JSON with Moshi and treats both fields as
 * optional. alerts is read through a List<UUID> adapter built from a parameterized type, and
 * status through the AlertStatus adapter. A key that is missing or null simply leaves its field
 * null, so no required-field check follows the loop.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.AlertStatus
import java.util.UUID

class DeleteAdvAlertsRequest_DataJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAdvAlertsRequest.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alerts", "status")

    private val alertsAdapter: JsonAdapter<List<UUID>?> = moshi.adapter(Types.newParameterizedType(List::class.java, UUID::class.java), emptySet(), "alerts")
    private val statusAdapter: JsonAdapter<AlertStatus?> = moshi.adapter(AlertStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): DeleteAdvAlertsRequest.Data {
        var alerts: List<UUID>? = null
        var status: AlertStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alerts = alertsAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // selectName gives -1 for any name other than alerts and status. Skipping the
                    // name and then its value moves the reader past the whole pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteAdvAlertsRequest.Data(
            alerts = alerts,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAdvAlertsRequest.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alerts")
        alertsAdapter.toJson(writer, value_.alerts)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 49 = 21 for the prefix + 27 for DeleteAdvAlertsRequest.Data + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DeleteAdvAlertsRequest.Data").append(')')
    }
}
