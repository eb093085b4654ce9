/*
 * Rebuilds app models, chart and indicator parameter objects, and several share-content objects
 * from an Android Parcel, choosing the concrete type by the integer index given when the creator
 * is constructed. createFromParcel reads each type's fields one after another in a fixed order.
 * newArray allocates an array whose runtime element type matches the same index, so the two
 * methods must keep the same index-to-type mapping. Nested values come back inline through another
 * type's CREATOR, by enum constant name, as Serializable objects, or through readParcelable with a
 * class name. Any index outside 0 to 28 falls through to IndicatorLevel in both methods.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.account.details.presentation.model.BalanceDetailsUiModel.WalletUiModel.BalanceUiModel
import com.zalveria.android.feature.account.select.model.AccountSelectUiItemModel
import com.zalveria.android.feature.account.select.model.AccountSelectUiModel
import com.zalveria.android.feature.alert.advanced.domain.model.IndicatorDescription
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleUiModel
import com.zalveria.android.feature.indicator.domain.entity.IndicatorGroup
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.model.entities.ExchangeTradingFeatures
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ExchangeStatus
import com.zalveria.android.model.enums.ExchangeTag
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.BooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParams
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParams
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams
import com.zalveria.android.network.websocket.entity.dto.ChartTradePointType
import com.zalveria.android.network.websocket.entity.dto.EnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.FillStyle
import com.zalveria.android.network.websocket.entity.dto.FloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorChannel
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.network.websocket.entity.dto.LineStyle
import java.math.BigDecimal
import java.time.Duration
import java.util.Date
import java.util.UUID

/**
 * One instance serves a single type, chosen by typeIndex, so each type needs its own instance. The
 * suppression covers the unchecked cast of the typed array returned by newArray to Array<Any?>.
 */
@Suppress("UNCHECKED_CAST")
class ModelParcelCreator(val typeIndex: Int) : Parcelable.Creator<Any> {

