/*
 * Runs one of many fixed operations chosen by an integer selector, each centred on the UUID held
 * at construction. One group takes a SQLiteConnection: it prepares a statement, binds the UUID as
 * its single parameter, maps the result rows into entities or executes an update or delete, and
 * closes the statement in a finally block. The other group takes an in-memory value (a list, a
 * pair, a map, a Resource, a Long or a WorkDatabase) and compares or pairs it with the UUID. Both
 * fields are immutable, so one instance can be invoked again and again. The caller must pass the
 * argument type that its selector expects, because every branch begins with an unchecked cast and
 * throws ClassCastException on a mismatch.
 */
package unnamed

import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable
import com.zalveria.android.feature.account.core.data.model.LocalAccountEntity
import com.zalveria.android.feature.account.core.data.model.WalletEntity
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.order.list.data.model.OrderEntity
import com.zalveria.android.feature.position.data.model.PositionEntity
import com.zalveria.android.feature.trade.list.data.model.TradeEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionEntity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import java.math.BigDecimal
import java.util.UUID

/**
 * Queries and filter predicates bound to one account [xid]; [selector] picks which one [invoke] runs.
 */
class RoomXidQuery(
    @JvmField val xid: UUID?,
    @JvmField val selector: Int,
) : Function1<Any, Any?> {
    /**
     * Ignores the dao and fixes the selector at 4, so any instance built through this constructor
     * always runs the single-alert lookup, with the UUID bound as the alert's id.
     */
    constructor(xid: UUID?, @Suppress("UNUSED_PARAMETER") dao: AlertDao2) : this(xid, 4)

    /** `getText` for a `String?` column, returning null when the cell is SQL NULL. */
    private fun SQLiteStatement.textOrNull(index: Int): String? =
        if (isNull(index)) null else getText(index)

    /** Binds the xid as parameter 1, or NULL when there is none. */
    private fun bindXid(statement: SQLiteStatement) {
        // A null xid binds SQL NULL. In SQLite, `xid = NULL` and `xid == NULL` are never true, so
        // with no xid the update and delete branches change nothing, the single-row selects return
        // null, and the list selects return an empty list. No exception is raised in any of these
        // cases.
        xid?.let { statement.bindText(1, it.toString()) } ?: statement.bindNull(1)
    }

    /**
     * Every branch is an expression, so the result type depends on the selector: Unit for writes,
     * an entity or null for single-row reads, an ArrayList for multi-row reads, a Boolean for
     * predicates, or a Pair or Resource for the other branches. Any selector not listed, such as
     * 29 or -1, falls through to the wallets query in the else branch.
     */
    override fun invoke(p1: Any): Any? = when (selector) {
        0 -> {
            // Marks the account as pinned.
            val statement = p1 as SQLiteConnection
            // A new statement is prepared on every call and never cached. This is why each branch
            // must close it itself.
            val stmt = statement.prepare("UPDATE accounts SET pinned=1 where xid=?")
            try {
                bindXid(stmt)
                // Executes the update. Its Boolean result is ignored, so whether a row matched is
                // not reported. Zero matching rows and several matching rows both complete
                // silently.
                stmt.step()
            } finally {
                // Closing in finally releases the statement even when binding or stepping throws.
                // The exception still propagates to the caller.
                stmt.close()
            }
            // Returns Unit so that write branches still give the Any? result that Function1
            // requires.
            Unit
        }
        1 -> {
            // Marks the account as not pinned.
            val statement = p1 as SQLiteConnection
            // Mirrors selector 0 with the opposite flag value. It uses the same binding and the
            // same close-in-finally sequence.
            val stmt = statement.prepare("UPDATE accounts SET pinned=0 where xid=?")
            try {
                bindXid(stmt)
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        2 -> {
            // Finds the account with this xid in the list.
            val accounts = p1 as List<AccountRecord>
            // Equality is Kotlin ==, so a null xid matches the first record whose id is also null.
            // When several records share the id, only the earliest in list order is returned.
            val match = accounts.firstOrNull { it.id == xid }
            // Neither outcome is null. A caller tells a match from no match by the kind of object
            // returned, not by a null check.
            if (match != null) AbstractObservable.just(match) else Absent
        }
        3 -> {
            // The cast requires a ConnectedAccount. A null xid makes the predicate true only for
            // targets whose credentials id is itself null.
            val target = p1 as ConnectedAccount
            target.credentials.id == xid
        }
        // Alert with this id; maps every column, returns null when there is no row.
        4 -> {
            val statement = p1 as SQLiteConnection
            // Here the stored UUID is bound as the alert's own id and not as an account xid, so
            // `xid` acts as a row key in this branch.
            val stmt = statement.prepare(
                "SELECT * FROM alerts WHERE id = ?"
            )
            try {
                bindXid(stmt)
                // All column indices are resolved by name once, before any row is read. A table
                // whose column order differs still maps correctly. A missing column throws before
                // stepping, so no partial entity is ever built.
                val idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")
                val exchangeIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeId")
                val symbolIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolId")
                val exchangeNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeName")
                val symbolTitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolTitle")
                val symbolSubtitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolSubtitle")
                val pricePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pricePrecision")
                val sizePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sizePrecision")
                val statusIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status")
                val createdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "created")
                val executedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "executed")
                val activatedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "activated")
                val expirationIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "expiration")
                val noteIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "note")
                val colorIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "color")
                val continuousIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "continuous")
                val conditionTypeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "conditionType")
                val conditionValueIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "conditionValue")
                val timeframeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timeframe")
                val operandsIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "operands")
                val operationIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "operation")
                // Steps only once. At most one row is read, and any further rows are left unread
                // until the statement closes. With no row the branch yields null.
                if (stmt.step()) {
                    // The id, status, created and expiration columns are required: when their
                    // converter yields null, error() throws IllegalStateException with the quoted
                    // message. The precision columns keep NULL as null and otherwise narrow the
                    // Long with toInt. The continuous column becomes true for any non-zero stored
                    // integer, for example 1 → true and 0 → false. The timeframe text passes
                    // through AlertDao2.parseTimeframe only when the cell is not NULL.
                    AlertEntity(
                        id = Converters.uuidFromString(stmt.textOrNull(idIdx)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                        exchangeId = stmt.getText(exchangeIdIdx),
                        symbolId = stmt.getText(symbolIdIdx),
                        exchangeName = stmt.getText(exchangeNameIdx),
                        symbolTitle = stmt.getText(symbolTitleIdx),
                        symbolSubtitle = stmt.textOrNull(symbolSubtitleIdx),
                        pricePrecision = if (stmt.isNull(pricePrecisionIdx)) null else stmt.getLong(pricePrecisionIdx).toInt(),
                        sizePrecision = if (stmt.isNull(sizePrecisionIdx)) null else stmt.getLong(sizePrecisionIdx).toInt(),
                        status = Converters.toAlertStatus(stmt.textOrNull(statusIdx)) ?: error("Expected NON-NULL 'com.zalveria.android.model.enums.AlertStatus', but it was NULL."),
                        created = Converters.toDate(if (stmt.isNull(createdIdx)) null else stmt.getLong(createdIdx)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        executed = Converters.toDate(if (stmt.isNull(executedIdx)) null else stmt.getLong(executedIdx)),
                        activated = Converters.toDate(if (stmt.isNull(activatedIdx)) null else stmt.getLong(activatedIdx)),
                        expiration = Converters.toDate(if (stmt.isNull(expirationIdx)) null else stmt.getLong(expirationIdx)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        note = stmt.textOrNull(noteIdx),
                        color = Converters.toColor(stmt.textOrNull(colorIdx)),
                        continuous = stmt.getLong(continuousIdx).toInt() != 0,
                        conditionType = Converters.toAlertConditionType(stmt.textOrNull(conditionTypeIdx)),
                        conditionValue = Converters.toBigDecimal(stmt.textOrNull(conditionValueIdx)),
                        conditionTimeframe = stmt.textOrNull(timeframeIdx)?.let { AlertDao2.parseTimeframe(it) },
                        conditionOperands = stmt.textOrNull(operandsIdx),
                        conditionOperation = if (stmt.isNull(operationIdx)) null else {
                            // Any non-NULL operation text is handed to AlertDao2.validateCrossing
                            // and then always maps to AlertOperation.Crossing. The stored text
                            // therefore never selects among different operations; only a NULL cell
                            // leaves the field null.
                            AlertDao2.validateCrossing(stmt.getText(operationIdx)); AlertOperation.Crossing
                        },
                    )
                } else null
            } finally { stmt.close() }
        }
        5 -> {
            // Filter predicate on indicators: it is true only when the indicator's id equals the
            // stored xid under Kotlin ==.
            val series = p1 as IndicatorModel
            series.id == xid
        }
        6 -> {
            // The cast is to a non-null UUID, so when xid is null this predicate is false for
            // every input.
            val target = p1 as UUID
            target == xid
        }
        // The resource stored under this xid.
        7 -> {
            // The map is cast without checking its key type. A null xid is a legal lookup key here
            // and finds an entry stored under a null key, if one exists.
            val resources = p1 as Map<UUID?, *>
            // A missing key gives null. A present value that is not a Resource throws
            // ClassCastException at this cast.
            resources[xid] as Resource<*>?
        }
        // Picks the indicator with this id out of a loaded list, passing failures and loading through.
        8 -> {
            // Maps a Resource of a whole list to a Resource of one indicator. Success is searched,
            // Failure keeps its throwable under the new type, and any other state, such as
            // Loading, becomes a fresh Loading.
            when (val result = p1 as Resource<*>) {
                is Success -> {
                    // The cast to Iterable<IndicatorModel> is unchecked. An element of another
                    // type only fails when the lambda reads its id.
                    val indicators = result.data as Iterable<IndicatorModel>
                    // The first indicator whose id equals xid is wrapped in Success. An empty list
                    // or a list without a match yields a Failure carrying
                    // IllegalArgumentException("Indicator not found"), so a loaded but unmatched
                    // list is reported as an error, not as Loading.
                    indicators.firstOrNull { it.id == xid }?.let { series -> Success(series) }
                        ?: Failure<IndicatorModel>(IllegalArgumentException("Indicator not found"))
                }
                is Failure -> Failure<IndicatorModel>(result.throwable)
                else -> Loading<IndicatorModel>()
            }
        }
        9 -> {
            // Local account with this xid, or null.
            val statement = p1 as SQLiteConnection
            // Uses `=`; in SQLite it behaves the same as the `==` used by the other queries. Only
            // the first row is read below.
            val stmt = statement.prepare("SELECT * FROM local_accounts WHERE xid = ?")
            try {
                bindXid(stmt)
                val xidIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "xid")
                val nameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name")
                val colorIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "color")
                // A single step: the branch returns null when no local account has this xid.
                if (stmt.step()) {
                    // The xid text is parsed with UUID.fromString, which throws
                    // IllegalArgumentException on malformed text. The color is matched
                    // case-insensitively against the enum entry names, so stored "red" matches an
                    // entry named RED. Unknown text gives null rather than an exception.
                    LocalAccountEntity(
                        xid = stmt.textOrNull(xidIdx)?.let { UUID.fromString(it) } ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                        name = stmt.textOrNull(nameIdx),
                        color = stmt.textOrNull(colorIdx)?.let { s -> com.zalveria.android.model.enums.Color.entries.firstOrNull { it.name.equals(s, ignoreCase = true) } },
                    )
                } else null
            } finally { stmt.close() }
        }
        10 -> {
            val statement = p1 as SQLiteConnection
            // Removes every local_accounts row with this xid and reports nothing back. It returns
            // Unit whether zero or many rows were deleted.
            val stmt = statement.prepare("DELETE FROM local_accounts where xid == ?")
            try {
                bindXid(stmt)
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        11 -> {
            val statement = p1 as SQLiteConnection
            // Deletes all order rows of this account. It uses the same bind, step and close
            // sequence as the other writes.
            val stmt = statement.prepare("DELETE FROM orders WHERE xid == ?")
            try {
                bindXid(stmt)
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        12 -> {
            val statement = p1 as SQLiteConnection
            // Reads every order row of the account. Unlike the single-row reads, it returns a
            // list.
            val stmt = statement.prepare("SELECT * FROM orders WHERE xid == ?")
            try {
                bindXid(stmt)
                // Indices are looked up once and reused for every row in the loop below. This
                // keeps the per-row cost to the column reads themselves.
                val xidIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "xid")
                val idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")
                val orderIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "orderId")
                val exchangeIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeId")
                val symbolIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolId")
                val exchangeNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeName")
                val symbolTitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolTitle")
                val symbolSubtitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolSubtitle")
                val typeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type")
                val typeNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "typeName")
                val sideIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "side")
                val sideNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sideName")
                val leverageIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "leverage")
                val statusIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status")
                val priceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "price")
                val priceAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "priceAsset")
                val pricePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pricePrecision")
                val stopPriceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "stopPrice")
                val sizeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "size")
                val sizeAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sizeAsset")
                val sizePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sizePrecision")
                val totalIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "total")
                val totalNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalName")
                val totalAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalAsset")
                val totalPrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalPrecision")
                val timeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time")
                val timeFormattedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timeFormatted")
                // A fresh list is built on every call. When no order matches, it comes back empty,
                // never null.
                val result = ArrayList<OrderEntity>()
                while (stmt.step()) {
                    // Size and time are required, and each throws IllegalStateException via
                    // error() when NULL. Price, stopPrice, leverage and total stay nullable. The
                    // status text is matched case-insensitively against OrderStatus entry names,
                    // and unknown text becomes null. The required text columns are read with
                    // getText without a NULL check.
                    val _item: OrderEntity = OrderEntity(
                        xid = Converters.uuidFromString(stmt.textOrNull(xidIdx)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                        id = stmt.getLong(idIdx),
                        orderId = stmt.getText(orderIdIdx),
                        exchangeId = stmt.getText(exchangeIdIdx),
                        symbolId = stmt.getText(symbolIdIdx),
                        exchangeName = stmt.getText(exchangeNameIdx),
                        symbolTitle = stmt.getText(symbolTitleIdx),
                        symbolSubtitle = stmt.textOrNull(symbolSubtitleIdx),
                        type = stmt.textOrNull(typeIdx),
                        typeName = stmt.textOrNull(typeNameIdx),
                        side = Converters.toOrderSide(stmt.textOrNull(sideIdx)),
                        sideName = stmt.textOrNull(sideNameIdx),
                        leverage = Converters.toBigDecimal(stmt.textOrNull(leverageIdx)),
                        status = stmt.textOrNull(statusIdx)?.let { s -> com.zalveria.android.model.enums.OrderStatus.entries.firstOrNull { it.name.equals(s, ignoreCase = true) } },
                        price = Converters.toBigDecimal(stmt.textOrNull(priceIdx)),
                        priceAsset = stmt.textOrNull(priceAssetIdx),
                        pricePrecision = if (stmt.isNull(pricePrecisionIdx)) null else stmt.getLong(pricePrecisionIdx).toInt(),
                        stopPrice = Converters.toBigDecimal(stmt.textOrNull(stopPriceIdx)),
                        size = Converters.toBigDecimal(stmt.textOrNull(sizeIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        sizeAsset = stmt.getText(sizeAssetIdx),
                        sizePrecision = if (stmt.isNull(sizePrecisionIdx)) null else stmt.getLong(sizePrecisionIdx).toInt(),
                        total = Converters.toBigDecimal(stmt.textOrNull(totalIdx)),
                        totalName = stmt.textOrNull(totalNameIdx),
                        totalAsset = stmt.textOrNull(totalAssetIdx),
                        totalPrecision = if (stmt.isNull(totalPrecisionIdx)) null else stmt.getLong(totalPrecisionIdx).toInt(),
                        time = Converters.toDate(if (stmt.isNull(timeIdx)) null else stmt.getLong(timeIdx)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        timeFormatted = stmt.getText(timeFormattedIdx),
                    )
                    // The query has no ORDER BY, so the list order is whatever order SQLite
                    // returns the rows in. Callers that need a fixed order must sort the list
                    // themselves.
                    result.add(_item)
                }
                // Returned before the finally block runs. The statement is closed after the list
                // is complete, so the entities do not depend on it.
                result
            } finally {
                stmt.close()
            }
        }
        13 -> {
            // Pair predicate: only the first component is compared with xid under Kotlin ==. The
            // second component is ignored, so pairs that differ only in their second value are
            // treated the same.
            val pair = p1 as Pair<UUID?, Any?>
            pair.first == xid
        }
        14 -> {
            // Identical test to selector 13. Both selectors give the same answer for the same
            // pair.
            val pair = p1 as Pair<UUID?, Any?>
            pair.first == xid
        }
        15 -> {
            val statement = p1 as SQLiteConnection
            // Reads every position of the account. The loop maps one PositionEntity per row.
            val stmt = statement.prepare("SELECT * FROM positions WHERE xid == ?")
            try {
                bindXid(stmt)
                val xidIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "xid")
                val idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")
                val positionIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "positionId")
                val exchangeNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeName")
                val exchangeIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeId")
                val symbolIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolId")
                val symbolTitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolTitle")
                val symbolSubtitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolSubtitle")
                val statusIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status")
                val statusNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "statusName")
                val sideIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "side")
                val sideNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sideName")
                val openTimestampIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "openTimestamp")
                val openTimeFormattedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "openTimeFormatted")
                val closeTimestampIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "closeTimestamp")
                val closeTimeFormattedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "closeTimeFormatted")
                val priceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "price")
                val pricePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pricePrecision")
                val priceAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "priceAsset")
                val closePriceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "closePrice")
                val sizeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "size")
                val sizePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sizePrecision")
                val sizeAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sizeAsset")
                val closeSizeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "closeSize")
                val leverageIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "leverage")
                val takeProfitIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "takeProfit")
                val stopLossIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "stopLoss")
                val profitLossIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "profitLoss")
                val profitLossPrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "profitLossPrecision")
                val profitLossNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "profitLossName")
                val profitLossAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "profitLossAsset")
                val outdatedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "outdated")
                val isXchangeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isXchange")
                // Returns an empty list when the account has no positions, never null.
                val result = ArrayList<PositionEntity>()
                while (stmt.step()) {
                    // Price, size, leverage and profitLoss are required BigDecimals and throw via
                    // error() when NULL or when the converter yields null. The status text is
                    // matched against OrderStatus and the side text against PositionSide, both
                    // case-insensitively, with unknown text becoming null. The outdated and
                    // isXchange columns are true for any non-zero stored integer. Open and close
                    // timestamps stay null when their cell is NULL.
                    val _item: PositionEntity = PositionEntity(
                        xid = Converters.uuidFromString(stmt.textOrNull(xidIdx)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                        id = stmt.getLong(idIdx),
                        positionId = stmt.textOrNull(positionIdIdx),
                        exchangeName = stmt.getText(exchangeNameIdx),
                        exchangeId = stmt.getText(exchangeIdIdx),
                        symbolId = stmt.getText(symbolIdIdx),
                        symbolTitle = stmt.getText(symbolTitleIdx),
                        symbolSubtitle = stmt.textOrNull(symbolSubtitleIdx),
                        status = stmt.textOrNull(statusIdx)?.let { s -> com.zalveria.android.model.enums.OrderStatus.entries.firstOrNull { it.name.equals(s, ignoreCase = true) } },
                        statusName = stmt.textOrNull(statusNameIdx),
                        side = stmt.textOrNull(sideIdx)?.let { s -> com.zalveria.android.model.enums.PositionSide.entries.firstOrNull { it.name.equals(s, ignoreCase = true) } },
                        sideName = stmt.textOrNull(sideNameIdx),
                        openTimestamp = Converters.toDate(if (stmt.isNull(openTimestampIdx)) null else stmt.getLong(openTimestampIdx)),
                        openTimeFormatted = stmt.textOrNull(openTimeFormattedIdx),
                        closeTimestamp = Converters.toDate(if (stmt.isNull(closeTimestampIdx)) null else stmt.getLong(closeTimestampIdx)),
                        closeTimeFormatted = stmt.textOrNull(closeTimeFormattedIdx),
                        price = Converters.toBigDecimal(stmt.textOrNull(priceIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        pricePrecision = if (stmt.isNull(pricePrecisionIdx)) null else stmt.getLong(pricePrecisionIdx).toInt(),
                        priceAsset = stmt.getText(priceAssetIdx),
                        closePrice = Converters.toBigDecimal(stmt.textOrNull(closePriceIdx)),
                        size = Converters.toBigDecimal(stmt.textOrNull(sizeIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        sizePrecision = if (stmt.isNull(sizePrecisionIdx)) null else stmt.getLong(sizePrecisionIdx).toInt(),
                        sizeAsset = stmt.getText(sizeAssetIdx),
                        closeSize = Converters.toBigDecimal(stmt.textOrNull(closeSizeIdx)),
                        leverage = Converters.toBigDecimal(stmt.textOrNull(leverageIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        takeProfit = Converters.toBigDecimal(stmt.textOrNull(takeProfitIdx)),
                        stopLoss = Converters.toBigDecimal(stmt.textOrNull(stopLossIdx)),
                        profitLoss = Converters.toBigDecimal(stmt.textOrNull(profitLossIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        profitLossPrecision = if (stmt.isNull(profitLossPrecisionIdx)) null else stmt.getLong(profitLossPrecisionIdx).toInt(),
                        profitLossName = stmt.textOrNull(profitLossNameIdx),
                        profitLossAsset = stmt.getText(profitLossAssetIdx),
                        outdated = stmt.getLong(outdatedIdx).toInt() != 0,
                        isXchange = stmt.getLong(isXchangeIdx).toInt() != 0,
                    )
                    // Rows are appended in the order SQLite returns them. The query has no ORDER
                    // BY.
                    result.add(_item)
                }
                // The finished list is the branch result. The statement is closed afterwards in
                // finally.
                result
            } finally {
                stmt.close()
            }
        }
        16 -> {
            val statement = p1 as SQLiteConnection
            // Deletes all position rows for this xid. Nothing reports how many rows were removed.
            val stmt = statement.prepare("DELETE FROM positions where xid == ?")
            try {
                bindXid(stmt)
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        17 -> {
            // Same first-component comparison as the other pair predicates. The second value plays
            // no part.
            val pair = p1 as Pair<UUID?, Any?>
            pair.first == xid
        }
        18 -> {
            // Duplicate of selector 17's predicate. Both give the same result for the same pair.
            val pair = p1 as Pair<UUID?, Any?>
            pair.first == xid
        }
        // Pairs the xid with the given time.
        19 -> {
            // The argument must be a boxed Long. An Int argument would fail this cast even though
            // its value fits.
            val time = p1 as Long
            // Builds Pair(xid, time) with the xid first. For example, time 1500 gives Pair(xid,
            // 1500L), and a null xid gives Pair(null, 1500L).
            xid to time
        }
        20 -> {
            val db = p1 as WorkDatabase
            // Passes the stored UUID and the WorkDatabase to StatusRunnable.f and returns whatever
            // it returns.
            StatusRunnable.f(xid, db)
        }
        21 -> {
            val statement = p1 as SQLiteConnection
            // Removes every trade row with this xid. It returns Unit whether or not any row
            // matched.
            val stmt = statement.prepare("DELETE FROM trades WHERE xid == ?")
            try {
                bindXid(stmt)
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        22 -> {
            val statement = p1 as SQLiteConnection
            // Reads every trade of the account without ordering. The branch returns a list.
            val stmt = statement.prepare("SELECT * FROM trades WHERE xid == ?")
            try {
                bindXid(stmt)
                val xidIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "xid")
                val idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")
                val tradeIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tradeId")
                val orderIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "orderId")
                val exchangeIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeId")
                val symbolIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolId")
                val exchangeNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeName")
                val symbolTitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolTitle")
                val symbolSubtitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolSubtitle")
                val typeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type")
                val typeNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "typeName")
                val sideIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "side")
                val sideNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sideName")
                val priceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "price")
                val priceAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "priceAsset")
                val pricePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pricePrecision")
                val sizeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "size")
                val sizeAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sizeAsset")
                val sizePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sizePrecision")
                val totalIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "total")
                val totalNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalName")
                val totalAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalAsset")
                val totalPrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalPrecision")
                val feeRateIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "feeRate")
                val feeCostIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "feeCost")
                val feeAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "feeAsset")
                val timeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time")
                val timeFormattedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timeFormatted")
                // Empty when the account has no trades, never null.
                val result = ArrayList<TradeEntity>()
                while (stmt.step()) {
                    // Unlike orders, the price, size and total precisions are plain Ints read
                    // directly with getLong().toInt(). Price, size, total and time are required
                    // and throw via error() when null. The fee columns stay nullable, and the type
                    // text goes through Converters.toOrderType.
                    val _item: TradeEntity = TradeEntity(
                        xid = Converters.uuidFromString(stmt.textOrNull(xidIdx)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                        id = stmt.getLong(idIdx),
                        tradeId = stmt.getText(tradeIdIdx),
                        orderId = stmt.textOrNull(orderIdIdx),
                        exchangeId = stmt.getText(exchangeIdIdx),
                        symbolId = stmt.getText(symbolIdIdx),
                        exchangeName = stmt.getText(exchangeNameIdx),
                        symbolTitle = stmt.getText(symbolTitleIdx),
                        symbolSubtitle = stmt.textOrNull(symbolSubtitleIdx),
                        type = Converters.toOrderType(stmt.textOrNull(typeIdx)),
                        typeName = stmt.textOrNull(typeNameIdx),
                        side = Converters.toOrderSide(stmt.textOrNull(sideIdx)),
                        sideName = stmt.textOrNull(sideNameIdx),
                        price = Converters.toBigDecimal(stmt.textOrNull(priceIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        priceAsset = stmt.getText(priceAssetIdx),
                        pricePrecision = stmt.getLong(pricePrecisionIdx).toInt(),
                        size = Converters.toBigDecimal(stmt.textOrNull(sizeIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        sizeAsset = stmt.getText(sizeAssetIdx),
                        sizePrecision = stmt.getLong(sizePrecisionIdx).toInt(),
                        total = Converters.toBigDecimal(stmt.textOrNull(totalIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        totalName = stmt.textOrNull(totalNameIdx),
                        totalAsset = stmt.getText(totalAssetIdx),
                        totalPrecision = stmt.getLong(totalPrecisionIdx).toInt(),
                        feeRate = Converters.toBigDecimal(stmt.textOrNull(feeRateIdx)),
                        feeCost = Converters.toBigDecimal(stmt.textOrNull(feeCostIdx)),
                        feeAsset = stmt.textOrNull(feeAssetIdx),
                        time = Converters.toDate(if (stmt.isNull(timeIdx)) null else stmt.getLong(timeIdx)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        timeFormatted = stmt.getText(timeFormattedIdx),
                    )
                    // The list follows SQLite's row order, since the query specifies none.
                    result.add(_item)
                }
                // The completed list is returned; the statement is closed in finally afterwards.
                result
            } finally {
                stmt.close()
            }
        }
        // Latest trade of the account, as a list of at most one.
        23 -> {
            val statement = p1 as SQLiteConnection
            // ORDER BY id DESC LIMIT 1 keeps only the trade with the highest id. For ids 3, 7 and
            // 5 it returns the row with id 7. "Latest" therefore means largest id, not latest
            // time.
            val stmt = statement.prepare("SELECT * FROM trades where xid == ? ORDER BY id DESC LIMIT 1")
            try {
                bindXid(stmt)
                // The column mapping is the same as in selector 22. A schema change to trades must
                // be applied in both places.
                val xidIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "xid")
                val idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")
                val tradeIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tradeId")
                val orderIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "orderId")
                val exchangeIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeId")
                val symbolIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolId")
                val exchangeNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "exchangeName")
                val symbolTitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolTitle")
                val symbolSubtitleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "symbolSubtitle")
                val typeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type")
                val typeNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "typeName")
                val sideIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "side")
                val sideNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sideName")
                val priceIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "price")
                val priceAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "priceAsset")
                val pricePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pricePrecision")
                val sizeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "size")
                val sizeAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sizeAsset")
                val sizePrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sizePrecision")
                val totalIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "total")
                val totalNameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalName")
                val totalAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalAsset")
                val totalPrecisionIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalPrecision")
                val feeRateIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "feeRate")
                val feeCostIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "feeCost")
                val feeAssetIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "feeAsset")
                val timeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time")
                val timeFormattedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timeFormatted")
                val result = ArrayList<TradeEntity>()
                // Because of LIMIT 1 this loop runs at most once. The result list has zero or one
                // element.
                while (stmt.step()) {
                    val _item: TradeEntity = TradeEntity(
                        xid = Converters.uuidFromString(stmt.textOrNull(xidIdx)) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                        id = stmt.getLong(idIdx),
                        tradeId = stmt.getText(tradeIdIdx),
                        orderId = stmt.textOrNull(orderIdIdx),
                        exchangeId = stmt.getText(exchangeIdIdx),
                        symbolId = stmt.getText(symbolIdIdx),
                        exchangeName = stmt.getText(exchangeNameIdx),
                        symbolTitle = stmt.getText(symbolTitleIdx),
                        symbolSubtitle = stmt.textOrNull(symbolSubtitleIdx),
                        type = Converters.toOrderType(stmt.textOrNull(typeIdx)),
                        typeName = stmt.textOrNull(typeNameIdx),
                        side = Converters.toOrderSide(stmt.textOrNull(sideIdx)),
                        sideName = stmt.textOrNull(sideNameIdx),
                        price = Converters.toBigDecimal(stmt.textOrNull(priceIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        priceAsset = stmt.getText(priceAssetIdx),
                        pricePrecision = stmt.getLong(pricePrecisionIdx).toInt(),
                        size = Converters.toBigDecimal(stmt.textOrNull(sizeIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        sizeAsset = stmt.getText(sizeAssetIdx),
                        sizePrecision = stmt.getLong(sizePrecisionIdx).toInt(),
                        total = Converters.toBigDecimal(stmt.textOrNull(totalIdx)) ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL."),
                        totalName = stmt.textOrNull(totalNameIdx),
                        totalAsset = stmt.getText(totalAssetIdx),
                        totalPrecision = stmt.getLong(totalPrecisionIdx).toInt(),
                        feeRate = Converters.toBigDecimal(stmt.textOrNull(feeRateIdx)),
                        feeCost = Converters.toBigDecimal(stmt.textOrNull(feeCostIdx)),
                        feeAsset = stmt.textOrNull(feeAssetIdx),
                        time = Converters.toDate(if (stmt.isNull(timeIdx)) null else stmt.getLong(timeIdx)) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL."),
                        timeFormatted = stmt.getText(timeFormattedIdx),
                    )
                    result.add(_item)
                }
                // Callers check for emptiness rather than null when the account has no trades.
                result
            } finally {
                stmt.close()
            }
        }
        24 -> {
            // Pair predicate: true when the first component equals xid, with the second value
            // ignored.
            val pair = p1 as Pair<UUID?, Any?>
            pair.first == xid
        }
        25 -> {
            // Same test as selector 24. Both return the same result for any pair.
            val pair = p1 as Pair<UUID?, Any?>
            pair.first == xid
        }
        26 -> {
            val statement = p1 as SQLiteConnection
            // Clears all wallet transactions of the account. Nothing reports how many rows were
            // affected.
            val stmt = statement.prepare("DELETE FROM wallet_transactions WHERE xid == ?")
            try {
                bindXid(stmt)
                stmt.step()
            } finally {
                stmt.close()
            }
            Unit
        }
        27 -> {
            // Id of the earliest transaction, or null.
            val statement = p1 as SQLiteConnection
            // The ORDER BY is ascending by default, so the row with the smallest time wins. For
            // times 200, 100 and 300 it returns the id of the row with time 100. Which row wins
            // when several share the smallest time is not fixed by the query.
            val stmt = statement.prepare("SELECT id FROM wallet_transactions WHERE xid == ? ORDER BY time LIMIT 1")
            try {
                bindXid(stmt)
                // Column 0 is the id, since only id is selected. The branch yields null both when
                // no row exists and when the stored id is NULL, so the two cases cannot be told
                // apart.
                if (stmt.step()) {
                    (if (stmt.isNull(0)) null else stmt.getText(0))
                } else null
            } finally {
                stmt.close()
            }
        }
        28 -> {
            val statement = p1 as SQLiteConnection
            // Reads every wallet transaction of the account. The branch returns a list.
            val stmt = statement.prepare("SELECT * FROM wallet_transactions WHERE xid == ?")
            try {
                bindXid(stmt)
                val xidIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "xid")
                val idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")
                val titleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "title")
                val descIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "description")
                val typeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type")
                val timeIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time")
                val timeFormattedIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "timeFormatted")
                val statusIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status")
                val result = ArrayList<TransactionEntity>()
                // Each row becomes one entity. No ORDER BY is applied, so the order is whatever
                // SQLite returns.
                while (stmt.step()) {
                    // The time is kept as a raw Long and not converted to a Date, unlike the other
                    // tables. The xid text is parsed with UUID.fromString, which throws
                    // IllegalArgumentException on malformed text. The id and timeFormatted columns
                    // are read without a NULL check.
                    val _item: TransactionEntity = TransactionEntity(
                        xid = stmt.textOrNull(xidIdx)?.let { UUID.fromString(it) } ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                        id = stmt.getText(idIdx),
                        title = stmt.textOrNull(titleIdx),
                        description = stmt.textOrNull(descIdx),
                        type = stmt.textOrNull(typeIdx),
                        time = stmt.getLong(timeIdx),
                        timeFormatted = stmt.getText(timeFormattedIdx),
                        status = stmt.textOrNull(statusIdx),
                    )
                    result.add(_item)
                }
                // The list is empty when the account has no transactions, never null.
                result
            } finally {
                stmt.close()
            }
        }
        else -> {
            val statement = p1 as SQLiteConnection
            // Reached for every selector outside 0..28. It reads every wallet row bound to this
            // xid.
            val stmt = statement.prepare("SELECT * FROM wallets WHERE xid = ?")
            try {
                bindXid(stmt)
                val xidIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "xid")
                val idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id")
                val nameIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name")
                val totalIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "total")
                val result = ArrayList<WalletEntity>()
                while (stmt.step()) {
                    // The total text is parsed with the BigDecimal(String) constructor, so text
                    // that is not a valid decimal throws NumberFormatException. A NULL cell stays
                    // null. The xid is required and throws via error() when NULL.
                    val _item: WalletEntity = WalletEntity(
                        xid = stmt.textOrNull(xidIdx)?.let { UUID.fromString(it) } ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL."),
                        id = stmt.getText(idIdx),
                        name = stmt.textOrNull(nameIdx),
                        total = stmt.textOrNull(totalIdx)?.let(::BigDecimal),
                    )
                    result.add(_item)
                }
                // The list is empty when the account has no wallets, never null.
                result
            } finally {
                stmt.close()
            }
        }
    }
}
