/*
 * Executes one SQL statement on a Room SQLiteConnection, binding each UUID in the list as a
 * positional text parameter, and returns either a list of AlertDetails or Unit. The type chosen at
 * construction picks the path: 1 reads every result row and maps its columns to an AlertDetails,
 * while any other value prepares, binds, steps once and discards the result. Column values pass
 * through RoomConverters and AlertConverters to become UUIDs, enums, dates and decimals. Each path
 * prepares its own statement and closes it in a finally block, so no statement outlives a call.
 */
package unnamed

import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * Runs [sql] with [uuids] bound as text parameters; type 1 reads alert rows, the others only execute.
 */
class AlertQueryFunction(
    @JvmField val type: Int,
    @JvmField val sql: String,
    @JvmField val uuids: ArrayList<UUID?>,
) : (SQLiteConnection) -> Any? {

    /**
     * Builds a reading function by fixing type to 1, so invoke maps rows to AlertDetails.
     */
    constructor(sql: String, uuids: ArrayList<UUID?>, converters: AlertConverters) : this(1, sql, uuids)

    override fun invoke(connection: SQLiteConnection): Any? {
        when (type) {
            // Type 0 and the else branch run the same bind, single step and close sequence, and
            // both return Unit.
            0 -> {
                val statement: SQLiteStatement = connection.prepare(sql)
                try {
                    // SQLite parameters are 1-based and filled in list order, so the list must
                    // line up with the placeholders in sql; for [a, null] the text of a goes to ?1
                    // and NULL goes to ?2.
                    var index = 1
                    for (uuid in uuids) {
                        val text = uuid?.toString()
                        if (text == null) {
                            statement.bindNull(index)
                        } else {
                            statement.bindText(index, text)
                        }
                        index++
                    }
                    // One step runs the statement and any returned row is ignored; finally closes
                    // the statement even when binding or stepping throws.
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            1 -> {
                val statement: SQLiteStatement = connection.prepare(sql)
                // The try is an expression, so the list built inside becomes the return value once
                // finally has closed the statement.
                return try {
                    var index = 1
                    for (uuid in uuids) {
                        val text = uuid?.toString()
                        if (text == null) {
                            statement.bindNull(index)
                        } else {
                            statement.bindText(index, text)
                        }
                        index++
                    }
                    // Column positions are resolved by name once, before any row is read; a name
                    // missing from the query's result throws here, so the sql must select all
                    // twenty-one columns.
                    val idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")
                    val exchangeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "exchangeId")
                    val symbolIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symbolId")
                    val exchangeNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "exchangeName")
                    val symbolTitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symbolTitle")
                    val symbolSubtitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symbolSubtitle")
                    val pricePrecisionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pricePrecision")
                    val sizePrecisionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sizePrecision")
                    val statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status")
                    val createdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "created")
                    val executedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "executed")
                    val activatedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "activated")
                    val expirationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "expiration")
                    val noteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "note")
                    val colorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color")
                    val continuousIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "continuous")
                    val conditionTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "conditionType")
                    val conditionValueIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "conditionValue")
                    val timeframeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timeframe")
                    val operandsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "operands")
                    val operationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "operation")
                    val list = ArrayList<AlertDetails>()
                    // step returns true while a row is available, so an empty result yields an
                    // empty list and each row adds exactly one AlertDetails.
                    while (statement.step()) {
                        // The id is required: a NULL column, or text that toUuid turns into null,
                        // throws IllegalStateException, which aborts the whole read and discards
                        // rows already collected.
                        val id: UUID = RoomConverters.toUuid(
                            if (statement.isNull(idIndex)) null else statement.getText(idIndex)
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        // These four text columns are read without a null check, unlike
                        // symbolSubtitle and note below.
                        val exchangeId = statement.getText(exchangeIdIndex)
                        val symbolId = statement.getText(symbolIdIndex)
                        val exchangeName = statement.getText(exchangeNameIndex)
                        val symbolTitle = statement.getText(symbolTitleIndex)
                        val symbolSubtitle: String? =
                            if (statement.isNull(symbolSubtitleIndex)) null else statement.getText(symbolSubtitleIndex)
                        // Precisions are stored as integers and narrowed with toInt, which keeps
                        // only the low 32 bits of the stored value; NULL stays null.
                        val pricePrecision: Int? =
                            if (statement.isNull(pricePrecisionIndex)) null else statement.getLong(pricePrecisionIndex).toInt()
                        val sizePrecision: Int? =
                            if (statement.isNull(sizePrecisionIndex)) null else statement.getLong(sizePrecisionIndex).toInt()
                        // Status, created and expiration are required and throw like id when NULL
                        // or unconvertible, while executed and activated may stay null.
                        val status: AlertStatus = RoomConverters.toAlertStatus(
                            if (statement.isNull(statusIndex)) null else statement.getText(statusIndex)
                        ) ?: throw IllegalStateException(
                            "Expected NON-NULL 'com.zalveria.android.model.enums.AlertStatus', but it was NULL."
                        )
                        // Dates are read as long integers, and toDate turns each one into a Date.
                        val created: Date = RoomConverters.toDate(
                            if (statement.isNull(createdIndex)) null else statement.getLong(createdIndex)
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val executed: Date? = RoomConverters.toDate(
                            if (statement.isNull(executedIndex)) null else statement.getLong(executedIndex)
                        )
                        val activated: Date? = RoomConverters.toDate(
                            if (statement.isNull(activatedIndex)) null else statement.getLong(activatedIndex)
                        )
                        val expiration: Date = RoomConverters.toDate(
                            if (statement.isNull(expirationIndex)) null else statement.getLong(expirationIndex)
                        ) ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val note: String? = if (statement.isNull(noteIndex)) null else statement.getText(noteIndex)
                        val color: Color? = RoomConverters.toColor(
                            if (statement.isNull(colorIndex)) null else statement.getText(colorIndex)
                        )
                        // Any non-zero stored integer counts as true, so 1 or 2 give true and only
                        // 0 gives false.
                        val continuous = statement.getLong(continuousIndex).toInt() != 0
                        val conditionType: AlertConditionType? = RoomConverters.toConditionType(
                            if (statement.isNull(conditionTypeIndex)) null else statement.getText(conditionTypeIndex)
                        )
                        val conditionValue: BigDecimal? = RoomConverters.toBigDecimal(
                            if (statement.isNull(conditionValueIndex)) null else statement.getText(conditionValueIndex)
                        )
                        // Timeframe goes through AlertConverters rather than RoomConverters, and
                        // is converted only when the column holds a value.
                        val timeframe: Timeframe? =
                            if (statement.isNull(timeframeIndex)) null
                            else AlertConverters.toTimeframe(statement.getText(timeframeIndex))
                        val operands: String? =
                            if (statement.isNull(operandsIndex)) null else statement.getText(operandsIndex)
                        val operation: AlertOperation?
                        if (statement.isNull(operationIndex)) {
                            operation = null
                        } else {
                            AlertConverters.toOperation(statement.getText(operationIndex))
                            operation = AlertOperation.Crossing
                        }
                        // Arguments are positional and follow the column order above, so adding a
                        // column means changing both the index list and this call.
                        list.add(
                            AlertDetails(
                                id, exchangeId, symbolId, exchangeName, symbolTitle, symbolSubtitle,
                                pricePrecision, sizePrecision, status, created, executed, activated, expiration,
                                note, color, continuous, conditionType, conditionValue, timeframe, operands,
                                operation,
                            )
                        )
                    }
                    list
                } finally {
                    // Runs on normal return and also when a required column throws, so every exit
                    // from this branch closes the statement.
                    statement.close()
                }
            }
            else -> {
                // Any type other than 0 and 1, such as 2 or -1, falls here and behaves exactly
                // like type 0.
                val statement: SQLiteStatement = connection.prepare(sql)
                try {
                    var index = 1
                    for (uuid in uuids) {
                        val text = uuid?.toString()
                        if (text == null) {
                            statement.bindNull(index)
                        } else {
                            statement.bindText(index, text)
                        }
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
