/*
 * Converts ConnectCredentialsDto to and from a JSON object keyed "ex", "n", "source" and "keys".
 * Reading walks the object once, matches each name against options and hands its value to the
 * adapter for that field's type; the two String fields share one adapter. Writing emits all four
 * names in a fixed order.
 */
package com.zalveria.android.network.websocket.polling.event

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import unnamed.WalletProvider

@StabilityInferred(parameters = 0)
class ConnectCredentialsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectCredentialsDto>() {

    /**
     * Order matters: selectName returns the index into this list, so 0 is "ex" and 3 is "keys" in
     * the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ex", "n", "source", "keys")

    private val stringAdapter: JsonAdapter<String?> =
        MoshiAdapters.classAdapter(moshi, String::class.java, "exchange", "adapter(...)")
    private val walletProviderAdapter: JsonAdapter<WalletProvider?> =
        MoshiAdapters.classAdapter(moshi, WalletProvider::class.java, "walletProvider", "adapter(...)")
    /**
     * The map needs a parameterized type, Map<String, String>, because a raw class would not carry
     * the key and value types.
     */
    private val keysAdapter: JsonAdapter<Map<String, String>?> = JsonAdapterHelper.typeAdapter(
        moshi,
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        "keys",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): ConnectCredentialsDto {
        // Any field absent from the JSON stays null, since none is required here.
        var exchange: String? = null
        var name: String? = null
        var walletProvider: WalletProvider? = null
        var keys: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> exchange = stringAdapter.fromJson(reader)

                1 -> name = stringAdapter.fromJson(reader)

                2 -> walletProvider = walletProviderAdapter.fromJson(reader)

                3 -> keys = keysAdapter.fromJson(reader)

                -1 -> {
                    // An unknown name yields -1; both the name and its value are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConnectCredentialsDto(
            exchange = exchange,
            name = name,
            walletProvider = walletProvider,
            keys = keys
        )
    }

    override fun toJson(writer: JsonWriter, value: ConnectCredentialsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ex")
        stringAdapter.toJson(writer, value.exchange)
        writer.name("n")
        stringAdapter.toJson(writer, value.name)
        writer.name("source")
        walletProviderAdapter.toJson(writer, value.walletProvider)
        writer.name("keys")
        keysAdapter.toJson(writer, value.keys)
        writer.endObject()
    }

    /**
     * 43 equals the length of the label text.
     */
    override fun toString(): String =
        JsonAdapterHelper.sizedString(43, "GeneratedJsonAdapter(ConnectCredentialsDto)")
}