    /**
     * Parcel data is a flat stream, so each branch must read fields in exactly the order and with
     * exactly the primitive kinds they were written. One extra or missing read shifts every later
     * field. Required strings use !!, and non-null casts of readSerializable results behave the
     * same way, so a null where a value is required throws here instead of building a half-filled
     * object.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // The result is typed Any, so callers cast it to the type that matches typeIndex; a wrong
        // index reads the stream with another type's layout.
        return when (typeIndex) {
            // Booleans are stored as ints, and any non-zero value reads as true: 2 becomes true
            // and 0 becomes false. The id comes back as a Serializable and is cast to UUID.
            0 -> AccountSelectUiItemModel(
                id = parcel.readSerializable() as UUID,
                displayedName = parcel.readString()!!,
                currencyCode = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
            )

            // The list is count-prefixed: an int count, then that many items read inline through
            // the item CREATOR, which expects no class name before each item. A count of 0 gives
            // an empty list with no further reads, and a negative count makes the List
            // construction throw.
            1 -> AccountSelectUiModel(
                models = List(parcel.readInt()) { AccountSelectUiItemModel.CREATOR.createFromParcel(parcel) },
            )

            // Nullable ints use a presence flag. A 0 flag yields null and consumes nothing more;
            // any other flag is followed by the value, so flag 1 then 255 reads as 255.
            // instrumentId and each alert level use readParcelable, which reads a class name
            // before the fields and resolves it through this class's loader. status,
            // alertCondition and timeframe are stored by constant name, and valueOf throws for a
            // name with no matching constant.
            2 -> AdvAlertModel(
                id = parcel.readSerializable() as UUID,
                instrumentId = parcel.readParcelable(AdvAlertModel::class.java.classLoader)!!,
                exchange = parcel.readString()!!,
                pair = parcel.readString()!!,
                text = parcel.readString(),
                color = if (parcel.readInt() == 0) null else parcel.readInt(),
                lastPointColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                status = AlertStatus.valueOf(parcel.readString()!!),
                createdAt = parcel.readSerializable() as Date,
                triggerDateTime = parcel.readSerializable() as Date,
                expirationDate = parcel.readSerializable() as Date,
                at = parcel.readSerializable() as Date?,
                label = parcel.readString(),
                labelTextColor = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
                isExpirationActive = parcel.readInt() != 0,
                alertLevels = List(parcel.readInt()) { parcel.readParcelable(AdvAlertModel::class.java.classLoader)!! },
                alertCondition = AlertOperation.valueOf(parcel.readString()!!),
                timeframe = Timeframe.valueOf(parcel.readString()!!),
            )

            // The duration is read as a Serializable object and the user state as an enum constant
            // name, in that order.
            3 -> AlertExpiration(
                duration = parcel.readSerializable() as Duration,
                userState = UserStatus.valueOf(parcel.readString()!!),
            )

            // Unlike the advanced alert in case 2, color here is a plain int with no presence
            // flag. The optional cross price is a nullable BigDecimal read through
            // readSerializable, so a written null stays null. labelTextColor keeps the
            // flag-then-value layout.
            4 -> AlertModel(
                id = parcel.readSerializable() as UUID,
                instrumentId = parcel.readParcelable(AlertModel::class.java.classLoader)!!,
                exchange = parcel.readString()!!,
                pair = parcel.readString()!!,
                text = parcel.readString(),
                color = parcel.readInt(),
                status = AlertStatus.valueOf(parcel.readString()!!),
                createdAt = parcel.readSerializable() as Date,
                triggerDateTime = parcel.readSerializable() as Date,
                expirationDate = parcel.readSerializable() as Date,
                at = parcel.readSerializable() as Date?,
                label = parcel.readString(),
                labelTextColor = if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
                conditionType = AlertConditionType.valueOf(parcel.readString()!!),
                cross = parcel.readSerializable() as BigDecimal?,
                isExpirationActive = parcel.readInt() != 0,
            )

            // The nested parameters are read inline, with no type header, directly after whatever
            // preceded this object in the stream.
            5 -> AlertStyleUiModel(
                params = ChartAlertParams.CREATOR.createFromParcel(parcel),
            )

            // This type and the share-content types at 9, 10 and 23 read themselves through their
            // own Parcel constructors, so their field order is defined in those classes, not here.
            6 -> AppGroupCreationContent(parcel)
            // This is the longest layout, with several dozen fields read strictly in sequence.
            // Money amounts travel as Serializable BigDecimal values, which keeps their exact
            // scale. Display texts go through TextUtils.CHAR_SEQUENCE_CREATOR, which restores a
            // CharSequence together with the spans TextUtils supports. verificationStatus uses the
            // presence flag followed by an enum name, and currencyCode is the only plain string
            // allowed to be null. Inserting or reordering any field shifts everything after it,
            // including the trailing penalty flag and staking product id.
            7 -> BalanceUiModel(
                header = parcel.readString()!!,
                content = parcel.readString()!!,
                id = parcel.readSerializable() as UUID,
                currencyCode = parcel.readString(),
                assetIconUrl = parcel.readString()!!,
                assetCode = parcel.readString()!!,
                assetName = parcel.readString()!!,
                exchangeTag = parcel.readString()!!,
                availableToSpendIconVisible = parcel.readInt() != 0,
                availableForTransferIconVisible = parcel.readInt() != 0,
                staked = parcel.readInt() != 0,
                verificationStatus = if (parcel.readInt() == 0) null else VerificationStatus.valueOf(parcel.readString()!!),
                isAggregated = parcel.readInt() != 0,
                availableForTransferValue = parcel.readSerializable() as BigDecimal,
                percentAllocation = parcel.readString()!!,
                increaseRate24h = parcel.readSerializable() as BigDecimal,
                totalBalanceAssetValue = parcel.readSerializable() as BigDecimal,
                totalBalanceUsdtValue = parcel.readSerializable() as BigDecimal,
                availableForTransferAssetValue = parcel.readSerializable() as BigDecimal,
                availableForTransferUsdtValue = parcel.readSerializable() as BigDecimal,
                usdRateValue = parcel.readSerializable() as BigDecimal,
                usdTotalBalanceAssetValue = parcel.readSerializable() as BigDecimal,
                assetRateValue = parcel.readSerializable() as BigDecimal,
                assetTotalBalanceAssetValue = parcel.readSerializable() as BigDecimal,
                averageBuyPriceValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                currentProfitAssetValueTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                currentProfitAssetValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                currentProfitIncreaseRateValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                stakingEarnAssetValueTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                stakingEarnAssetValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                stakingEarnUsdtValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                stakingAssetAmount = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                stakingEarnRateValue = parcel.readSerializable() as BigDecimal,
                stakingPeriod = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                assetPrice = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                stakingAmount = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                feeProfitValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                availableForStakeValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                exchangeTradingFeatures = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                nextProfitTimeValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                nextProfitValue = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                penaltyVisible = parcel.readInt() != 0,
                stakingProductId = parcel.readInt(),
            )

            // Both boolean fields are int flags read after the two required strings.
            8 -> BooleanIndicatorParameter(
                key = parcel.readString()!!,
                label = parcel.readString()!!,
                value = parcel.readInt() != 0,
                isVisible = parcel.readInt() != 0,
            )

            9 -> CameraEffectArguments(parcel)
            10 -> CameraEffectTextures(parcel)
            // Colors and the title position are Parcelable and read inline through their CREATORs,
            // while line type and width are enums stored by name, so the two encodings are not
            // interchangeable.
            11 -> ChartAlertParams(
                color = Color.CREATOR.createFromParcel(parcel),
                lineType = LineType.valueOf(parcel.readString()!!),
                width = Width.valueOf(parcel.readString()!!),
                showPrice = parcel.readInt() != 0,
                titlePosition = ShapeTitlePosition.CREATOR.createFromParcel(parcel),
                lineLengthPercent = parcel.readInt(),
                hasLineStart = parcel.readInt() != 0,
                hasLineEnd = parcel.readInt() != 0,
            )

            // Four colors come first in a fixed order: buy, sell, label and label text. Line
            // settings follow, and the five trailing booleans are read as ints in the order limit,
            // market, line, label visibility and quantity visibility.
            12 -> ChartOrderParams(
                buyColor = Color.CREATOR.createFromParcel(parcel),
                sellColor = Color.CREATOR.createFromParcel(parcel),
                labelColor = Color.CREATOR.createFromParcel(parcel),
                labelTxtColor = Color.CREATOR.createFromParcel(parcel),
                lineType = LineType.valueOf(parcel.readString()!!),
                width = Width.valueOf(parcel.readString()!!),
                lineLenght = parcel.readInt(),
                titlePosition = ShapeTitlePosition.CREATOR.createFromParcel(parcel),
                isLimit = parcel.readInt() != 0,
                isMarket = parcel.readInt() != 0,
                isLine = parcel.readInt() != 0,
                isLabelVisible = parcel.readInt() != 0,
                isQtyVisible = parcel.readInt() != 0,
            )

            // Two title positions are read back to back with the same creator, so swapping them
            // would exchange the entry and arrow placements without any error.
            13 -> ChartPositionParams(
                takeProfitColor = Color.CREATOR.createFromParcel(parcel),
                stopLossColor = Color.CREATOR.createFromParcel(parcel),
                lineType = LineType.valueOf(parcel.readString()!!),
                width = Width.valueOf(parcel.readString()!!),
                lineLength = parcel.readInt(),
                engTitlePosition = ShapeTitlePosition.CREATOR.createFromParcel(parcel),
                arrowTitlePosition = ShapeTitlePosition.CREATOR.createFromParcel(parcel),
                isArrow = parcel.readInt() != 0,
                isEntry = parcel.readInt() != 0,
                isPnl = parcel.readInt() != 0,
                isLimit = parcel.readInt() != 0,
                isMarket = parcel.readInt() != 0,
                isLine = parcel.readInt() != 0,
            )

            // The trade point type is read inline through its CREATOR here, while case 15 reads
            // the same enum type by its constant name.
            14 -> ChartTradeParams(
                buyColor = Color.CREATOR.createFromParcel(parcel),
                sellColor = Color.CREATOR.createFromParcel(parcel),
                tradePointType = ChartTradePointType.CREATOR.createFromParcel(parcel),
                width = Width.valueOf(parcel.readString()!!),
            )

            // The enum itself is stored as its constant name, and valueOf throws on an unknown
            // name.
            15 -> ChartTradePointType.valueOf(parcel.readString()!!)
            // options uses createStringArrayList, which returns null when the written count is
            // negative, and the !! turns that into an exception. Nothing here checks that value or
            // default appear among the options.
            16 -> EnumIndicatorParameter(
                key = parcel.readString()!!,
                label = parcel.readString()!!,
                value = parcel.readString()!!,
                default = parcel.readString()!!,
                options = parcel.createStringArrayList()!!,
            )

            // order follows the presence-flag pattern, and tags is a count followed by enum names.
            // countries is a count followed by strings copied into a LinkedHashSet, which drops
            // duplicates but keeps first-seen order: the list DE, US, DE becomes the set DE, US.
            17 -> Exchange(
                id = parcel.readString()!!,
                code = parcel.readString()!!,
                status = ExchangeStatus.valueOf(parcel.readString()!!),
                displayNamePrimary = parcel.readString()!!,
                displayNameSecondary = parcel.readString()!!,
                order = if (parcel.readInt() == 0) null else parcel.readInt(),
                tags = List(parcel.readInt()) { ExchangeTag.valueOf(parcel.readString()!!) },
                tradingFeatures = ExchangeTradingFeatures.CREATOR.createFromParcel(parcel),
                type = ExchangeType.valueOf(parcel.readString()!!),
                countries = LinkedHashSet(List(parcel.readInt()) { parcel.readString()!! }),
            )

            // A required key string is followed by a fill style read inline through its CREATOR.
            18 -> FillDesc(
                key = parcel.readString()!!,
                style = FillStyle.CREATOR.createFromParcel(parcel),
            )

            // opacity is a raw int, and no range is checked here.
            19 -> FillStyle(
                color = Color.CREATOR.createFromParcel(parcel),
                opacity = parcel.readInt(),
            )

            // options is a count followed by that many floats, so a count of 3 reads three more
            // floats after value and default.
            20 -> FloatEnumIndicatorParameter(
                key = parcel.readString()!!,
                label = parcel.readString()!!,
                value = parcel.readFloat(),
                default = parcel.readFloat(),
                options = List(parcel.readInt()) { parcel.readFloat() },
            )

            // value, default, min and max are read as four consecutive floats, with no check here
            // that value lies between min and max.
            21 -> FloatIndicatorParameter(
                key = parcel.readString()!!,
                label = parcel.readString()!!,
                value = parcel.readFloat(),
                default = parcel.readFloat(),
                min = parcel.readFloat(),
                max = parcel.readFloat(),
            )

            // Funding mixes encodings: identifiers and rate as required strings, the receive time
            // as a Serializable Date, amounts as BigDecimal, and display texts as CharSequences.
            // size and feeRate are each followed directly by their text form, so those pairs must
            // stay adjacent in the stream.
            22 -> Funding(
                id = parcel.readSerializable() as UUID,
                fundingId = parcel.readString()!!,
                exchange = parcel.readString()!!,
                pair = parcel.readString()!!,
                pairCode = parcel.readString()!!,
                quote = parcel.readString()!!,
                base = parcel.readString()!!,
                receiveDatetime = parcel.readSerializable() as Date,
                rate = parcel.readString()!!,
                ratePercent = parcel.readSerializable() as BigDecimal,
                value = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                side = PositionSide.valueOf(parcel.readString()!!),
                size = parcel.readSerializable() as BigDecimal,
                sizeText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                feeRate = parcel.readSerializable() as BigDecimal,
                feeRateText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                sum = parcel.readString()!!,
            )

            // Read through its own Parcel constructor, like case 6.
            23 -> GameRequestContent(parcel)
            // Both levels and the fill are nested objects read inline through their CREATORs, in
            // the order level1, level2, fill.
            24 -> IndicatorBand(
                key = parcel.readString()!!,
                name = parcel.readString()!!,
                level1 = IndicatorLevel.CREATOR.createFromParcel(parcel),
                level2 = IndicatorLevel.CREATOR.createFromParcel(parcel),
                fill = FillDesc.CREATOR.createFromParcel(parcel),
            )

            // Same shape as the band in case 24, but the two edges are point series rather than
            // levels.
            25 -> IndicatorChannel(
                key = parcel.readString()!!,
                name = parcel.readString()!!,
                top = IndicatorPoints.CREATOR.createFromParcel(parcel),
                bottom = IndicatorPoints.CREATOR.createFromParcel(parcel),
                fill = FillDesc.CREATOR.createFromParcel(parcel),
            )

            // Unlike the channel, a cloud carries two fills, read in the order bullish then
            // bearish.
            26 -> IndicatorCloud(
                key = parcel.readString()!!,
                name = parcel.readString()!!,
                top = IndicatorPoints.CREATOR.createFromParcel(parcel),
                bottom = IndicatorPoints.CREATOR.createFromParcel(parcel),
                bullishFill = FillDesc.CREATOR.createFromParcel(parcel),
                bearishFill = FillDesc.CREATOR.createFromParcel(parcel),
            )

            // Both lists are count-prefixed, and each element goes through readParcelable, so
            // every element carries its own class name. The whole description list must be read
            // before the params count is reached.
            27 -> IndicatorDescription(
                key = parcel.readString()!!,
                name = parcel.readString()!!,
                description = List(parcel.readInt()) { parcel.readParcelable(IndicatorDescription::class.java.classLoader)!! },
                params = List(parcel.readInt()) { parcel.readParcelable(IndicatorDescription::class.java.classLoader)!! },
                hasFundingAndFuturesFilters = parcel.readInt() != 0,
            )

            // indicatorRes is a plain int read last.
            28 -> IndicatorGroup(
                key = parcel.readString()!!,
                groupName = parcel.readString()!!,
                indicatorRes = parcel.readInt(),
            )

            else -> IndicatorLevel(
                key = parcel.readString()!!,
                name = parcel.readString()!!,
                value = parcel.readDouble(),
                style = LineStyle.CREATOR.createFromParcel(parcel),
            )
        }
    }

    /**
     * Allocates an array whose runtime component type is the concrete class for typeIndex, so
     * arrays rebuilt from a parcel are properly typed. The final cast to Array<Any?> only changes
     * the static type, so storing an element of another class into the result throws
     * ArrayStoreException at runtime.
     */
    override fun newArray(size: Int): Array<Any?> = when (typeIndex) {
        // Indices here must match the branches of createFromParcel one to one.
        0 -> arrayOfNulls<AccountSelectUiItemModel>(size)
        1 -> arrayOfNulls<AccountSelectUiModel>(size)
        2 -> arrayOfNulls<AdvAlertModel>(size)
        3 -> arrayOfNulls<AlertExpiration>(size)
        4 -> arrayOfNulls<AlertModel>(size)
        5 -> arrayOfNulls<AlertStyleUiModel>(size)
        6 -> arrayOfNulls<AppGroupCreationContent>(size)
        7 -> arrayOfNulls<BalanceUiModel>(size)
        8 -> arrayOfNulls<BooleanIndicatorParameter>(size)
        9 -> arrayOfNulls<CameraEffectArguments>(size)
        10 -> arrayOfNulls<CameraEffectTextures>(size)
        11 -> arrayOfNulls<ChartAlertParams>(size)
        12 -> arrayOfNulls<ChartOrderParams>(size)
        13 -> arrayOfNulls<ChartPositionParams>(size)
        14 -> arrayOfNulls<ChartTradeParams>(size)
        // ChartTradePointType is an enum, yet its array is allocated the same way as the classes.
        15 -> arrayOfNulls<ChartTradePointType>(size)
        16 -> arrayOfNulls<EnumIndicatorParameter>(size)
        17 -> arrayOfNulls<Exchange>(size)
        18 -> arrayOfNulls<FillDesc>(size)
        19 -> arrayOfNulls<FillStyle>(size)
        20 -> arrayOfNulls<FloatEnumIndicatorParameter>(size)
        21 -> arrayOfNulls<FloatIndicatorParameter>(size)
        22 -> arrayOfNulls<Funding>(size)
        23 -> arrayOfNulls<GameRequestContent>(size)
        24 -> arrayOfNulls<IndicatorBand>(size)
        25 -> arrayOfNulls<IndicatorChannel>(size)
        26 -> arrayOfNulls<IndicatorCloud>(size)
        27 -> arrayOfNulls<IndicatorDescription>(size)
        // As in createFromParcel, every index other than 0 to 28 lands in the else branch and gets
        // an IndicatorLevel array, and a negative size makes arrayOfNulls throw.
        28 -> arrayOfNulls<IndicatorGroup>(size)
        else -> arrayOfNulls<IndicatorLevel>(size)
    } as Array<Any?>
}
