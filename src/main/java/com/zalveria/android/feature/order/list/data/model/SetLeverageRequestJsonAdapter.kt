/*
 * Reads and writes SetLeverageRequest JSON through Moshi and reuses one String adapter for token,
 * sym and exchange. fromJson gathers each member into a nullable local and throws when a required
 * field is JSON null or absent. It then sets responseId on the built object only if that key
 * appeared, because responseId is a mutable property outside the constructor. toJson writes the
 * five constructor fields and then responseId.
 */
package com.zalveria.android.feature.order.list.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

internal class SetLeverageRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetLeverageRequest>() {
    /**
     * responseId is listed although it is not a constructor parameter, so a decoded request keeps
     * the id it was written with.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "xid", "sym", "exchange", "lvg", "responseId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "xid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lvg")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    override fun fromJson(reader: JsonReader): SetLeverageRequest {
        var token: String? = null
        var xid: UUID? = null
        var sym: String? = null
        var exchange: String? = null
        var lvg: Int? = null
        var responseId: String? = null
        // Records whether responseId occurred, so an explicit JSON null still replaces the
        // object's current value while an absent key leaves that value untouched.
        var responseIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding null fails here with unexpectedNull, and a missing key
                    // is caught later by missingProperty.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }

                1 -> {
                    xid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "xid", reader)
                }

                2 -> {
                    sym = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sym", "sym", reader)
                }

                3 -> {
                    exchange = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchange", "exchange", reader)
                }

                4 -> {
                    lvg = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lvg", "lvg", reader)
                }

                // responseId may be null, so it is read with the nullable adapter and has no null
                // check.
                5 -> {
                    responseId = nullableStringAdapter.fromJson(reader)
                    responseIdSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with token, xid, sym and exchange but no lvg gets here with lvg still
        // null and throws missingProperty for lvg.
        return SetLeverageRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            xid = xid ?: throw Util.missingProperty("xid", "xid", reader),
            sym = sym ?: throw Util.missingProperty("sym", "sym", reader),
            exchange = exchange ?: throw Util.missingProperty("exchange", "exchange", reader),
            lvg = lvg ?: throw Util.missingProperty("lvg", "lvg", reader),
        ).apply {
            // Runs after construction because responseId can only be assigned through its setter,
            // not passed to the constructor.
            if (responseIdSet) {
                this.responseId = responseId
            }
        }
    }

    /**
     * Writes responseId after the five constructor fields, so a request that is written and then
     * parsed again carries its id through the setter in fromJson.
     */
    override fun toJson(writer: JsonWriter, value: SetLeverageRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("xid")
        uuidAdapter.toJson(writer, value.xid)
        writer.name("sym")
        stringAdapter.toJson(writer, value.sym)
        writer.name("exchange")
        stringAdapter.toJson(writer, value.exchange)
        writer.name("lvg")
        intAdapter.toJson(writer, value.lvg)
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetLeverageRequest)"
}
