/*
 * Converts JSON objects with the keys id, jsonrpc, method and params to and from
 * RelayDTO.Subscribe.Request via Moshi. fromJson reads each known key with a delegate adapter; one
 * String adapter serves both jsonrpc and method. It clears one mask bit for each defaulted field
 * it sees. When id, jsonrpc and method have all arrived, the plain constructor is called;
 * otherwise a cached reflective defaults constructor fills in the missing ones. params has no
 * default and must be present, and toJson writes all four keys in order.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.ComposeAndSavedStateUtils
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

class RelayDTO_Subscribe_RequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelayDTO.Subscribe.Request>() {
    /**
     * Indices 0 to 3 map to id, jsonrpc, method and params in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "jsonrpc", "method", "params")

    private val idAdapter: JsonAdapter<Long> = MoshiAdapters.adapterOf(moshi, Long::class.javaPrimitiveType, "id", "adapter(...)")

    private val stringAdapter: JsonAdapter<String> = MoshiAdapters.adapterOf(moshi, String::class.java, "jsonrpc", "adapter(...)")

    private val paramsAdapter: JsonAdapter<RelayDTO.Subscribe.Request.Params> = MoshiAdapters.adapterOf(moshi, RelayDTO.Subscribe.Request.Params::class.java, "params", "adapter(...)")

    @Volatile
    private var cachedConstructor: Constructor<RelayDTO.Subscribe.Request>? = null

    override fun toString(): String = JsonAdapterHelper.sizedString(48, "GeneratedJsonAdapter(RelayDTO.Subscribe.Request)")

    override fun fromJson(reader: JsonReader): RelayDTO.Subscribe.Request {
        reader.beginObject()
        // id starts at 0L rather than null because the defaults constructor takes a primitive
        // long, and reflection cannot pass null into that argument when id is absent from the
        // input.
        var id: Long? = 0L
        var jsonrpc: String? = null
        var method: String? = null
        var params: RelayDTO.Subscribe.Request.Params? = null
        // Bits 0, 1 and 2 track id, jsonrpc and method; params has no bit because a missing params
        // always throws.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded, so extra fields in the input
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    jsonrpc = stringAdapter.fromJson(reader)
                    if (jsonrpc == null) {
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    method = stringAdapter.fromJson(reader)
                    if (method == null) {
                        throw Util.unexpectedNull("method", "method", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    params = paramsAdapter.fromJson(reader)
                    if (params == null) {
                        throw Util.unexpectedNull("params", "params", reader)
                    }
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means bits 0 to 2 are all cleared. For example, input with only method and
        // params leaves mask0 = 0xFFFFFFFB, so the else branch runs, and bits 0 and 1 make the
        // constructor use defaults for id and jsonrpc.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // Every parameter with a default was read, so call the constructor directly
            @Suppress("UNCHECKED_CAST")
            return RelayDTO.Subscribe.Request(
                id as Long,
                jsonrpc as String,
                method as String,
                params ?: throw Util.missingProperty("params", "params", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor so that omitted
            // arguments take their default values
            val localConstructor: Constructor<RelayDTO.Subscribe.Request> =
                this.cachedConstructor
                    ?: RelayDTO.Subscribe.Request::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType, String::class.java, String::class.java,
                        RelayDTO.Subscribe.Request.Params::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .apply { cachedConstructor = this }
            // The parameter types in the lookup above must match the constructor exactly (long,
            // String, String, Params, then the int mask and the marker), or getDeclaredConstructor
            // throws; null is passed for the marker.
            return localConstructor.newInstance(
                id,
                jsonrpc,
                method,
                params ?: throw Util.missingProperty("params", "params", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RelayDTO.Subscribe.Request?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order regardless of input order, and every field is
        // written, including those that took defaults on read.
        writer.beginObject()
        writer.name("id")
        // Unlike the other fields, no writer.name("jsonrpc") call appears here; the "jsonrpc" name
        // is passed to this helper along with the id, the id adapter and the writer, and the
        // jsonrpc value is written on the next line.
        ComposeAndSavedStateUtils.writeLongField(value.id, this.idAdapter, writer, "jsonrpc")
        stringAdapter.toJson(writer, value.jsonrpc)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.endObject()
    }
}
