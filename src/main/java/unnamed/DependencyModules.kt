/*
 * Serves as one shared two-argument factory whose body is chosen by the integer `kind` fixed at
 * construction: Koin definitions, state-saver and coroutine-context delegates, and list row
 * binders. For the Koin definitions the first argument is the resolving Scope, and each
 * collaborator is pulled from it with `get` by type. Only the Moshi builder lookup uses a
 * qualifier. The other kinds cast both arguments to the types their delegate expects and return
 * its result. If a kind gets arguments of the wrong shape, it fails at its first cast.
 */
package unnamed

import android.widget.TextView
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material.SwipeableKt
import androidx.compose.material.SwipeableState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.common.util.Clock
import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.valtatix.sign.SignDatabase
import com.squareup.moshi.Moshi
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.terms.data.AcceptTermsPreferencesImpl
import com.zalveria.android.util.feed.CountingKeyGeneratorMap
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadContextKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * `kind` is never range-checked: 0 to 28 select a listed branch, and any other value, negative
 * ones included, falls into the final `else` branch.
 */
class DependencyModules(
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when(kind) {
            // Kinds 0, 1 and 6 to 10 each return one query object taken from a SignDatabase
            // resolved from the scope, so all of them need a SignDatabase definition reachable
            // from that scope.
            0 -> {
                val scope = p0 as Scope
                val signDatabase: SignDatabase = (scope.get(SignDatabase::class, null, null) as SignDatabase)
                val authenticateResponseTopicDaoQueries = signDatabase.authenticateResponseTopicDaoQueries
                return authenticateResponseTopicDaoQueries
            }
            1 -> {
                val scope = p0 as Scope
                val signDatabase: SignDatabase = (scope.get(SignDatabase::class, null, null) as SignDatabase)
                val linkModeDaoQueries = signDatabase.linkModeDaoQueries
                return linkModeDaoQueries
            }
            2 -> {
                val scope = p0 as Scope
                // Both namespace query types resolved here are also resolved by kind 3, so
                // changing those definitions affects both stores.
                return ProfileStore(
                    (scope.get(TransactionConverters::class, null, null) as TransactionConverters),
                    (scope.get(NamespaceQueries::class, null, null) as NamespaceQueries),
                    (scope.get(ProposalNamespaceQueries::class, null, null) as ProposalNamespaceQueries),
                    (scope.get(OptionalNamespaceQueries::class, null, null) as OptionalNamespaceQueries),
                    (scope.get(OrderConverters::class, null, null) as OrderConverters)
                )
            }
            3 -> {
                val scope = p0 as Scope
                val promoQueries: PromoQueries = (scope.get(PromoQueries::class, null, null) as PromoQueries)
                // The Moshi builder is the only lookup here with a named qualifier. `build()` runs
                // on every invocation, so each ExpiryRepository gets a Moshi freshly built from
                // whatever builder the scope returns.
                return ExpiryRepository(
                    promoQueries,
                    (scope.get(ProposalNamespaceQueries::class, null, null) as ProposalNamespaceQueries),
                    (scope.get(OptionalNamespaceQueries::class, null, null) as OptionalNamespaceQueries),
                    (scope.get(
                        Moshi.Builder::class,
                        KoinHelpers.named(AndroidCommonDITags.MOSHI),
                        null
                    ) as Moshi.Builder).build()
                )
            }
            4 -> {
                val scope = p0 as Scope
                // Kinds 4, 5 and 28 each construct their object around a single collaborator
                // resolved by type.
                return NetworkClient(scope.get(ApiClient::class, null, null) as ApiClient)
            }
            5 -> {
                val scope = p0 as Scope
                return LinkModeRepository(scope.get(AccountStore::class, null, null) as AccountStore)
            }
            6 -> {
                val scope = p0 as Scope
                val signDatabase: SignDatabase = (scope.get(SignDatabase::class, null, null) as SignDatabase)
                val sessionDaoQueries = signDatabase.sessionDaoQueries
                return sessionDaoQueries
            }
            7 -> {
                val scope = p0 as Scope
                val signDatabase: SignDatabase = (scope.get(SignDatabase::class, null, null) as SignDatabase)
                val namespaceDaoQueries = signDatabase.namespaceDaoQueries
                return namespaceDaoQueries
            }
            8 -> {
                val scope = p0 as Scope
                val signDatabase: SignDatabase = (scope.get(SignDatabase::class, null, null) as SignDatabase)
                val tempNamespaceDaoQueries = signDatabase.tempNamespaceDaoQueries
                return tempNamespaceDaoQueries
            }
            9 -> {
                val scope = p0 as Scope
                val signDatabase: SignDatabase = (scope.get(SignDatabase::class, null, null) as SignDatabase)
                val proposalNamespaceDaoQueries = signDatabase.proposalNamespaceDaoQueries
                return proposalNamespaceDaoQueries
            }
            10 -> {
                val scope = p0 as Scope
                val signDatabase: SignDatabase = (scope.get(SignDatabase::class, null, null) as SignDatabase)
                val optionalNamespaceDaoQueries = signDatabase.optionalNamespaceDaoQueries
                return optionalNamespaceDaoQueries
            }
            11 -> {
                // Kinds 11, 12, 15, 19, 20 and 24 only cast and delegate. The first argument must
                // be a SaverScope and the second an instance of the state class named in the cast.
                return SwipeToDismissBoxState.Companion.d(p0 as SaverScope, p1 as SwipeToDismissBoxState)
            }
            12 -> {
                return SwipeToDismissBoxState.Companion.b(p0 as SaverScope, p1 as SwipeToDismissBoxState)
            }
            13 -> {
                // Kind 13 passes both arguments through uncast, so any type checking is left to
                // the callee.
                return SwipeableKt.d(p0, p1)
            }
            14 -> {
                // Both arguments must be boxed Floats. A null or a boxed Int here throws at the
                // cast.
                return SwipeableState.b(p0 as Float, p1 as Float)
            }
            15 -> {
                return SwipeableState.Companion.a(p0 as SaverScope, p1 as SwipeableState)
            }
            16 -> {
                // The item type has no instances, so this binder always ends in an exception.
                if (p0 != null) {
                    throw ClassCastException()
                }
                val binding: HeaderItemBinding = p1 as HeaderItemBinding
                val headerTitle: TextView = binding.header
                throw NullPointerException()
            }
            17 -> {
                val scope = p0 as Scope
                // The preferences are built from the Android context obtained through the scope,
                // not from another definition.
                return AcceptTermsPreferencesImpl(ScopeExtensions.androidContext(scope))
            }
            18 -> {
                val scope = p0 as Scope
                val termsPreferences: TermsPreferences = (scope.get(TermsPreferences::class, null, null) as TermsPreferences)
                // The view model is resolved against the TermsPreferences type, not against the
                // concrete AcceptTermsPreferencesImpl constructed in kind 17.
                return AcceptTermsViewModel(termsPreferences)
            }
            19 -> {
                return TextFieldScrollerPosition.a(p0 as SaverScope, p1 as TextFieldScrollerPosition)
            }
            20 -> {
                return TextFieldValue.a(p0 as SaverScope, p1 as TextFieldValue)
            }
            21 -> {
                // Only the second argument is cast here, while kind 22 also requires the first to
                // be a ThreadContextElement.
                return ThreadContextKt.b(p0, p1 as CoroutineContext.Element)
            }
            22 -> {
                return ThreadContextKt.a(p0 as ThreadContextElement<*>, p1 as CoroutineContext.Element)
            }
            23 -> {
                // Binds a row by copying the item's label into the title view and its value into
                // the value view. It returns Unit because a binder produces no object.
                val item: TokenInfoItem = p0 as TokenInfoItem
                val binding: TokenInfoItemBinding = p1 as TokenInfoItemBinding
                binding.title.setText(item.label)
                binding.value.setText(item.value)
                return Unit
            }
            24 -> {
                return TopAppBarState.a(p0 as SaverScope, p1 as TopAppBarState)
            }
            25 -> {
                val scope = p0 as Scope
                val parameters = p1 as ParametersHolder
                // Runtime parameters are read by position and type: index 0 is the address, 1 is
                // the `caip2ChainId` string and 2 is the transaction UUID. Callers must therefore
                // supply them in exactly this order, and a mismatch fails at the lookup or the
                // cast.
                val address: String = (parameters.elementAt(0, String::class) as String)
                val caip2ChainId: String = (parameters.elementAt(1, String::class) as String)
                val transactionId: UUID = (parameters.elementAt(2, UUID::class) as UUID)
                val tradeRepository: TradeRepository = (scope.get(TradeRepository::class, null, null) as TradeRepository)
                val dateFormatter: DateFormatter = (scope.get(DateFormatter::class, null, null) as DateFormatter)
                return TradeSummaryViewModel(address, caip2ChainId, transactionId, tradeRepository, dateFormatter)
            }
            26 -> {
                val scope = p0 as Scope
                val platform: PlaceholderMarker = (scope.get(PlaceholderMarker::class, null, null) as PlaceholderMarker)
                // Kind 27 constructs a TradeSubscriptionManager from the socket event service,
                // session flows, key generator and both formatters.
                val tradeSubscriptionManager: TradeSubscriptionManager = (scope.get(TradeSubscriptionManager::class, null, null) as TradeSubscriptionManager)
                val accountRepository: AccountRepository = (scope.get(AccountRepository::class, null, null) as AccountRepository)
                val instrumentRepository: InstrumentRepository = (scope.get(InstrumentRepository::class, null, null) as InstrumentRepository)
                val decimalFormatter: DecimalFormatter = (scope.get(DecimalFormatter::class, null, null) as DecimalFormatter)
                return TradeDetailsRepository(
                    platform,
                    tradeSubscriptionManager,
                    accountRepository,
                    instrumentRepository,
                    decimalFormatter
                )
            }
            27 -> {
                val scope = p0 as Scope
                val webSocketEventService: WebSocketEventService = (scope.get(WebSocketEventService::class, null, null) as WebSocketEventService)
                val userSessionFlows: UserSessionFlows = (scope.get(UserSessionFlows::class, null, null) as UserSessionFlows)
                val keyGen: CountingKeyGeneratorMap = (scope.get(CountingKeyGeneratorMap::class, null, null) as CountingKeyGeneratorMap)
                val decimalFormatter: DecimalFormatter = (scope.get(DecimalFormatter::class, null, null) as DecimalFormatter)
                val dateFormatter: DateFormatter = (scope.get(DateFormatter::class, null, null) as DateFormatter)
                return TradeSubscriptionManager(
                    webSocketEventService,
                    userSessionFlows,
                    keyGen,
                    decimalFormatter,
                    dateFormatter
                )
            }
            28 -> {
                val scope = p0 as Scope
                return ClockedCache(scope.get(Clock::class, null, null) as Clock)
            }
            else -> {
                // Any unlisted kind still expects a Scope as its first argument and returns the
                // transaction DAO from AppDatabase, rather than raising an error.
                val scope = p0 as Scope
                val appDatabase: AppDatabase = (scope.get(AppDatabase::class, null, null) as AppDatabase)
                val transactionDao = appDatabase.transactionDao()
                return transactionDao
            }
        }
    }
}
