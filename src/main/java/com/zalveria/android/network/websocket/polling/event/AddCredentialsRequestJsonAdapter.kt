/*
 * Reads and writes AddCredentialsRequest JSON by hand. fromJson matches each key against options,
 * rejects null or missing token and cred, and tracks whether hyperliquidApproval appeared in a
 * bitmask. That bitmask decides between the primary constructor and the reflective defaults
 * constructor, which is cached in constructorRef. responseId is not a constructor argument, so it
 * is assigned after construction. toJson writes all four keys in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddCredentialsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddCredentialsRequest>() {

    /**
     * The order here fixes the indices 0 to 3 returned by selectName, so reordering it breaks the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "cred", "hyperliquidApproval", "responseId")

    /**
     * Typed non-null, yet JSON null can still come back, which is why fromJson checks the result
     * and throws unexpectedNull.
     */
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    private val credentialsAdapter: JsonAdapter<CreateCredentialsDto?> =
        moshi.adapter(CreateCredentialsDto::class.java, emptySet(), "credentials")

    private val hyperliquidApprovalAdapter: JsonAdapter<HyperliquidApprovalDto?> =
        moshi.adapter(HyperliquidApprovalDto::class.java, emptySet(), "hyperliquidApproval")

    private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "responseId")

    /**
     * Caches the reflective constructor after the first lookup; Volatile makes the cached
     * reference visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddCredentialsRequest>? = null

    override fun fromJson(reader: JsonReader): AddCredentialsRequest? {
        var token: String? = null
        var credentials: CreateCredentialsDto? = null
        var hyperliquidApproval: HyperliquidApprovalDto? = null // might be absent/null
        var responseId: String? = null
        // Separates an absent responseId from an explicit null, so an absent key leaves the
        // object's own value untouched.
        var responseIdSet = false
        // All bits start set, and bit 2 (value 4) stands for hyperliquidApproval, the third
        // parameter; clearing it when the key appears gives 0xfffffffb.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = tokenAdapter.fromJson(reader)
                    if (token == null) {
                        // The error names the property first and the JSON key second, which is why
                        // credentials reports "cred" below.
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }

                1 -> {
                    credentials = credentialsAdapter.fromJson(reader)
                    if (credentials == null) {
                        throw Util.unexpectedNull("credentials", "cred", reader)
                    }
                }

                2 -> {
                    hyperliquidApproval = hyperliquidApprovalAdapter.fromJson(reader)
                    // Signal that this field was present in input, even if null.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    responseId = responseIdAdapter.fromJson(reader)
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
        // Trace: {"token":"t","cred":{...},"hyperliquidApproval":null} clears bit 2, so the
        // primary constructor runs. Without that key mask0 stays -1, and the defaults constructor
        // fills in null. The set bits for token and credentials have no effect because those
        // parameters have no default.
        val result = if (mask0 == 0xfffffffb.toInt()) {
            // hyperliquidApproval was present, so the primary constructor can be called directly.
            AddCredentialsRequest(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                credentials = credentials ?: throw Util.missingProperty("credentials", "cred", reader),
                hyperliquidApproval = hyperliquidApproval
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, passing a bitmask of arguments that were absent in the JSON.
            val localConstructor: Constructor<AddCredentialsRequest> = this.constructorRef ?: AddCredentialsRequest::class.java.getDeclaredConstructor(
                String::class.java, CreateCredentialsDto::class.java, HyperliquidApprovalDto::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Arguments are evaluated before the call, so a missing token or cred throws
            // missingProperty here, after the constructor lookup.
            localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                credentials ?: throw Util.missingProperty("credentials", "cred", reader),
                hyperliquidApproval,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
        // responseId is not a constructor parameter, so it is set afterwards when it was present in the input
        if (responseIdSet) {
            // Only runs when the key appeared, even with a null value, so {"responseId":null}
            // still overwrites it with null.
            result.responseId = responseId
        }
        return result
    }

    /**
     * The capacity 43 is the exact length of the literal.
     */
    override fun toString() = buildString(43) { append("GeneratedJsonAdapter(AddCredentialsRequest)") }

    override fun toJson(
        writer: JsonWriter,
        value_: AddCredentialsRequest?
    ) {
        // Null values are refused instead of being written as JSON null, and callers wanting that
        // must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether a null pair survives depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("cred")
        credentialsAdapter.toJson(writer, value_.credentials)
        writer.name("hyperliquidApproval")
        hyperliquidApprovalAdapter.toJson(writer, value_.hyperliquidApproval)
        // Writing responseId here, together with the post-construction assignment in fromJson,
        // keeps it through a round trip.
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }
}
