/*
 * Converts JSON-RPC acknowledgements with the keys id, jsonrpc and result to and from
 * RelayDTO.Subscription.Result.Acknowledgement through Moshi. Only jsonrpc has a class default, so
 * the mask tracks only that key. When jsonrpc is read, the primary constructor is used; otherwise
 * a reflected constructor, looked up once and cached, applies the default. id and result must
 * always be present.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Subscription_Result_AcknowledgementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RelayDTO.Subscription.Result.Acknowledgement>() {
    /**
     * The indices are 0 for id, 1 for jsonrpc and 2 for result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")

    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val jsonrpcAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val resultAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "result")

    @Volatile
    private var cachedConstructor: Constructor<RelayDTO.Subscription.Result.Acknowledgement>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Result.Acknowledgement {
        var id: Long? = null
        var jsonrpc: String? = null
        var result: Boolean? = null
        // Only bit 1, which belongs to jsonrpc (the second constructor parameter), is ever
        // cleared; bits 0 and 2 stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // id has no default, so reading it leaves the mask unchanged.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    jsonrpc = jsonrpcAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
                        "jsonrpc", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result", reader)
                }
            }
        }
        reader.endObject()
        // Example: a reply containing jsonrpc ends with -1 & ~2 = 0xfffffffd and is built
        // directly; a reply without it keeps -1 and uses the reflected constructor.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with reflection default values have been specified, call the
            // primary constructor without defaults
            @Suppress("UNCHECKED_CAST", "KotlinDebug")
            return RelayDTO.Subscription.Result.Acknowledgement(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                jsonrpc = jsonrpc as String,
                result = result ?: throw Util.missingProperty("result", "result", reader)
            )
        } else {
            // Bits 0 and 2 remain set in the mask passed here, but id and result are checked for
            // non-null just below, so only jsonrpc's bit affects the outcome.
            @Suppress("KotlinDebug")
            val localConstructor: Constructor<RelayDTO.Subscription.Result.Acknowledgement> =
                this.cachedConstructor
                    ?: RelayDTO.Subscription.Result.Acknowledgement::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.cachedConstructor = it }
            // These checks must run before newInstance, because the constructor takes primitive
            // long and boolean and has no default for either.
            id ?: throw Util.missingProperty("id", "id", reader)
            result ?: throw Util.missingProperty("result", "result", reader)
            val localInstance = localConstructor.newInstance(
                id,
                jsonrpc,
                result,
                mask0,
                null
            )!!
            @Suppress("KotlinDebug")
            return localInstance
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: RelayDTO.Subscription.Result.Acknowledgement?,
    ) {
        @Suppress("UNCHECKED_CAST")
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // jsonrpc is written even when it holds the class default, so every output carries all
        // three keys.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("jsonrpc")
        jsonrpcAdapter.toJson(writer, value.jsonrpc)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(")
        append("RelayDTO.Subscription.Result.Acknowledgement")
        append(')')
    }
}
