/*
 * Converts BlockchainExplorer to and from a JSON object with the keys name, txUrl, tokenUrl and
 * accountUrl. fromJson walks the object's keys once, stores each recognized value in a local and
 * skips unknown keys. Only after the closing brace does it check that all four values were seen
 * before building the object. toJson writes the four keys in a fixed order and does not emit id,
 * which the constructor rebuilds from name on read.
 */
package com.zalveria.android.data.repository.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON Adapter for BlockchainExplorer
 */
@StabilityInferred(parameters = 0)
class BlockchainExplorerJsonAdapter(moshi: Moshi) : JsonAdapter<BlockchainExplorer>() {
    /**
     * Positions in this list are the branch numbers used in fromJson, so reordering or adding keys
     * must change both together.
     */
    private val options = JsonReader.Options.of("name", "txUrl", "tokenUrl", "accountUrl")
    /**
     * One String adapter serves all four fields because they share a type.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet<Annotation>(), "name")

    override fun fromJson(reader: JsonReader): BlockchainExplorer {
        reader.beginObject()
        var name: String? = null
        var txUrl: String? = null
        var tokenUrl: String? = null
        var accountUrl: String? = null
        
        while (reader.hasNext()) {
            // selectName returns the matched option index or -1. A repeated key lands in the same
            // branch again, so the last value wins. A JSON null fails here with unexpectedNull,
            // while an absent key is caught only after the loop.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader)
                1 -> txUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "txUrl", "txUrl", reader)
                2 -> tokenUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tokenUrl", "tokenUrl", reader)
                3 -> accountUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountUrl", "accountUrl", reader)
                -1 -> {
                    // Unknown key, skip
                    reader.skipName()
                    // On -1 selectName has not consumed the key, so skipName above drops it and
                    // this call discards its value, whether scalar, array or object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"a","txUrl":"b","tokenUrl":"c"} fills three locals, then throws
        // missingProperty for accountUrl here.
        return BlockchainExplorer(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            txUrl = txUrl ?: throw Util.missingProperty("txUrl", "txUrl", reader),
            tokenUrl = tokenUrl ?: throw Util.missingProperty("tokenUrl", "tokenUrl", reader),
            accountUrl = accountUrl ?: throw Util.missingProperty("accountUrl", "accountUrl", reader))
    }

    override fun toJson(writer: JsonWriter, value: BlockchainExplorer?) {
        if (value == null) {
            // This adapter cannot write a null value itself; it must be wrapped with nullSafe() to
            // produce JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("txUrl")
        stringAdapter.toJson(writer, value.txUrl)
        writer.name("tokenUrl")
        stringAdapter.toJson(writer, value.tokenUrl)
        writer.name("accountUrl")
        stringAdapter.toJson(writer, value.accountUrl)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(BlockchainExplorer)"
}
