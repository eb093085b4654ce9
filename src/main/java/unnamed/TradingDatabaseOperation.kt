/*
 * Runs one of ten fixed SQL statements against a SQLite connection. The statement is chosen by the
 * integer operation given at construction, along with a text value and a nullable account UUID.
 * The object is itself a function from connection to result, so a caller hands it to whatever
 * supplies the connection, and invoke dispatches to one private method. Each method binds the
 * account UUID as text (or SQL NULL) and the text value, steps the statement and closes it before
 * returning. Write operations return Unit. Read operations resolve column indices by name before
 * stepping, then map each row field by field into an entity or a single id.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.zalveria.android.feature.account.core.data.model.UnsettledEntity
import com.zalveria.android.feature.account.core.data.model.WalletBalanceEntity
import com.zalveria.android.feature.trade.list.data.model.TradeEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionEntity
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.OrderType

import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * The meaning of value depends on operation: it is a new name, a symbol id, an asset or a wallet
 * id. accountId always fills the xid parameter. All three are fixed for the object's life, so
 * repeated invocations run the same statement with the same bindings.
 */
class TradingDatabaseOperation(val value: String, val accountId: UUID?, val operation: Int): (SQLiteConnection) -> Any? {

    /**
     * Takes the same three fields with the UUID first. The two constructors differ only in
     * parameter order, and Kotlin tells them apart by the String and UUID? types, so a call site
     * may pass either order and get identical objects.
     */
    constructor(accountId: UUID?, value: String, operation: Int) : this(value, accountId, operation)

    // Runs the statement selected by operation on the given connection
    override fun invoke(connection: SQLiteConnection): Any? {
        // Operations 0 and 1 treat value as a new name, and 2 to 7 treat it as a symbol id or
        // asset. Operation 8, and every other value including negatives and 9 upward, treat it as
        // a wallet id. The result is Unit for the writes, a List for the row queries and a
        // nullable String for operation 6. Example: operation 42 falls to the else branch and
        // returns wallet balances.
        return when(operation) {
            0 -> updateAccountName(value, accountId, connection)
            1 -> updateLocalAccountName(value, accountId, connection)
            2 -> invalidateOrders(accountId, value, connection)
            3 -> invalidatePositions(accountId, value, connection)
            4 -> getLastTrade(accountId, value, connection)
            5 -> deleteTransactions(accountId, value, connection)
            6 -> earliestTransactionId(accountId, value, connection)
            7 -> transactionsByAsset(accountId, value, connection)
            // Operation 8 passes value first and accountId second, matching this method's
            // parameter order, not the order used by operations 2 to 7.
            8 -> queryUnsettledBalances(value, accountId, connection)
            else -> balancesByWallet(value, accountId, connection)
        }
    }

    private fun updateAccountName(name: String, id: UUID?, connection: SQLiteConnection) {
        // use closes the prepared statement even when binding or stepping throws. The id is bound
        // in its standard UUID string form, so only rows storing xid in that text form can match.
        // A null id binds SQL NULL, and because NULL compared with = is never true in SQLite, no
        // row is updated.
        connection.prepare("UPDATE accounts SET name=? where xid=?").use { statement ->
            statement.bindText(1, name)
            val idText = id?.toString()
            if (idText == null) statement.bindNull(2) else statement.bindText(2, idText)
            // One step executes the UPDATE. Its Boolean result is discarded, so the caller is not
            // told how many rows changed, and zero matches is not an error.
            statement.step()
        }
    }

    /**
     * Has the same statement shape and null behaviour as updateAccountName, applied to
     * local_accounts instead. The two are separate operations, so running one leaves the other
     * table untouched.
     */
    private fun updateLocalAccountName(name: String, id: UUID?, connection: SQLiteConnection) {
        connection.prepare("UPDATE local_accounts SET name=? where xid=?").use { statement ->
            statement.bindText(1, name)
            val idText = id?.toString()
            if (idText == null) statement.bindNull(2) else statement.bindText(2, idText)
            statement.step()
        }
    }

    /**
     * Deletes every orders row whose xid and symbolId both equal the bound values. The account is
     * bound first because it is placeholder 1 in the SQL text, although it is the second
     * constructor argument of the primary constructor.
     */
    private fun invalidateOrders(accountId: UUID?, symbolId: String, connection: SQLiteConnection) {
        connection.prepare("DELETE FROM orders WHERE xid == ? AND symbolId == ?").use { statement ->
            val idText = accountId?.toString()
            if (idText == null) statement.bindNull(1) else statement.bindText(1, idText)
            statement.bindText(2, symbolId)
            // As with the updates, a null accountId makes xid == NULL false for every row, so
            // nothing is deleted, and no error is raised.
            statement.step()
        }
    }

