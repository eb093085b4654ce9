/*
 * Converts WalletDataDto to and from a JSON object whose three boolean keys hold flags and whose
 * explorers key holds an object of explorer arrays. fromJson reads the keys in any order into
 * nullable locals and skips unknown ones. After the object closes, it requires all four keys to be
 * present. Explorer entries are decoded through mapAdapter, which delegates to the Moshi adapter
 * for BlockchainExplorer. toJson writes the keys in a fixed order.
 */
package com.zalveria.android.data.repository.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON Adapter for WalletDataDto
 */
@StabilityInferred(parameters = 0)
class WalletDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WalletDataDto>() {
    /**
     * Positions in this list must match the branch numbers in fromJson.
     */
    private val options = JsonReader.Options.of("wallet", "trading", "payments", "explorers")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, kotlin.collections.emptySet<Annotation>(), "wallet")
    /**
     * Built from a parameterized type, so Moshi nests a map adapter over a list adapter over the
     * BlockchainExplorer adapter. For example, {"a":[{...},{...}]} becomes key a with a
     * two-element list.
     */
    private val mapAdapter = moshi.adapter<Map<String, List<BlockchainExplorer>>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, BlockchainExplorer::class.java)),
        kotlin.collections.emptySet(), "explorers")

    override fun fromJson(reader: JsonReader): WalletDataDto {
        reader.beginObject()
        var wallet: Boolean? = null
        var trading: Boolean? = null
        var payments: Boolean? = null
        var explorers: Map<String, List<BlockchainExplorer>>? = null
        
        while (reader.hasNext()) {
            // A duplicated key is read again and overwrites the earlier value; a null result is
            // rejected with unexpectedNull.
            when (reader.selectName(options)) {
                0 -> wallet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "wallet", "wallet", reader)
                1 -> trading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "trading", "trading", reader)
                2 -> payments = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payments", "payments", reader)
                3 -> explorers = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "explorers", "explorers", reader)
                -1 -> {
                    // Unknown key, skip
                    reader.skipName()
                    // selectName does not consume unmatched keys, so skipName and skipValue both
                    // run to drop the key and its whole value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with wallet, trading and payments but no explorers throws
        // missingProperty for explorers. An empty explorers object {} is accepted as an empty map.
        return WalletDataDto(
            wallet = wallet ?: throw Util.missingProperty("wallet", "wallet", reader),
            trading = trading ?: throw Util.missingProperty("trading", "trading", reader),
            payments = payments ?: throw Util.missingProperty("payments", "payments", reader),
            explorers = explorers ?: throw Util.missingProperty("explorers", "explorers", reader))
    }

    override fun toJson(writer: JsonWriter, value: WalletDataDto?) {
        // Writing null directly fails here; callers wanting JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wallet")
        booleanAdapter.toJson(writer, value.wallet)
        writer.name("trading")
        booleanAdapter.toJson(writer, value.trading)
        writer.name("payments")
        booleanAdapter.toJson(writer, value.payments)
        writer.name("explorers")
        // Each list element is written through the BlockchainExplorer adapter, so id is left out
        // of the output.
        mapAdapter.toJson(writer, value.explorers)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(WalletDataDto)"
}
