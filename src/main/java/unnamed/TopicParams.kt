/*
 * A single Function1 whose behaviour is chosen by the kind code: each kind either binds the two
 * strings into a statement, forwards them with the argument to a helper, or runs one of three SQL
 * operations on a connection, filtered by them. In every SQL operation the first string is bound
 * to the exchange column and the second to the symbol column. Each prepared statement is closed in
 * a finally block, whether the work succeeds or throws. The two loaders turn each row into an
 * entity, parsing text and number columns into UUID, Date, BigDecimal and enum values.
 */
package unnamed

import androidx.compose.material3.DateRangePickerDefaults
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valtatix.android.di.CoreStorageModuleKt
import com.valtatix.android.internal.common.di.BaseStorageModuleKt
import com.valtatix.android.internal.common.di.CoreCryptoModuleKt
import com.valtatix.android.sdk.storage.data.dao.MetaDataQueries
import com.zalveria.android.feature.position.data.model.FundingEntity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.PositionSide
import java.util.Date
import java.util.UUID
import org.koin.core.module.Module

/**
 * kind selects the branch in invoke: codes 0 to 8 have their own branches, and any other value
 * goes to the MetaDataQueries helper.
 */
public class TopicParams constructor(
    public val param1: String,
    public val param2: String,
    public val kind: Int
) : Function1<Any?, Any?> {

    public constructor(
        param1: String,
        param2: String,
        timeframeParser: TimeframeParser,
        kind: Int
    ) : this(param1, param2, kind)

    // The argument's type depends on which lambda this instance stands for.
    override fun invoke(input: Any?): Any? = when (kind) {
        // Kind 0 binds the first string, then the second, on the given statement and yields Unit,
        // so the caller gets no result value.
        0 -> {
            val statement = input as QueryStatement
            statement.bindString(0, param1)
            statement.bindString(1, param2)
            Unit
        }
        // Kinds 1 to 4 pass both strings plus the cast argument to a helper and return its result
        // unchanged.
        1 -> BaseStorageModuleKt.d(param1, param2, input as Module)
        2 -> CoreCryptoModuleKt.a(param1, param2, input as Module)
        3 -> CoreStorageModuleKt.d(param1, param2, input as Module)
        4 -> DateRangePickerDefaults.d(param1, param2, input as SemanticsPropertyReceiver)
        // Kinds 5 to 8 expect an SQLiteConnection; any other argument type makes the cast throw
        // ClassCastException.
        5 -> deleteFundings(input as SQLiteConnection)
        6 -> loadFundings(input as SQLiteConnection)
        // Kinds 7 and 8 share one loader, so they return identical results for the same strings.
        7, 8 -> loadInstrumentOhlvs(input as SQLiteConnection)
        else -> MetaDataQueries.k(param1, param2, input as QueryStatement)
    }

    /**
     * Deletes every fundings row whose exchangeId equals the first string and whose symbolId
     * equals the second. A single step runs the statement, and nothing is returned, even when no
     * row matched.
     */
    private fun deleteFundings(cxn: SQLiteConnection) {
        val _sql: String = "DELETE FROM fundings where exchangeId == ? AND symbolId == ?"
        val _stmt: SQLiteStatement = cxn.prepare(_sql)
        try {
            // SQLite bind positions start at 1, so the first string goes to the first placeholder.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, param1)
            _argIndex = 2
            _stmt.bindText(_argIndex, param2)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads all fundings rows for the exchange and symbol pair into FundingEntity objects, in the
     * order SQLite returns them; an empty result yields an empty list. A row with a null or
     * unparseable xid, time, volume, side or price aborts the whole load with an exception.
     */
    private fun loadFundings(cxn: SQLiteConnection): List<FundingEntity> {
        val _sql: String = "SELECT * FROM fundings WHERE exchangeId = ? AND symbolId = ?"
        val _stmt: SQLiteStatement = cxn.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, param1)
            _argIndex = 2
            _stmt.bindText(_argIndex, param2)
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws here before any row is read.
            val _columnIndexOfXid: Int = getColumnIndexOrThrow(_stmt, "xid")
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
            val _columnIndexOfExchangeId: Int = getColumnIndexOrThrow(_stmt, "exchangeId")
            val _columnIndexOfSymbolId: Int = getColumnIndexOrThrow(_stmt, "symbolId")
            val _columnIndexOfExchangeName: Int = getColumnIndexOrThrow(_stmt, "exchangeName")
            val _columnIndexOfSymbolTitle: Int = getColumnIndexOrThrow(_stmt, "symbolTitle")
            val _columnIndexOfSymbolSubtitle: Int = getColumnIndexOrThrow(_stmt, "symbolSubtitle")
            val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
            val _columnIndexOfDateFormatted: Int = getColumnIndexOrThrow(_stmt, "dateFormatted")
            val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
            val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
            val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
            val _columnIndexOfProfitLoss: Int = getColumnIndexOrThrow(_stmt, "profitLoss")
            val _columnIndexOfProfitLossCurrency: Int = getColumnIndexOrThrow(_stmt, "profitLossCurrency")
            val _result: MutableList<FundingEntity> = mutableListOf()
            // Each step advances to the next row and returns false once the rows run out.
            while (_stmt.step()) {
                val _tmpXid: String?
                if (_stmt.isNull(_columnIndexOfXid)) {
                    _tmpXid = null
                } else {
                    _tmpXid = _stmt.getText(_columnIndexOfXid)
                }
                val _tmp: UUID?
                if (_tmpXid == null) {
                    _tmp = null
                } else {
                    // UUID.fromString throws on text that is not a valid UUID, which also ends the
                    // load.
                    _tmp = UUID.fromString(_tmpXid)
                }
                if (_tmp == null) {
                    // error throws IllegalStateException, so a null xid stops the loop instead of
                    // skipping the row.
                    error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                }
                val _tmpOrderId: String
                // orderId and the next four text columns, plus dateFormatted, are read directly,
                // without an isNull check.
                _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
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
                val _tmpTime: Long?
                if (_stmt.isNull(_columnIndexOfTime)) {
                    _tmpTime = null
                } else {
                    // time is read as epoch milliseconds, the unit the Date constructor takes.
                    _tmpTime = _stmt.getLong(_columnIndexOfTime)
                }
                val _tmp_1: Date?
                if (_tmpTime == null) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = Date(_tmpTime)
                }
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                }
                val _tmpDateFormatted: String
                _tmpDateFormatted = _stmt.getText(_columnIndexOfDateFormatted)
                val _tmpVolume: String?
                if (_stmt.isNull(_columnIndexOfVolume)) {
                    _tmpVolume = null
                } else {
                    _tmpVolume = _stmt.getText(_columnIndexOfVolume)
                }
                val _tmp_2: java.math.BigDecimal?
                if (_tmpVolume == null) {
                    _tmp_2 = null
                } else {
                    // BigDecimal parses the stored text exactly, so a value such as 0.10 keeps its
                    // scale of 2; non-numeric text throws NumberFormatException.
                    _tmp_2 = java.math.BigDecimal(_tmpVolume)
                }
                if (_tmp_2 == null) {
                    error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                }
                val _tmpSide: String?
                if (_stmt.isNull(_columnIndexOfSide)) {
                    _tmpSide = null
                } else {
                    _tmpSide = _stmt.getText(_columnIndexOfSide)
                }
                // Side text matches an enum constant by name regardless of letter case, so the
                // stored text may be in any case.
                val _tmp_3: PositionSide?
                if (_tmpSide == null) {
                    _tmp_3 = null
                } else {
                    // An unknown side name is treated like a missing one.
                    _tmp_3 = PositionSide.entries.firstOrNull { _tmpSide.equals(it.name, ignoreCase = true) }
                }
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'com.zalveria.android.model.enums.PositionSide', but it was NULL.")
                }
                val _tmpPrice: String?
                if (_stmt.isNull(_columnIndexOfPrice)) {
                    _tmpPrice = null
                } else {
                    _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                }
                val _tmp_4: java.math.BigDecimal?
                if (_tmpPrice == null) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = java.math.BigDecimal(_tmpPrice)
                }
                if (_tmp_4 == null) {
                    error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                }
                val _tmpProfitLoss: String?
                if (_stmt.isNull(_columnIndexOfProfitLoss)) {
                    _tmpProfitLoss = null
                } else {
                    _tmpProfitLoss = _stmt.getText(_columnIndexOfProfitLoss)
                }
                // profitLoss is the only BigDecimal column here left nullable: a null is passed on
                // rather than rejected.
                val _tmp_5: java.math.BigDecimal?
                if (_tmpProfitLoss == null) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = java.math.BigDecimal(_tmpProfitLoss)
                }
                // profitLossCurrency and symbolSubtitle are the text columns that may be null in
                // the entity.
                val _tmpProfitLossCurrency: String?
                if (_stmt.isNull(_columnIndexOfProfitLossCurrency)) {
                    _tmpProfitLossCurrency = null
                } else {
                    _tmpProfitLossCurrency = _stmt.getText(_columnIndexOfProfitLossCurrency)
                }
                // Arguments follow the entity's constructor order; swapping two values of the same
                // type would still compile and silently mix fields.
                _result.add(
                    FundingEntity(_tmp, _tmpOrderId, _tmpExchangeId,
                        _tmpSymbolId, _tmpExchangeName, _tmpSymbolTitle,
                        _tmpSymbolSubtitle, _tmp_1, _tmpDateFormatted, _tmp_2, _tmp_3, _tmp_4,
                        _tmp_5, _tmpProfitLossCurrency)
                )
            }
            return _result
        } finally {
            // The statement is closed here even when an error above ends the loop early.
            _stmt.close()
        }
    }

    /**
     * Reads every InstrumentOhlvs row for the exchange and symbol into InstrumentOhlvEntity
     * objects; unlike the fundings loader, this one allows the open, high and low prices and the
     * volume all to be null.
     */
    private fun loadInstrumentOhlvs(cxn: SQLiteConnection):
        List<InstrumentOhlvEntity> {
        val _sql: String = "SELECT * FROM InstrumentOhlvs WHERE exchange = ? AND symbol = ?"
        val _stmt: SQLiteStatement = cxn.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, param1)
            _argIndex = 2
            _stmt.bindText(_argIndex, param2)
            val _columnIndexOfTimeframe: Int = getColumnIndexOrThrow(_stmt, "timeframe")
            val _columnIndexOfOpenPrice: Int = getColumnIndexOrThrow(_stmt, "openPrice")
            val _columnIndexOfHighPrice: Int = getColumnIndexOrThrow(_stmt, "highPrice")
            val _columnIndexOfLowPrice: Int = getColumnIndexOrThrow(_stmt, "lowPrice")
            val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
            val _columnIndexOfExchange: Int = getColumnIndexOrThrow(_stmt, "exchange")
            val _columnIndexOfSymbol: Int = getColumnIndexOrThrow(_stmt, "symbol")
            val _result: MutableList<InstrumentOhlvEntity> = mutableListOf()
            while (_stmt.step()) {
                val _tmpTimeframe: WatchlistTimeframe
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfTimeframe)
                // Timeframe is stored as text and turned into a WatchlistTimeframe by the parser
                // for each row.
                _tmpTimeframe = TimeframeParser.parse(_tmp)
                val _tmpOpenPrice: java.math.BigDecimal?
                val _tmpOpenPrice_1: String?
                if (_stmt.isNull(_columnIndexOfOpenPrice)) {
                    _tmpOpenPrice_1 = null
                } else {
                    _tmpOpenPrice_1 = _stmt.getText(_columnIndexOfOpenPrice)
                }
                if (_tmpOpenPrice_1 == null) {
                    _tmpOpenPrice = null
                } else {
                    // Only non-null text is parsed; a null column yields a null BigDecimal, and
                    // non-numeric text throws.
                    _tmpOpenPrice = java.math.BigDecimal(_tmpOpenPrice_1)
                }
                val _tmpHighPrice: java.math.BigDecimal?
                val _tmpHighPrice_1: String?
                if (_stmt.isNull(_columnIndexOfHighPrice)) {
                    _tmpHighPrice_1 = null
                } else {
                    _tmpHighPrice_1 = _stmt.getText(_columnIndexOfHighPrice)
                }
                if (_tmpHighPrice_1 == null) {
                    _tmpHighPrice = null
                } else {
                    _tmpHighPrice = java.math.BigDecimal(_tmpHighPrice_1)
                }
                val _tmpLowPrice: java.math.BigDecimal?
                val _tmpLowPrice_1: String?
                if (_stmt.isNull(_columnIndexOfLowPrice)) {
                    _tmpLowPrice_1 = null
                } else {
                    _tmpLowPrice_1 = _stmt.getText(_columnIndexOfLowPrice)
                }
                if (_tmpLowPrice_1 == null) {
                    _tmpLowPrice = null
                } else {
                    _tmpLowPrice = java.math.BigDecimal(_tmpLowPrice_1)
                }
                val _tmpVolume: java.math.BigDecimal?
                val _tmpVolume_1: String?
                if (_stmt.isNull(_columnIndexOfVolume)) {
                    _tmpVolume_1 = null
                } else {
                    _tmpVolume_1 = _stmt.getText(_columnIndexOfVolume)
                }
                if (_tmpVolume_1 == null) {
                    _tmpVolume = null
                } else {
                    _tmpVolume = java.math.BigDecimal(_tmpVolume_1)
                }
                val _tmpId: InstrumentId
                val _tmpExchange: String
                _tmpExchange = _stmt.getText(_columnIndexOfExchange)
                val _tmpSymbol: String
                _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
                // The exchange and symbol columns are joined into one InstrumentId key, holding
                // the same two values the WHERE clause filtered on.
                _tmpId = InstrumentId(_tmpExchange, _tmpSymbol)
                _result.add(InstrumentOhlvEntity(_tmpId, _tmpTimeframe, _tmpOpenPrice,
                    _tmpHighPrice, _tmpLowPrice, _tmpVolume))
            }
            // The list is empty when no row matches.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
