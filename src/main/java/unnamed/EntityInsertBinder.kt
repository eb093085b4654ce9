/*
 * Writes app entities into SQLite through Room's EntityInsertAdapter, with one class serving
 * fourteen tables. The integer kind picks both the entity class that bind casts to and the INSERT
 * text that createQuery returns, so the two when blocks must stay in step branch for branch. Room
 * prepares the statement from createQuery and then calls bind, which fills each placeholder by its
 * 1-based position, in the same order as that query's column list. Nullable values become SQL
 * NULL, booleans become 1 or 0, and enums and decimals become text. Integers and timestamps become
 * longs. Any kind outside 0 through 12 falls through to the wallets branch in both methods.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.zalveria.android.feature.account.core.data.model.AccountPinEntity
import com.zalveria.android.feature.account.core.data.model.BalanceEntity
import com.zalveria.android.feature.account.core.data.model.LocalAccountEntity
import com.zalveria.android.feature.account.core.data.model.UnsettledEntity
import com.zalveria.android.feature.account.core.data.model.WalletBalanceEntity
import com.zalveria.android.feature.account.core.data.model.WalletEntity
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import com.zalveria.android.feature.order.list.data.model.OrderEntity
import com.zalveria.android.feature.position.data.model.FundingEntity
import com.zalveria.android.feature.position.data.model.PositionEntity
import com.zalveria.android.feature.trade.list.data.model.TradeEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransferEntity
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.extensions.decapitalize

import java.util.Locale

// One insert adapter shared by several tables; kind selects the entity type and query.
class EntityInsertBinder(val kind: Int) : EntityInsertAdapter<Any>() {

  /**
   * Builds the alerts adapter: kind is fixed at 1, so bind casts to AlertEntity and createQuery
   * returns the alerts INSERT. The dao argument is not stored.
   */
  constructor(dao: AlertDaoImpl) : this(1)

  /**
   * The entity must be the class that matches kind. Otherwise the as cast at the top of the branch
   * throws ClassCastException before any value is bound. Each index here must match the column's
   * position in createQuery for the same kind. Reordering one side without the other silently
   * writes values into the wrong columns.
   */
  public override fun bind(statement: SQLiteStatement, entity: Any) {
    when (kind) {
      0 -> {
        // Kind 0 fills account_pin, which has only two placeholders.
        val _entity = entity as AccountPinEntity
        val _uuid = _entity.xid
        // The UUID is stored as its string form. bindText returns Unit, which is not null, so the
        // elvis branch binds NULL only when xid itself is null.
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        // exchangeId is non-nullable, so it is bound directly with no NULL branch, as are the
        // other unchecked text fields below.
        statement.bindText(2, _entity.exchangeId)
      }
      1 -> {
        // Kind 1 fills the alerts table with 21 placeholders. Its key column is id rather than
        // xid.
        val _entity = entity as AlertEntity
        val _uuid = _entity.id
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindText(2, _entity.exchangeId)
        statement.bindText(3, _entity.symbolId)
        statement.bindText(4, _entity.exchangeName)
        statement.bindText(5, _entity.symbolTitle)
        val _tmpsymbolSubtitle = _entity.symbolSubtitle
        if (_tmpsymbolSubtitle == null) statement.bindNull(6) else statement.bindText(6, _tmpsymbolSubtitle)
        val _tmppricePrecision = _entity.pricePrecision
        // Precision is an Int, but SQLiteStatement binds integers only as Long, so it is widened.
        // The sizePrecision step below follows the same pattern.
        if (_tmppricePrecision == null) statement.bindNull(7) else statement.bindLong(7, _tmppricePrecision.toLong())
        val _tmpsizePrecision = _entity.sizePrecision
        if (_tmpsizePrecision == null) statement.bindNull(8) else statement.bindLong(8, _tmpsizePrecision.toLong())
        val _tmpstatus = _entity.status
        // An enum is stored as its constant name passed through decapitalize with Locale.ROOT, so
        // the text does not vary with the device locale. Anything that reads this column sees that
        // form, not the raw constant name.
        val _tmp = _tmpstatus?.name?.decapitalize(Locale.ROOT)
        if (_tmp == null) statement.bindNull(9) else statement.bindText(9, _tmp)
        // created, executed, activated and expiration each go through
        // SerializerRegistry.dateToTimestamp. A null result leaves the column NULL.
        val dateDateToLong = SerializerRegistry.dateToTimestamp(_entity.created)
        if (dateDateToLong == null) statement.bindNull(10) else statement.bindLong(10, dateDateToLong)
        val dateDateToLong_1 = SerializerRegistry.dateToTimestamp(_entity.executed)
        if (dateDateToLong_1 == null) statement.bindNull(11) else statement.bindLong(11, dateDateToLong_1)
        val dateDateToLong_2 = SerializerRegistry.dateToTimestamp(_entity.activated)
        if (dateDateToLong_2 == null) statement.bindNull(12) else statement.bindLong(12, dateDateToLong_2)
        val dateDateToLong_3 = SerializerRegistry.dateToTimestamp(_entity.expiration)
        if (dateDateToLong_3 == null) statement.bindNull(13) else statement.bindLong(13, dateDateToLong_3)
        val _tmpnote = _entity.note
        if (_tmpnote == null) statement.bindNull(14) else statement.bindText(14, _tmpnote)
        val _tmpcolor = _entity.color
        val _tmp_1 = _tmpcolor?.name?.decapitalize(Locale.ROOT)
        if (_tmp_1 == null) statement.bindNull(15) else statement.bindText(15, _tmp_1)
        // SQLite has no boolean type, so continuous is written as 1 for true and 0 for false.
        val _tmp_2 = if (_entity.continuous) 1L else 0L
        statement.bindLong(16, _tmp_2)
        val _tmpconditionType = _entity.conditionType
        val _tmp_3 = _tmpconditionType?.name?.decapitalize(Locale.ROOT)
        if (_tmp_3 == null) statement.bindNull(17) else statement.bindText(17, _tmp_3)
        // conditionValue is converted by SerializerRegistry.bigDecimalToString. The balances,
        // fundings, trades, transfers, unsettled and wallets branches instead call toPlainString
        // inline.
        val bigDecimalToString = SerializerRegistry.bigDecimalToString(_entity.conditionValue)
        if (bigDecimalToString == null) statement.bindNull(18) else statement.bindText(18, bigDecimalToString)
        val _tmptimeframe = _entity.timeframe
        if (_tmptimeframe == null) {
          statement.bindNull(19)
        } else {
          // Unlike the other enums here, Timeframe is mapped to its exact constant name without
          // decapitalizing, so Timeframe.H4 is stored as "H4". This when is used as a value, so it
          // must be exhaustive: a new Timeframe constant needs a branch added here. Renaming a
          // constant does not change the stored text unless the string is changed too.
          val _tmp_4: String = when (_tmptimeframe) {
            Timeframe.M1 -> "M1"
            Timeframe.M5 -> "M5"
            Timeframe.M10 -> "M10"
            Timeframe.M15 -> "M15"
            Timeframe.M30 -> "M30"
            Timeframe.H1 -> "H1"
            Timeframe.H4 -> "H4"
            Timeframe.D1 -> "D1"
            Timeframe.D4 -> "D4"
            Timeframe.W1 -> "W1"
            Timeframe.W2 -> "W2"
            Timeframe.Mn -> "Mn"
          }
          statement.bindText(19, _tmp_4)
        }
        val _tmpoperands = _entity.operands
        if (_tmpoperands == null) statement.bindNull(20) else statement.bindText(20, _tmpoperands)
        val _tmpoperation = _entity.operation
        if (_tmpoperation == null) {
          statement.bindNull(21)
        } else {
          // The same exhaustive mapping applies to AlertOperation, which has a single branch.
          // Crossing is stored as the text "Crossing", and a new constant needs its own branch
          // here.
          val _tmp_5: String = when (_tmpoperation) {
            AlertOperation.Crossing -> "Crossing"
          }
          statement.bindText(21, _tmp_5)
        }
      }
      2 -> {
        // Kind 2 writes a link row with no xid: orderId goes to position 1 and the nullable
        // alertId UUID goes to position 2 as a string.
        val _entity = entity as AlertToOrderEntity
        statement.bindText(1, _entity.orderId)
        val _uuid = _entity.alertId
        _uuid?.toString()?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
      }
      3 -> {
        // Kind 3 fills balances with six placeholders.
        val _entity = entity as BalanceEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindText(2, _entity.exchangeId)
        val _tmptradingFee = _entity.tradingFee
        // toPlainString writes the decimal without exponent notation. For example,
        // BigDecimal("1E-8") becomes "0.00000001", whereas toString would give "1E-8".
        val _tmp_6 = _tmptradingFee?.toPlainString()
        if (_tmp_6 == null) statement.bindNull(3) else statement.bindText(3, _tmp_6)
        val _tmptargetCurrency = _entity.targetCurrency
        if (_tmptargetCurrency == null) statement.bindNull(4) else statement.bindText(4, _tmptargetCurrency)
        val _tmp_7 = _entity.updatedAtMillis
        // updatedAtMillis is a non-null long, so it is bound with no NULL branch.
        statement.bindLong(5, _tmp_7)
        val _tmptotal = _entity.total
        val _tmp_8 = _tmptotal?.toPlainString()
        if (_tmp_8 == null) statement.bindNull(6) else statement.bindText(6, _tmp_8)
      }
      4 -> {
        // Kind 4 fills fundings with 14 placeholders. orderId is required here.
        val _entity = entity as FundingEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindText(2, _entity.orderId)
        statement.bindText(3, _entity.exchangeId)
        statement.bindText(4, _entity.symbolId)
        statement.bindText(5, _entity.exchangeName)
        statement.bindText(6, _entity.symbolTitle)
        val _tmpsymbolSubtitle = _entity.symbolSubtitle
        if (_tmpsymbolSubtitle == null) statement.bindNull(7) else statement.bindText(7, _tmpsymbolSubtitle)
        // The time value is read inline as a Long rather than through SerializerRegistry. A null
        // time stores NULL.
        val dateDateToLong = _entity.time?.time
        if (dateDateToLong == null) statement.bindNull(8) else statement.bindLong(8, dateDateToLong)
        statement.bindText(9, _entity.dateFormatted)
        val bigDecimalToString = _entity.volume?.toPlainString()
        if (bigDecimalToString == null) statement.bindNull(10) else statement.bindText(10, bigDecimalToString)
        val _tmpside = _entity.side
        // side uses the same decapitalized enum-name form as the alert status.
        val _tmp_9 = _tmpside?.name?.decapitalize(Locale.ROOT)
        if (_tmp_9 == null) statement.bindNull(11) else statement.bindText(11, _tmp_9)
        val bigDecimalToString_1 = _entity.price?.toPlainString()
        if (bigDecimalToString_1 == null) statement.bindNull(12) else statement.bindText(12, bigDecimalToString_1)
        val bigDecimalToString_2 = _entity.profitLoss?.toPlainString()
        if (bigDecimalToString_2 == null) statement.bindNull(13) else statement.bindText(13, bigDecimalToString_2)
        val _tmpprofitLossCurrency = _entity.profitLossCurrency
        if (_tmpprofitLossCurrency == null) statement.bindNull(14) else statement.bindText(14, _tmpprofitLossCurrency)
      }
      5 -> {
        // Kind 5 is the only kind whose query is INSERT OR IGNORE. A row that conflicts with a
        // stored one on a unique key is skipped, leaving the stored name and color unchanged,
        // while every other kind replaces the row.
        val _entity = entity as LocalAccountEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        val _tmpname = _entity.name
        if (_tmpname == null) statement.bindNull(2) else statement.bindText(2, _tmpname)
        val _tmpcolor = _entity.color
        val _tmp_10 = _tmpcolor?.name?.decapitalize(Locale.ROOT)
        if (_tmp_10 == null) statement.bindNull(3) else statement.bindText(3, _tmp_10)
      }
      6 -> {
        // Kind 6 fills orders with 27 placeholders. The numeric id is bound as a Long at position
        // 2, right after xid.
        val _entity = entity as OrderEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindLong(2, _entity.id)
        statement.bindText(3, _entity.orderId)
        statement.bindText(4, _entity.exchangeId)
        statement.bindText(5, _entity.symbolId)
        statement.bindText(6, _entity.exchangeName)
        statement.bindText(7, _entity.symbolTitle)
        val _tmpsymbolSubtitle = _entity.symbolSubtitle
        if (_tmpsymbolSubtitle == null) statement.bindNull(8) else statement.bindText(8, _tmpsymbolSubtitle)
        val _tmptype = _entity.type
        if (_tmptype == null) statement.bindNull(9) else statement.bindText(9, _tmptype)
        val _tmptypeName = _entity.typeName
        if (_tmptypeName == null) statement.bindNull(10) else statement.bindText(10, _tmptypeName)
        val _tmpside = _entity.side
        val _tmp_11 = _tmpside?.name?.decapitalize(Locale.ROOT)
        if (_tmp_11 == null) statement.bindNull(11) else statement.bindText(11, _tmp_11)
        val _tmpsideName = _entity.sideName
        if (_tmpsideName == null) statement.bindNull(12) else statement.bindText(12, _tmpsideName)
        // leverage, price, stopPrice, size and total all go through
        // SerializerRegistry.bigDecimalToString. Each null result becomes NULL in its column.
        val bigDecimalToString = SerializerRegistry.bigDecimalToString(_entity.leverage)
        if (bigDecimalToString == null) statement.bindNull(13) else statement.bindText(13, bigDecimalToString)
        val _tmpstatus = _entity.status
        val _tmp_12 = _tmpstatus?.name?.decapitalize(Locale.ROOT)
        if (_tmp_12 == null) statement.bindNull(14) else statement.bindText(14, _tmp_12)
        val bigDecimalToString_1 = SerializerRegistry.bigDecimalToString(_entity.price)
        if (bigDecimalToString_1 == null) statement.bindNull(15) else statement.bindText(15, bigDecimalToString_1)
        val _tmppriceAsset = _entity.priceAsset
        if (_tmppriceAsset == null) statement.bindNull(16) else statement.bindText(16, _tmppriceAsset)
        val _tmppricePrecision = _entity.pricePrecision
        if (_tmppricePrecision == null) statement.bindNull(17) else statement.bindLong(17, _tmppricePrecision.toLong())
        val bigDecimalToString_2 = SerializerRegistry.bigDecimalToString(_entity.stopPrice)
        if (bigDecimalToString_2 == null) statement.bindNull(18) else statement.bindText(18, bigDecimalToString_2)
        val bigDecimalToString_3 = SerializerRegistry.bigDecimalToString(_entity.size)
        if (bigDecimalToString_3 == null) statement.bindNull(19) else statement.bindText(19, bigDecimalToString_3)
        // sizeAsset is bound without a null check, unlike priceAsset and totalAsset in this same
        // branch.
        statement.bindText(20, _entity.sizeAsset)
        val _tmpsizePrecision = _entity.sizePrecision
        if (_tmpsizePrecision == null) statement.bindNull(21) else statement.bindLong(21, _tmpsizePrecision.toLong())
        val bigDecimalToString_4 = SerializerRegistry.bigDecimalToString(_entity.total)
        if (bigDecimalToString_4 == null) statement.bindNull(22) else statement.bindText(22, bigDecimalToString_4)
        val _tmptotalName = _entity.totalName
        if (_tmptotalName == null) statement.bindNull(23) else statement.bindText(23, _tmptotalName)
        val _tmptotalAsset = _entity.totalAsset
        if (_tmptotalAsset == null) statement.bindNull(24) else statement.bindText(24, _tmptotalAsset)
        val _tmptotalPrecision = _entity.totalPrecision
        if (_tmptotalPrecision == null) statement.bindNull(25) else statement.bindLong(25, _tmptotalPrecision.toLong())
        val dateDateToLong = SerializerRegistry.dateToTimestamp(_entity.time)
        if (dateDateToLong == null) statement.bindNull(26) else statement.bindLong(26, dateDateToLong)
        // timeFormatted fills position 27, the last placeholder of the orders query.
        statement.bindText(27, _entity.timeFormatted)
      }
      7 -> {
        // Kind 7 fills positions with 33 placeholders, the longest list here. exchangeName sits at
        // 4, before exchangeId at 5, which is the reverse of orders and trades. Any edit must keep
        // this order, or the two values swap columns.
        val _entity = entity as PositionEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindLong(2, _entity.id)
        val _tmppositionId = _entity.positionId
        if (_tmppositionId == null) statement.bindNull(3) else statement.bindText(3, _tmppositionId)
        statement.bindText(4, _entity.exchangeName)
        statement.bindText(5, _entity.exchangeId)
        statement.bindText(6, _entity.symbolId)
        statement.bindText(7, _entity.symbolTitle)
        val _tmpsymbolSubtitle = _entity.symbolSubtitle
        if (_tmpsymbolSubtitle == null) statement.bindNull(8) else statement.bindText(8, _tmpsymbolSubtitle)
        val _tmpstatus = _entity.status
        val _tmp = _tmpstatus?.name?.decapitalize(Locale.ROOT)
        if (_tmp == null) statement.bindNull(9) else statement.bindText(9, _tmp)
        val _tmpstatusName = _entity.statusName
        if (_tmpstatusName == null) statement.bindNull(10) else statement.bindText(10, _tmpstatusName)
        val _tmpside = _entity.side
        val _tmp_1 = _tmpside?.name?.decapitalize(Locale.ROOT)
        if (_tmp_1 == null) statement.bindNull(11) else statement.bindText(11, _tmp_1)
        val _tmpsideName = _entity.sideName
        if (_tmpsideName == null) statement.bindNull(12) else statement.bindText(12, _tmpsideName)
        // openTimestamp and closeTimestamp both go through SerializerRegistry.dateToTimestamp.
        // Each has a formatted text column right after it.
        val longToLong = SerializerRegistry.dateToTimestamp(_entity.openTimestamp)
        if (longToLong == null) statement.bindNull(13) else statement.bindLong(13, longToLong)
        val _tmpopenTimeFormatted = _entity.openTimeFormatted
        if (_tmpopenTimeFormatted == null) statement.bindNull(14) else statement.bindText(14, _tmpopenTimeFormatted)
        val longToLong_1 = SerializerRegistry.dateToTimestamp(_entity.closeTimestamp)
        if (longToLong_1 == null) statement.bindNull(15) else statement.bindLong(15, longToLong_1)
        val _tmpcloseTimeFormatted = _entity.closeTimeFormatted
        if (_tmpcloseTimeFormatted == null) statement.bindNull(16) else statement.bindText(16, _tmpcloseTimeFormatted)
        val bigDecimalToString = SerializerRegistry.bigDecimalToString(_entity.price)
        if (bigDecimalToString == null) statement.bindNull(17) else statement.bindText(17, bigDecimalToString)
        val _tmppricePrecision = _entity.pricePrecision
        if (_tmppricePrecision == null) statement.bindNull(18) else statement.bindLong(18, _tmppricePrecision.toLong())
        // In this branch priceAsset, sizeAsset and profitLossAsset are non-null and are bound
        // directly, whereas orders allows a null priceAsset.
        statement.bindText(19, _entity.priceAsset)
        val bigDecimalToString_1 = SerializerRegistry.bigDecimalToString(_entity.closePrice)
        if (bigDecimalToString_1 == null) statement.bindNull(20) else statement.bindText(20, bigDecimalToString_1)
        val bigDecimalToString_2 = SerializerRegistry.bigDecimalToString(_entity.size)
        if (bigDecimalToString_2 == null) statement.bindNull(21) else statement.bindText(21, bigDecimalToString_2)
        val _tmpsizePrecision = _entity.sizePrecision
        if (_tmpsizePrecision == null) statement.bindNull(22) else statement.bindLong(22, _tmpsizePrecision.toLong())
        statement.bindText(23, _entity.sizeAsset)
        val bigDecimalToString_3 = SerializerRegistry.bigDecimalToString(_entity.closeSize)
        if (bigDecimalToString_3 == null) statement.bindNull(24) else statement.bindText(24, bigDecimalToString_3)
        val bigDecimalToString_4 = SerializerRegistry.bigDecimalToString(_entity.leverage)
        if (bigDecimalToString_4 == null) statement.bindNull(25) else statement.bindText(25, bigDecimalToString_4)
        val bigDecimalToString_5 = SerializerRegistry.bigDecimalToString(_entity.takeProfit)
        if (bigDecimalToString_5 == null) statement.bindNull(26) else statement.bindText(26, bigDecimalToString_5)
        val bigDecimalToString_6 = SerializerRegistry.bigDecimalToString(_entity.stopLoss)
        if (bigDecimalToString_6 == null) statement.bindNull(27) else statement.bindText(27, bigDecimalToString_6)
        val bigDecimalToString_7 = SerializerRegistry.bigDecimalToString(_entity.profitLoss)
        if (bigDecimalToString_7 == null) statement.bindNull(28) else statement.bindText(28, bigDecimalToString_7)
        val _tmpprofitLossPrecision = _entity.profitLossPrecision
        if (_tmpprofitLossPrecision == null) statement.bindNull(29) else statement.bindLong(29, _tmpprofitLossPrecision.toLong())
        val _tmpprofitLossName = _entity.profitLossName
        if (_tmpprofitLossName == null) statement.bindNull(30) else statement.bindText(30, _tmpprofitLossName)
        statement.bindText(31, _entity.profitLossAsset)
        // outdated and isXchange take the final two positions, 32 and 33, each written as 1 or 0.
        val _tmp_2 = if (_entity.outdated) 1L else 0L
        statement.bindLong(32, _tmp_2)
        val _tmp_3 = if (_entity.isXchange) 1L else 0L
        statement.bindLong(33, _tmp_3)
      }
      8 -> {
        // Kind 8 fills trades with 28 placeholders. tradeId is required and orderId may be null.
        val _entity = entity as TradeEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindLong(2, _entity.id)
        statement.bindText(3, _entity.tradeId)
        val _tmporderId = _entity.orderId
        if (_tmporderId == null) statement.bindNull(4) else statement.bindText(4, _tmporderId)
        statement.bindText(5, _entity.exchangeId)
        statement.bindText(6, _entity.symbolId)
        statement.bindText(7, _entity.exchangeName)
        statement.bindText(8, _entity.symbolTitle)
        val _tmpsymbolSubtitle = _entity.symbolSubtitle
        if (_tmpsymbolSubtitle == null) statement.bindNull(9) else statement.bindText(9, _tmpsymbolSubtitle)
        val _tmptype = _entity.type
        val _tmp_4 = _tmptype?.name?.decapitalize(Locale.ROOT)
        if (_tmp_4 == null) statement.bindNull(10) else statement.bindText(10, _tmp_4)
        val _tmptypeName = _entity.typeName
        if (_tmptypeName == null) statement.bindNull(11) else statement.bindText(11, _tmptypeName)
        val _tmpside = _entity.side
        val _tmp_5 = _tmpside?.name?.decapitalize(Locale.ROOT)
        if (_tmp_5 == null) statement.bindNull(12) else statement.bindText(12, _tmp_5)
        val _tmpsideName = _entity.sideName
        if (_tmpsideName == null) statement.bindNull(13) else statement.bindText(13, _tmpsideName)
        val _tmpprice = _entity.price
        val _tmp_6 = _tmpprice?.toPlainString()
        if (_tmp_6 == null) statement.bindNull(14) else statement.bindText(14, _tmp_6)
        statement.bindText(15, _entity.priceAsset)
        // In trades, pricePrecision, sizePrecision and totalPrecision are non-null Ints, so they
        // are widened to Long with no NULL branch.
        statement.bindLong(16, _entity.pricePrecision.toLong())
        val _tmpsize = _entity.size
        val _tmp_7 = _tmpsize?.toPlainString()
        if (_tmp_7 == null) statement.bindNull(17) else statement.bindText(17, _tmp_7)
        statement.bindText(18, _entity.sizeAsset)
        statement.bindLong(19, _entity.sizePrecision.toLong())
        val _tmptotal = _entity.total
        val _tmp_8 = _tmptotal?.toPlainString()
        if (_tmp_8 == null) statement.bindNull(20) else statement.bindText(20, _tmp_8)
        val _tmptotalName = _entity.totalName
        if (_tmptotalName == null) statement.bindNull(21) else statement.bindText(21, _tmptotalName)
        statement.bindText(22, _entity.totalAsset)
        statement.bindLong(23, _entity.totalPrecision.toLong())
        // feeRate and feeCost are plain decimal strings, and either may be NULL. feeAsset is
        // nullable too.
        val _tmpfeeRate = _entity.feeRate
        val _tmp_9 = _tmpfeeRate?.toPlainString()
        if (_tmp_9 == null) statement.bindNull(24) else statement.bindText(24, _tmp_9)
        val _tmpfeeCost = _entity.feeCost
        val _tmp_10 = _tmpfeeCost?.toPlainString()
        if (_tmp_10 == null) statement.bindNull(25) else statement.bindText(25, _tmp_10)
        val _tmpfeeAsset = _entity.feeAsset
        if (_tmpfeeAsset == null) statement.bindNull(26) else statement.bindText(26, _tmpfeeAsset)
        // The time value is converted inline, as in fundings, with NULL when time is null.
        val dateDateToLong = _entity.time?.time
        if (dateDateToLong == null) statement.bindNull(27) else statement.bindLong(27, dateDateToLong)
        statement.bindText(28, _entity.timeFormatted)
      }
      9 -> {
        // Kind 9 fills wallet_transactions with eight placeholders. Here id is text, and time is a
        // non-null long bound directly.
        val _entity = entity as TransactionEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindText(2, _entity.id)
        val _tmptitle = _entity.title
        if (_tmptitle == null) statement.bindNull(3) else statement.bindText(3, _tmptitle)
        val _tmpdescription = _entity.description
        if (_tmpdescription == null) statement.bindNull(4) else statement.bindText(4, _tmpdescription)
        val _tmptype = _entity.type
        if (_tmptype == null) statement.bindNull(5) else statement.bindText(5, _tmptype)
        statement.bindLong(6, _entity.time)
        statement.bindText(7, _entity.timeFormatted)
        val _tmpstatus = _entity.status
        if (_tmpstatus == null) statement.bindNull(8) else statement.bindText(8, _tmpstatus)
      }
      10 -> {
        // Kind 10 puts id first and xid second, which is the reverse of every other branch that
        // has both columns.
        val _entity = entity as TransferEntity
        // The Int id is widened and sent to nullif(?, 0) in the query. An id of 0 therefore
        // inserts NULL, which lets SQLite pick a new key when the column is an INTEGER PRIMARY
        // KEY. A non-zero id such as 7 replaces any row already holding 7.
        statement.bindLong(1, _entity.id.toLong())
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
        statement.bindText(3, _entity.txid)
        statement.bindText(4, _entity.asset)
        // amount is written as a plain decimal string, or NULL when absent.
        val bigDecimalToString = _entity.amount?.toPlainString()
        if (bigDecimalToString == null) statement.bindNull(5) else statement.bindText(5, bigDecimalToString)
        val _tmpfrom = _entity.from
        if (_tmpfrom == null) statement.bindNull(6) else statement.bindText(6, _tmpfrom)
        val _tmpto = _entity.to
        if (_tmpto == null) statement.bindNull(7) else statement.bindText(7, _tmpto)
        val _tmptype = _entity.type
        if (_tmptype == null) statement.bindNull(8) else statement.bindText(8, _tmptype)
      }
      11 -> {
        // Kind 11 fills unsettled_balances with 11 placeholders. Here exchangeName is nullable,
        // unlike in fundings, orders, positions and trades.
        val _entity = entity as UnsettledEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindText(2, _entity.walletId)
        statement.bindText(3, _entity.exchangeId)
        statement.bindText(4, _entity.symbolId)
        val _tmpexchangeName = _entity.exchangeName
        if (_tmpexchangeName == null) statement.bindNull(5) else statement.bindText(5, _tmpexchangeName)
        statement.bindText(6, _entity.symbolTitle)
        val _tmpsymbolSubtitle = _entity.symbolSubtitle
        if (_tmpsymbolSubtitle == null) statement.bindNull(7) else statement.bindText(7, _tmpsymbolSubtitle)
        val _tmpbaseAsset = _entity.baseAsset
        if (_tmpbaseAsset == null) statement.bindNull(8) else statement.bindText(8, _tmpbaseAsset)
        // baseAmount and quoteAmount are written as plain decimal strings, each paired with its
        // nullable asset code.
        val bigDecimalToString = _entity.baseAmount?.toPlainString()
        if (bigDecimalToString == null) statement.bindNull(9) else statement.bindText(9, bigDecimalToString)
        val _tmpquoteAsset = _entity.quoteAsset
        if (_tmpquoteAsset == null) statement.bindNull(10) else statement.bindText(10, _tmpquoteAsset)
        val bigDecimalToString_1 = _entity.quoteAmount?.toPlainString()
        if (bigDecimalToString_1 == null) statement.bindNull(11) else statement.bindText(11, bigDecimalToString_1)
      }
      12 -> {
        // Kind 12 fills wallet_balances with 24 placeholders.
        val _entity = entity as WalletBalanceEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindText(2, _entity.walletId)
        statement.bindText(3, _entity.assetId)
        statement.bindText(4, _entity.balanceId)
        statement.bindText(5, _entity.asset)
        statement.bindText(6, _entity.description)
        // closeable is written as 1 or 0.
        val _tmp_13 = if (_entity.closeable) 1L else 0L
        statement.bindLong(7, _tmp_13)
        val _tmpverification = _entity.verification
        // verification uses the decapitalized enum-name form, or NULL when unset.
        val _tmp_14 = _tmpverification?.name?.decapitalize(Locale.ROOT)
        if (_tmp_14 == null) statement.bindNull(8) else statement.bindText(8, _tmp_14)
        // Positions 9 to 16 hold the eight current amounts, and positions 17 to 24 hold their
        // target counterparts in the same order. All sixteen go through
        // SerializerRegistry.bigDecimalToString, with NULL for a null result.
        val bigDecimalToString = SerializerRegistry.bigDecimalToString(_entity.total)
        if (bigDecimalToString == null) statement.bindNull(9) else statement.bindText(9, bigDecimalToString)
        val bigDecimalToString_1 = SerializerRegistry.bigDecimalToString(_entity.available)
        if (bigDecimalToString_1 == null) statement.bindNull(10) else statement.bindText(10, bigDecimalToString_1)
        val bigDecimalToString_2 = SerializerRegistry.bigDecimalToString(_entity.frozen)
        if (bigDecimalToString_2 == null) statement.bindNull(11) else statement.bindText(11, bigDecimalToString_2)
        val bigDecimalToString_3 = SerializerRegistry.bigDecimalToString(_entity.loaned)
        if (bigDecimalToString_3 == null) statement.bindNull(12) else statement.bindText(12, bigDecimalToString_3)
        val bigDecimalToString_4 = SerializerRegistry.bigDecimalToString(_entity.borrowed)
        if (bigDecimalToString_4 == null) statement.bindNull(13) else statement.bindText(13, bigDecimalToString_4)
        val bigDecimalToString_5 = SerializerRegistry.bigDecimalToString(_entity.withdrawing)
        if (bigDecimalToString_5 == null) statement.bindNull(14) else statement.bindText(14, bigDecimalToString_5)
        val bigDecimalToString_6 = SerializerRegistry.bigDecimalToString(_entity.depositing)
        if (bigDecimalToString_6 == null) statement.bindNull(15) else statement.bindText(15, bigDecimalToString_6)
        val bigDecimalToString_7 = SerializerRegistry.bigDecimalToString(_entity.unsettled)
        if (bigDecimalToString_7 == null) statement.bindNull(16) else statement.bindText(16, bigDecimalToString_7)
        val bigDecimalToString_8 = SerializerRegistry.bigDecimalToString(_entity.targetTotal)
        if (bigDecimalToString_8 == null) statement.bindNull(17) else statement.bindText(17, bigDecimalToString_8)
        val bigDecimalToString_9 = SerializerRegistry.bigDecimalToString(_entity.targetAvailable)
        if (bigDecimalToString_9 == null) statement.bindNull(18) else statement.bindText(18, bigDecimalToString_9)
        val bigDecimalToString_10 = SerializerRegistry.bigDecimalToString(_entity.targetFrozen)
        if (bigDecimalToString_10 == null) statement.bindNull(19) else statement.bindText(19, bigDecimalToString_10)
        val bigDecimalToString_11 = SerializerRegistry.bigDecimalToString(_entity.targetLoaned)
        if (bigDecimalToString_11 == null) statement.bindNull(20) else statement.bindText(20, bigDecimalToString_11)
        val bigDecimalToString_12 = SerializerRegistry.bigDecimalToString(_entity.targetBorrowed)
        if (bigDecimalToString_12 == null) statement.bindNull(21) else statement.bindText(21, bigDecimalToString_12)
        val bigDecimalToString_13 = SerializerRegistry.bigDecimalToString(_entity.targetWithdrawing)
        if (bigDecimalToString_13 == null) statement.bindNull(22) else statement.bindText(22, bigDecimalToString_13)
        val bigDecimalToString_14 = SerializerRegistry.bigDecimalToString(_entity.targetDepositing)
        if (bigDecimalToString_14 == null) statement.bindNull(23) else statement.bindText(23, bigDecimalToString_14)
        val bigDecimalToString_15 = SerializerRegistry.bigDecimalToString(_entity.targetUnsettled)
        if (bigDecimalToString_15 == null) statement.bindNull(24) else statement.bindText(24, bigDecimalToString_15)
      }
      else -> {
        // Every kind not matched above lands here; 13 and -1 are two examples. The entity is cast
        // to WalletEntity, matching the wallets query in the else branch of createQuery.
        val _entity = entity as WalletEntity
        val _uuid = _entity.xid
        _uuid?.toString()?.let { statement.bindText(1, it) } ?: statement.bindNull(1)
        statement.bindText(2, _entity.id)
        val _tmpname = _entity.name
        if (_tmpname == null) statement.bindNull(3) else statement.bindText(3, _tmpname)
        val _tmptotal = _entity.total
        // total is written as a plain decimal string, with NULL when missing.
        val _tmp = _tmptotal?.toPlainString()
        if (_tmp == null) statement.bindNull(4) else statement.bindText(4, _tmp)
      }
    }
  }

  /**
   * Returns the statement for kind. In each query the number of ? marks equals the number of
   * positions bound in the branch of bind with the same kind. INSERT OR REPLACE makes SQLite
   * delete a row that conflicts on a unique key and insert the new one, so a repeated key
   * overwrites the whole stored row.
   */
  public override fun createQuery(): String = when (kind) {
    // Two placeholders, filled by branch 0.
    0 -> "INSERT OR REPLACE INTO `account_pin` (`xid`,`exchangeId`) VALUES (?,?)"
    // Twenty-one placeholders, filled by branch 1 in the same column order.
    1 -> "INSERT OR REPLACE INTO `alerts` (`id`,`exchangeId`,`symbolId`,`exchangeName`,`symbolTitle`,`symbolSubtitle`,`pricePrecision`,`sizePrecision`,`status`,`created`,`executed`,`activated`,`expiration`,`note`,`color`,`continuous`,`conditionType`,`conditionValue`,`timeframe`,`operands`,`operation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // Two placeholders: orderId, then alertId.
    2 -> "INSERT OR REPLACE INTO `alerts_to_orders` (`orderId`,`alertId`) VALUES (?,?)"
    // Six placeholders, filled by branch 3.
    3 -> "INSERT OR REPLACE INTO `balances` (`xid`,`exchangeId`,`tradingFee`,`targetCurrency`,`updatedAtMillis`,`total`) VALUES (?,?,?,?,?,?)"
    // Fourteen placeholders, filled by branch 4.
    4 -> "INSERT OR REPLACE INTO `fundings` (`xid`,`orderId`,`exchangeId`,`symbolId`,`exchangeName`,`symbolTitle`,`symbolSubtitle`,`time`,`dateFormatted`,`volume`,`side`,`price`,`profitLoss`,`profitLossCurrency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // OR IGNORE keeps the existing local account row when the new one conflicts with it.
    5 -> "INSERT OR IGNORE INTO `local_accounts` (`xid`,`name`,`color`) VALUES (?,?,?)"
    // Twenty-seven placeholders, filled by branch 6.
    6 -> "INSERT OR REPLACE INTO `orders` (`xid`,`id`,`orderId`,`exchangeId`,`symbolId`,`exchangeName`,`symbolTitle`,`symbolSubtitle`,`type`,`typeName`,`side`,`sideName`,`leverage`,`status`,`price`,`priceAsset`,`pricePrecision`,`stopPrice`,`size`,`sizeAsset`,`sizePrecision`,`total`,`totalName`,`totalAsset`,`totalPrecision`,`time`,`timeFormatted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // Thirty-three placeholders. Note the exchangeName, exchangeId order, which branch 7 must
    // follow.
    7 -> "INSERT OR REPLACE INTO `positions` (`xid`,`id`,`positionId`,`exchangeName`,`exchangeId`,`symbolId`,`symbolTitle`,`symbolSubtitle`,`status`,`statusName`,`side`,`sideName`,`openTimestamp`,`openTimeFormatted`,`closeTimestamp`,`closeTimeFormatted`,`price`,`pricePrecision`,`priceAsset`,`closePrice`,`size`,`sizePrecision`,`sizeAsset`,`closeSize`,`leverage`,`takeProfit`,`stopLoss`,`profitLoss`,`profitLossPrecision`,`profitLossName`,`profitLossAsset`,`outdated`,`isXchange`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // Twenty-eight placeholders, filled by branch 8.
    8 -> "INSERT OR REPLACE INTO `trades` (`xid`,`id`,`tradeId`,`orderId`,`exchangeId`,`symbolId`,`exchangeName`,`symbolTitle`,`symbolSubtitle`,`type`,`typeName`,`side`,`sideName`,`price`,`priceAsset`,`pricePrecision`,`size`,`sizeAsset`,`sizePrecision`,`total`,`totalName`,`totalAsset`,`totalPrecision`,`feeRate`,`feeCost`,`feeAsset`,`time`,`timeFormatted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // Eight placeholders, filled by branch 9.
    9 -> "INSERT OR REPLACE INTO `wallet_transactions` (`xid`,`id`,`title`,`description`,`type`,`time`,`timeFormatted`,`status`) VALUES (?,?,?,?,?,?,?,?)"
    // nullif turns a bound id of 0 into NULL before the insert, as traced in branch 10.
    10 -> "INSERT OR REPLACE INTO `wallet_transaction_transfers` (`id`,`xid`,`txid`,`asset`,`amount`,`from`,`to`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
    // Eleven placeholders, filled by branch 11.
    11 -> "INSERT OR REPLACE INTO `unsettled_balances` (`xid`,`walletId`,`exchangeId`,`symbolId`,`exchangeName`,`symbolTitle`,`symbolSubtitle`,`baseAsset`,`baseAmount`,`quoteAsset`,`quoteAmount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    // Twenty-four placeholders: eight current amounts and then eight target amounts, after the
    // eight descriptive columns.
    12 -> "INSERT OR REPLACE INTO `wallet_balances` (`xid`,`walletId`,`assetId`,`balanceId`,`asset`,`description`,`closeable`,`verification`,`total`,`available`,`frozen`,`loaned`,`borrowed`,`withdrawing`,`depositing`,`unsettled`,`targetTotal`,`targetAvailable`,`targetFrozen`,`targetLoaned`,`targetBorrowed`,`targetWithdrawing`,`targetDepositing`,`targetUnsettled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    else -> "INSERT OR REPLACE INTO `wallets` (`xid`,`id`,`name`,`total`) VALUES (?,?,?,?)"
  }
}
