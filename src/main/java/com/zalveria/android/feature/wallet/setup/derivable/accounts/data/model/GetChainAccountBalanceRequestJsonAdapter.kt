/*
 * Converts GetChainAccountBalanceRequest to and from a JSON object with a required "data" object
 * and an optional "responseId" string. Reading walks each name once, hands "data" to the Data
 * adapter obtained from Moshi and skips unknown names. Writing always puts "data" first and
 * "responseId" second.
 */
package com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetChainAccountBalanceRequestJsonAdapter(moshi: Moshi): JsonAdapter<GetChainAccountBalanceRequest>() {
    /**
     * Index order here sets the branch numbers in fromJson: 0 is "data", 1 is "responseId", and -1
     * is any other name.
     */
    private val options = JsonReader.Options.of("data", "responseId")
    private val dataAdapter = moshi.adapter<GetChainAccountBalanceRequest.Data>(GetChainAccountBalanceRequest.Data::class.java, emptySet(), "data")
    private val responseIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "responseId")
    override fun fromJson(reader: JsonReader): GetChainAccountBalanceRequest {
        var data: GetChainAccountBalanceRequest.Data? = null
        var responseId: String? = null
        // Records whether "responseId" appeared at all, so the base-class value is replaced only
        // when the key is present in the input.
        var setResponseId = false
        reader.beginObject()
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "data" fails immediately here, while a missing key fails later,
                // during the construction below.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )

                1 -> {
                    responseId = responseIdAdapter.fromJson(reader)
                    setResponseId = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetChainAccountBalanceRequest(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        ).apply {
            // Set after construction because responseId belongs to the base class, not to this
            // constructor.
            if (setResponseId) this.responseId = responseId
        }
    }

    override fun toJson(writer: JsonWriter, value: GetChainAccountBalanceRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("responseId")
        responseIdAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GetChainAccountBalanceRequest)"

}
