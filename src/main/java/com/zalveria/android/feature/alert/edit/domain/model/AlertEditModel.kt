/*
 * Holds the state of an alert being created or edited and lets it cross process or saved-state
 * boundaries as a Parcel. The parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so both must change together. Only part of the state goes into the parcel. Prices,
 * precision, percent, the force flags, limits and the set/delete statuses come back as null, false
 * or their defaults after a restore.
 */
package com.zalveria.android.feature.alert.edit.domain.model

import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.ParcelCompat

import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.analytics.Analytics

import java.math.BigDecimal
import java.util.Date
import java.util.UUID

import unnamed.AlertEditModelCreator
import unnamed.UserStatus

/**
 * Lint's creator check is suppressed because CREATOR is an instance of a separate class rather
 * than one declared inline here.
 */
@SuppressLint("ParcelCreator")
data class AlertEditModel(
    val id: UUID? = null,
    val instrumentId: InstrumentId? = null,
    val exchangeName: String? = null,
    val symbolTitle: String? = null,
    val symbolSubtitle: String? = null,
    val alertCurrency: String? = null,
    val currentPrice: BigDecimal?,
    val precision: Int?,
    var alertValue: BigDecimal? = null,
    val alertPercent: BigDecimal?,
    val forceValueChange: Boolean,
    val forceSetPriceToValue: Boolean,
    var note: String? = null,
    val color: Color? = null,
    val isPersistent: Boolean = false,
    val created: Date? = null,
    val expiration: AlertExpiration?,
    val expirations: List<AlertExpiration>,
    val userPlan: UserStatus,
    val limit: Int = 0,
    val nextLimit: Int = 0,
    val alertSetStatus: Resource<*> = None,
    val alertDeletionStatus: Resource<*> = None,
    val screen: Analytics.Screen,
) : Parcelable {

    /**
     * Restores a model from a parcel filled by writeToParcel; any reordering on either side makes
     * later reads misinterpret the bytes.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        id = parcel.readString()?.let { UUID.fromString(it) },
        instrumentId = parcel.readParcelable(InstrumentId::class.java.classLoader),
        exchangeName = parcel.readString(),
        symbolTitle = parcel.readString(),
        symbolSubtitle = parcel.readString(),
        alertCurrency = parcel.readString(),
        currentPrice = null,
        precision = null,
        alertValue = parcel.readString()?.toBigDecimal(),
        alertPercent = null,
        forceValueChange = false,
        forceSetPriceToValue = false,
        note = parcel.readString(),
        color = parcel.readParcelable(Color::class.java.classLoader),
        isPersistent = parcel.readByte() != 0.toByte(),
        created = parcel.readLong().takeIf { it >= 0 }?.let { Date(it) },
        expiration = ParcelCompat.readParcelable(
            parcel,
            AlertExpiration::class.java.classLoader,
            AlertExpiration::class.java,
        ),
        expirations = requireNotNull(
            ParcelCompat.readParcelableArrayTyped(
                parcel,
                AlertExpiration::class.java.classLoader,
                AlertExpiration::class.java,
            )
        ).toList() as List<AlertExpiration>,
        // Typed serializable reads are only available from API 33
        userPlan = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            parcel.readSerializable() as UserStatus
        } else {
            // The typed overload returns a nullable value, so requireNotNull throws
            // IllegalArgumentException if a null status was read.
            requireNotNull(parcel.readSerializable(UserStatus::class.java.classLoader, UserStatus::class.java))
        },
        screen = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            parcel.readSerializable() as Analytics.Screen
        } else {
            // Same typed read as userPlan; a null screen fails with IllegalArgumentException.
            requireNotNull(
                parcel.readSerializable(Analytics.Screen::class.java.classLoader, Analytics.Screen::class.java)
            )
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) { // order matters
        // A null id writes a null string, which the reader maps back to a null UUID instead of
        // calling fromString.
        parcel.writeString(id?.toString())
        parcel.writeParcelable(instrumentId, flags)
        parcel.writeString(exchangeName)
        parcel.writeString(symbolTitle)
        parcel.writeString(symbolSubtitle)
        parcel.writeString(alertCurrency)
        // BigDecimal travels as its string form and is parsed back with toBigDecimal, keeping
        // scale, e.g. "12.50" stays 12.50.
        parcel.writeString(alertValue?.toString())
        parcel.writeString(note)
        parcel.writeParcelable(color, flags)
        // Booleans are encoded as one byte, 1 or 0; the reader treats any non-zero byte as true.
        parcel.writeByte(if (isPersistent) 1 else 0)
        // -1 marks a missing date; the reader keeps only values >= 0, so null created round-trips
        // to null.
        parcel.writeLong(created?.time ?: -1)
        parcel.writeParcelable(expiration, 0)
        // The list is written as an array; the reader requires a non-null array and turns it back
        // into a List.
        parcel.writeParcelableArray(expirations.toTypedArray(), flags)
        // Both serializables are written last, in the same order the constructor reads them.
        parcel.writeSerializable(userPlan)
        parcel.writeSerializable(screen)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = AlertEditModelCreator()
    }
}
