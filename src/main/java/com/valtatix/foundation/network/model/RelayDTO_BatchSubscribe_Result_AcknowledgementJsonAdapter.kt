/*
 * Reads and writes RelayDTO.BatchSubscribe.Result.Acknowledgement as a JSON object with the keys
 * "id", "jsonrpc" and "result". Each value is handled by a field adapter that Moshi supplies once,
 * when this adapter is built. fromJson uses a bit mask to record whether "jsonrpc" appeared. If it
 * did, fromJson calls the primary constructor. If it did not, it calls the Kotlin
 * default-arguments constructor, which is found by reflection and cached in a volatile field.
 * toJson always writes all three keys in a fixed order.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_BatchSubscribe_Result_AcknowledgementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.BatchSubscribe.Result.Acknowledgement>() {
    /**
     * The order of these names sets the index that selectName returns, and the when branches in
     * fromJson match on those indices, so reordering the names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "result")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val resultAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "result")

    /**
     * Looked up lazily on the first read that lacks "jsonrpc". If two threads race, both may
     * perform the same reflective lookup, and either result is usable.
     */
    @Volatile
    private var constructor: Constructor<RelayDTO.BatchSubscribe.Result.Acknowledgement>? = null

    override fun fromJson(reader: JsonReader): RelayDTO.BatchSubscribe.Result.Acknowledgement {
        var id: Long? = null
        var jsonrpc: String? = null
        var result: List<String>? = null
        // Starts with every bit set. Clearing bit 1 marks the jsonrpc parameter as supplied, and
        // any bit still set tells the default-arguments constructor to use that parameter's
        // declared default.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes both the name and the value of an unknown key so the reader stays
                    // positioned at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected here, while an absent "id" is reported
                        // only after the object ends, as a missing property.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    jsonrpc = jsonrpcAdapter.fromJson(reader)
                    if (jsonrpc == null) {
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    // 0xfffffffd is -1 with bit 1 cleared. id and result get no bit because they
                    // have no default and must be present.
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    result = resultAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when "jsonrpc" was read, so jsonrpc!! cannot fail. A
        // repeated key simply overwrites the earlier value.
        return if (mask1 == 0xfffffffd.toInt()) {
            @Suppress("UNCHECKED_CAST") RelayDTO.BatchSubscribe.Result.Acknowledgement(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                jsonrpc = jsonrpc!!,
                result = result ?: throw Util.missingProperty("result", "result", reader)
            )
        } else {
            // The parameters are the three properties, the Int mask and the marker type, which
            // together select the synthetic default-arguments constructor.
            val localConstructor: Constructor<RelayDTO.BatchSubscribe.Result.Acknowledgement> = this.constructor ?:
                    RelayDTO.BatchSubscribe.Result.Acknowledgement::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            // On this path jsonrpc is null and mask1 is still -1, so the constructor substitutes
            // the declared default for jsonrpc.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                jsonrpc,
                result ?: throw Util.missingProperty("result", "result", reader),
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RelayDTO.BatchSubscribe.Result.Acknowledgement?) {
        // Null is refused here; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("jsonrpc")
        jsonrpcAdapter.toJson(writer, value.jsonrpc)
        writer.name("result")
        resultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    /**
     * The capacity of 68 is the 21 characters of "GeneratedJsonAdapter(", the 46 of the type name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("RelayDTO.BatchSubscribe.Result.Acknowledgement")
        append(')')
    }
}
