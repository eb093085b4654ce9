/*
 * Acts as one function object whose stored `kind` picks a behaviour, and every behaviour applies
 * the stored `value` string to the single argument `p`. The branches select or filter account
 * records, rebuild an indicator parameter, read and delete rows of the alerts_to_orders and
 * fundings tables keyed by `value`, or pass `value` and `p` on to other helpers. The type `p` must
 * have is set by `kind`, and a mismatch throws ClassCastException at the cast. Both fields are
 * immutable, so one instance always gives the same behaviour.
 */
package unnamed

import androidx.compose.foundation.b
import androidx.compose.foundation.e
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.n
import androidx.compose.material3.t
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.model.DependencyDao_Impl
import com.valtatix.android.CoreProtocol
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import com.zalveria.android.feature.position.data.model.FundingEntity
import com.zalveria.android.feature.position.domain.model.Funding
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.model.enums.PositionSide
import com.zalveria.android.model.mapData
import com.zalveria.android.network.websocket.entity.dto.NullableEnumIndicatorParameter
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import org.koin.core.module.Module

/**
 * `kind` 0 to 28 each have their own branch; any other number falls to the final funding filter.
 */
class DispatchingFunction12(val value: String?, val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p: Any?): Any? = when (kind) {
        // Builds a kind 1 instance with the same `value` and hands it to mapData together with the
        // Resource.
        0 -> mapData(p as Resource, DispatchingFunction12(value, 1))
        // Keeps each record whose matches(value) holds, in the same order; an empty list gives an
        // empty list.
        1 -> (p as List<AccountRecord>).filter {
            it.matches(value)
        }
        2 -> {
            // Prefer the primary matching account, otherwise any matching account
            (p as List<AccountRecord>).run {
                // The list is scanned twice, first for a match that is primary and then for any
                // match. For example, with [A matches, B matches and is primary] the result is B;
                // if only A matched, it is A; if nothing matched, it is EmptyOptional.
                firstOrNull { it.matches(value) && it.isPrimary } ?: firstOrNull { it.matches(value) }
            }?.let { Optional.of(it) } ?: EmptyOptional
        }
        // Copies every field of the incoming parameter except `value`, which becomes this
        // instance's `value` and may be null.
        3 -> NullableEnumIndicatorParameter(
            id = (p as NullableEnumIndicatorParameter).id,
            name = p.name,
            defaultValue = p.defaultValue,
            value = value,
            values = p.values
        )
        // Returns every mapping row for the order id in `value`; `value!!` throws
        // NullPointerException when it is null, and `use` closes the statement even when reading
        // fails.
        4 -> (p as SQLiteConnection).prepare("SELECT * FROM alerts_to_orders WHERE orderId = ?").use { stmt ->
            stmt.bindText(1, value!!)
            // The column indices are looked up by name once, before the loop;
            // getColumnIndexOrThrow throws if the result has no such column.
            val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(stmt, "orderId")
            val _columnIndexOfAlertId: Int = getColumnIndexOrThrow(stmt, "alertId")
            val _result: MutableList<AlertToOrderEntity> = mutableListOf()
            while (stmt.step()) {
                val _item: AlertToOrderEntity
                val _tmpOrderId: String
                _tmpOrderId = stmt.getText(_columnIndexOfOrderId)
                val _tmpAlertId: UUID
                val _tmp: String?
                if (stmt.isNull(_columnIndexOfAlertId)) {
                    _tmp = null
                } else {
                    _tmp = stmt.getText(_columnIndexOfAlertId)
                }
                // A NULL alertId stops the whole read with IllegalStateException, and text that is
                // not a UUID makes UUID.fromString throw.
                _tmpAlertId = _tmp?.let { UUID.fromString(it) }
                    ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                _item = AlertToOrderEntity(_tmpOrderId,_tmpAlertId)
                _result.add(_item)
            }
            _result
        }
        5 -> {
            (p as SQLiteConnection).prepare("DELETE FROM alerts_to_orders WHERE orderId = ?").use { stmt ->
                stmt.bindText(1, value!!)
                // A single step runs the DELETE; Unit is returned, so callers get no count of
                // removed rows.
                stmt.step()
            }
            Unit
        }
        6 -> {
            // The cast also smart-casts `p`, so the next line can call bindString on it.
            p as StatementBinder
            p.bindString(0, value)
        }
        // Kinds 7 to 24 and 26 pass `value` and the cast argument straight to other functions and
        // return their result unchanged, except the comparison and lookup branches noted below.
        7 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.A(value, p as SupportSQLiteDatabase)
        8 -> e(value, p as SemanticsPropertyReceiver)
        9 -> BottomSheetDefaults.a(value, p as SemanticsPropertyReceiver)
        // A null `value` matches only a null responseId.
        10 -> (p as ResponseEvent).responseId == value
        11 -> b(value, p as SemanticsPropertyReceiver)
        12 -> CoreProtocol.r(value, p as Module)
        13 -> CoreProtocol.e(value, p as Module)
        // Unlike kind 25, a list with no matching id makes `first` throw NoSuchElementException.
        14 -> (p as List<NamedItem>).first { it.id == value }
        15 -> DatePickerDefaults.b(value, p as SemanticsPropertyReceiver)
        16 -> t(value, p as SemanticsPropertyReceiver)
        17 -> n(value, p as SemanticsPropertyReceiver)
        // Only the theme changes; every other setting is copied from `p`.
        18 -> (p as SettingsData).copy(theme = value)
        19 -> DependencyDao_Impl.c(value, p as SQLiteConnection)
        20 -> DependencyDao_Impl.a(value, p as SQLiteConnection)
        21 -> DependencyDao_Impl.d(value, p as SQLiteConnection)
        22 -> DependencyDao_Impl.e(value, p as SQLiteConnection)
        23 -> TriggerDispatcher.dispatch(value, p as TriggerListener)
        24 -> TriggerDispatcher.Secondary.dispatch(value, p as TriggerListener)
        // The id comparison ignores case, so "ABC" matches a stored "abc". The first match is
        // wrapped; no match gives EmptyOptional.
        25 -> (p as List<Exchange>).firstOrNull { it.exchangeId.equals(value, true) }?.let { Optional.of(it) } ?: EmptyOptional
        26 -> FragmentNavigator.d(value, p as Pair<*, *>)
        27 -> {
            (p as SQLiteConnection).prepare("DELETE FROM fundings where exchangeId == ?").use { stmt ->
                stmt.bindText(1, value!!)
                stmt.step()
            }
            Unit
        }
        28 -> {
            (p as SQLiteConnection).prepare("SELECT * FROM fundings WHERE exchangeId = ?").use { stmt ->
                stmt.bindText(1, value!!)
                val _columnIndexOfXid: Int = getColumnIndexOrThrow(stmt, "xid")
                val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(stmt, "orderId")
                val _columnIndexOfExchangeId: Int = getColumnIndexOrThrow(stmt, "exchangeId")
                val _columnIndexOfSymbolId: Int = getColumnIndexOrThrow(stmt, "symbolId")
                val _columnIndexOfExchangeName: Int = getColumnIndexOrThrow(stmt, "exchangeName")
                val _columnIndexOfSymbolTitle: Int = getColumnIndexOrThrow(stmt, "symbolTitle")
                val _columnIndexOfSymbolSubtitle: Int = getColumnIndexOrThrow(stmt, "symbolSubtitle")
                val _columnIndexOfTime: Int = getColumnIndexOrThrow(stmt, "time")
                val _columnIndexOfDateFormatted: Int = getColumnIndexOrThrow(stmt, "dateFormatted")
                val _columnIndexOfVolume: Int = getColumnIndexOrThrow(stmt, "volume")
                val _columnIndexOfSide: Int = getColumnIndexOrThrow(stmt, "side")
                val _columnIndexOfPrice: Int = getColumnIndexOrThrow(stmt, "price")
                val _columnIndexOfProfitLoss: Int = getColumnIndexOrThrow(stmt, "profitLoss")
                val _columnIndexOfProfitLossCurrency: Int = getColumnIndexOrThrow(stmt, "profitLossCurrency")
                val _result: MutableList<FundingEntity> = mutableListOf()
                while (stmt.step()) {
                    val _item: FundingEntity
                    val _tmpXid: UUID
                    val _tmp: String?
                    if (stmt.isNull(_columnIndexOfXid)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getText(_columnIndexOfXid)
                    }
                    // xid is required: a NULL value raises IllegalStateException, and text that is
                    // not a UUID fails in UUID.fromString.
                    _tmpXid = _tmp?.let { UUID.fromString(it) } ?: error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                    val _tmpOrderId: String
                    _tmpOrderId = stmt.getText(_columnIndexOfOrderId)
                    val _tmpExchangeId: String
                    _tmpExchangeId = stmt.getText(_columnIndexOfExchangeId)
                    val _tmpSymbolId: String
                    _tmpSymbolId = stmt.getText(_columnIndexOfSymbolId)
                    val _tmpExchangeName: String
                    _tmpExchangeName = stmt.getText(_columnIndexOfExchangeName)
                    val _tmpSymbolTitle: String
                    _tmpSymbolTitle = stmt.getText(_columnIndexOfSymbolTitle)
                    val _tmpSymbolSubtitle: String?
                    if (stmt.isNull(_columnIndexOfSymbolSubtitle)) {
                        _tmpSymbolSubtitle = null
                    } else {
                        _tmpSymbolSubtitle = stmt.getText(_columnIndexOfSymbolSubtitle)
                    }
                    val _tmpTime: Date
                    val _tmp_1: Long?
                    if (stmt.isNull(_columnIndexOfTime)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = stmt.getLong(_columnIndexOfTime)
                    }
                    // `time` is stored as a long and becomes a Date with that many milliseconds
                    // since the epoch; NULL raises IllegalStateException.
                    _tmpTime = _tmp_1?.let {
                        Date(it)
                    } ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
                    val _tmpDateFormatted: String
                    _tmpDateFormatted = stmt.getText(_columnIndexOfDateFormatted)
                    val _tmpVolume: BigDecimal
                    val _tmp_2: String?
                    if (stmt.isNull(_columnIndexOfVolume)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = stmt.getText(_columnIndexOfVolume)
                    }
                    // Volume and price are stored as text, so non-numeric text throws
                    // NumberFormatException from toBigDecimal.
                    _tmpVolume = _tmp_2?.toBigDecimal()
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpSide: PositionSide
                    val _tmp_3: String?
                    if (stmt.isNull(_columnIndexOfSide)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = stmt.getText(_columnIndexOfSide)
                    }
                    // The side matches an enum name without regard to case, so lower-case text
                    // matches an upper-case entry name; text that matches no entry ends in the
                    // same error as NULL.
                    _tmpSide = _tmp_3?.let {
                        PositionSide.entries.firstOrNull { entry ->
                            it.equals(entry.name, ignoreCase = true)
                        }
                    } ?: error("Expected NON-NULL 'com.zalveria.android.model.enums.PositionSide', but it was NULL.")
                    val _tmpPrice: BigDecimal
                    val _tmp_4: String?
                    if (stmt.isNull(_columnIndexOfPrice)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = stmt.getText(_columnIndexOfPrice)
                    }
                    _tmpPrice = _tmp_4?.toBigDecimal()
                        ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                    val _tmpProfitLoss: BigDecimal?
                    val _tmp_5: String?
                    if (stmt.isNull(_columnIndexOfProfitLoss)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = stmt.getText(_columnIndexOfProfitLoss)
                    }
                    // profitLoss and profitLossCurrency are optional, so NULL stays null instead
                    // of raising an error.
                    _tmpProfitLoss = _tmp_5?.toBigDecimal()
                    val _tmpProfitLossCurrency: String?
                    if (stmt.isNull(_columnIndexOfProfitLossCurrency)) {
                        _tmpProfitLossCurrency = null
                    } else {
                        _tmpProfitLossCurrency = stmt.getText(_columnIndexOfProfitLossCurrency)
                    }
                    // The arguments follow the constructor's parameter order, so reordering them
                    // would silently swap same-typed fields such as the String ids.
                    _item =
                        FundingEntity(_tmpXid,_tmpOrderId,_tmpExchangeId,_tmpSymbolId,_tmpExchangeName,_tmpSymbolTitle,_tmpSymbolSubtitle,
                            _tmpTime,_tmpDateFormatted,_tmpVolume,_tmpSide,_tmpPrice,_tmpProfitLoss,_tmpProfitLossCurrency)
                    _result.add(_item)
                }
                _result
            }
        }
        else -> (p as List<Funding>).run {
            // A null `value` returns the same list untouched; otherwise only fundings whose
            // symbolId equals `value` remain.
            value?.let { symbolId -> filter { it.symbolId == symbolId } } ?: this
        }
    }
}
