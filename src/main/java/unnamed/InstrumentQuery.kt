/*
 * Looks up one instrument row by its exchange and symbol over a raw SQLite connection and turns it
 * into an InstrumentEntity, or null when no row matches. The class is a function object: calling
 * it with an open connection prepares the statement, binds the two key values held in its fields,
 * reads the first row column by column and closes the statement before returning. Decimal columns
 * are stored as text and parsed into BigDecimal, integer flags become Boolean, and the two list
 * columns are decoded through the string list converter owned by the injected InstrumentDao_Impl.
 */
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.zalveria.android.model.entities.InstrumentId

import java.math.BigDecimal

/**
 * Holds the lookup key and the DAO whose converter decodes list columns. Because it implements
 * (SQLiteConnection) -> InstrumentEntity?, an instance can be passed wherever such a function is
 * expected. Each call prepares and closes its own statement, so nothing is kept between calls.
 */
class InstrumentQuery(
    private val exchange: String,
    private val symbol: String,
    private val instrumentDao: InstrumentDao_Impl,
    // Identifies the calling query; every variant runs the same lookup.
    private val variant: Int,
) : (SQLiteConnection) -> InstrumentEntity? {
    /**
     * Delegates straight to loadInstrument, so invoking the object and calling the private method
     * give the same result.
     */
    override fun invoke(connection: SQLiteConnection): InstrumentEntity? {
        return loadInstrument(connection)
    }

    private fun loadInstrument(connection: SQLiteConnection): InstrumentEntity? {
        // Selects every column with `*`, which is why each index below is looked up by name rather
        // than assumed from column order.
        val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM Instruments WHERE exchange = ? AND symbol = ?")
        try {
            // SQLite bind positions are 1-based and follow the order of the `?` placeholders, so
            // exchange goes to 1 and symbol to 2; swapping them would search for the wrong pair
            // and usually return null.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, exchange)
            _argIndex = 2
            _stmt.bindText(_argIndex, symbol)
            // Indexes are resolved before stepping, and getColumnIndexOrThrow throws if a named
            // column is absent from the result, so a schema without one of these columns fails
            // here even when no row matches.
            val _columnIndexOfSymbolTitle: Int = getColumnIndexOrThrow(_stmt, "symbolTitle")
            val _columnIndexOfSymbolSubtitle: Int = getColumnIndexOrThrow(_stmt, "symbolSubtitle")
            val _columnIndexOfExchangeName: Int = getColumnIndexOrThrow(_stmt, "exchangeName")
            val _columnIndexOfFirstCur: Int = getColumnIndexOrThrow(_stmt, "firstCur")
            val _columnIndexOfSecondCur: Int = getColumnIndexOrThrow(_stmt, "secondCur")
            val _columnIndexOfTxCur: Int = getColumnIndexOrThrow(_stmt, "txCur")
            val _columnIndexOfFirstCurName: Int = getColumnIndexOrThrow(_stmt, "firstCurName")
            val _columnIndexOfSecondCurName: Int = getColumnIndexOrThrow(_stmt, "secondCurName")
            val _columnIndexOfPxIncrement: Int = getColumnIndexOrThrow(_stmt, "pxIncrement")
            val _columnIndexOfPxPrecision: Int = getColumnIndexOrThrow(_stmt, "pxPrecision")
            val _columnIndexOfTxPrecision: Int = getColumnIndexOrThrow(_stmt, "txPrecision")
            val _columnIndexOfRoundLot: Int = getColumnIndexOrThrow(_stmt, "roundLot")
            val _columnIndexOfLotPrecision: Int = getColumnIndexOrThrow(_stmt, "lotPrecision")
            val _columnIndexOfTradingStatus: Int = getColumnIndexOrThrow(_stmt, "tradingStatus")
            val _columnIndexOfCurrentPrice: Int = getColumnIndexOrThrow(_stmt, "currentPrice")
            val _columnIndexOfOpenPrice: Int = getColumnIndexOrThrow(_stmt, "openPrice")
            val _columnIndexOfHighPrice: Int = getColumnIndexOrThrow(_stmt, "highPrice")
            val _columnIndexOfLowPrice: Int = getColumnIndexOrThrow(_stmt, "lowPrice")
            val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
            val _columnIndexOfBestAsk: Int = getColumnIndexOrThrow(_stmt, "bestAsk")
            val _columnIndexOfBestBid: Int = getColumnIndexOrThrow(_stmt, "bestBid")
            val _columnIndexOfUpdated: Int = getColumnIndexOrThrow(_stmt, "updated")
            val _columnIndexOfIsLoadingInProgress: Int =
                getColumnIndexOrThrow(_stmt, "isLoadingInProgress")
            val _columnIndexOfWalletIds: Int = getColumnIndexOrThrow(_stmt, "walletIds")
            val _columnIndexOfTradingFeatures: Int = getColumnIndexOrThrow(_stmt, "tradingFeatures")
            val _columnIndexOfExchange: Int = getColumnIndexOrThrow(_stmt, "exchange")
            val _columnIndexOfSymbol: Int = getColumnIndexOrThrow(_stmt, "symbol")
            val _result: InstrumentEntity?
            if (_stmt.step()) {
                val _tmpSymbolTitle: String
                // Columns read without an isNull check are treated as non-null; nullable columns
                // below first test isNull so that SQL NULL becomes Kotlin null.
                _tmpSymbolTitle = _stmt.getText(_columnIndexOfSymbolTitle)
                val _tmpSymbolSubtitle: String?
                if (_stmt.isNull(_columnIndexOfSymbolSubtitle)) {
                    _tmpSymbolSubtitle = null
                } else {
                    _tmpSymbolSubtitle = _stmt.getText(_columnIndexOfSymbolSubtitle)
                }
                val _tmpExchangeName: String
                _tmpExchangeName = _stmt.getText(_columnIndexOfExchangeName)
                val _tmpFirstCur: String?
                if (_stmt.isNull(_columnIndexOfFirstCur)) {
                    _tmpFirstCur = null
                } else {
                    _tmpFirstCur = _stmt.getText(_columnIndexOfFirstCur)
                }
                val _tmpSecondCur: String?
                if (_stmt.isNull(_columnIndexOfSecondCur)) {
                    _tmpSecondCur = null
                } else {
                    _tmpSecondCur = _stmt.getText(_columnIndexOfSecondCur)
                }
                val _tmpTxCur: String?
                if (_stmt.isNull(_columnIndexOfTxCur)) {
                    _tmpTxCur = null
                } else {
                    _tmpTxCur = _stmt.getText(_columnIndexOfTxCur)
                }
                val _tmpFirstCurName: String?
                if (_stmt.isNull(_columnIndexOfFirstCurName)) {
                    _tmpFirstCurName = null
                } else {
                    _tmpFirstCurName = _stmt.getText(_columnIndexOfFirstCurName)
                }
                val _tmpSecondCurName: String?
                if (_stmt.isNull(_columnIndexOfSecondCurName)) {
                    _tmpSecondCurName = null
                } else {
                    _tmpSecondCurName = _stmt.getText(_columnIndexOfSecondCurName)
                }
                val _tmpPxIncrement: BigDecimal
                // Required decimal: a NULL here ends the load with an IllegalStateException from
                // error(). Otherwise the text goes through BigDecimal(String), which keeps the
                // stored digits and scale exactly, e.g. "0.010" stays scale 3, and text that is
                // not a number throws NumberFormatException.
                if (_stmt.isNull(_columnIndexOfPxIncrement)) {
                    error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                } else {
                    _tmpPxIncrement = BigDecimal(_stmt.getText(_columnIndexOfPxIncrement))
                }
                val _tmpPxPrecision: Int
                // Stored as a 64-bit integer and narrowed with toInt(), which keeps only the low
                // 32 bits; small values such as 2 pass through unchanged.
                _tmpPxPrecision = (_stmt.getLong(_columnIndexOfPxPrecision)).toInt()
                val _tmpTxPrecision: Int
                _tmpTxPrecision = (_stmt.getLong(_columnIndexOfTxPrecision)).toInt()
                val _tmpRoundLot: BigDecimal
                // Same rule as the price increment: the round lot must be present and numeric
                // text, or the whole load throws.
                if (_stmt.isNull(_columnIndexOfRoundLot)) {
                    error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                } else {
                    _tmpRoundLot = BigDecimal(_stmt.getText(_columnIndexOfRoundLot))
                }
                val _tmpLotPrecision: Int
                _tmpLotPrecision = (_stmt.getLong(_columnIndexOfLotPrecision)).toInt()
                val _tmpTradingStatus: Int?
                if (_stmt.isNull(_columnIndexOfTradingStatus)) {
                    _tmpTradingStatus = null
                } else {
                    _tmpTradingStatus = (_stmt.getLong(_columnIndexOfTradingStatus)).toInt()
                }
                val _tmpCurrentPrice: BigDecimal?
                if (_stmt.isNull(_columnIndexOfCurrentPrice)) {
                    _tmpCurrentPrice = null
                } else {
                    _tmpCurrentPrice = BigDecimal(_stmt.getText(_columnIndexOfCurrentPrice))
                }
                val _tmpOpenPrice: BigDecimal?
                if (_stmt.isNull(_columnIndexOfOpenPrice)) {
                    _tmpOpenPrice = null
                } else {
                    _tmpOpenPrice = BigDecimal(_stmt.getText(_columnIndexOfOpenPrice))
                }
                val _tmpHighPrice: BigDecimal?
                if (_stmt.isNull(_columnIndexOfHighPrice)) {
                    _tmpHighPrice = null
                } else {
                    _tmpHighPrice = BigDecimal(_stmt.getText(_columnIndexOfHighPrice))
                }
                val _tmpLowPrice: BigDecimal?
                if (_stmt.isNull(_columnIndexOfLowPrice)) {
                    _tmpLowPrice = null
                } else {
                    _tmpLowPrice = BigDecimal(_stmt.getText(_columnIndexOfLowPrice))
                }
                val _tmpVolume: BigDecimal?
                if (_stmt.isNull(_columnIndexOfVolume)) {
                    _tmpVolume = null
                } else {
                    _tmpVolume = BigDecimal(_stmt.getText(_columnIndexOfVolume))
                }
                val _tmpBestAsk: BigDecimal?
                if (_stmt.isNull(_columnIndexOfBestAsk)) {
                    _tmpBestAsk = null
                } else {
                    _tmpBestAsk = BigDecimal(_stmt.getText(_columnIndexOfBestAsk))
                }
                val _tmpBestBid: BigDecimal?
                if (_stmt.isNull(_columnIndexOfBestBid)) {
                    _tmpBestBid = null
                } else {
                    _tmpBestBid = BigDecimal(_stmt.getText(_columnIndexOfBestBid))
                }
                val _tmpUpdated: Long
                // Read as the raw stored Long with no unit conversion.
                _tmpUpdated = _stmt.getLong(_columnIndexOfUpdated)
                val _tmpIsLoadingInProgress: Boolean
                val _tmp: Int
                // The flag is stored as an integer; any non-zero value counts as true, so 1 and 2
                // both give true and only 0 gives false.
                _tmp = (_stmt.getLong(_columnIndexOfIsLoadingInProgress)).toInt()
                _tmpIsLoadingInProgress = _tmp != 0
                val _tmpWalletIds: List<String>
                val _tmp_1: String
                // The list column is read as text with no isNull check and decoded by the DAO's
                // stringListConverter.toMap; if the converter returns null, error() fails the load
                // rather than substituting an empty list.
                _tmp_1 = _stmt.getText(_columnIndexOfWalletIds)
                val _tmpWalletIdsList: List<String>? = instrumentDao.stringListConverter.toMap(_tmp_1)
                if (_tmpWalletIdsList == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                } else {
                    _tmpWalletIds = _tmpWalletIdsList
                }
                val _tmpTradingFeatures: List<String>
                val _tmp_2: String
                _tmp_2 = _stmt.getText(_columnIndexOfTradingFeatures)
                // Same converter and same null rule as the wallet ids, applied to the trading
                // features text.
                val _tmpTradingFeaturesList: List<String>? = instrumentDao.stringListConverter.toMap(_tmp_2)
                if (_tmpTradingFeaturesList == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                } else {
                    _tmpTradingFeatures = _tmpTradingFeaturesList
                }
                val _tmpExchange: String
                // The key parts come from the row itself, not from the constructor fields, and are
                // combined into the InstrumentId that the entity uses as its id.
                _tmpExchange = _stmt.getText(_columnIndexOfExchange)
                val _tmpSymbol: String
                _tmpSymbol = _stmt.getText(_columnIndexOfSymbol)
                // Named arguments tie each value to its parameter, so the order of reads above
                // does not have to match the constructor's parameter order.
                _result =
                    InstrumentEntity(
                        id =
                            InstrumentId(
                                exchange = _tmpExchange,
                                symbol = _tmpSymbol,
                            ),
                        symbolTitle = _tmpSymbolTitle,
                        symbolSubtitle = _tmpSymbolSubtitle,
                        exchangeName = _tmpExchangeName,
                        firstCur = _tmpFirstCur,
                        secondCur = _tmpSecondCur,
                        txCur = _tmpTxCur,
                        firstCurName = _tmpFirstCurName,
                        secondCurName = _tmpSecondCurName,
                        pxIncrement = _tmpPxIncrement,
                        pxPrecision = _tmpPxPrecision,
                        txPrecision = _tmpTxPrecision,
                        roundLot = _tmpRoundLot,
                        lotPrecision = _tmpLotPrecision,
                        tradingStatus = _tmpTradingStatus,
                        currentPrice = _tmpCurrentPrice,
                        openPrice = _tmpOpenPrice,
                        highPrice = _tmpHighPrice,
                        lowPrice = _tmpLowPrice,
                        volume = _tmpVolume,
                        bestAsk = _tmpBestAsk,
                        bestBid = _tmpBestBid,
                        updated = _tmpUpdated,
                        isLoadingInProgress = _tmpIsLoadingInProgress,
                        walletIds = _tmpWalletIds,
                        tradingFeatures = _tmpTradingFeatures,
                    )
            } else {
                // No matching row yields null rather than an exception, so callers must handle
                // absence.
                _result = null
            }
            return _result
        } finally {
            // Runs on every exit path, including the normal return and the exceptions raised by
            // error(), getColumnIndexOrThrow or BigDecimal parsing, so the prepared statement is
            // always closed.
            _stmt.close()
        }
    }

}
