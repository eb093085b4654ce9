/*
 * Converts a wallet balance to and from a JSON object with eight short keys, each holding a
 * nullable decimal. Reading matches each key by its index in options and passes the value to the
 * single shared decimal adapter. Writing emits the same eight keys in the same order through that
 * adapter. Unlisted keys are skipped, and missing keys leave their field null.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.math.BigDecimal
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
class WalletBalanceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WalletBalanceDto>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("tot", "avl", "frz", "lnd", "brw", "wdw", "dep", "uns")

    @JvmField
    val decimalAdapter: JsonAdapter<BigDecimal?> = MoshiAdapters.adapter(moshi, BigDecimal::class.java, "total", "adapter(...)")

    override fun fromJson(reader: JsonReader): WalletBalanceDto? {
        reader.beginObject()
        var tot: BigDecimal? = null
        var avl: BigDecimal? = null
        var frz: BigDecimal? = null
        var lnd: BigDecimal? = null
        var brw: BigDecimal? = null
        var wdw: BigDecimal? = null
        var dep: BigDecimal? = null
        var uns: BigDecimal? = null
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options; if a key repeats, its later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> tot = decimalAdapter.fromJson(reader)

                1 -> avl = decimalAdapter.fromJson(reader)

                2 -> frz = decimalAdapter.fromJson(reader)

                3 -> lnd = decimalAdapter.fromJson(reader)

                4 -> brw = decimalAdapter.fromJson(reader)

                5 -> wdw = decimalAdapter.fromJson(reader)

                6 -> dep = decimalAdapter.fromJson(reader)

                7 -> uns = decimalAdapter.fromJson(reader)

                -1 -> {
                    // Both the name and its value are dropped, so {"tot":1,"x":2} yields total 1
                    // and ignores x.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen stays null, so an empty object gives a dto with every field null.
        return WalletBalanceDto(
            total = tot,
            available = avl,
            frozen = frz,
            loaned = lnd,
            borrowed = brw,
            withdrawing = wdw,
            depositing = dep,
            unsettled = uns,
        )
    }

    override fun toJson(writer: JsonWriter, dto: WalletBalanceDto?) {
        if (dto == null) {
            // A null top-level value is rejected rather than written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written even when its field is null; the null is passed on to
        // decimalAdapter as is.
        writer.name("tot")
        decimalAdapter.toJson(writer, dto.total)
        writer.name("avl")
        decimalAdapter.toJson(writer, dto.available)
        writer.name("frz")
        decimalAdapter.toJson(writer, dto.frozen)
        writer.name("lnd")
        decimalAdapter.toJson(writer, dto.loaned)
        writer.name("brw")
        decimalAdapter.toJson(writer, dto.borrowed)
        writer.name("wdw")
        decimalAdapter.toJson(writer, dto.withdrawing)
        writer.name("dep")
        decimalAdapter.toJson(writer, dto.depositing)
        writer.name("uns")
        decimalAdapter.toJson(writer, dto.unsettled)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.buildString(38, "GeneratedJsonAdapter(WalletBalanceDto)")
}
