/*
 * Converts a transfer transaction between a JSON object and TransactionDto.TransferDto, using the
 * keys asset, amount, from, to and type. fromJson reads the object once. It matches each key
 * against the options table and hands the value to one of two field adapters. toJson writes the
 * same five keys in a fixed order. No key is required when reading, so any field may come back
 * null.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class TransactionDto_TransferDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionDto.TransferDto>() {
    /**
     * The index order here must match the when branches in fromJson, for example asset is 0 and
     * type is 4; reordering one without the other sends values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("asset", "amount", "from", "to", "type")

    /**
     * A single nullable String adapter serves asset, from, to and type.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "asset")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(TransactionDto.TransferDto)"

    override fun fromJson(reader: JsonReader): TransactionDto.TransferDto {
        var asset: String? = null
        var amount: BigDecimal? = null
        var from: String? = null
        var to: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value, and a key that never appears
            // leaves its variable null.
            when (reader.selectName(options)) {
                0 -> asset = stringAdapter.fromJson(reader)
                1 -> amount = bigDecimalAdapter.fromJson(reader)
                2 -> from = stringAdapter.fromJson(reader)
                3 -> to = stringAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionDto.TransferDto(
            asset = asset,
            amount = amount,
            from = from,
            to = to,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: TransactionDto.TransferDto?) {
        // A null DTO is rejected rather than written, so callers that may pass null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset")
        stringAdapter.toJson(writer, value.asset)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value.amount)
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
