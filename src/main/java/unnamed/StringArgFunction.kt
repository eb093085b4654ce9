/*
 * Bundles many unrelated one-argument callbacks into a single class. Each instance captures a
 * nullable string and an operation code, and invoke casts its argument to the type that code
 * expects and runs the matching branch. Codes 0 to 28 are matched one by one, and any other value
 * falls through to the last branch rather than being rejected. Passing the wrong argument type for
 * a code fails with ClassCastException at the cast. Branches return Unit, a Boolean, a string, a
 * list or an optional-like value, so each caller must know what its code yields.
 */
package unnamed

import androidx.compose.material.TextFieldImplKt
import androidx.compose.material3.SliderKt
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.utils.StatusRunnable
import com.valtatix.android.di.sdkBaseStorageModule
import com.valtatix.sign.SignDatabase
import com.zalveria.android.data.repository.model.BlockchainExplorer
import com.zalveria.android.feature.trade.list.data.model.TradeEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransferEntity
import java.math.BigDecimal
import java.util.UUID
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/** Function of one argument over a captured string; [op] selects the operation. */
class StringArgFunction(val arg: String?, val op: Int)
    : Function1<Any?, Any?> {
    /**
     * Dispatch depends on op alone and arg is passed on unchanged, so branches using arg!! throw
     * NullPointerException when it is null, while branch 16 treats null as match-all.
     */
    override fun invoke(p1: Any?): Any? = when (op) {
        // Codes 0 and 9 do the same work: bind arg at index 0 of the binder and return Unit.
        0  -> {
            (p1 as SqlStatementBinder).bindString(0, arg)
            Unit
        }
        // Codes 1 to 4, 10 to 15 and 22 hand arg and a semantics receiver straight to library
        // helpers and return whatever those return.
        1  -> SliderKt.k(arg, p1 as SemanticsPropertyReceiver)
        2  -> SliderKt.l(arg, p1 as SemanticsPropertyReceiver)
        3  -> androidx.compose.material.SliderKt.n(arg, p1 as SemanticsPropertyReceiver)
        4  -> androidx.compose.material.SliderKt.j(arg, p1 as SemanticsPropertyReceiver)
        // Codes 5, 6, 8, 23 to 28 and the else branch likewise pass arg with a WorkManager
        // database or connection to library helpers.
        5  -> StatusRunnable.a(arg, p1 as WorkDatabase)
        6  -> StatusRunnable.b(arg, p1 as WorkDatabase)
        7  -> {
            // Sign storage: the shared base storage module plus singletons in the root scope
            val module = p1 as Module
            // arg must be non-null here; the same string feeds both the included base storage
            // module and the SignDatabase definition below.
            module.includes(sdkBaseStorageModule(DatabaseSchemas.sign, arg!!))
            val databaseDefinition = StringArgDefinition(arg, 10)
            val rootQualifier = ScopeDefaults.rootQualifier
            val kind = Kind.Singleton
            // Every registration is a root-scope singleton with no named qualifier and no
            // secondary types, so each listed type resolves to one shared instance per Koin
            // container.
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignDatabase::class, null, databaseDefinition, kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignSessionQueries::class, null, SignStorageDefinition(6), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignNamespaceQueries::class, null, SignStorageDefinition(7), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignTempNamespaceQueries::class, null, SignStorageDefinition(8), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignProposalNamespaceQueries::class, null, SignStorageDefinition(9), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignOptionalNamespaceQueries::class, null, SignStorageDefinition(10), kind, emptyList())))
            // SignProposalQueries is built by SharedStorageDefinition(29), unlike its neighbours,
            // which all use SignStorageDefinition with their own numbers.
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignProposalQueries::class, null, SharedStorageDefinition(29), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignAuthResponseTopicQueries::class, null, SignStorageDefinition(0), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignLinkModeQueries::class, null, SignStorageDefinition(1), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignSessionRepository::class, null, SignStorageDefinition(2), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignProposalRepository::class, null, SignStorageDefinition(3), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignAuthResponseTopicRepository::class, null, SignStorageDefinition(4), kind, emptyList())))
            module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, SignLinkModeRepository::class, null, SignStorageDefinition(5), kind, emptyList())))
            Unit
        }
        8  -> SystemIdInfoDao_Impl.b(arg, p1 as SQLiteConnection)
        9  -> {
            (p1 as SqlStatementBinder).bindString(0, arg)
            Unit
        }
        10 -> TextFieldImplKt.e(arg, p1 as SemanticsPropertyReceiver)
        11 -> androidx.compose.material3.internal.TextFieldImplKt.g(arg, p1 as SemanticsPropertyReceiver)
        12 -> TimePickerKt.s(arg, p1 as SemanticsPropertyReceiver)
        13 -> TimePickerKt.B(arg, p1 as SemanticsPropertyReceiver)
        14 -> TimePickerKt.c(arg, p1 as SemanticsPropertyReceiver)
        15 -> TimePickerKt.A(arg, p1 as SemanticsPropertyReceiver)
        // Filter predicate: a null arg keeps every trade, otherwise only trades whose symbolId
        // equals arg; with arg "5" a trade with symbolId "5" is kept and one with "7" dropped.
        16 -> (p1 as TradeEntity).let { arg == null || it.symbolId == arg }
        // Fills the explorer template by literal replacement of every {tx}; with template
        // "/tx/{tx}" and arg "abc" the result is "/tx/abc", and a template without the placeholder
        // comes back unchanged.
        17 -> (p1 as BlockchainExplorer).let { it.txUrl.replace("{tx}", arg!!) }
        18 -> (p1 as BlockchainExplorer).let { it.accountUrl.replace("{account}", arg!!) }
        19 -> (p1 as BlockchainExplorer).let { it.tokenUrl.replace("{token}", arg!!) }
        // Reads every transfer row with the given txid into a list, which is empty when nothing
        // matches; the statement is closed in finally even when a lookup or parse throws.
        20 -> (p1 as SQLiteConnection).let {
            val _stmt = it.prepare("SELECT * FROM wallet_transaction_transfers WHERE txid == ?")
            try {
                // SQLite parameters are 1-based, so the single ? is slot 1.
                _stmt.bindText(1, arg!!)
                // Column indexes are resolved once by name before stepping; a missing column
                // throws before any row is read.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfXid = getColumnIndexOrThrow(_stmt, "xid")
                val _columnIndexOfTxid = getColumnIndexOrThrow(_stmt, "txid")
                val _columnIndexOfAsset = getColumnIndexOrThrow(_stmt, "asset")
                val _columnIndexOfAmount = getColumnIndexOrThrow(_stmt, "amount")
                val _columnIndexOfFrom = getColumnIndexOrThrow(_stmt, "from")
                val _columnIndexOfTo = getColumnIndexOrThrow(_stmt, "to")
                val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                val _result = mutableListOf<TransferEntity>()
                while (_stmt.step()) {
                    val _item: TransferEntity
                    val _tmpId: Int
                    // The stored long is narrowed to Int, so values outside Int range wrap.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpXid: UUID
                    val _tmpXid_: String?
                    if (_stmt.isNull(_columnIndexOfXid)) {
                        _tmpXid_ = null
                    } else {
                        _tmpXid_ = _stmt.getText(_columnIndexOfXid)
                    }
                    // xid may be NULL in the row but is required in the entity: NULL throws
                    // IllegalStateException, and a malformed string throws
                    // IllegalArgumentException from UUID.fromString.
                    _tmpXid = UUID.fromString(checkNotNull(_tmpXid_) { "Expected NON-NULL 'java.util.UUID', but it was NULL." })
                    val _tmpTxid: String
                    _tmpTxid = _stmt.getText(_columnIndexOfTxid)
                    val _tmpAsset: String
                    _tmpAsset = _stmt.getText(_columnIndexOfAsset)
                    val _tmpAmount: BigDecimal
                    val _tmpAmount_: String?
                    if (_stmt.isNull(_columnIndexOfAmount)) {
                        _tmpAmount_ = null
                    } else {
                        _tmpAmount_ = _stmt.getText(_columnIndexOfAmount)
                    }
                    // amount is stored as text and parsed into BigDecimal, which keeps the exact
                    // decimal digits; NULL throws IllegalStateException and non-numeric text
                    // throws NumberFormatException.
                    _tmpAmount = BigDecimal(checkNotNull(_tmpAmount_) { "Expected NON-NULL 'java.math.BigDecimal', but it was NULL." })
                    // from, to and type stay nullable, so NULL values pass through as null.
                    val _tmpFrom: String?
                    if (_stmt.isNull(_columnIndexOfFrom)) {
                        _tmpFrom = null
                    } else {
                        _tmpFrom = _stmt.getText(_columnIndexOfFrom)
                    }
                    val _tmpTo: String?
                    if (_stmt.isNull(_columnIndexOfTo)) {
                        _tmpTo = null
                    } else {
                        _tmpTo = _stmt.getText(_columnIndexOfTo)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    _item = TransferEntity(_tmpId,_tmpXid,_tmpTxid,_tmpAsset,_tmpAmount,_tmpFrom,_tmpTo,_tmpType)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        21 -> {
            // Takes the first account whose id equals arg, so with duplicate ids the earlier one
            // wins; an empty list or no match gives AbsentValue.INSTANCE.
            val account = (p1 as List<*>).firstOrNull { (it as AccountItem).id == arg } as AccountItem?
            if (account != null) PresentValue.of(account) else AbsentValue.INSTANCE
        }
        22 -> WideNavigationRailKt.h(arg, p1 as SemanticsPropertyReceiver)
        23 -> WorkNameDao_Impl.b(arg, p1 as SQLiteConnection)
        24 -> WorkNameDao_Impl.a(arg, p1 as SQLiteConnection)
        25 -> WorkProgressDao_Impl.b(arg, p1 as SQLiteConnection)
        26 -> WorkProgressDao_Impl.a(arg, p1 as SQLiteConnection)
        27 -> WorkSpecDao_Impl.O(arg, p1 as SQLiteConnection)
        28 -> WorkSpecDao_Impl.F(arg, p1 as SQLiteConnection)
        else -> WorkSpecDao_Impl.e(arg, p1 as SQLiteConnection)
    }
}
