/*
 * A single function object that dispatches on an integer selector: each call casts its argument to
 * the type that selector expects and returns a mapped value, a predicate result or Unit. Some
 * branches convert data: database rows to entities, wallet entities to domain models, transfer
 * objects to result models, and subscription responses to update models. Others register
 * dependency-injection definitions on a Koin module, filter and log errors, or hand the value to
 * helper functions. The selector is fixed at construction and shared by every call, so each
 * instance behaves as exactly one of these functions.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.text.b
import androidx.compose.foundation.text.d
import androidx.compose.foundation.text.n
import androidx.compose.foundation.text.s
import androidx.compose.foundation.text.w
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valtatix.android.internal.common.di.`BaseStorageModuleKt$baseStorageModule$1$3$1`
import com.valtatix.appkit.data.network.BalanceService
import com.valtatix.appkit.data.network.BlockchainService
import com.zalveria.android.feature.account.core.data.model.BalanceEntity
import com.zalveria.android.feature.account.core.data.model.CloseTokenAccountResultDto
import com.zalveria.android.feature.account.core.data.model.MergeTokenAccountsResultDto
import com.zalveria.android.feature.account.core.data.model.SettleFundsResultDto
import com.zalveria.android.feature.account.core.data.model.WalletBalanceEntity
import com.zalveria.android.model.entities.BarModelSet
import com.zalveria.android.model.entities.BidAskUpdateModel
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.network.websocket.subscription.event.BarSubResponse
import com.zalveria.android.network.websocket.subscription.event.BidAskSubResponse
import dev.skomlach.biometric.compat.BiometricPromptCompat
import java.math.BigDecimal
import java.util.NoSuchElementException
import java.util.UUID
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.mcsoxford.rss.RSSItem
import retrofit2.HttpException

/**
 * The selector is immutable, so one instance always takes the same branch; the secondary
 * constructor always fixes it to 1.
 */