    /**
     * Mirrors invalidateOrders for the positions table. The two are separate operations, so
     * clearing orders for a symbol leaves its positions in place until operation 3 also runs.
     */
    private fun invalidatePositions(accountId: UUID?, symbolId: String, connection: SQLiteConnection) {
        connection.prepare("DELETE FROM positions where xid == ? AND symbolId == ?").use { statement ->
            val idText = accountId?.toString()
            if (idText == null) statement.bindNull(1) else statement.bindText(1, idText)
            statement.bindText(2, symbolId)
            statement.step()
        }
    }

    /**
     * Returns at most one trade. Rows for the account and symbol are sorted by id descending and
     * LIMIT 1 keeps the top one, so an empty list means nothing matched. Example: ids 3, 7 and 5
     * for the pair yield a one-element list holding the row with id 7.
     */
    private fun getLastTrade(accountId: UUID?, symbolId: String, connection: SQLiteConnection): List<TradeEntity> {
        val _sql: String = "SELECT * FROM trades where xid == ? AND symbolId == ? ORDER BY id DESC LIMIT 1"
        // The statement is released in the finally block, so a throw from binding, column lookup
        // or row mapping still closes it before the exception leaves.
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            // Placeholders are numbered from 1 in the order the question marks appear in the SQL,
            // so argIndex 1 is xid and 2 is symbolId.
            var _argIndex: Int = 1
            val _tmpAccountId: String? = accountId?.toString()
            if (_tmpAccountId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpAccountId)
            }
            _argIndex = 2
            _stmt.bindText(_argIndex, symbolId)
            // Indices are looked up by column name once, before the first step, so the mapping
            // does not depend on the column order that SELECT * produces. A column missing from
            // the table makes getColumnIndexOrThrow throw before any row is read.
            val _columnIndexOfXid: Int = getColumnIndexOrThrow(_stmt, "xid")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTradeId: Int = getColumnIndexOrThrow(_stmt, "tradeId")
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
            val _columnIndexOfExchangeId: Int = getColumnIndexOrThrow(_stmt, "exchangeId")
            val _columnIndexOfSymbolId: Int = getColumnIndexOrThrow(_stmt, "symbolId")
            val _columnIndexOfExchangeName: Int = getColumnIndexOrThrow(_stmt, "exchangeName")
            val _columnIndexOfSymbolTitle: Int = getColumnIndexOrThrow(_stmt, "symbolTitle")
            val _columnIndexOfSymbolSubtitle: Int = getColumnIndexOrThrow(_stmt, "symbolSubtitle")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfTypeName: Int = getColumnIndexOrThrow(_stmt, "typeName")
            val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
            val _columnIndexOfSideName: Int = getColumnIndexOrThrow(_stmt, "sideName")
            val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
            val _columnIndexOfPriceAsset: Int = getColumnIndexOrThrow(_stmt, "priceAsset")
            val _columnIndexOfPricePrecision: Int = getColumnIndexOrThrow(_stmt, "pricePrecision")
            val _columnIndexOfSize: Int = getColumnIndexOrThrow(_stmt, "size")
            val _columnIndexOfSizeAsset: Int = getColumnIndexOrThrow(_stmt, "sizeAsset")
            val _columnIndexOfSizePrecision: Int = getColumnIndexOrThrow(_stmt, "sizePrecision")
            val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
            val _columnIndexOfTotalName: Int = getColumnIndexOrThrow(_stmt, "totalName")
            val _columnIndexOfTotalAsset: Int = getColumnIndexOrThrow(_stmt, "totalAsset")
            val _columnIndexOfTotalPrecision: Int = getColumnIndexOrThrow(_stmt, "totalPrecision")
            val _columnIndexOfFeeRate: Int = getColumnIndexOrThrow(_stmt, "feeRate")
            val _columnIndexOfFeeCost: Int = getColumnIndexOrThrow(_stmt, "feeCost")
            val _columnIndexOfFeeAsset: Int = getColumnIndexOrThrow(_stmt, "feeAsset")
            val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
            val _columnIndexOfTimeFormatted: Int = getColumnIndexOrThrow(_stmt, "timeFormatted")
            val _result: MutableList<TradeEntity> = mutableListOf<TradeEntity>()
            // step returns true while a row is available and false once the result is exhausted.
            // With LIMIT 1, the loop body runs zero or one time.
            while (_stmt.step()) {
                val _item: TradeEntity
                val _tmpXid: UUID
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfXid)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfXid)
                }
                // xid is required. If the column is NULL or Converters.toUuid yields null, error
                // throws IllegalStateException with this message and the whole read fails instead
                // of skipping the row.
                _tmpXid = Converters.toUuid(_tmp) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpTradeId: String
                // Fields typed as non-null String are read with getText without an isNull check.
                // Only the nullable fields are guarded.
                _tmpTradeId = _stmt.getText(_columnIndexOfTradeId)
                val _tmpOrderId: String?
                if (_stmt.isNull(_columnIndexOfOrderId)) {
                    _tmpOrderId = null
                } else {
                    _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
                }
                val _tmpExchangeId: String
                _tmpExchangeId = _stmt.getText(_columnIndexOfExchangeId)
                val _tmpSymbolId: String
                _tmpSymbolId = _stmt.getText(_columnIndexOfSymbolId)
                val _tmpExchangeName: String
                _tmpExchangeName = _stmt.getText(_columnIndexOfExchangeName)
                val _tmpSymbolTitle: String
                _tmpSymbolTitle = _stmt.getText(_columnIndexOfSymbolTitle)
                val _tmpSymbolSubtitle: String?
                if (_stmt.isNull(_columnIndexOfSymbolSubtitle)) {
                    _tmpSymbolSubtitle = null
                } else {
                    _tmpSymbolSubtitle = _stmt.getText(_columnIndexOfSymbolSubtitle)
                }
                val _tmpType: OrderType?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfType)
                }
                // type and side are optional. A NULL column passes null to the converter, and
                // whatever the converter returns, null included, is stored without a check.
                _tmpType = Converters.toOrderType(_tmp_1)
                val _tmpTypeName: String?
                if (_stmt.isNull(_columnIndexOfTypeName)) {
                    _tmpTypeName = null
                } else {
                    _tmpTypeName = _stmt.getText(_columnIndexOfTypeName)
                }
                val _tmpSide: OrderSide?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfSide)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfSide)
                }
                _tmpSide = Converters.toOrderSide(_tmp_2)
                val _tmpSideName: String?
                if (_stmt.isNull(_columnIndexOfSideName)) {
                    _tmpSideName = null
                } else {
                    _tmpSideName = _stmt.getText(_columnIndexOfSideName)
                }
                val _tmpPrice: BigDecimal
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfPrice)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfPrice)
                }
                // price, size and total are required BigDecimals, so a null from the converter
                // aborts the read with this message. feeRate and feeCost further down accept null.
                _tmpPrice = Converters.toBigDecimal(_tmp_3) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val _tmpPriceAsset: String
                _tmpPriceAsset = _stmt.getText(_columnIndexOfPriceAsset)
                val _tmpPricePrecision: Int
                // Precision columns are read as Long and narrowed with toInt, which keeps the low
                // 32 bits. A stored 4294967298 would become 2.
                _tmpPricePrecision = _stmt.getLong(_columnIndexOfPricePrecision).toInt()
                val _tmpSize: BigDecimal
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfSize)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfSize)
                }
                _tmpSize = Converters.toBigDecimal(_tmp_4) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val _tmpSizeAsset: String
                _tmpSizeAsset = _stmt.getText(_columnIndexOfSizeAsset)
                val _tmpSizePrecision: Int
                _tmpSizePrecision = _stmt.getLong(_columnIndexOfSizePrecision).toInt()
                val _tmpTotal: BigDecimal
                val _tmp_5: String?
                if (_stmt.isNull(_columnIndexOfTotal)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getText(_columnIndexOfTotal)
                }
                _tmpTotal = Converters.toBigDecimal(_tmp_5) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                val _tmpTotalName: String?
                if (_stmt.isNull(_columnIndexOfTotalName)) {
                    _tmpTotalName = null
                } else {
                    _tmpTotalName = _stmt.getText(_columnIndexOfTotalName)
                }
                val _tmpTotalAsset: String
                _tmpTotalAsset = _stmt.getText(_columnIndexOfTotalAsset)
                val _tmpTotalPrecision: Int
                _tmpTotalPrecision = _stmt.getLong(_columnIndexOfTotalPrecision).toInt()
                val _tmpFeeRate: BigDecimal?
                val _tmp_6: String?
                if (_stmt.isNull(_columnIndexOfFeeRate)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getText(_columnIndexOfFeeRate)
                }
                _tmpFeeRate = Converters.toBigDecimal(_tmp_6)
                val _tmpFeeCost: BigDecimal?
                val _tmp_7: String?
                if (_stmt.isNull(_columnIndexOfFeeCost)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getText(_columnIndexOfFeeCost)
                }
                _tmpFeeCost = Converters.toBigDecimal(_tmp_7)
                val _tmpFeeAsset: String?
                if (_stmt.isNull(_columnIndexOfFeeAsset)) {
                    _tmpFeeAsset = null
                } else {
                    _tmpFeeAsset = _stmt.getText(_columnIndexOfFeeAsset)
                }
                val _tmpTime: Date
                val _tmp_8: Long?
                if (_stmt.isNull(_columnIndexOfTime)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.getLong(_columnIndexOfTime)
                }
                // time is read as a nullable Long and handed to Converters.toDate. A NULL column,
                // or a null conversion result, throws rather than producing a default date.
                _tmpTime = Converters.toDate(_tmp_8) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                val _tmpTimeFormatted: String
                _tmpTimeFormatted = _stmt.getText(_columnIndexOfTimeFormatted)
                // Arguments are positional and must follow the TradeEntity constructor order
                // exactly. Neighbouring String fields such as the ids and asset names would still
                // compile if swapped.
                _item = TradeEntity(_tmpXid,_tmpId,_tmpTradeId,_tmpOrderId,_tmpExchangeId,_tmpSymbolId,_tmpExchangeName,_tmpSymbolTitle,_tmpSymbolSubtitle,_tmpType,_tmpTypeName,_tmpSide,_tmpSideName,_tmpPrice,_tmpPriceAsset,_tmpPricePrecision,_tmpSize,_tmpSizeAsset,_tmpSizePrecision,_tmpTotal,_tmpTotalName,_tmpTotalAsset,_tmpTotalPrecision,_tmpFeeRate,_tmpFeeCost,_tmpFeeAsset,_tmpTime,_tmpTimeFormatted)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes wallet_transactions rows whose id appears as a txid in wallet_transaction_transfers
     * for this account and asset. The statement names only wallet_transactions, so it leaves in
     * place the transfer rows used for the match.
     */
    private fun deleteTransactions(accountId: UUID?, targetAsset: String, connection: SQLiteConnection) {
        // DISTINCT does not change which ids satisfy IN. A txid listed several times in the
        // subquery matches the same outer rows as if listed once.
        val _sql: String = "DELETE FROM wallet_transactions WHERE \n        id IN(\n            SELECT DISTINCT txid FROM wallet_transaction_transfers WHERE \n                xid == ? \n                AND \n                asset == ?\n        )"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmpAccountId: String? = accountId?.toString()
            if (_tmpAccountId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpAccountId)
            }
            _argIndex = 2
            _stmt.bindText(_argIndex, targetAsset)
            // One step executes the DELETE. Its result is not checked, so deleting zero rows
            // returns normally.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses the same subquery as deleteTransactions and transactionsByAsset, then sorts the matches
     * by time ascending and keeps the first. Example: matching transactions at times 200, 50 and
     * 120 return the id of the one at 50. In SQLite a NULL time sorts before all values in
     * ascending order, and rows with equal time have no defined order among them.
     */
    private fun earliestTransactionId(accountId: UUID?, asset: String, connection: SQLiteConnection): String? {
        val _sql: String = "SELECT id FROM wallet_transactions WHERE \n        id IN(\n            SELECT DISTINCT txid FROM wallet_transaction_transfers WHERE \n                xid == ? \n                AND \n                asset == ?\n        ) ORDER BY time LIMIT 1"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmpAccountId: String? = accountId?.toString()
            if (_tmpAccountId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpAccountId)
            }
            _argIndex = 2
            _stmt.bindText(_argIndex, asset)
            val _result: String?
            if (_stmt.step()) {
                val _tmp: String?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(0)
                }
                _result = _tmp
            } else  {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns every transaction linked through the transfers table to the account and asset. There
     * is no ORDER BY, so the row order is not fixed. An empty list results from no matching
     * transfers or from a null accountId.
     */
    private fun transactionsByAsset(accountId: UUID?, asset: String, connection: SQLiteConnection): List<TransactionEntity> {
        val _sql: String = "SELECT * FROM wallet_transactions WHERE \n        id IN(\n            SELECT DISTINCT txid FROM wallet_transaction_transfers WHERE \n                xid == ? \n                AND \n                asset == ?\n        )"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmpAccountId: String? = accountId?.toString()
            if (_tmpAccountId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpAccountId)
            }
            _argIndex = 2
            _stmt.bindText(_argIndex, asset)
            val _columnIndexOfXid: Int = getColumnIndexOrThrow(_stmt, "xid")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
            val _columnIndexOfTimeFormatted: Int = getColumnIndexOrThrow(_stmt, "timeFormatted")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _result: MutableList<TransactionEntity> = mutableListOf<TransactionEntity>()
            while (_stmt.step()) {
                val _item: TransactionEntity
                val _tmpXid: UUID
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfXid)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfXid)
                }
                // xid is parsed with UUID.fromString directly, not through Converters as in
                // getLastTrade. Malformed text throws IllegalArgumentException, and a NULL column
                // throws IllegalStateException through error.
                _tmpXid = (if (_tmp != null) UUID.fromString(_tmp) else null) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmpTime: Long
                // time stays a raw Long here, unlike the Date built for trades, and is read with
                // getLong without a null check.
                _tmpTime = _stmt.getLong(_columnIndexOfTime)
                val _tmpTimeFormatted: String
                _tmpTimeFormatted = _stmt.getText(_columnIndexOfTimeFormatted)
                val _tmpStatus: String?
                if (_stmt.isNull(_columnIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                }
                // The order is positional and must match the TransactionEntity constructor: xid,
                // id, title, description, type, time, timeFormatted, status.
                _item = TransactionEntity(_tmpXid,_tmpId,_tmpTitle,_tmpDescription,_tmpType,_tmpTime,_tmpTimeFormatted,_tmpStatus)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reached for any operation outside 0 to 8. Returns every wallet_balances row for the account
     * and wallet, with no ORDER BY, mapping each row into one WalletBalanceEntity.
     */
    private fun balancesByWallet(walletId: String, accountId: UUID?, connection: SQLiteConnection): List<WalletBalanceEntity> {
        val _sql: String = "SELECT * FROM wallet_balances WHERE xid = ? AND walletId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmpAccountId: String? = accountId?.toString()
            if (_tmpAccountId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpAccountId)
            }
            _argIndex = 2
            _stmt.bindText(_argIndex, walletId)
            // Twenty-four column indices are resolved up front, one per entity field. A renamed or
            // dropped column fails here, before any row is mapped.
            val _columnIndexOfXid: Int = getColumnIndexOrThrow(_stmt, "xid")
            val _columnIndexOfWalletId: Int = getColumnIndexOrThrow(_stmt, "walletId")
            val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
            val _columnIndexOfBalanceId: Int = getColumnIndexOrThrow(_stmt, "balanceId")
            val _columnIndexOfAsset: Int = getColumnIndexOrThrow(_stmt, "asset")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfCloseable: Int = getColumnIndexOrThrow(_stmt, "closeable")
            val _columnIndexOfVerification: Int = getColumnIndexOrThrow(_stmt, "verification")
            val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
            val _columnIndexOfAvailable: Int = getColumnIndexOrThrow(_stmt, "available")
            val _columnIndexOfFrozen: Int = getColumnIndexOrThrow(_stmt, "frozen")
            val _columnIndexOfLoaned: Int = getColumnIndexOrThrow(_stmt, "loaned")
            val _columnIndexOfBorrowed: Int = getColumnIndexOrThrow(_stmt, "borrowed")
            val _columnIndexOfWithdrawing: Int = getColumnIndexOrThrow(_stmt, "withdrawing")
            val _columnIndexOfDepositing: Int = getColumnIndexOrThrow(_stmt, "depositing")
            val _columnIndexOfUnsettled: Int = getColumnIndexOrThrow(_stmt, "unsettled")
            val _columnIndexOfTargetTotal: Int = getColumnIndexOrThrow(_stmt, "targetTotal")
            val _columnIndexOfTargetAvailable: Int = getColumnIndexOrThrow(_stmt, "targetAvailable")
            val _columnIndexOfTargetFrozen: Int = getColumnIndexOrThrow(_stmt, "targetFrozen")
            val _columnIndexOfTargetLoaned: Int = getColumnIndexOrThrow(_stmt, "targetLoaned")
            val _columnIndexOfTargetBorrowed: Int = getColumnIndexOrThrow(_stmt, "targetBorrowed")
            val _columnIndexOfTargetWithdrawing: Int = getColumnIndexOrThrow(_stmt, "targetWithdrawing")
            val _columnIndexOfTargetDepositing: Int = getColumnIndexOrThrow(_stmt, "targetDepositing")
            val _columnIndexOfTargetUnsettled: Int = getColumnIndexOrThrow(_stmt, "targetUnsettled")
            val _result: MutableList<WalletBalanceEntity> = mutableListOf<WalletBalanceEntity>()
            while (_stmt.step()) {
                val _item: WalletBalanceEntity
                val _tmpXid: UUID
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfXid)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfXid)
                }
                _tmpXid = (if (_tmp != null) UUID.fromString(_tmp) else null) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                val _tmpWalletId: String
                _tmpWalletId = _stmt.getText(_columnIndexOfWalletId)
                val _tmpAssetId: String
                _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
                val _tmpBalanceId: String
                _tmpBalanceId = _stmt.getText(_columnIndexOfBalanceId)
                val _tmpAsset: String
                _tmpAsset = _stmt.getText(_columnIndexOfAsset)
                val _tmpDescription: String
                _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                val _tmpCloseable: Boolean
                // closeable is stored as an integer and read as a Boolean. Any value other than
                // zero after the toInt narrowing becomes true, so 1 and -1 both read as true and 0
                // reads as false.
                _tmpCloseable = _stmt.getLong(_columnIndexOfCloseable).toInt() != 0
                // The variable is declared with var and a null start value because the loop below
                // assigns it only on a match. A NULL column leaves it null without entering the
                // loop.
                var _tmpVerification: VerificationStatus? = null
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfVerification)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfVerification)
                }
                // Case-insensitive match on the enum name; unknown values map to null
                if (_tmp_1 != null) {
                    // Matching compares the stored text to enum names only. Renaming an entry of
                    // VerificationStatus therefore stops previously stored text from matching it,
                    // and the first entry whose name matches is taken.
                    for (_entry in VerificationStatus.values()) {
                        if (_tmp_1.equals(_entry.name, ignoreCase = true)) {
                            _tmpVerification = _entry
                            break
                        }
                    }
                }
                val _tmpTotal: BigDecimal?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfTotal)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfTotal)
                }
                // Every balance amount, the target fields included, is nullable. A NULL column, or
                // a null from Converters.toBigDecimal, is stored as null with no error, unlike the
                // required price, size and total of a trade.
                _tmpTotal = Converters.toBigDecimal(_tmp_2)
                val _tmpAvailable: BigDecimal?
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfAvailable)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfAvailable)
                }
                _tmpAvailable = Converters.toBigDecimal(_tmp_3)
                val _tmpFrozen: BigDecimal?
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfFrozen)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfFrozen)
                }
                _tmpFrozen = Converters.toBigDecimal(_tmp_4)
                val _tmpLoaned: BigDecimal?
                val _tmp_5: String?
                if (_stmt.isNull(_columnIndexOfLoaned)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getText(_columnIndexOfLoaned)
                }
                _tmpLoaned = Converters.toBigDecimal(_tmp_5)
                val _tmpBorrowed: BigDecimal?
                val _tmp_6: String?
                if (_stmt.isNull(_columnIndexOfBorrowed)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getText(_columnIndexOfBorrowed)
                }
                _tmpBorrowed = Converters.toBigDecimal(_tmp_6)
                val _tmpWithdrawing: BigDecimal?
                val _tmp_7: String?
                if (_stmt.isNull(_columnIndexOfWithdrawing)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getText(_columnIndexOfWithdrawing)
                }
                _tmpWithdrawing = Converters.toBigDecimal(_tmp_7)
                val _tmpDepositing: BigDecimal?
                val _tmp_8: String?
                if (_stmt.isNull(_columnIndexOfDepositing)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.getText(_columnIndexOfDepositing)
                }
                _tmpDepositing = Converters.toBigDecimal(_tmp_8)
                val _tmpUnsettled: BigDecimal?
                val _tmp_9: String?
                if (_stmt.isNull(_columnIndexOfUnsettled)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt.getText(_columnIndexOfUnsettled)
                }
                _tmpUnsettled = Converters.toBigDecimal(_tmp_9)
                val _tmpTargetTotal: BigDecimal?
                val _tmp_10: String?
                if (_stmt.isNull(_columnIndexOfTargetTotal)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _stmt.getText(_columnIndexOfTargetTotal)
                }
                _tmpTargetTotal = Converters.toBigDecimal(_tmp_10)
                val _tmpTargetAvailable: BigDecimal?
                val _tmp_11: String?
                if (_stmt.isNull(_columnIndexOfTargetAvailable)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _stmt.getText(_columnIndexOfTargetAvailable)
                }
                _tmpTargetAvailable = Converters.toBigDecimal(_tmp_11)
                val _tmpTargetFrozen: BigDecimal?
                val _tmp_12: String?
                if (_stmt.isNull(_columnIndexOfTargetFrozen)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 = _stmt.getText(_columnIndexOfTargetFrozen)
                }
                _tmpTargetFrozen = Converters.toBigDecimal(_tmp_12)
                val _tmpTargetLoaned: BigDecimal?
                val _tmp_13: String?
                if (_stmt.isNull(_columnIndexOfTargetLoaned)) {
                    _tmp_13 = null
                } else {
                    _tmp_13 = _stmt.getText(_columnIndexOfTargetLoaned)
                }
                _tmpTargetLoaned = Converters.toBigDecimal(_tmp_13)
                val _tmpTargetBorrowed: BigDecimal?
                val _tmp_14: String?
                if (_stmt.isNull(_columnIndexOfTargetBorrowed)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 = _stmt.getText(_columnIndexOfTargetBorrowed)
                }
                _tmpTargetBorrowed = Converters.toBigDecimal(_tmp_14)
                val _tmpTargetWithdrawing: BigDecimal?
                val _tmp_15: String?
                if (_stmt.isNull(_columnIndexOfTargetWithdrawing)) {
                    _tmp_15 = null
                } else {
                    _tmp_15 = _stmt.getText(_columnIndexOfTargetWithdrawing)
                }
                _tmpTargetWithdrawing = Converters.toBigDecimal(_tmp_15)
                val _tmpTargetDepositing: BigDecimal?
                val _tmp_16: String?
                if (_stmt.isNull(_columnIndexOfTargetDepositing)) {
                    _tmp_16 = null
                } else {
                    _tmp_16 = _stmt.getText(_columnIndexOfTargetDepositing)
                }
                _tmpTargetDepositing = Converters.toBigDecimal(_tmp_16)
                val _tmpTargetUnsettled: BigDecimal?
                val _tmp_17: String?
                if (_stmt.isNull(_columnIndexOfTargetUnsettled)) {
                    _tmp_17 = null
                } else {
                    _tmp_17 = _stmt.getText(_columnIndexOfTargetUnsettled)
                }
                _tmpTargetUnsettled = Converters.toBigDecimal(_tmp_17)
                // The twenty-four arguments are positional. The eight plain amounts and the eight
                // target amounts share the BigDecimal? type, so swapping any two would compile and
                // silently misplace values.
                _item = WalletBalanceEntity(_tmpXid,_tmpWalletId,_tmpAssetId,_tmpBalanceId,_tmpAsset,_tmpDescription,_tmpCloseable,_tmpVerification,_tmpTotal,_tmpAvailable,_tmpFrozen,_tmpLoaned,_tmpBorrowed,_tmpWithdrawing,_tmpDepositing,_tmpUnsettled,_tmpTargetTotal,_tmpTargetAvailable,_tmpTargetFrozen,_tmpTargetLoaned,_tmpTargetBorrowed,_tmpTargetWithdrawing,_tmpTargetDepositing,_tmpTargetUnsettled)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reached only for operation 8. Returns every unsettled_balances row for the account and
     * wallet, with no ORDER BY, as UnsettledEntity objects.
     */
    private fun queryUnsettledBalances(walletId: String, accountId: UUID?, connection: SQLiteConnection): List<UnsettledEntity> {
        val _sql: String = "SELECT * FROM unsettled_balances WHERE xid = ? AND walletId = ?"
        val _stmt: SQLiteStatement = connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmpAccountId: String? = accountId?.toString()
            if (_tmpAccountId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpAccountId)
            }
            _argIndex = 2
            _stmt.bindText(_argIndex, walletId)
            // As in the other queries, lookups by name happen once before stepping, so the mapping
            // is independent of table column order, and a missing column throws immediately.
            val _columnIndexOfXid: Int = getColumnIndexOrThrow(_stmt, "xid")
            val _columnIndexOfWalletId: Int = getColumnIndexOrThrow(_stmt, "walletId")
            val _columnIndexOfExchangeId: Int = getColumnIndexOrThrow(_stmt, "exchangeId")
            val _columnIndexOfSymbolId: Int = getColumnIndexOrThrow(_stmt, "symbolId")
            val _columnIndexOfExchangeName: Int = getColumnIndexOrThrow(_stmt, "exchangeName")
            val _columnIndexOfSymbolTitle: Int = getColumnIndexOrThrow(_stmt, "symbolTitle")
            val _columnIndexOfSymbolSubtitle: Int = getColumnIndexOrThrow(_stmt, "symbolSubtitle")
            val _columnIndexOfBaseAsset: Int = getColumnIndexOrThrow(_stmt, "baseAsset")
            val _columnIndexOfBaseAmount: Int = getColumnIndexOrThrow(_stmt, "baseAmount")
            val _columnIndexOfQuoteAsset: Int = getColumnIndexOrThrow(_stmt, "quoteAsset")
            val _columnIndexOfQuoteAmount: Int = getColumnIndexOrThrow(_stmt, "quoteAmount")
            val _result: MutableList<UnsettledEntity> = mutableListOf<UnsettledEntity>()
            while (_stmt.step()) {
                val _item: UnsettledEntity
                val _tmpXid: UUID
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfXid)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfXid)
                }
                // Has the same xid rule as the other mappings: NULL throws IllegalStateException,
                // and text that is not a valid UUID makes UUID.fromString throw
                // IllegalArgumentException.
                _tmpXid = (if (_tmp != null) UUID.fromString(_tmp) else null) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                val _tmpWalletId: String
                _tmpWalletId = _stmt.getText(_columnIndexOfWalletId)
                val _tmpExchangeId: String
                _tmpExchangeId = _stmt.getText(_columnIndexOfExchangeId)
                val _tmpSymbolId: String
                _tmpSymbolId = _stmt.getText(_columnIndexOfSymbolId)
                // exchangeName is nullable here, while the trade mapping reads a column of the
                // same name as a required String.
                val _tmpExchangeName: String?
                if (_stmt.isNull(_columnIndexOfExchangeName)) {
                    _tmpExchangeName = null
                } else {
                    _tmpExchangeName = _stmt.getText(_columnIndexOfExchangeName)
                }
                val _tmpSymbolTitle: String
                _tmpSymbolTitle = _stmt.getText(_columnIndexOfSymbolTitle)
                val _tmpSymbolSubtitle: String?
                if (_stmt.isNull(_columnIndexOfSymbolSubtitle)) {
                    _tmpSymbolSubtitle = null
                } else {
                    _tmpSymbolSubtitle = _stmt.getText(_columnIndexOfSymbolSubtitle)
                }
                // baseAsset and its amount are read independently. A row may hold an asset with a
                // NULL amount, or the reverse, and both are carried into the entity as they are.
                val _tmpBaseAsset: String?
                if (_stmt.isNull(_columnIndexOfBaseAsset)) {
                    _tmpBaseAsset = null
                } else {
                    _tmpBaseAsset = _stmt.getText(_columnIndexOfBaseAsset)
                }
                val _tmpBaseAmount: BigDecimal?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfBaseAmount)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfBaseAmount)
                }
                // Amounts here are parsed with the BigDecimal(String) constructor directly, not
                // with Converters. The text keeps its scale, so "1.50" yields a value of scale 2.
                // Text that is not a decimal number throws NumberFormatException and ends the
                // read.
                if (_tmp_1 != null) {
                    _tmpBaseAmount = java.math.BigDecimal(_tmp_1)
                } else {
                    _tmpBaseAmount = null
                }
                val _tmpQuoteAsset: String?
                if (_stmt.isNull(_columnIndexOfQuoteAsset)) {
                    _tmpQuoteAsset = null
                } else {
                    _tmpQuoteAsset = _stmt.getText(_columnIndexOfQuoteAsset)
                }
                val _tmpQuoteAmount: BigDecimal?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfQuoteAmount)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfQuoteAmount)
                }
                if (_tmp_2 != null) {
                    // Quote amount parsing follows the same rule as the base amount: NULL gives
                    // null, and any non-null text must parse or the read throws.
                    _tmpQuoteAmount = java.math.BigDecimal(_tmp_2)
                } else {
                    _tmpQuoteAmount = null
                }
                // The order is positional and must match the UnsettledEntity constructor. The two
                // nullable asset Strings and the two nullable amounts would compile if exchanged
                // with each other.
                _item = UnsettledEntity(_tmpXid,_tmpWalletId,_tmpExchangeId,_tmpSymbolId,_tmpExchangeName,_tmpSymbolTitle,_tmpSymbolSubtitle,_tmpBaseAsset,_tmpBaseAmount,_tmpQuoteAsset,_tmpQuoteAmount)
                _result.add(_item)
            }
            // The list holds one entity per matching row in the order SQLite returned them. It is
            // empty for no match or a null accountId.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
