/*
 * Converts AuthResponse to and from JSON with Moshi, mapping short keys such as st, ps and ls onto
 * the data class properties. fromJson walks the object once, routes each recognized key by its
 * index in options to a typed delegate adapter and stores the result in a local. After the object
 * closes, it enforces the two required keys, responseId and code, and calls the constructor.
 * toJson writes all ten keys in the same fixed order through the same adapters.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.UserStatus

class AuthResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthResponse>() {
    /**
     * selectName returns the position in this list, so the branch numbers 0 to 9 below depend on
     * this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseId", "st", "twoFA", "ps", "ls", "pr", "cr", "la", "code",
            "message")

    /**
     * Shared by the two non-null string fields, responseId and code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "responseId")

    private val nullableListOfUserStatusAdapter: JsonAdapter<List<UserStatus>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserStatus::class.java),
            emptySet(), "status")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be held.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled2fa")

    private val nullableListOfPurchaseDtoAdapter: JsonAdapter<List<PurchaseDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseDto::class.java),
            emptySet(), "purchases")

    private val nullableLimitsDtoAdapter: JsonAdapter<LimitsDto?> =
        moshi.adapter(LimitsDto::class.java, emptySet(), "limits")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "properties")

    /**
     * Used for both createdAt and lastActive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "createdAt")

    /**
     * Serves only message; responseId and code go through the non-null stringAdapter instead.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("AuthResponse").append(')') }

    override fun fromJson(reader: JsonReader): AuthResponse {
        var responseId: String? = null
        var status: List<UserStatus>? = null
        var enabled2fa: Boolean? = null
        var purchases: List<PurchaseDto>? = null
        var limits: LimitsDto? = null
        var properties: Map<String, String>? = null
        var createdAt: Long? = null
        var lastActive: Long? = null
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseId = stringAdapter.fromJson(reader)
                    // A null value for a required key is rejected here; the check at construction
                    // only catches a key that never appeared.
                    if (responseId == null) {
                        throw Util.unexpectedNull("responseId", "responseId", reader)
                    }
                }
                1 -> status = nullableListOfUserStatusAdapter.fromJson(reader)
                2 -> enabled2fa = nullableBooleanAdapter.fromJson(reader)
                3 -> purchases = nullableListOfPurchaseDtoAdapter.fromJson(reader)
                4 -> limits = nullableLimitsDtoAdapter.fromJson(reader)
                5 -> properties = nullableMapOfStringStringAdapter.fromJson(reader)
                // Nullable fields accept either a JSON null or a missing key and leave the local
                // null in both cases; a repeated key keeps its last value.
                6 -> createdAt = nullableLongAdapter.fromJson(reader)
                7 -> lastActive = nullableLongAdapter.fromJson(reader)
                8 -> {
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                9 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object is read, so their position in the
        // input does not matter; when both are missing, responseId is reported because it is
        // evaluated first.
        return AuthResponse(
            responseId = responseId ?: throw Util.missingProperty("responseId",
                    "responseId", reader),
            status = status,
            enabled2fa = enabled2fa,
            purchases = purchases,
            limits = limits,
            properties = properties,
            createdAt = createdAt,
            lastActive = lastActive,
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; the writer's serializeNulls setting
        // decides whether a null actually appears in the output.
        writer.beginObject()
        writer.name("responseId")
        stringAdapter.toJson(writer, value.responseId)
        writer.name("st")
        nullableListOfUserStatusAdapter.toJson(writer, value.status)
        writer.name("twoFA")
        nullableBooleanAdapter.toJson(writer, value.enabled2fa)
        writer.name("ps")
        nullableListOfPurchaseDtoAdapter.toJson(writer, value.purchases)
        writer.name("ls")
        nullableLimitsDtoAdapter.toJson(writer, value.limits)
        writer.name("pr")
        nullableMapOfStringStringAdapter.toJson(writer, value.properties)
        writer.name("cr")
        nullableLongAdapter.toJson(writer, value.createdAt)
        writer.name("la")
        nullableLongAdapter.toJson(writer, value.lastActive)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
