/*
 * Runs one of three SQL queries over the alerts table, each filtered by the exchangeId and
 * symbolId given to the constructor, and turns every result row into an AlertEntity. Calling
 * invoke with an open SQLiteConnection prepares the statement, binds the two ids, resolves every
 * column index by name once, then steps through the rows and converts each column, either directly
 * or through Converters and AlertDaoImpl helpers. The three branches differ only in their WHERE
 * clause, so any change to row mapping has to be repeated in all three. The prepared statement is
 * closed in a finally block whether mapping succeeds or throws, while the connection stays with
 * the caller.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * Reads the alerts of one exchange and symbol; queryKind picks the query:
 * 0 for indicator alerts, 1 for condition alerts, anything else for all alerts.
 */
class AlertQuery(
    private val exchangeId: String,
    private val symbolId: String,
    private val mapper: AlertDaoImpl,
    private val queryKind: Int,
) : Function1<SQLiteConnection, List<AlertEntity>> {

    /**
     * Returns a new mutable list holding one entity per matching row, in the order the statement
     * yields them, and an empty list when nothing matches. Each branch returns from inside its own
     * try, so every path ends either in that return or in a thrown exception. The connection must
     * be open and usable when this is called, since prepare runs on it straight away.
     */
    override fun invoke(connection: SQLiteConnection): List<AlertEntity> {
        // queryKind is matched exactly. 0 and 1 pick the two filtered queries, and any other Int,
        // whether negative or large, falls to the else branch and reads every alert of the pair.
        // For example, queryKind 7 behaves exactly like queryKind 2 or -1.
        when (queryKind) {
            0 -> {
                // Indicator branch: a row passes only if timeframe, operands and operation are all
                // non-NULL. A row saved with two of the three set and the third NULL never appears
                // here.
                val sqliteQuery = connection.prepare(
                    "SELECT * FROM alerts WHERE \n" +
                    "        exchangeId = ? AND \n" +
                    "        symbolId = ? AND\n" +
                    "        timeframe IS NOT NULL AND\n" +
                    "        operands IS NOT NULL AND\n" +
                    "        operation IS NOT NULL\n" +
                    "    ",
                )
                // The try starts right after prepare, so the statement is closed in the finally
                // below on every exit. That includes errors thrown while binding, while resolving
                // columns and while mapping any row.
                try {
                    // SQLite parameter indices start at 1. Index 1 fills the first placeholder
                    // (exchangeId) and index 2 the second (symbolId). Swapping them would not
                    // fail; it would quietly match a different pair or nothing.
                    sqliteQuery.bindText(1, exchangeId)
                    sqliteQuery.bindText(2, symbolId)
                    // Indices are looked up once, before the loop, because SELECT * returns
                    // columns in table order rather than in the order used here.
                    // getColumnIndexOrThrow fails fast when a named column is absent from the
                    // result, so a schema without one of these twenty-one columns stops the read
                    // before any row is mapped.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(sqliteQuery, "id")
                    val _columnIndexOfExchangeId: Int = getColumnIndexOrThrow(sqliteQuery, "exchangeId")
                    val _columnIndexOfSymbolId: Int = getColumnIndexOrThrow(sqliteQuery, "symbolId")
                    val _columnIndexOfExchangeName: Int = getColumnIndexOrThrow(sqliteQuery, "exchangeName")
                    val _columnIndexOfSymbolTitle: Int = getColumnIndexOrThrow(sqliteQuery, "symbolTitle")
                    val _columnIndexOfSymbolSubtitle: Int = getColumnIndexOrThrow(sqliteQuery, "symbolSubtitle")
                    val _columnIndexOfPricePrecision: Int = getColumnIndexOrThrow(sqliteQuery, "pricePrecision")
                    val _columnIndexOfSizePrecision: Int = getColumnIndexOrThrow(sqliteQuery, "sizePrecision")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(sqliteQuery, "status")
                    val _columnIndexOfCreated: Int = getColumnIndexOrThrow(sqliteQuery, "created")
                    val _columnIndexOfExecuted: Int = getColumnIndexOrThrow(sqliteQuery, "executed")
                    val _columnIndexOfActivated: Int = getColumnIndexOrThrow(sqliteQuery, "activated")
                    val _columnIndexOfExpiration: Int = getColumnIndexOrThrow(sqliteQuery, "expiration")
                    val _columnIndexOfNote: Int = getColumnIndexOrThrow(sqliteQuery, "note")
                    val _columnIndexOfColor: Int = getColumnIndexOrThrow(sqliteQuery, "color")
                    val _columnIndexOfContinuous: Int = getColumnIndexOrThrow(sqliteQuery, "continuous")
                    val _columnIndexOfConditionType: Int = getColumnIndexOrThrow(sqliteQuery, "conditionType")
                    val _columnIndexOfConditionValue: Int = getColumnIndexOrThrow(sqliteQuery, "conditionValue")
                    val _columnIndexOfTimeframe: Int = getColumnIndexOrThrow(sqliteQuery, "timeframe")
                    val _columnIndexOfOperands: Int = getColumnIndexOrThrow(sqliteQuery, "operands")
                    val _columnIndexOfOperation: Int = getColumnIndexOrThrow(sqliteQuery, "operation")
                    val _result: MutableList<AlertEntity> = mutableListOf<AlertEntity>()
                    // step moves to the next row and returns false after the last one, so the body
                    // runs once per matching row. There is no ORDER BY, so SQL gives no guaranteed
                    // row order and the list order should not be relied on.
                    while (sqliteQuery.step()) {
                        val _item: AlertEntity
                        val _tmpId: UUID
                        val _tmp: String?
                        if (sqliteQuery.isNull(_columnIndexOfId)) {
                            _tmp = null
                        } else {
                            _tmp = sqliteQuery.getText(_columnIndexOfId)
                        }
                        // The id text goes through Converters.parseUuid, or null is passed when
                        // the column is NULL. If parseUuid returns null for either reason, error
                        // throws IllegalStateException, the whole read ends, and the rows already
                        // mapped are dropped with _result.
                        _tmpId = Converters.parseUuid(_tmp) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpExchangeId: String
                        // These four text columns are read without an isNull check, unlike the
                        // optional ones below, and go straight into non-null String fields of the
                        // entity.
                        _tmpExchangeId = sqliteQuery.getText(_columnIndexOfExchangeId)
                        val _tmpSymbolId: String
                        _tmpSymbolId = sqliteQuery.getText(_columnIndexOfSymbolId)
                        val _tmpExchangeName: String
                        _tmpExchangeName = sqliteQuery.getText(_columnIndexOfExchangeName)
                        val _tmpSymbolTitle: String
                        _tmpSymbolTitle = sqliteQuery.getText(_columnIndexOfSymbolTitle)
                        val _tmpSymbolSubtitle: String?
                        if (sqliteQuery.isNull(_columnIndexOfSymbolSubtitle)) {
                            _tmpSymbolSubtitle = null
                        } else {
                            _tmpSymbolSubtitle = sqliteQuery.getText(_columnIndexOfSymbolSubtitle)
                        }
                        // Precision columns keep NULL as null rather than defaulting to 0, so a
                        // missing precision stays distinct from a stored 0. A stored 8 is read
                        // with getLong and narrowed to the Int 8.
                        val _tmpPricePrecision: Int?
                        if (sqliteQuery.isNull(_columnIndexOfPricePrecision)) {
                            _tmpPricePrecision = null
                        } else {
                            _tmpPricePrecision = sqliteQuery.getLong(_columnIndexOfPricePrecision).toInt()
                        }
                        val _tmpSizePrecision: Int?
                        if (sqliteQuery.isNull(_columnIndexOfSizePrecision)) {
                            _tmpSizePrecision = null
                        } else {
                            _tmpSizePrecision = sqliteQuery.getLong(_columnIndexOfSizePrecision).toInt()
                        }
                        val _tmpStatus: AlertStatus
                        val _tmp_1: String?
                        if (sqliteQuery.isNull(_columnIndexOfStatus)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = sqliteQuery.getText(_columnIndexOfStatus)
                        }
                        // Status text passes through Converters.parseAlertStatus. As with id, a
                        // NULL column or a null parse result throws, so every entity that is
                        // returned carries a status.
                        _tmpStatus = Converters.parseAlertStatus(_tmp_1) ?:
                            error("Expected NON-NULL 'com.zalveria.android.model.enums.AlertStatus', but it was NULL.")
                        val _tmpCreated: Date
                        val _tmp_2: Long?
                        if (sqliteQuery.isNull(_columnIndexOfCreated)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = sqliteQuery.getLong(_columnIndexOfCreated)
                        }
                        // created is read as a Long and handed to Converters.toDate. The field is
                        // a non-null Date, so a NULL column, or a null from toDate, aborts the
                        // read.
                        _tmpCreated = Converters.toDate(_tmp_2) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val _tmpExecuted: Date?
                        val _tmp_3: Long?
                        if (sqliteQuery.isNull(_columnIndexOfExecuted)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = sqliteQuery.getLong(_columnIndexOfExecuted)
                        }
                        // executed and activated are optional, unlike created and expiration. A
                        // NULL column is passed on as null, and whatever Converters.toDate returns
                        // is stored without a guard.
                        _tmpExecuted = Converters.toDate(_tmp_3)
                        val _tmpActivated: Date?
                        val _tmp_4: Long?
                        if (sqliteQuery.isNull(_columnIndexOfActivated)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = sqliteQuery.getLong(_columnIndexOfActivated)
                        }
                        _tmpActivated = Converters.toDate(_tmp_4)
                        val _tmpExpiration: Date
                        val _tmp_5: Long?
                        if (sqliteQuery.isNull(_columnIndexOfExpiration)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = sqliteQuery.getLong(_columnIndexOfExpiration)
                        }
                        // Of the four date columns, only created and expiration use the ?: error
                        // guard. An alert lacking either value cannot be read through any branch
                        // of this class.
                        _tmpExpiration = Converters.toDate(_tmp_5) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val _tmpNote: String?
                        if (sqliteQuery.isNull(_columnIndexOfNote)) {
                            _tmpNote = null
                        } else {
                            _tmpNote = sqliteQuery.getText(_columnIndexOfNote)
                        }
                        val _tmpColor: Color?
                        val _tmp_6: String?
                        if (sqliteQuery.isNull(_columnIndexOfColor)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = sqliteQuery.getText(_columnIndexOfColor)
                        }
                        // Color is optional. The text, or null, goes to Converters.parseColor, and
                        // its result is stored as it comes back.
                        _tmpColor = Converters.parseColor(_tmp_6)
                        val _tmpContinuous: Boolean
                        val _tmp_7: Int
                        // continuous is read without an isNull check and turned into a Boolean by
                        // comparing with 0. A stored 1 gives true, 0 gives false, and any other
                        // nonzero value such as 2 also gives true. toInt keeps only the low 32
                        // bits, so a stored 4294967296 becomes 0 and reads as false.
                        _tmp_7 = sqliteQuery.getLong(_columnIndexOfContinuous).toInt()
                        _tmpContinuous = _tmp_7 != 0
                        val _tmpConditionType: AlertConditionType?
                        val _tmp_8: String?
                        if (sqliteQuery.isNull(_columnIndexOfConditionType)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = sqliteQuery.getText(_columnIndexOfConditionType)
                        }
                        // Condition columns are not filtered in this branch, so either may be NULL
                        // here. Each passes through its own Converters function, and the result is
                        // stored in a nullable field: an AlertConditionType for the type and a
                        // BigDecimal for the value.
                        _tmpConditionType = Converters.parseConditionType(_tmp_8)
                        val _tmpConditionValue: BigDecimal?
                        val _tmp_9: String?
                        if (sqliteQuery.isNull(_columnIndexOfConditionValue)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = sqliteQuery.getText(_columnIndexOfConditionValue)
                        }
                        _tmpConditionValue = Converters.parseConditionValue(_tmp_9)
                        // Timeframe is converted by AlertDaoImpl.timeframeFromString rather than
                        // Converters, and only when the column holds text. This branch's SQL
                        // already excludes NULL timeframes, but the isNull check still runs on
                        // every row.
                        val _tmpTimeframe: Timeframe?
                        if (sqliteQuery.isNull(_columnIndexOfTimeframe)) {
                            _tmpTimeframe = null
                        } else {
                            val _tmp_10: String = sqliteQuery.getText(_columnIndexOfTimeframe)
                            _tmpTimeframe = AlertDaoImpl.timeframeFromString(_tmp_10)
                        }
                        // operands stays raw text, and this class does no parsing on it. It is
                        // guaranteed non-null here by the WHERE clause, yet it is stored in a
                        // nullable field.
                        val _tmpOperands: String?
                        if (sqliteQuery.isNull(_columnIndexOfOperands)) {
                            _tmpOperands = null
                        } else {
                            _tmpOperands = sqliteQuery.getText(_columnIndexOfOperands)
                        }
                        val _tmpOperation: String?
                        if (sqliteQuery.isNull(_columnIndexOfOperation)) {
                            _tmpOperation = null
                        } else {
                            _tmpOperation = sqliteQuery.getText(_columnIndexOfOperation)
                        }
                        // The operation text is first passed to AlertDaoImpl.requireAlertType, and
                        // for every non-null text the stored value is AlertOperation.Crossing.
                        // Only a NULL column yields a null operation. Because requireAlertType
                        // runs before the assignment, anything it throws ends the whole read.
                        val _tmpOperation_1: AlertOperation?
                        if (_tmpOperation != null) {
                            AlertDaoImpl.requireAlertType(_tmpOperation)
                            _tmpOperation_1 = AlertOperation.Crossing
                        } else {
                            _tmpOperation_1 = null
                        }
                        // Arguments are positional, so their order must match the AlertEntity
                        // constructor exactly. Several neighbours share a type: four Strings in a
                        // row, two Int?, and Dates at four places. A misordered edit would still
                        // compile and put values into the wrong fields.
                        _item =
                            AlertEntity(_tmpId,_tmpExchangeId,_tmpSymbolId,_tmpExchangeName,_tmpSymbolTitle,_tmpSymbolSubtitle,_tmpPricePrecision,_tmpSizePrecision,_tmpStatus,_tmpCreated,_tmpExecuted,_tmpActivated,_tmpExpiration,_tmpNote,_tmpColor,_tmpContinuous,_tmpConditionType,_tmpConditionValue,_tmpTimeframe,_tmpOperands,_tmpOperation_1)
                        _result.add(_item)
                    }
                    // Returning from inside try still runs the finally, so the statement is closed
                    // before the caller receives the list. By then every value has already been
                    // read into entities.
                    return _result
                } finally {
                    sqliteQuery.close()
                }
            }
            1 -> {
                // Condition branch: only rows with both conditionType and conditionValue non-NULL
                // are returned. Timeframe, operands and operation are not filtered, so a row with
                // all five columns set appears both here and in the indicator branch.
                val sqliteQuery = connection.prepare(
                    "SELECT * FROM alerts WHERE \n" +
                    "        exchangeId = ? AND \n" +
                    "        symbolId = ? AND\n" +
                    "        conditionType IS NOT NULL AND\n" +
                    "        conditionValue IS NOT NULL\n" +
                    "    ",
                )
                // The structure is the same as in branch 0: bind, resolve columns, map rows, then
                // close in finally. Only the SQL text differs, so mapping edits made in one branch
                // must be copied here.
                try {
                    sqliteQuery.bindText(1, exchangeId)
                    sqliteQuery.bindText(2, symbolId)
                    // Every column is resolved, even those this branch does not filter on. If
                    // operation or timeframe were missing from the table, this branch would fail
                    // here too, before reading any row.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(sqliteQuery, "id")
                    val _columnIndexOfExchangeId: Int = getColumnIndexOrThrow(sqliteQuery, "exchangeId")
                    val _columnIndexOfSymbolId: Int = getColumnIndexOrThrow(sqliteQuery, "symbolId")
                    val _columnIndexOfExchangeName: Int = getColumnIndexOrThrow(sqliteQuery, "exchangeName")
                    val _columnIndexOfSymbolTitle: Int = getColumnIndexOrThrow(sqliteQuery, "symbolTitle")
                    val _columnIndexOfSymbolSubtitle: Int = getColumnIndexOrThrow(sqliteQuery, "symbolSubtitle")
                    val _columnIndexOfPricePrecision: Int = getColumnIndexOrThrow(sqliteQuery, "pricePrecision")
                    val _columnIndexOfSizePrecision: Int = getColumnIndexOrThrow(sqliteQuery, "sizePrecision")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(sqliteQuery, "status")
                    val _columnIndexOfCreated: Int = getColumnIndexOrThrow(sqliteQuery, "created")
                    val _columnIndexOfExecuted: Int = getColumnIndexOrThrow(sqliteQuery, "executed")
                    val _columnIndexOfActivated: Int = getColumnIndexOrThrow(sqliteQuery, "activated")
                    val _columnIndexOfExpiration: Int = getColumnIndexOrThrow(sqliteQuery, "expiration")
                    val _columnIndexOfNote: Int = getColumnIndexOrThrow(sqliteQuery, "note")
                    val _columnIndexOfColor: Int = getColumnIndexOrThrow(sqliteQuery, "color")
                    val _columnIndexOfContinuous: Int = getColumnIndexOrThrow(sqliteQuery, "continuous")
                    val _columnIndexOfConditionType: Int = getColumnIndexOrThrow(sqliteQuery, "conditionType")
                    val _columnIndexOfConditionValue: Int = getColumnIndexOrThrow(sqliteQuery, "conditionValue")
                    val _columnIndexOfTimeframe: Int = getColumnIndexOrThrow(sqliteQuery, "timeframe")
                    val _columnIndexOfOperands: Int = getColumnIndexOrThrow(sqliteQuery, "operands")
                    val _columnIndexOfOperation: Int = getColumnIndexOrThrow(sqliteQuery, "operation")
                    val _result: MutableList<AlertEntity> = mutableListOf<AlertEntity>()
                    // For a pair with no condition alerts, step returns false at once, and the
                    // method returns an empty list, not null.
                    while (sqliteQuery.step()) {
                        val _item: AlertEntity
                        val _tmpId: UUID
                        val _tmp: String?
                        if (sqliteQuery.isNull(_columnIndexOfId)) {
                            _tmp = null
                        } else {
                            _tmp = sqliteQuery.getText(_columnIndexOfId)
                        }
                        // A row whose id is NULL throws here. Because _result is only returned
                        // after the loop, one bad row in the middle discards all the rows mapped
                        // before it.
                        _tmpId = Converters.parseUuid(_tmp) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpExchangeId: String
                        _tmpExchangeId = sqliteQuery.getText(_columnIndexOfExchangeId)
                        val _tmpSymbolId: String
                        _tmpSymbolId = sqliteQuery.getText(_columnIndexOfSymbolId)
                        val _tmpExchangeName: String
                        _tmpExchangeName = sqliteQuery.getText(_columnIndexOfExchangeName)
                        val _tmpSymbolTitle: String
                        _tmpSymbolTitle = sqliteQuery.getText(_columnIndexOfSymbolTitle)
                        val _tmpSymbolSubtitle: String?
                        if (sqliteQuery.isNull(_columnIndexOfSymbolSubtitle)) {
                            _tmpSymbolSubtitle = null
                        } else {
                            _tmpSymbolSubtitle = sqliteQuery.getText(_columnIndexOfSymbolSubtitle)
                        }
                        val _tmpPricePrecision: Int?
                        if (sqliteQuery.isNull(_columnIndexOfPricePrecision)) {
                            _tmpPricePrecision = null
                        } else {
                            // A precision stored beyond Int range loses its high bits in toInt.
                            // For example, 4294967298 becomes 2, and no error is raised.
                            _tmpPricePrecision = sqliteQuery.getLong(_columnIndexOfPricePrecision).toInt()
                        }
                        val _tmpSizePrecision: Int?
                        if (sqliteQuery.isNull(_columnIndexOfSizePrecision)) {
                            _tmpSizePrecision = null
                        } else {
                            _tmpSizePrecision = sqliteQuery.getLong(_columnIndexOfSizePrecision).toInt()
                        }
                        val _tmpStatus: AlertStatus
                        val _tmp_1: String?
                        if (sqliteQuery.isNull(_columnIndexOfStatus)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = sqliteQuery.getText(_columnIndexOfStatus)
                        }
                        // The status guard is the same as in branch 0. The message names
                        // AlertStatus, and the exception escapes invoke after the finally closes
                        // the statement.
                        _tmpStatus = Converters.parseAlertStatus(_tmp_1) ?:
                            error("Expected NON-NULL 'com.zalveria.android.model.enums.AlertStatus', but it was NULL.")
                        val _tmpCreated: Date
                        val _tmp_2: Long?
                        if (sqliteQuery.isNull(_columnIndexOfCreated)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = sqliteQuery.getLong(_columnIndexOfCreated)
                        }
                        _tmpCreated = Converters.toDate(_tmp_2) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val _tmpExecuted: Date?
                        val _tmp_3: Long?
                        if (sqliteQuery.isNull(_columnIndexOfExecuted)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = sqliteQuery.getLong(_columnIndexOfExecuted)
                        }
                        _tmpExecuted = Converters.toDate(_tmp_3)
                        val _tmpActivated: Date?
                        val _tmp_4: Long?
                        if (sqliteQuery.isNull(_columnIndexOfActivated)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = sqliteQuery.getLong(_columnIndexOfActivated)
                        }
                        _tmpActivated = Converters.toDate(_tmp_4)
                        val _tmpExpiration: Date
                        val _tmp_5: Long?
                        if (sqliteQuery.isNull(_columnIndexOfExpiration)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = sqliteQuery.getLong(_columnIndexOfExpiration)
                        }
                        _tmpExpiration = Converters.toDate(_tmp_5) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val _tmpNote: String?
                        if (sqliteQuery.isNull(_columnIndexOfNote)) {
                            _tmpNote = null
                        } else {
                            _tmpNote = sqliteQuery.getText(_columnIndexOfNote)
                        }
                        val _tmpColor: Color?
                        val _tmp_6: String?
                        if (sqliteQuery.isNull(_columnIndexOfColor)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = sqliteQuery.getText(_columnIndexOfColor)
                        }
                        _tmpColor = Converters.parseColor(_tmp_6)
                        val _tmpContinuous: Boolean
                        val _tmp_7: Int
                        _tmp_7 = sqliteQuery.getLong(_columnIndexOfContinuous).toInt()
                        // Any nonzero value counts as true, including negatives: a stored -1 gives
                        // true.
                        _tmpContinuous = _tmp_7 != 0
                        val _tmpConditionType: AlertConditionType?
                        val _tmp_8: String?
                        if (sqliteQuery.isNull(_columnIndexOfConditionType)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = sqliteQuery.getText(_columnIndexOfConditionType)
                        }
                        // The SQL guarantees non-NULL text here, yet the stored value is whatever
                        // Converters.parseConditionType returns. That is why the field stays
                        // nullable even in this branch.
                        _tmpConditionType = Converters.parseConditionType(_tmp_8)
                        val _tmpConditionValue: BigDecimal?
                        val _tmp_9: String?
                        if (sqliteQuery.isNull(_columnIndexOfConditionValue)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = sqliteQuery.getText(_columnIndexOfConditionValue)
                        }
                        // conditionValue is kept as a BigDecimal and never as a floating-point
                        // number. Its text form reaches Converters.parseConditionValue unchanged.
                        _tmpConditionValue = Converters.parseConditionValue(_tmp_9)
                        // In this branch timeframe may well be NULL. A NULL gives a null Timeframe
                        // without calling timeframeFromString.
                        val _tmpTimeframe: Timeframe?
                        if (sqliteQuery.isNull(_columnIndexOfTimeframe)) {
                            _tmpTimeframe = null
                        } else {
                            val _tmp_10: String = sqliteQuery.getText(_columnIndexOfTimeframe)
                            _tmpTimeframe = AlertDaoImpl.timeframeFromString(_tmp_10)
                        }
                        val _tmpOperands: String?
                        if (sqliteQuery.isNull(_columnIndexOfOperands)) {
                            _tmpOperands = null
                        } else {
                            _tmpOperands = sqliteQuery.getText(_columnIndexOfOperands)
                        }
                        val _tmpOperation: String?
                        if (sqliteQuery.isNull(_columnIndexOfOperation)) {
                            _tmpOperation = null
                        } else {
                            _tmpOperation = sqliteQuery.getText(_columnIndexOfOperation)
                        }
                        // Condition alerts may also carry an operation. A NULL one maps to null
                        // and skips requireAlertType; a non-null one becomes
                        // AlertOperation.Crossing, exactly as in the indicator branch.
                        val _tmpOperation_1: AlertOperation?
                        if (_tmpOperation != null) {
                            AlertDaoImpl.requireAlertType(_tmpOperation)
                            _tmpOperation_1 = AlertOperation.Crossing
                        } else {
                            _tmpOperation_1 = null
                        }
                        _item =
                            AlertEntity(_tmpId,_tmpExchangeId,_tmpSymbolId,_tmpExchangeName,_tmpSymbolTitle,_tmpSymbolSubtitle,_tmpPricePrecision,_tmpSizePrecision,_tmpStatus,_tmpCreated,_tmpExecuted,_tmpActivated,_tmpExpiration,_tmpNote,_tmpColor,_tmpContinuous,_tmpConditionType,_tmpConditionValue,_tmpTimeframe,_tmpOperands,_tmpOperation_1)
                        _result.add(_item)
                    }
                    // The list is returned only after every row has mapped without an exception.
                    // The finally then closes the statement.
                    return _result
                } finally {
                    sqliteQuery.close()
                }
            }
            else -> {
                // Fallback branch: the query filters only on the two ids. It returns every alert
                // of the pair, including rows matched by both filtered branches and rows whose
                // five indicator and condition columns are all NULL.
                val sqliteQuery = connection.prepare("SELECT * FROM alerts WHERE exchangeId = ? AND symbolId = ?")
                // The try again covers binding, column lookup and mapping, so the statement opened
                // by prepare is released on any failure.
                try {
                    // Both ids are bound as text. The same constructor values drive all three
                    // branches, so one AlertQuery always targets one exchange and symbol pair.
                    sqliteQuery.bindText(1, exchangeId)
                    sqliteQuery.bindText(2, symbolId)
                    // Columns are resolved by name, so reordering the table's columns does not
                    // break this mapping; only renaming or removing one does. The same twenty-one
                    // lookups appear in all three branches and must stay in step with the
                    // AlertEntity arguments below.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(sqliteQuery, "id")
                    val _columnIndexOfExchangeId: Int = getColumnIndexOrThrow(sqliteQuery, "exchangeId")
                    val _columnIndexOfSymbolId: Int = getColumnIndexOrThrow(sqliteQuery, "symbolId")
                    val _columnIndexOfExchangeName: Int = getColumnIndexOrThrow(sqliteQuery, "exchangeName")
                    val _columnIndexOfSymbolTitle: Int = getColumnIndexOrThrow(sqliteQuery, "symbolTitle")
                    val _columnIndexOfSymbolSubtitle: Int = getColumnIndexOrThrow(sqliteQuery, "symbolSubtitle")
                    val _columnIndexOfPricePrecision: Int = getColumnIndexOrThrow(sqliteQuery, "pricePrecision")
                    val _columnIndexOfSizePrecision: Int = getColumnIndexOrThrow(sqliteQuery, "sizePrecision")
                    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(sqliteQuery, "status")
                    val _columnIndexOfCreated: Int = getColumnIndexOrThrow(sqliteQuery, "created")
                    val _columnIndexOfExecuted: Int = getColumnIndexOrThrow(sqliteQuery, "executed")
                    val _columnIndexOfActivated: Int = getColumnIndexOrThrow(sqliteQuery, "activated")
                    val _columnIndexOfExpiration: Int = getColumnIndexOrThrow(sqliteQuery, "expiration")
                    val _columnIndexOfNote: Int = getColumnIndexOrThrow(sqliteQuery, "note")
                    val _columnIndexOfColor: Int = getColumnIndexOrThrow(sqliteQuery, "color")
                    val _columnIndexOfContinuous: Int = getColumnIndexOrThrow(sqliteQuery, "continuous")
                    val _columnIndexOfConditionType: Int = getColumnIndexOrThrow(sqliteQuery, "conditionType")
                    val _columnIndexOfConditionValue: Int = getColumnIndexOrThrow(sqliteQuery, "conditionValue")
                    val _columnIndexOfTimeframe: Int = getColumnIndexOrThrow(sqliteQuery, "timeframe")
                    val _columnIndexOfOperands: Int = getColumnIndexOrThrow(sqliteQuery, "operands")
                    val _columnIndexOfOperation: Int = getColumnIndexOrThrow(sqliteQuery, "operation")
                    val _result: MutableList<AlertEntity> = mutableListOf<AlertEntity>()
                    // Each iteration builds exactly one entity, and no deduplication or extra
                    // filtering is applied in Kotlin. The SQL WHERE clause alone decides which
                    // rows appear.
                    while (sqliteQuery.step()) {
                        val _item: AlertEntity
                        val _tmpId: UUID
                        val _tmp: String?
                        if (sqliteQuery.isNull(_columnIndexOfId)) {
                            _tmp = null
                        } else {
                            _tmp = sqliteQuery.getText(_columnIndexOfId)
                        }
                        // The id is the first required field checked. A NULL id stops the read
                        // before any later column of that row is touched.
                        _tmpId = Converters.parseUuid(_tmp) ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpExchangeId: String
                        _tmpExchangeId = sqliteQuery.getText(_columnIndexOfExchangeId)
                        val _tmpSymbolId: String
                        _tmpSymbolId = sqliteQuery.getText(_columnIndexOfSymbolId)
                        val _tmpExchangeName: String
                        _tmpExchangeName = sqliteQuery.getText(_columnIndexOfExchangeName)
                        val _tmpSymbolTitle: String
                        _tmpSymbolTitle = sqliteQuery.getText(_columnIndexOfSymbolTitle)
                        val _tmpSymbolSubtitle: String?
                        if (sqliteQuery.isNull(_columnIndexOfSymbolSubtitle)) {
                            _tmpSymbolSubtitle = null
                        } else {
                            _tmpSymbolSubtitle = sqliteQuery.getText(_columnIndexOfSymbolSubtitle)
                        }
                        val _tmpPricePrecision: Int?
                        if (sqliteQuery.isNull(_columnIndexOfPricePrecision)) {
                            _tmpPricePrecision = null
                        } else {
                            // pricePrecision 2 stays 2, and NULL stays null. Callers receive
                            // exactly what the column held, narrowed to Int.
                            _tmpPricePrecision = sqliteQuery.getLong(_columnIndexOfPricePrecision).toInt()
                        }
                        val _tmpSizePrecision: Int?
                        if (sqliteQuery.isNull(_columnIndexOfSizePrecision)) {
                            _tmpSizePrecision = null
                        } else {
                            _tmpSizePrecision = sqliteQuery.getLong(_columnIndexOfSizePrecision).toInt()
                        }
                        val _tmpStatus: AlertStatus
                        val _tmp_1: String?
                        if (sqliteQuery.isNull(_columnIndexOfStatus)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = sqliteQuery.getText(_columnIndexOfStatus)
                        }
                        // A NULL status column, or a null from Converters.parseAlertStatus, throws
                        // IllegalStateException here just as in the other branches.
                        _tmpStatus = Converters.parseAlertStatus(_tmp_1) ?:
                            error("Expected NON-NULL 'com.zalveria.android.model.enums.AlertStatus', but it was NULL.")
                        val _tmpCreated: Date
                        val _tmp_2: Long?
                        if (sqliteQuery.isNull(_columnIndexOfCreated)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = sqliteQuery.getLong(_columnIndexOfCreated)
                        }
                        // created and expiration are required in every branch. An alert missing
                        // either cannot be listed even by this unfiltered query; the read fails
                        // instead.
                        _tmpCreated = Converters.toDate(_tmp_2) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val _tmpExecuted: Date?
                        val _tmp_3: Long?
                        if (sqliteQuery.isNull(_columnIndexOfExecuted)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = sqliteQuery.getLong(_columnIndexOfExecuted)
                        }
                        _tmpExecuted = Converters.toDate(_tmp_3)
                        val _tmpActivated: Date?
                        val _tmp_4: Long?
                        if (sqliteQuery.isNull(_columnIndexOfActivated)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = sqliteQuery.getLong(_columnIndexOfActivated)
                        }
                        _tmpActivated = Converters.toDate(_tmp_4)
                        val _tmpExpiration: Date
                        val _tmp_5: Long?
                        if (sqliteQuery.isNull(_columnIndexOfExpiration)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = sqliteQuery.getLong(_columnIndexOfExpiration)
                        }
                        _tmpExpiration = Converters.toDate(_tmp_5) ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val _tmpNote: String?
                        if (sqliteQuery.isNull(_columnIndexOfNote)) {
                            _tmpNote = null
                        } else {
                            _tmpNote = sqliteQuery.getText(_columnIndexOfNote)
                        }
                        val _tmpColor: Color?
                        val _tmp_6: String?
                        if (sqliteQuery.isNull(_columnIndexOfColor)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = sqliteQuery.getText(_columnIndexOfColor)
                        }
                        _tmpColor = Converters.parseColor(_tmp_6)
                        val _tmpContinuous: Boolean
                        val _tmp_7: Int
                        // Stored 0 gives false and any other value gives true. The column is never
                        // checked for NULL before getLong.
                        _tmp_7 = sqliteQuery.getLong(_columnIndexOfContinuous).toInt()
                        _tmpContinuous = _tmp_7 != 0
                        val _tmpConditionType: AlertConditionType?
                        val _tmp_8: String?
                        if (sqliteQuery.isNull(_columnIndexOfConditionType)) {
                            _tmp_8 = null
                        } else {
                            _tmp_8 = sqliteQuery.getText(_columnIndexOfConditionType)
                        }
                        _tmpConditionType = Converters.parseConditionType(_tmp_8)
                        val _tmpConditionValue: BigDecimal?
                        val _tmp_9: String?
                        if (sqliteQuery.isNull(_columnIndexOfConditionValue)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = sqliteQuery.getText(_columnIndexOfConditionValue)
                        }
                        _tmpConditionValue = Converters.parseConditionValue(_tmp_9)
                        // Here each optional column may be NULL independently of the others. Each
                        // one maps to null on its own, so an entity can have a timeframe but no
                        // operands, or a conditionType but no conditionValue.
                        val _tmpTimeframe: Timeframe?
                        if (sqliteQuery.isNull(_columnIndexOfTimeframe)) {
                            _tmpTimeframe = null
                        } else {
                            val _tmp_10: String = sqliteQuery.getText(_columnIndexOfTimeframe)
                            _tmpTimeframe = AlertDaoImpl.timeframeFromString(_tmp_10)
                        }
                        val _tmpOperands: String?
                        if (sqliteQuery.isNull(_columnIndexOfOperands)) {
                            _tmpOperands = null
                        } else {
                            _tmpOperands = sqliteQuery.getText(_columnIndexOfOperands)
                        }
                        val _tmpOperation: String?
                        if (sqliteQuery.isNull(_columnIndexOfOperation)) {
                            _tmpOperation = null
                        } else {
                            _tmpOperation = sqliteQuery.getText(_columnIndexOfOperation)
                        }
                        // The operation mapping matches the other branches: requireAlertType is
                        // called on non-null text, and the stored value is then
                        // AlertOperation.Crossing.
                        val _tmpOperation_1: AlertOperation?
                        if (_tmpOperation != null) {
                            AlertDaoImpl.requireAlertType(_tmpOperation)
                            _tmpOperation_1 = AlertOperation.Crossing
                        } else {
                            _tmpOperation_1 = null
                        }
                        // Each row becomes a new AlertEntity with the same positional argument
                        // order as above.
                        _item =
                            AlertEntity(_tmpId,_tmpExchangeId,_tmpSymbolId,_tmpExchangeName,_tmpSymbolTitle,_tmpSymbolSubtitle,_tmpPricePrecision,_tmpSizePrecision,_tmpStatus,_tmpCreated,_tmpExecuted,_tmpActivated,_tmpExpiration,_tmpNote,_tmpColor,_tmpContinuous,_tmpConditionType,_tmpConditionValue,_tmpTimeframe,_tmpOperands,_tmpOperation_1)
                        _result.add(_item)
                    }
                    // The list holds entities in the order step produced the rows.
                    return _result
                } finally {
                    // Closing releases only the prepared statement. The SQLiteConnection passed to
                    // invoke is not closed here and stays owned by the caller.
                    sqliteQuery.close()
                }
            }
        }
    }
}
