/*
 * Reads and writes a balance as a JSON object with the keys usr, tfee, wlt and trg. The key table
 * maps each name to a slot number, and fromJson fills one local per slot from the matching
 * delegate adapter. The balance is built only once the object has ended. toJson writes the four
 * keys in the same fixed order. No key is required: a key that never appears leaves its property
 * null.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
class BalanceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceDto>() {
    /**
     * The order of these names fixes the slot numbers 0 to 3 used in fromJson, so adding or
     * reordering a name means updating the when branches to match.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "usr",
        "tfee",
        "wlt",
        "trg"
    )

    /**
     * Shared by usr and trg, since both hold plain strings.
     */
    private val stringAdapter: JsonAdapter<String?> = MoshiAdapters.classAdapter(
        moshi,
        String::class.java,
        "username",
        "adapter(...)"
    )

    private val tradingFeeAdapter: JsonAdapter<BigDecimal?> = MoshiAdapters.classAdapter(
        moshi,
        BigDecimal::class.java,
        "tradingFee",
        "adapter(...)"
    )

    /**
     * Built from the parameterized type List<WalletDto>, so each list element is decoded by the
     * WalletDto adapter that this Moshi instance supplies.
     */
    private val walletsAdapter: JsonAdapter<List<WalletDto>?> = JsonAdapterHelper.typeAdapter(
        moshi,
        Types.newParameterizedType(List::class.java, WalletDto::class.java),
        "wallets",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): BalanceDto {
        var username: String? = null
        var tradingFee: BigDecimal? = null
        var wallets: List<WalletDto>? = null
        var targetAsset: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // No branch rejects a JSON null, unlike the required keys in the subscription adapter,
            // and a repeated key overwrites the value read earlier.
            when (reader.selectName(nameOptions)) {
                0 -> username = stringAdapter.fromJson(reader)
                1 -> tradingFee = tradingFeeAdapter.fromJson(reader)
                2 -> wallets = walletsAdapter.fromJson(reader)
                3 -> targetAsset = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BalanceDto(
            username = username,
            tradingFee = tradingFee,
            wallets = wallets,
            targetAsset = targetAsset
        )
    }

    override fun toJson(writer: JsonWriter, value_: BalanceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("usr")
        stringAdapter.toJson(writer, value_.username)
        writer.name("tfee")
        tradingFeeAdapter.toJson(writer, value_.tradingFee)
        writer.name("wlt")
        walletsAdapter.toJson(writer, value_.wallets)
        writer.name("trg")
        stringAdapter.toJson(writer, value_.targetAsset)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.sizedString(32, "GeneratedJsonAdapter(BalanceDto)")
}
