/*
 * Converts UpdateAdvAlertsStatusRequest.Data to and from JSON, reading and writing the alerts list
 * and the status through adapters requested from the given Moshi instance. Both fields are
 * required on read, and unknown keys are skipped. The object is built only after the whole JSON
 * object has been consumed.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.AlertStatus
import java.util.UUID

@StabilityInferred(parameters = 0)
class UpdateAdvAlertsStatusRequest_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateAdvAlertsStatusRequest.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alerts", "status")

    /**
     * Requests an adapter for the parameterized type List<UUID>, so Moshi looks up an element
     * adapter for UUID instead of treating the list as raw.
     */
    private val listOfUUIDAdapter: JsonAdapter<List<UUID>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UUID::class.java),
        emptySet(),
        "alerts"
    )

    private val alertStatusAdapter: JsonAdapter<AlertStatus> =
        moshi.adapter(AlertStatus::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): UpdateAdvAlertsStatusRequest.Data {
        var alerts: List<UUID>? = null
        var status: AlertStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is alerts and 1 is status, following the order passed to
            // JsonReader.Options.of.
            when (reader.selectName(options)) {
                0 -> {
                    alerts = listOfUUIDAdapter.fromJson(reader)
                    if (alerts == null) {
                        throw Util.unexpectedNull("alerts", "alerts", reader)
                    }
                }
                1 -> {
                    status = alertStatusAdapter.fromJson(reader)
                    if (status == null) {
                        // A JSON null status fails at once; an absent status fails only at the
                        // check after endObject.
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()

        if (alerts == null) {
            throw Util.missingProperty("alerts", "alerts", reader)
        }
        // For example, {"alerts":[]} passes the alerts check with an empty list but throws here
        // because status was never read.
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        return UpdateAdvAlertsStatusRequest.Data(alerts, status)
    }

    override fun toJson(writer: JsonWriter, value: UpdateAdvAlertsStatusRequest.Data?) {
        // A null value throws instead of writing JSON null; callers that need null must wrap the
        // adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("alerts")
        listOfUUIDAdapter.toJson(writer, value.alerts)

        writer.name("status")
        alertStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(55) { append("GeneratedJsonAdapter(UpdateAdvAlertsStatusRequest.Data)") }
}
