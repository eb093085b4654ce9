/*
 * Account row model made Parcelable by writing its fields to a Parcel and rebuilding them through
 * CREATOR. writeToParcel and the Parcel constructor must handle the fields in the same order and
 * encoding. totalFormatted and accountError are never written, so a restored item holds "0" and
 * null for them.
 */
package com.zalveria.android.feature.account.list.domain.model

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.util.extensions.readBool
import com.zalveria.android.util.extensions.requireString
import com.zalveria.android.util.extensions.writeBool
import java.math.BigDecimal
import java.util.UUID
import unnamed.WalletProvider
import com.zalveria.android.util.extensions.readSerializableOrNull

data class AccountListItem(
    val xid: UUID,
    val name: String,
    val exchangeId: String,
    val exchangeName: String,
    val type: ExchangeType,
    val color: Color?,
    val pinned: Boolean,
    val isLocal: Boolean,
    val walletProvider: WalletProvider?,
    val publicKey: String?,
    val outdated: Boolean? = null,
    val tradingFee: BigDecimal? = null,
    val targetCurrency: String? = null,
    val totalFormatted: String = "0",
    val accountError: Throwable? = null
) : Parcelable {

    /**
     * Fields are read in write order, which differs from declaration order: pinned comes after
     * isLocal, walletProvider and publicKey. Changing only one of the two methods shifts every
     * later field.
     */
    constructor(parcel: Parcel) : this(
        xid = UUID.fromString(parcel.readString()),
        name = parcel.requireString(),
        exchangeId = parcel.requireString(),
        exchangeName = parcel.requireString(),
        type = if (SDK_INT <= Build.VERSION_CODES.S_V2) {
            @Suppress("DEPRECATION")
            parcel.readSerializable() as ExchangeType
        } else {
            requireNotNull(
                parcel.readSerializable(
                    ExchangeType::class.java.classLoader, ExchangeType::class.java
                )
            )
        },
        color = if (SDK_INT <= Build.VERSION_CODES.S_V2) {
            @Suppress("DEPRECATION")
            parcel.readParcelable<Color>(Color::class.java.classLoader)
        } else {
            parcel.readParcelable(Color::class.java.classLoader, Color::class.java)
        },
        isLocal = parcel.readBool(),
        walletProvider = parcel.readSerializableOrNull<WalletProvider>(),
        publicKey = parcel.readString(),
        pinned = parcel.readBool(),
        outdated = when (parcel.readInt()) {
            -1 -> null
            0 -> false
            1 -> true
            else -> null
        },
        tradingFee = parcel.readString()?.toBigDecimalOrNull(),
        targetCurrency = parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(xid.toString())
            writeString(name)
            writeString(exchangeId)
            writeString(exchangeName)
            writeSerializable(type)
            writeParcelable(color, 0)
            writeBool(isLocal)
            writeSerializable(walletProvider)
            writeString(publicKey)
            writeBool(pinned)
            writeInt(
                when (outdated) {
                    true -> 1
                    false -> 0
                    null -> -1
                }
            )
            writeString(tradingFee.toString())
            writeString(targetCurrency)

        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountListItem> {

            override fun createFromParcel(parcel: Parcel) = AccountListItem(parcel)

            override fun newArray(size: Int): Array<AccountListItem?> = arrayOfNulls(size)
        }
    }
}
