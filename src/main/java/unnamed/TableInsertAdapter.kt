/*
 * Builds Room insert statements for three tables, choosing both the SQL and the binding code by
 * `$classId`: 0 for accounts, 1 for instruments and any other value for instrumentOhlvs. Room
 * takes the SQL from createQuery and then calls bind per entity, so each query's placeholder order
 * must match the 1-based indexes bound in the same branch. For branches 0 and 1, owner is cast to
 * the DAO implementation that holds that branch's type converters; the last branch does not use
 * owner. A classId that does not match the entity's class fails with ClassCastException inside
 * bind.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.zalveria.android.feature.account.core.data.model.AccountEntity
import com.zalveria.android.util.extensions.decapitalize
import java.util.Locale

/**
 * Entities arrive as Any and are cast to their concrete class inside each branch, which is why
 * unchecked casts are suppressed for the whole class.
 */
@Suppress("UNCHECKED_CAST")
internal class TableInsertAdapter(private val owner: Any, private val `$classId`: Int) : EntityInsertAdapter<Any>() {
    /**
     * The column list order in each query fixes which position bind must use for each field.
     */
    override fun createQuery(): String {
        return when (`$classId`) {
            // Accounts use INSERT OR IGNORE, so a row that conflicts with an existing one is
            // dropped and the stored row stays. The other two tables use INSERT OR REPLACE and
            // overwrite the conflicting row instead.
            0 -> {
                "INSERT OR IGNORE INTO `accounts` (`xid`,`name`,`exchangeId`,`exchangeName`,`keys`,`tradingFeatures`,`pinned`,`color`,`type`,`operationalExchanges`,`isLocal`,`walletProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Instruments take 27 placeholders. The key columns exchange and symbol come last and
            // are filled from entity.id at positions 26 and 27.
            1 -> {
                "INSERT OR REPLACE INTO `instruments` (`symbolTitle`,`symbolSubtitle`,`exchangeName`,`firstCur`,`secondCur`,`txCur`,`firstCurName`,`secondCurName`,`pxIncrement`,`pxPrecision`,`txPrecision`,`roundLot`,`lotPrecision`,`tradingStatus`,`currentPrice`,`openPrice`,`highPrice`,`lowPrice`,`volume`,`bestAsk`,`bestBid`,`updated`,`isLoadingInProgress`,`walletIds`,`tradingFeatures`,`exchange`,`symbol`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            else -> {
                "INSERT OR REPLACE INTO `instrumentOhlvs` (`timeframe`,`openPrice`,`highPrice`,`lowPrice`,`volume`,`exchange`,`symbol`) VALUES (?,?,?,?,?,?,?)"
            }
        }
    }

    /**
     * Binds each field at its placeholder position in the query from createQuery for the same
     * classId. Nullable values bind NULL when absent, booleans become 1L or 0L, decimal fields
     * become plain strings, and enums are stored by name.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (`$classId`) {
            0 -> {
                val entityValue = entity as AccountEntity
                // The account branch reads its type converters from a TickerListRoomDao_Impl
                // owner, so for classId 0 the adapter must be built with that DAO.
                val _this_ = owner as TickerListRoomDao_Impl
                val xTmp = entityValue.xid
                // xid is stored as its string form, and a null xid binds SQL NULL.
                val xTmp_1 = xTmp?.toString()
                if (xTmp_1 == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, xTmp_1)
                }
                val nameTmp = entityValue.name
                // name, exchangeId and exchangeName go straight to bindText with no null branch,
                // so these columns always receive text.
                statement.bindText(2, nameTmp)
                val exchangeIdTmp = entityValue.exchangeId
                statement.bindText(3, exchangeIdTmp)
                val exchangeNameTmp = entityValue.exchangeName
                statement.bindText(4, exchangeNameTmp)
                // keys goes through the map converter, while tradingFeatures and
                // operationalExchanges go through the list converter. Both converters are called
                // through fromMap, and the resulting text is bound without a null check.
                val _tmp = _this_.stringMapTypeConverter
                val _tmp_1 = _this_.stringListTypeConverter
                val keysTmp = entityValue.keys
                val keysTmp_1 = _tmp.fromMap(keysTmp)
                statement.bindText(5, keysTmp_1)
                val tradingFeaturesTmp = entityValue.tradingFeatures
                val tradingFeaturesTmp_1 = _tmp_1.fromMap(tradingFeaturesTmp)
                statement.bindText(6, tradingFeaturesTmp_1)
                val pinnedTmp = entityValue.pinned
                // SQLite has no boolean type, so true binds 1 and false binds 0.
                val pinnedTmp_1 = if (pinnedTmp) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(7, pinnedTmp_1)
                val colorTmp = entityValue.color
                // Enum fields are stored as their name passed through decapitalize with
                // Locale.ROOT, so the result does not depend on the device locale. A null enum
                // binds NULL, as for color at position 8 and type at position 9.
                val colorTmp_1 = colorTmp?.name
                val colorTmp_2 = colorTmp_1?.decapitalize(Locale.ROOT)
                if (colorTmp_2 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, colorTmp_2)
                }
                val typeTmp = entityValue.type
                val typeTmp_1 = typeTmp?.name
                val typeTmp_2 = typeTmp_1?.decapitalize(Locale.ROOT)
                if (typeTmp_2 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, typeTmp_2)
                }
                // operationalExchanges shares the list converter with tradingFeatures.
                val operationalExchangesTmp = entityValue.operationalExchanges
                val operationalExchangesTmp_1 = _tmp_1.fromMap(operationalExchangesTmp)
                statement.bindText(10, operationalExchangesTmp_1)
                val isLocalTmp = entityValue.isLocal
                val isLocalTmp_1 = if (isLocalTmp) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(11, isLocalTmp_1)
                val walletProviderTmp = entityValue.walletProvider
                // walletProvider follows the same enum rule as color and type; null binds NULL at
                // position 12, the last account column.
                val walletProviderTmp_1 = walletProviderTmp?.name
                val walletProviderTmp_2 = walletProviderTmp_1?.decapitalize(Locale.ROOT)
                if (walletProviderTmp_2 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, walletProviderTmp_2)
                }
            }

            1 -> {
                val entityValue = entity as InstrumentEntity
                // Instrument converters come from an InstrumentDao_Impl owner, so for classId 1
                // the adapter must be built with that DAO.
                val _this_ = owner as InstrumentDao_Impl
                val symbolTitleTmp = entityValue.symbolTitle
                statement.bindText(1, symbolTitleTmp)
                val symbolSubtitleTmp = entityValue.symbolSubtitle
                // Nullable text columns, here symbolSubtitle and the currency fields at positions
                // 2 through 8, bind NULL when absent and the text otherwise.
                if (symbolSubtitleTmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, symbolSubtitleTmp)
                }
                val exchangeNameTmp = entityValue.exchangeName
                statement.bindText(3, exchangeNameTmp)
                val firstCurTmp = entityValue.firstCur
                if (firstCurTmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, firstCurTmp)
                }
                val secondCurTmp = entityValue.secondCur
                if (secondCurTmp == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, secondCurTmp)
                }
                val txCurTmp = entityValue.txCur
                if (txCurTmp == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, txCurTmp)
                }
                val firstCurNameTmp = entityValue.firstCurName
                if (firstCurNameTmp == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, firstCurNameTmp)
                }
                val secondCurNameTmp = entityValue.secondCurName
                if (secondCurNameTmp == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, secondCurNameTmp)
                }
                val pxIncrementTmp = entityValue.pxIncrement
                // Decimal fields are stored as text via toPlainString, which for a BigDecimal
                // writes 0.00000001 rather than 1E-8. This keeps every digit, so stored prices
                // compare and parse back exactly; null binds NULL.
                val pxIncrementTmp_1 = pxIncrementTmp?.toPlainString()
                if (pxIncrementTmp_1 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, pxIncrementTmp_1)
                }
                val pxPrecisionTmp = entityValue.pxPrecision
                // pxPrecision, txPrecision and lotPrecision have no null branch and are converted
                // with toLong for bindLong.
                statement.bindLong(10, pxPrecisionTmp.toLong())
                val txPrecisionTmp = entityValue.txPrecision
                statement.bindLong(11, txPrecisionTmp.toLong())
                val roundLotTmp = entityValue.roundLot
                val roundLotTmp_1 = roundLotTmp?.toPlainString()
                if (roundLotTmp_1 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, roundLotTmp_1)
                }
                val lotPrecisionTmp = entityValue.lotPrecision
                statement.bindLong(13, lotPrecisionTmp.toLong())
                val tradingStatusTmp = entityValue.tradingStatus
                // tradingStatus is nullable but stored as an integer, so it binds NULL when absent
                // and a long otherwise.
                if (tradingStatusTmp == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, tradingStatusTmp.toLong())
                }
                val currentPriceTmp = entityValue.currentPrice
                val currentPriceTmp_1 = currentPriceTmp?.toPlainString()
                if (currentPriceTmp_1 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, currentPriceTmp_1)
                }
                val openPriceTmp = entityValue.openPrice
                val openPriceTmp_1 = openPriceTmp?.toPlainString()
                if (openPriceTmp_1 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, openPriceTmp_1)
                }
                val highPriceTmp = entityValue.highPrice
                val highPriceTmp_1 = highPriceTmp?.toPlainString()
                if (highPriceTmp_1 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, highPriceTmp_1)
                }
                val lowPriceTmp = entityValue.lowPrice
                val lowPriceTmp_1 = lowPriceTmp?.toPlainString()
                if (lowPriceTmp_1 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, lowPriceTmp_1)
                }
                val volumeTmp = entityValue.volume
                val volumeTmp_1 = volumeTmp?.toPlainString()
                if (volumeTmp_1 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, volumeTmp_1)
                }
                val bestAskTmp = entityValue.bestAsk
                val bestAskTmp_1 = bestAskTmp?.toPlainString()
                if (bestAskTmp_1 == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, bestAskTmp_1)
                }
                val bestBidTmp = entityValue.bestBid
                val bestBidTmp_1 = bestBidTmp?.toPlainString()
                if (bestBidTmp_1 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, bestBidTmp_1)
                }
                val updatedTmp = entityValue.updated
                // updated is bound as a long directly, with no null branch.
                statement.bindLong(22, updatedTmp)
                val isLoadingInProgressTmp = entityValue.isLoadingInProgress
                // isLoadingInProgress is stored as 1 or 0, the same as the account booleans.
                val isLoadingInProgressTmp_1 = if (isLoadingInProgressTmp) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(23, isLoadingInProgressTmp_1)
                // walletIds and tradingFeatures both pass through stringListConverter.fromMap,
                // each with a fresh read of the converter from the DAO.
                val _tmp = _this_.stringListConverter
                val walletIdsTmp = entityValue.walletIds
                val walletIdsTmp_1 = _tmp.fromMap(walletIdsTmp)
                statement.bindText(24, walletIdsTmp_1)
                val _tmp_1 = _this_.stringListConverter
                val tradingFeaturesTmp = entityValue.tradingFeatures
                val tradingFeaturesTmp_1 = _tmp_1.fromMap(tradingFeaturesTmp)
                statement.bindText(25, tradingFeaturesTmp_1)
                // The composite id supplies the last two columns. Its exchange goes to position 26
                // and its symbol to 27, matching the key column order in the query.
                val instrumentTmp = entityValue.id
                val exchangeTmp = instrumentTmp.exchange
                statement.bindText(26, exchangeTmp)
                val symbolTmp = instrumentTmp.symbol
                statement.bindText(27, symbolTmp)
            }

            else -> {
                // This branch needs no converters, so owner is neither cast nor read.
                val entityValue = entity as InstrumentOhlvEntity
                                val timeframeTmp = entityValue.timeframe
                // timeframe is mapped by ordinal to a fixed code: ordinal 0 gives H1, 1 gives D1,
                // 2 gives W1 and 3 gives D30. Any ordinal above 3 throws
                // NoWhenBranchMatchedException. Reordering the enum's constants changes which code
                // is stored for each of them.
                val idx = timeframeTmp.ordinal
                val _tmp = when (idx) {
                    0 -> "H1"
                    1 -> "D1"
                    2 -> "W1"
                    3 -> "D30"
                    else -> throw NoWhenBranchMatchedException()
                }
                statement.bindText(1, _tmp)
                val openPriceTmp = entityValue.openPrice
                val openPriceTmp_1 = openPriceTmp?.toPlainString()
                if (openPriceTmp_1 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, openPriceTmp_1)
                }
                val highPriceTmp = entityValue.highPrice
                val highPriceTmp_1 = highPriceTmp?.toPlainString()
                if (highPriceTmp_1 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, highPriceTmp_1)
                }
                val lowPriceTmp = entityValue.lowPrice
                val lowPriceTmp_1 = lowPriceTmp?.toPlainString()
                if (lowPriceTmp_1 == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, lowPriceTmp_1)
                }
                val volumeTmp = entityValue.volume
                val volumeTmp_1 = volumeTmp?.toPlainString()
                if (volumeTmp_1 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, volumeTmp_1)
                }
                // The instrument id's exchange and symbol fill positions 6 and 7, the last two
                // placeholders of the OHLV query.
                val instrumentTmp = entityValue.instrumentId
                val exchangeTmp = instrumentTmp.exchange
                statement.bindText(6, exchangeTmp)
                val symbolTmp = instrumentTmp.symbol
                statement.bindText(7, symbolTmp)
            }
        }
    }
}
