/*
 * Converts AuthUpdateResponse to and from JSON with Moshi. fromJson reads the keys st, ps, ip and
 * ls into locals by their index in options and skips any other key. toJson writes the same four
 * keys in that order. Every field is nullable, so no key is required, and an empty object {}
 * yields an instance with all four properties null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.UserStatus

class AuthUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthUpdateResponse>() {
    /**
     * Indices 0 to 3 returned by selectName follow this order, so reordering this list changes
     * which branch fills which field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("st", "ps", "ip", "ls")

    private val nullableListOfUserStatusAdapter: JsonAdapter<List<UserStatus>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserStatus::class.java),
            emptySet(), "status")

    /**
     * One adapter serves both purchases (ps) and invalidPurchases (ip), since both are lists of
     * PurchaseDto.
     */
    private val nullableListOfPurchaseDtoAdapter: JsonAdapter<List<PurchaseDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseDto::class.java),
            emptySet(), "purchases")

    private val nullableLimitsDtoAdapter: JsonAdapter<LimitsDto?> =
        moshi.adapter(LimitsDto::class.java, emptySet(), "limits")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("AuthUpdateResponse").append(')') }

    /**
     * Unlike the AuthRequest and AuthResponse adapters, nothing here throws for missing or null
     * values; a key seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AuthUpdateResponse {
        var status: List<UserStatus>? = null
        var purchases: List<PurchaseDto>? = null
        var invalidPurchases: List<PurchaseDto>? = null
        var limits: LimitsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableListOfUserStatusAdapter.fromJson(reader)
                1 -> purchases = nullableListOfPurchaseDtoAdapter.fromJson(reader)
                2 -> invalidPurchases = nullableListOfPurchaseDtoAdapter.fromJson(reader)
                3 -> limits = nullableLimitsDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthUpdateResponse(
            status = status,
            purchases = purchases,
            invalidPurchases = invalidPurchases,
            limits = limits
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthUpdateResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still named here; the writer's serializeNulls setting decides
        // whether they reach the output.
        writer.beginObject()
        writer.name("st")
        nullableListOfUserStatusAdapter.toJson(writer, value.status)
        writer.name("ps")
        nullableListOfPurchaseDtoAdapter.toJson(writer, value.purchases)
        writer.name("ip")
        nullableListOfPurchaseDtoAdapter.toJson(writer, value.invalidPurchases)
        writer.name("ls")
        nullableLimitsDtoAdapter.toJson(writer, value.limits)
        writer.endObject()
    }
}
