/*
 * Converts ExecuteWalletTransferRequest to and from JSON using the token, data and responseId
 * keys. The nested transfer object is handled by a WalletTransferDto adapter, and strings by
 * String adapters. Each of these adapters is looked up once from the Moshi instance when this
 * adapter is constructed. Reading collects values into locals and builds the object from the two
 * required fields. It then applies responseId afterwards, because responseId is an inherited
 * settable property rather than a constructor parameter.
 */
package com.zalveria.android.feature.wallet.transfer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExecuteWalletTransferRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExecuteWalletTransferRequest>() {
    /**
     * The index order here drives the when branches in fromJson: token is 0, data is 1 and
     * responseId is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "data", "responseId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "token"
    )

    private val walletTransferDtoAdapter: JsonAdapter<WalletTransferDto> =
        moshi.adapter(WalletTransferDto::class.java, emptySet(), "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "responseId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ExecuteWalletTransferRequest)"

    override fun fromJson(reader: JsonReader): ExecuteWalletTransferRequest {
        var token: String? = null
        var data: WalletTransferDto? = null
        var responseId: String? = null
        // Records whether the key appeared at all, so an explicit JSON null still overwrites
        // responseId, while an absent key leaves whatever value the constructed object already
        // holds.
        var responseIdSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null token or data value throws JsonDataException at once instead of being
                // treated as absent.
                0 ->
                    token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                1 ->
                    data = walletTransferDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                2 -> {
                    responseId = nullableStringAdapter.fromJson(reader)
                    responseIdSet = true
                }
                -1 -> {
                    // Keys outside the options list are skipped along with their values, so extra
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ExecuteWalletTransferRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
        // responseId is only set when the JSON contained it.
        if (responseIdSet) {
            result.responseId = responseId
        }
        return result
    }

    /**
     * Writes all three keys every time, with responseId written as JSON null when unset; a null
     * value_ throws instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value_: ExecuteWalletTransferRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("data")
        walletTransferDtoAdapter.toJson(writer, value_.data)
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value_.responseId)
        writer.endObject()
    }
}
