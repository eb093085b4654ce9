/*
 * Converts an approve-session acknowledgement JSON object to and from
 * RelayDTO.ApproveSession.Result.Acknowledgement with Moshi. fromJson matches each key to an index
 * through options and reads its value with that field's adapter. It records in mask0 whether
 * jsonrpc was present, and that mask decides between the plain constructor and a cached reflective
 * one that fills defaults. toJson writes the three fields back in a fixed order through the same
 * adapters.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_ApproveSession_Result_AcknowledgementJsonAdapter(moshi: Moshi) :
    JsonAdapter<RelayDTO.ApproveSession.Result.Acknowledgement>() {
    /**
     * Key order fixes the indexes selectName returns: 0 id, 1 jsonrpc, 2 result; any reordering
     * must be mirrored in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")
    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val jsonrpcAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val resultAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "result")

    @Volatile
    private var cachedConstructor:
        Constructor<RelayDTO.ApproveSession.Result.Acknowledgement>? = null

    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("RelayDTO.ApproveSession.Result.Acknowledgement")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RelayDTO.ApproveSession.Result.Acknowledgement {
        reader.beginObject()
        var id: Long? = null
        var jsonrpc: String? = null
        var result: Boolean? = null
        // A set bit means use the constructor default for that parameter; only bit 1 (jsonrpc) is
        // ever cleared, as id and result are not tracked here.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    jsonrpc = jsonrpcAdapter.fromJson(reader)
                    if (jsonrpc == null) {
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    // -1 and 0xfffffffd leaves 0xfffffffd, marking jsonrpc as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    result = resultAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xfffffffd only when jsonrpc was read; otherwise it stays -1, and the
        // reflective call passes a null jsonrpc with bit 1 set so the default is used. Either way
        // a missing id or result throws missingProperty.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RelayDTO.ApproveSession.Result.Acknowledgement(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                jsonrpc = jsonrpc as String,
                result = result ?: throw Util.missingProperty("result", "result", reader)
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        return (cachedConstructor ?: RelayDTO.ApproveSession.Result.Acknowledgement::class.java
            .getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it })
            .newInstance(id ?: throw Util.missingProperty("id", "id", reader), jsonrpc, result ?: throw Util.missingProperty("result", "result", reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: RelayDTO.ApproveSession.Result.Acknowledgement?) {
        // The adapter never writes JSON null itself, and every key is written, even a jsonrpc
        // equal to its default.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("jsonrpc")
        jsonrpcAdapter.toJson(writer, value_.jsonrpc)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