class SwitchLambda(
    val selector: Int,
) : (Any?) -> Any? {

    // Selects the wallet balance mapping.
    constructor(repository: BalanceRepository) : this(1)

    /**
     * The argument is cast without a type check, so a value of the wrong type for the selector
     * throws ClassCastException; any selector not listed here, such as 29 or -1, reaches the final
     * else branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (selector) {
            26 -> {
                BiometricPromptCompat.b(value as Unit)
            }
            27 -> {
                val m = value as Module
                // The qualifier separates this RestClient definition from other RestClient
                // definitions in the same root scope, so a plain RestClient lookup does not
                // resolve to it.
                val retrofitQualifier = qualifier(DiServiceTags.BLOCKCHAIN_RETROFIT)
                val rootQualifier = Scopes.rootQualifier
                val kind = Kind.Singleton
                // Each definition is a root-scope singleton wrapped in a single-instance provider,
                // so its provider lambda runs at most once per provider; the four registrations
                // follow the same pattern for the client, service and two fetchers.
                val retrofitFactory = SingleInstanceProvider(
                    BeanDefinition(rootQualifier, RestClient::class, retrofitQualifier, ProviderLambda(24), kind, emptyList())
                )
                m.register(retrofitFactory)
                val serviceFactory = SingleInstanceProvider(
                    BeanDefinition(rootQualifier, BlockchainService::class, null, ProviderLambda(25), kind, emptyList())
                )
                m.register(serviceFactory)
                val identityFactory = SingleInstanceProvider(
                    BeanDefinition(rootQualifier, IdentityFetcher::class, null, ProviderLambda(26), kind, emptyList())
                )
                m.register(identityFactory)
                val blockchainFactory = SingleInstanceProvider(
                    BeanDefinition(rootQualifier, BlockchainFetcher::class, null, ProviderLambda(27), kind, emptyList())
                )
                m.register(blockchainFactory)
                Unit
            }
            28 -> {
                val item = value as RSSItem
                // Works as a keep-predicate: an item is accepted only when both title and link are
                // present, for example title "News" with a null link gives false.
                item.title != null && item.link != null
            }
            23 -> {
                d(value as Long)
            }
            22 -> {
                s(value as TextLayoutResult)
            }
            21 -> {
                b(value as TextLayoutResult)
            }
            20 -> {
                n(value as TextLayoutResult)
            }
            19 -> {
                w(value as TextLayoutResult)
            }
            18 -> {
                b(value as Context)
            }
            17 -> {
                b(value as SemanticsPropertyReceiver)
            }
            16 -> {
                val list = value as List<*>
                // Elements that are not WidgetUpdateFailure are ignored, and an empty list logs
                // nothing.
                for (failure in list.filterIsInstance(WidgetUpdateFailure::class.java)) {
                    val error = failure.error
                    // NoSuchElementException and HttpException failures are passed over silently;
                    // every other error is logged once per failed widget, with a message combining
                    // the widget and the fixed prefix.
                    if (error !is NoSuchElementException && error !is HttpException) {
                        val message = concatenate(failure.widget, "Unexpected error while update widget ")
                        Logger.e(error, message)
                    }
                }
                Unit
            }
            15 -> {
                Logger.e(value as Throwable, "An error occured while widget update")
                Unit
            }
            14 -> {
                `BaseStorageModuleKt$baseStorageModule$1$3$1`.a(value as Map.Entry<*, *>)
            }
            13 -> {
                // The cast throws for a non-Throwable argument; a Throwable is otherwise discarded
                // and Unit returned.
                value as Throwable
                Unit
            }
            12 -> {
                (value as BarSubResponse).clientId != null
            }
            11 -> {
                // The second element must be a ChartSubData; if it is null or of another type, the
                // cast throws.
                val (response, chartData) = value as Pair<BarSubResponse, *>
                Pair(response, chartData as ChartSubData)
            }
            10 -> {
                (value as Pair<*, *>).second != null
            }
            9 -> {
                (value as BarModelSet).subsBarModels
            }
            8 -> {
                SubsBarModel.from(value as SubsBarModel)
            }
            7 -> {
                val m = value as Module
                val retrofitQualifier = qualifier(DiServiceTags.BALANCE_RPC_RETROFIT)
                val rootQualifier = Scopes.rootQualifier
                val kind = Kind.Singleton
                val retrofitFactory = SingleInstanceProvider(
                    BeanDefinition(rootQualifier, RestClient::class, retrofitQualifier, FactoryLambda(27), kind, emptyList())
                )
                m.register(retrofitFactory)
                val serviceFactory = SingleInstanceProvider(
                    BeanDefinition(rootQualifier, BalanceService::class, null, FactoryLambda(28), kind, emptyList())
                )
                m.register(serviceFactory)
                val fetcherFactory = SingleInstanceProvider(
                    BeanDefinition(rootQualifier, BalanceFetcher::class, null, FactoryLambda(29), kind, emptyList())
                )
                m.register(fetcherFactory)
                val loaderFactory = SingleInstanceProvider(
                    BeanDefinition(rootQualifier, BalanceLoader::class, null, ProviderLambda(0), kind, emptyList())
                )
                m.register(loaderFactory)
                Unit
            }
            6 -> {
                val throwable = value as Throwable
                Logger.e(throwable, "Unexpected exception thrown in balance subscription")
                Unit
            }
            5 -> {
                val result = value as MergeTokenAccountsResultDto
                // A null transactionIds becomes an empty list, and attributes that map to null are
                // dropped: three attributes with one unmappable give two wrappedAdds, and null
                // attributes give an empty list. Branches 4 and 3 follow the same rules for their
                // result types.
                MergeResult(
                    transactionIds = result.transactionIds ?: emptyList(),
                    wrappedAdds = result.attributes
                        ?.mapNotNull(TokenAccountDto::mappedOrNull)
                        ?: emptyList(),
                )
            }
            4 -> {
                val result = value as SettleFundsResultDto
                SettleResult(
                    transactionIds = result.transactionIds ?: emptyList(),
                    wrappedAdds = result.attributes
                        ?.mapNotNull(TokenAccountDto::mappedOrNull)
                        ?: emptyList(),
                )
            }
            3 -> {
                val result = value as CloseTokenAccountResultDto
                CloseTokenResult(
                    transactionIds = result.transactionIds ?: emptyList(),
                    wrappedAdds = result.attributes
                        ?.mapNotNull(TokenAccountDto::mappedOrNull)
                        ?: emptyList(),
                )
            }
            2 -> {
                val balanceEntity = value as Balance
                // Returns the entity's xid.
                balanceEntity.xid
            }
            1 -> {
                val entities = value as List<WalletBalanceEntity>
                // Copies every field one to one, in declaration order, into a new WalletBalance;
                // an empty input gives an empty list and the input list is left unchanged.
                entities.map { walletBalanceEntity ->
                    WalletBalance(
                        walletBalanceEntity.assetId,
                        walletBalanceEntity.balanceId,
                        walletBalanceEntity.asset,
                        walletBalanceEntity.description,
                        walletBalanceEntity.closeable,
                        walletBalanceEntity.verification,
                        walletBalanceEntity.total,
                        walletBalanceEntity.available,
                        walletBalanceEntity.frozen,
                        walletBalanceEntity.loaned,
                        walletBalanceEntity.borrowed,
                        walletBalanceEntity.withdrawing,
                        walletBalanceEntity.depositing,
                        walletBalanceEntity.unsettled,
                        walletBalanceEntity.targetTotal,
                        walletBalanceEntity.targetAvailable,
                        walletBalanceEntity.targetFrozen,
                        walletBalanceEntity.targetLoaned,
                        walletBalanceEntity.targetBorrowed,
                        walletBalanceEntity.targetWithdrawing,
                        walletBalanceEntity.targetDepositing,
                        walletBalanceEntity.targetUnsettled,
                    )
                }
            }
            0 -> {
                val _connection = value as SQLiteConnection
                // Reads every row of the balances table; the statement is closed in the finally
                // block even when a column lookup or a row conversion throws.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM balances")
                try {
                    // Column indexes are resolved once, before stepping, and a missing column
                    // throws immediately rather than part-way through the rows.
                    val _columnIndexOfXid: Int = getColumnIndexOrThrow(_stmt, "xid")
                    val _columnIndexOfExchangeId: Int = getColumnIndexOrThrow(_stmt, "exchangeId")
                    val _columnIndexOfTradingFee: Int = getColumnIndexOrThrow(_stmt, "tradingFee")
                    val _columnIndexOfTargetCurrency: Int = getColumnIndexOrThrow(_stmt, "targetCurrency")
                    val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
                    val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
                    val _result: MutableList<BalanceEntity> = mutableListOf()
                    // step returns false after the last row, so an empty table yields an empty
                    // list.
                    while (_stmt.step()) {
                        val _item: BalanceEntity
                        val _tmpXid: UUID
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfXid)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfXid)
                        }
                        // A malformed xid text makes UUID.fromString throw
                        // IllegalArgumentException, which ends the whole query.
                        val _tmpXid_1: UUID? = if (_tmp != null) UUID.fromString(_tmp) else null
                        // xid is required: a NULL value throws IllegalStateException instead of
                        // producing an entity.
                        if (_tmpXid_1 == null) {
                            error("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        } else {
                            _tmpXid = _tmpXid_1
                        }
                        val _tmpExchangeId: String
                        // exchangeId and updatedAtMillis are read without a null check, unlike the
                        // optional columns around them.
                        _tmpExchangeId = _stmt.getText(_columnIndexOfExchangeId)
                        val _tmpTradingFee: BigDecimal?
                        val _tmp_1: String?
                        if (_stmt.isNull(_columnIndexOfTradingFee)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getText(_columnIndexOfTradingFee)
                        }
                        val _result_1: BigDecimal?
                        if (_tmp_1 == null) {
                            _result_1 = null
                        } else {
                            // Decimals are stored as text and rebuilt exactly, so "0.0015" becomes
                            // BigDecimal 0.0015 with scale 4; text that is not a number throws
                            // NumberFormatException.
                            _result_1 = BigDecimal(_tmp_1)
                        }
                        _tmpTradingFee = _result_1
                        val _tmpTargetCurrency: String?
                        if (_stmt.isNull(_columnIndexOfTargetCurrency)) {
                            // targetCurrency stays null when the column is NULL; it is the only
                            // optional text column kept as a string.
                            _tmpTargetCurrency = null
                        } else {
                            _tmpTargetCurrency = _stmt.getText(_columnIndexOfTargetCurrency)
                        }
                        val _tmpUpdatedAtMillis: Long
                        _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
                        val _tmpTotal: BigDecimal?
                        val _tmp_2: String?
                        if (_stmt.isNull(_columnIndexOfTotal)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfTotal)
                        }
                        val _result_2: BigDecimal?
                        if (_tmp_2 == null) {
                            _result_2 = null
                        } else {
                            // total uses the same text-to-BigDecimal conversion as tradingFee,
                            // with NULL kept as null.
                            _result_2 = BigDecimal(_tmp_2)
                        }
                        _tmpTotal = _result_2
                        _item =
                            BalanceEntity(
                                xid = _tmpXid,
                                exchangeId = _tmpExchangeId,
                                tradingFee = _tmpTradingFee,
                                targetCurrency = _tmpTargetCurrency,
                                updatedAtMillis = _tmpUpdatedAtMillis,
                                total = _tmpTotal
                            )
                        _result.add(_item)
                    }
                    // The list holds rows in the order the statement returned them, which this
                    // query does not constrain.
                    _result
                } finally {
                    _stmt.close()
                }
            }
            24 -> {
                // Passes the class to fullName and returns its result.
                fullName(value as KClass<*>)
            }
            25 -> {
                val (response, subData) = value as Pair<BidAskSubResponse, BidAskSubData>
                // The pair is destructured as (response, subData) but passed to createFrom in the
                // order subData, response.
                BidAskUpdateModel.createFrom(subData, response)
            }
            else -> {
                // Like selector 13, this casts the argument to Throwable and returns Unit, so a
                // non-Throwable value throws here.
                value as Throwable
                Unit
            }
        }
    }
}
