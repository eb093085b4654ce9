/*
 * Holds one trading position as an immutable value, pairing raw numbers, dates and enums with
 * ready-to-show formatted text for most of them. Instances travel as a Parcelable: writeToParcel
 * writes every constructor field in a fixed order, and CREATOR reads them back in that same order,
 * while uuid is never written and is rebuilt from id on construction. Identity for matching old
 * and new copies of the same position comes from hasEqualId, which looks only at xid and id,
 * whereas equals and hashCode compare raw values and most, but not all, text fields. match offers
 * a case-insensitive text search over names, symbols, assets, side and status.
 */
package com.zalveria.android.feature.position.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderStatus
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.util.common.Entity
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.util.Date
import java.util.UUID

/**
 * Being a data class, copy and componentN are still generated, but equals, hashCode and toString
 * are written by hand below, so a new constructor field has to be added to each of them and to
 * both parcel methods, or it is silently ignored there.
 */
data class Position(
    val xid: UUID,
    val id: Long,
    val positionId: String?,
    val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val status: OrderStatus?,
    val statusName: String?,
    val side: PositionSide?,
    val sideName: String?,
    val openTimestamp: Date?,
    val openTimeFormatted: String?,
    val closeTimestamp: Date?,
    val closeTimeFormatted: String?,
    val price: BigDecimal,
    val pricePrecision: Int?,
    val priceAsset: String,
    val priceFormatted: CharSequence,
    val closePrice: BigDecimal?,
    val closePriceFormatted: CharSequence?,
    val size: BigDecimal,
    val sizePrecision: Int?,
    val sizeAsset: String,
    val sizeFormatted: CharSequence,
    val closeSize: BigDecimal?,
    val closeSizeFormatted: CharSequence?,
    val leverage: BigDecimal,
    val leverageFormatted: String,
    val takeProfit: BigDecimal?,
    val takeProfitFormatted: CharSequence?,
    val stopLoss: BigDecimal?,
    val stopLossFormatted: CharSequence?,
    val profitLoss: BigDecimal,
    val profitLossPrecision: Int?,
    val profitLossFormatted: CharSequence,
    val profitLossName: String?,
    val profitLossAsset: String,
    val outdated: Boolean,
    val isXchange: Boolean,
) : Parcelable, Entity {

    // Name-based UUID derived from the numeric id.
    val uuid: UUID = UUID.nameUUIDFromBytes(ByteBuffer.allocate(8).putLong(id).array())

    companion object {
        // JvmField exposes CREATOR as a plain static field, which is where the Android framework
        // looks for the creator of a Parcelable.
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = object : Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads mirror writeToParcel field for field; adding, removing or reordering a
                // field on one side only shifts every later read onto the wrong bytes. Each !!
                // turns a null read for a non-null property into a NullPointerException, and
                // valueOf throws IllegalArgumentException if the written enum name no longer
                // exists in OrderStatus or PositionSide.
                Position(
                    xid = readSerializable() as UUID,
                    id = readLong(),
                    positionId = readString(),
                    instrumentId = readParcelable<InstrumentId>(InstrumentId::class.java.classLoader)!!,
                    exchangeName = readString()!!,
                    symbolTitle = readString()!!,
                    symbolSubtitle = readString(),
                    status = if (readInt() != 0) OrderStatus.valueOf(readString()!!) else null,
                    statusName = readString(),
                    side = if (readInt() != 0) PositionSide.valueOf(readString()!!) else null,
                    sideName = readString(),
                    openTimestamp = readSerializable() as Date?,
                    openTimeFormatted = readString(),
                    closeTimestamp = readSerializable() as Date?,
                    closeTimeFormatted = readString(),
                    price = readSerializable() as BigDecimal,
                    pricePrecision = if (readInt() != 0) readInt() else null,
                    priceAsset = readString()!!,
                    priceFormatted = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this)!!,
                    closePrice = readSerializable() as BigDecimal?,
                    closePriceFormatted = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    size = readSerializable() as BigDecimal,
                    sizePrecision = if (readInt() != 0) readInt() else null,
                    sizeAsset = readString()!!,
                    sizeFormatted = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this)!!,
                    closeSize = readSerializable() as BigDecimal?,
                    closeSizeFormatted = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    leverage = readSerializable() as BigDecimal,
                    leverageFormatted = readString()!!,
                    takeProfit = readSerializable() as BigDecimal?,
                    takeProfitFormatted = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    stopLoss = readSerializable() as BigDecimal?,
                    stopLossFormatted = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    profitLoss = readSerializable() as BigDecimal,
                    profitLossPrecision = if (readInt() != 0) readInt() else null,
                    profitLossFormatted = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this)!!,
                    profitLossName = readString(),
                    profitLossAsset = readString()!!,
                    outdated = readInt() != 0,
                    isXchange = readInt() != 0)
            }

            // Called by the framework when unparcelling arrays; every slot starts as null.
            override fun newArray(size: Int): Array<Position?> = arrayOfNulls(size)
        }
    }

    /**
     * Compares raw values plus the text fields statusName, sideName, leverageFormatted and
     * profitLossName; the other formatted fields, such as priceFormatted or openTimeFormatted, are
     * not compared, so two positions differing only in that text are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Position
        if (xid != other.xid) return false
        if (id != other.id) return false
        if (positionId != other.positionId) return false
        if (instrumentId != other.instrumentId) return false
        if (exchangeName != other.exchangeName) return false
        if (symbolTitle != other.symbolTitle) return false
        if (symbolSubtitle != other.symbolSubtitle) return false
        if (status != other.status) return false
        if (statusName != other.statusName) return false
        if (side != other.side) return false
        if (sideName != other.sideName) return false
        if (openTimestamp != other.openTimestamp) return false
        if (closeTimestamp != other.closeTimestamp) return false
        if (price != other.price) return false
        if (pricePrecision != other.pricePrecision) return false
        if (priceAsset != other.priceAsset) return false
        if (closePrice != other.closePrice) return false
        if (size != other.size) return false
        if (sizePrecision != other.sizePrecision) return false
        if (sizeAsset != other.sizeAsset) return false
        if (closeSize != other.closeSize) return false
        if (leverage != other.leverage) return false
        if (leverageFormatted != other.leverageFormatted) return false
        if (takeProfit != other.takeProfit) return false
        if (stopLoss != other.stopLoss) return false
        if (profitLoss != other.profitLoss) return false
        if (profitLossPrecision != other.profitLossPrecision) return false
        if (profitLossName != other.profitLossName) return false
        if (profitLossAsset != other.profitLossAsset) return false
        if (outdated != other.outdated) return false
        if (isXchange != other.isXchange) return false
        // uuid is derived deterministically from id, so once id has matched this check cannot
        // fail; it is kept so the comparison lines up with hashCode, which also mixes uuid in.
        if (uuid != other.uuid) return false
        return true
    }

    /**
     * Two positions count as the same entity when xid and id both match, even if price, status or
     * any text differs; any Entity that is not a Position is never the same.
     */
    override fun hasEqualId(other: Entity): Boolean {
        return if (other is Position) other.xid == xid && other.id == id else false
    }

    /**
     * Built from exactly the fields equals compares, so equal positions always give equal hashes;
     * each step multiplies the running result by 31 and adds the next field's hash, wrapping on
     * Int overflow, with 0 for a null field.
     */
    override fun hashCode(): Int {
        var result = xid.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (positionId?.hashCode() ?: 0)
        result = 31 * result + instrumentId.hashCode()
        result = 31 * result + exchangeName.hashCode()
        result = 31 * result + symbolTitle.hashCode()
        result = 31 * result + (symbolSubtitle?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusName?.hashCode() ?: 0)
        result = 31 * result + (side?.hashCode() ?: 0)
        result = 31 * result + (sideName?.hashCode() ?: 0)
        result = 31 * result + (openTimestamp?.hashCode() ?: 0)
        result = 31 * result + (closeTimestamp?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        // A precision is added as its own Int value, with null taken as 0, so pricePrecision 0 and
        // null contribute alike, for example a running result of 7 becomes 217 either way.
        result = 31 * result + (pricePrecision ?: 0)
        result = 31 * result + priceAsset.hashCode()
        result = 31 * result + (closePrice?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (sizePrecision ?: 0)
        result = 31 * result + sizeAsset.hashCode()
        result = 31 * result + (closeSize?.hashCode() ?: 0)
        result = 31 * result + leverage.hashCode()
        result = 31 * result + leverageFormatted.hashCode()
        result = 31 * result + (takeProfit?.hashCode() ?: 0)
        result = 31 * result + (stopLoss?.hashCode() ?: 0)
        result = 31 * result + profitLoss.hashCode()
        result = 31 * result + (profitLossPrecision ?: 0)
        result = 31 * result + (profitLossName?.hashCode() ?: 0)
        result = 31 * result + profitLossAsset.hashCode()
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the two flags still change
        // the hash.
        result = 31 * result + outdated.hashCode()
        result = 31 * result + isXchange.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    /**
     * Returns true at the first field that contains query, ignoring case, and false only after
     * every field fails; an empty query matches every position, since exchangeName contains the
     * empty string at the first check.
     */
    override fun match(query: String): Boolean {
        if (exchangeName.contains(query, ignoreCase = true))
            return true
        if (symbolTitle.contains(query, ignoreCase = true))
            return true
        // Checking the title with slashes removed lets a query typed without the separator match,
        // for example title BTC/USDT against query btcusdt, which the plain title check misses.
        if (symbolTitle.replace("/", "").contains(query, ignoreCase = true))
            return true
        // Nullable fields compare the result with true so that a null field counts as no match
        // instead of failing.
        if (symbolSubtitle?.contains(query, ignoreCase = true) == true)
            return true
        if (instrumentId.symbol.contains(query, ignoreCase = true))
            return true
        if (priceAsset.contains(query, ignoreCase = true))
            return true
        if (sizeAsset.contains(query, ignoreCase = true))
            return true
        if (profitLossAsset.contains(query, ignoreCase = true))
            return true
        if (sideName?.contains(query, ignoreCase = true) == true)
            return true
        if (statusName?.contains(query, ignoreCase = true) == true)
            return true
        return false
    }

    /**
     * Prints every constructor field, formatted text included, so it shows more than equals
     * compares; uuid is not printed.
     */
    override fun toString(): String {
        return "Position(" +
            "xid=$xid, " +
            "id=$id, " +
            "positionId=$positionId, " +
            "instrumentId=$instrumentId, " +
            "exchangeName=$exchangeName, " +
            "symbolTitle=$symbolTitle, " +
            "symbolSubtitle=$symbolSubtitle, " +
            "status=$status, " +
            "statusName=$statusName, " +
            "side=$side, " +
            "sideName=$sideName, " +
            "openTimestamp=$openTimestamp, " +
            "openTimeFormatted=$openTimeFormatted, " +
            "closeTimestamp=$closeTimestamp, " +
            "closeTimeFormatted=$closeTimeFormatted, " +
            "price=$price, " +
            "pricePrecision=$pricePrecision, " +
            "priceAsset=$priceAsset, " +
            "priceFormatted=$priceFormatted, " +
            "closePrice=$closePrice, " +
            "closePriceFormatted=$closePriceFormatted, " +
            "size=$size, " +
            "sizePrecision=$sizePrecision, " +
            "sizeAsset=$sizeAsset, " +
            "sizeFormatted=$sizeFormatted, " +
            "closeSize=$closeSize, " +
            "closeSizeFormatted=$closeSizeFormatted, " +
            "leverage=$leverage, " +
            "leverageFormatted=$leverageFormatted, " +
            "takeProfit=$takeProfit, " +
            "takeProfitFormatted=$takeProfitFormatted, " +
            "stopLoss=$stopLoss, " +
            "stopLossFormatted=$stopLossFormatted, " +
            "profitLoss=$profitLoss, " +
            "profitLossPrecision=$profitLossPrecision, " +
            "profitLossFormatted=$profitLossFormatted, " +
            "profitLossName=$profitLossName, " +
            "profitLossAsset=$profitLossAsset, " +
            "outdated=$outdated, " +
            "isXchange=$isXchange" +
            ")"
    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes each constructor field in the exact order CREATOR reads them; uuid is skipped because
     * the constructor recomputes it from id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeSerializable(xid)
            writeLong(id)
            writeString(positionId)
            writeParcelable(instrumentId, flags)
            writeString(exchangeName)
            writeString(symbolTitle)
            writeString(symbolSubtitle)
            // Nullable enums are written as a presence flag, 0 for null or 1 followed by the
            // constant name, so reading depends on names rather than ordinals and a renamed
            // constant breaks a parcel written with the old name.
            if (status == null) writeInt(0) else {
                writeInt(1)
                writeString(status.name)
            }
            writeString(statusName)
            if (side == null) writeInt(0) else {
                writeInt(1)
                writeString(side.name)
            }
            writeString(sideName)
            // writeSerializable accepts null and readSerializable returns it back as null, which
            // is how the nullable dates and BigDecimals round-trip without a separate flag.
            writeSerializable(openTimestamp)
            writeString(openTimeFormatted)
            writeSerializable(closeTimestamp)
            writeString(closeTimeFormatted)
            writeSerializable(price)
            // Nullable precisions use the same flag pattern, so the reader consumes one int when
            // the value is null and two ints otherwise; for example a pricePrecision of 2 is
            // written as 1 then 2.
            if (pricePrecision == null) writeInt(0) else {
                writeInt(1)
                writeInt(pricePrecision)
            }
            writeString(priceAsset)
            // TextUtils.writeToParcel keeps the supported spans of formatted text, and it also
            // accepts null, which CHAR_SEQUENCE_CREATOR reads back as null for the nullable
            // formatted fields.
            TextUtils.writeToParcel(priceFormatted, this, flags)
            writeSerializable(closePrice)
            TextUtils.writeToParcel(closePriceFormatted, this, flags)
            writeSerializable(size)
            if (sizePrecision == null) writeInt(0) else {
                writeInt(1)
                writeInt(sizePrecision)
            }
            writeString(sizeAsset)
            TextUtils.writeToParcel(sizeFormatted, this, flags)
            writeSerializable(closeSize)
            TextUtils.writeToParcel(closeSizeFormatted, this, flags)
            writeSerializable(leverage)
            writeString(leverageFormatted)
            writeSerializable(takeProfit)
            TextUtils.writeToParcel(takeProfitFormatted, this, flags)
            writeSerializable(stopLoss)
            TextUtils.writeToParcel(stopLossFormatted, this, flags)
            writeSerializable(profitLoss)
            if (profitLossPrecision == null) writeInt(0) else {
                writeInt(1)
                writeInt(profitLossPrecision)
            }
            TextUtils.writeToParcel(profitLossFormatted, this, flags)
            writeString(profitLossName)
            writeString(profitLossAsset)
            // Booleans are written as ints, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if (outdated) 1 else 0)
            writeInt(if (isXchange) 1 else 0)
        }
    }
}
