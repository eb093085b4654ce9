/*
 * Reads and writes a TokenBalance as a JSON object with the keys "symbol" and "amount", handing
 * each value to a nullable adapter obtained from the given Moshi. fromJson gathers both fields
 * into locals and builds the object only after the whole JSON object is consumed, while toJson
 * writes the two keys in a fixed order.
 */
package com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import java.math.BigDecimal

internal class GetChainAccountBalanceResponse_TokenBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<GetChainAccountBalanceResponse.TokenBalance>() {
    /**
     * selectName returns the index in this list, 0 for "symbol" and 1 for "amount", or -1 for any
     * other key; the branches in fromJson depend on this order.
     */
    val options: JsonReader.Options= JsonReader.Options.of("symbol", "amount")
    val symbolAdapter: JsonAdapter<String?> = MoshiAdapters.adapter(moshi, String::class.java,
        "symbol", "adapter(...)")
    val amountAdapter: JsonAdapter<BigDecimal?> = MoshiAdapters.adapter(moshi, BigDecimal::class.java,
        "amount", "adapter(...)")
    override fun toString(): String {
        return JsonAdapterHelper.generatedJsonAdapterName(65, "GeneratedJsonAdapter(GetChainAccountBalanceResponse.TokenBalance)")
    }
    /**
     * A missing key leaves its local null, and a key that appears twice keeps the last value read;
     * for {"symbol":"ETH","x":1} the key "x" is skipped and amount stays null.
     */
    override fun fromJson(reader: JsonReader): GetChainAccountBalanceResponse.TokenBalance? {
        var symbolLocal: String? = null
        var amountLocal: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the unknown name and its value are skipped so the reader is left at the
                    // next key or the object's end.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    symbolLocal = symbolAdapter.fromJson(reader)
                }
                1 -> {
                    amountLocal = amountAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return GetChainAccountBalanceResponse.TokenBalance(symbolLocal,
            amountLocal)
    }
    override fun toJson(writer: JsonWriter, value: GetChainAccountBalanceResponse.TokenBalance?) {
        // Only a null TokenBalance is rejected; null field values inside it are still written
        // through the field adapters.
        if (value== null ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("symbol")
        symbolAdapter.toJson(writer, value.symbol)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.endObject()
    }
}
