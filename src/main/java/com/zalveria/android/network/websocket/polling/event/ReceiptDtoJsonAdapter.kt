/*
 * Maps ReceiptDto to and from a JSON object with the keys prh and sgn, reading and writing both
 * through one nullable String adapter. Neither key is required: a missing key or a JSON null gives
 * a null property, and unknown keys are skipped.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReceiptDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptDto>() {
    val options: JsonReader.Options = JsonReader.Options.of("prh", "sgn")

    val purchaseAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "purchase")

    override fun fromJson(reader: JsonReader): ReceiptDto {
        var purchase: String? = null
        var signature: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> purchase = purchaseAdapter.fromJson(reader)
                // signature shares purchaseAdapter because both properties are nullable Strings.
                1 -> signature = purchaseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An empty object {} yields a ReceiptDto with both fields null rather than an error.
        return ReceiptDto(purchase = purchase, signature = signature)
    }

    override fun toJson(writer: JsonWriter, value: ReceiptDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prh")
        purchaseAdapter.toJson(writer, value.purchase)
        writer.name("sgn")
        purchaseAdapter.toJson(writer, value.signature)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReceiptDto)"
}
