/*
 * Reads and writes one Balance object, mapping the JSON names nativeBalance, approximateUSDBalance
 * and tokenBalances onto the Kotlin properties native, approxUSD and tokens. No field is required:
 * each branch stores the nested adapter's result without a null check, and a field never seen
 * stays null.
 */
package com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal

internal class GetChainAccountBalanceResponse_BalanceJsonAdapter(moshi: Moshi): JsonAdapter<GetChainAccountBalanceResponse.Balance>() {
    private val options = JsonReader.Options.of("nativeBalance", "approximateUSDBalance", "tokenBalances")
    private val tokenBalanceAdapter = moshi.adapter<GetChainAccountBalanceResponse.TokenBalance>(GetChainAccountBalanceResponse.TokenBalance::class.java, emptySet(), "native")
    /**
     * Moshi has no built-in BigDecimal adapter, so this lookup needs one added to the Moshi
     * instance.
     */
    private val bigDecimalAdapter = moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "approxUSD")
    private val listOfTokenBalanceAdapter = moshi.adapter<List<GetChainAccountBalanceResponse.TokenBalance>>(Types.newParameterizedType(List::class.java, GetChainAccountBalanceResponse.TokenBalance::class.java), emptySet(), "tokens")
    override fun fromJson(reader: JsonReader): GetChainAccountBalanceResponse.Balance {
        var nativeBalance: GetChainAccountBalanceResponse.TokenBalance? = null
        var approximateUSDBalance: BigDecimal? = null
        var tokenBalances: List<GetChainAccountBalanceResponse.TokenBalance>? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                // Repeated names overwrite earlier values, so the last occurrence wins.
                0 -> nativeBalance = tokenBalanceAdapter.fromJson(reader)
                1 -> approximateUSDBalance = bigDecimalAdapter.fromJson(reader)
                2 -> tokenBalances = listOfTokenBalanceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"approximateUSDBalance":12.5} gives Balance(native = null, approxUSD =
        // 12.5, tokens = null).
        return GetChainAccountBalanceResponse.Balance(
            native = nativeBalance,
            approxUSD = approximateUSDBalance,
            tokens = tokenBalances
        )
    }

    override fun toJson(writer: JsonWriter, value: GetChainAccountBalanceResponse.Balance?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("nativeBalance")
        // Fields are written in the same order as the options list, whatever order they were read
        // in.
        tokenBalanceAdapter.toJson(writer, value.native)
        writer.name("approximateUSDBalance")
        bigDecimalAdapter.toJson(writer, value.approxUSD)
        writer.name("tokenBalances")
        listOfTokenBalanceAdapter.toJson(writer, value.tokens)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetChainAccountBalanceResponse.Balance)"
    }
}
