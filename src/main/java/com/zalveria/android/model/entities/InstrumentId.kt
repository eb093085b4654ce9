/*
 * Identifies an instrument by its exchange and symbol, and converts it to and from a Parcel, the
 * library's ExchangeInstrumentId, the network DTO and a joined string form. The Parcel creator
 * reads the two strings in the same order that writeToParcel writes them.
 */
package com.zalveria.android.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.elrozo.lachesis.common.model.ExchangeInstrumentId
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto

@JsonClass(generateAdapter = true)
data class InstrumentId(
    val exchange: String,
    val symbol: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<InstrumentId> {
        /**
         * Reads exchange and then symbol, matching writeToParcel; a null string makes the !!
         * throw.
         */
        override fun createFromParcel(source: Parcel) = InstrumentId(
            exchange = source.readString()!!,
            symbol = source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<InstrumentId>(size)

        private const val SEPARATOR = "__"
    }

    constructor(exchangeInstrumentId: ExchangeInstrumentId) : this(
        exchange = exchangeInstrumentId.exchange,
        symbol = exchangeInstrumentId.symbol
    )

    /**
     * For exchange "X" and symbol "ABC", this gives "X__ABC".
     */
    override fun toString(): String = "$exchange$SEPARATOR$symbol"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(exchange)
        dest.writeString(symbol)
    }

    override fun describeContents() = 0
}

fun InstrumentId.toDto() = InstrumentIdDto(exchange = exchange, symbol = symbol)

/**
 * Returns null if either DTO field is null, so no partial id is ever built.
 */
fun InstrumentIdDto.toModel(): InstrumentId? {
    return InstrumentId(
        exchange = exchange ?: return null,
        symbol = symbol ?: return null
    )
}
