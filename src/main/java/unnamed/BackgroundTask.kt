/*
 * Packs one of nine deferred operations into four untyped slots plus an integer selector, and run
 * casts the slots back to the types the selected kind expects. Kinds 0 and 1 hand a TaskRunnable2
 * to the target repository's database transaction. Kind 2 updates a wallet store, kinds 3, 4, 6
 * and 7 add an (id, value) pair under a map key to a client-id map, and kind 5 writes a long to
 * shared preferences. Any other kind reports a watchlist screen view. A constructor call whose
 * slot types do not match its kind makes run throw ClassCastException.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.decapitalize
import io.reactivex.functions.Action
import java.io.Serializable
import java.util.Locale
import java.util.UUID

/** Deferred action; [kind] selects which one [run] performs on [target]. */
class BackgroundTask: Action {
    /**
     * Chooses the branch in run; values outside 0 to 7 fall through to the watchlist analytics
     * branch.
     */
    private val kind: Int
    private val target: Any
    /**
     * Despite its name this slot holds a UUID for most kinds, an ArrayList for kind 1 and a
     * WatchlistLayout for the fallback kind.
     */
    private val uuid: Serializable?
    private val payload: Any
    /**
     * Nullable here, but every branch casts it to a non-null type, so a null value makes run
     * throw.
     */
    private val value: Any?

    private constructor(kind: Int, target: Any, uuid: Serializable?, payload: Any, value: Any?) {
        this.kind = kind
        this.target = target
        this.uuid = uuid
        this.payload = payload
        this.value = value
    }

    /**
     * Always builds kind 0; uuid becomes the first id passed to TaskRunnable2 and payload the
     * second.
     */
    constructor(
        target: AccountRepository2,
        uuid: UUID,
        value: AccountRecord,
        payload: UUID,
    ) : this(0, target, uuid, payload, value)

    /**
     * Needed because the list and map casts below cannot be checked at runtime against their
     * generic types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val repository = target as AccountRepository2
                val firstId = this.uuid as UUID
                val record = value as AccountRecord
                val secondId = payload as UUID
                // runInTransaction executes the runnable synchronously within a single database
                // transaction, so run returns only after it commits or throws.
                repository.database.runInTransaction(TaskRunnable2(repository, firstId, record, secondId))
            }
            1 -> {
                val repository = target as AlertRepositoryImpl
                val firstList = this.uuid as ArrayList<Any?>
                val status = payload as AlertStatus
                val secondList = value as ArrayList<Any?>
                // The trailing 1 is the selector passed to TaskRunnable2, distinct from this
                // class's kind.
                repository.database.runInTransaction(TaskRunnable2(repository, firstList, status, secondList, 1))
            }
            2 -> {
                val state = target as WalletResourceState
                val id = this.uuid as UUID
                val items = payload as List<Any?>
                val text = value as String
                // toSet drops duplicate items before the update, so [a, a, b] reaches the store as
                // {a, b}.
                state.store.update(id, items.toSet(), text)
            }
            3 -> {
                val manager = target as OrderSubscriptionManager
                val map = payload as Map<Any?, Any?>
                val id = this.uuid as UUID
                val instrumentId = value as InstrumentId
                // Kinds 3 and 4 write to the WithCounter map, while kinds 6 and 7 use the plain
                // client-id maps.
                val clientIdMap = manager.xidAndSymbolToClientIdMapWithCounter
                clientIdMap.add(map, id to instrumentId)
            }
            4 -> {
                val controller = target as PositionSubscriptionController
                val map = payload as Map<Any?, Any?>
                val id = this.uuid as UUID
                val text = value as String
                val clientIdMap = controller.xidAndSymbolToClientIdMapWithCounter
                clientIdMap.add(map, id to text)
            }
            5 -> {
                val repository = target as RewardedTrialRepository
                val flag = payload as FeatureFlag
                val id = this.uuid as UUID
                val longValue = value as Long
                val preferences = repository.preferences
                // apply writes to memory at once and persists to disk asynchronously, so no result
                // or error comes back here.
                val editor = preferences.edit()
                // The key depends on both the flag and the id, so each (flag, id) pair keeps its
                // own stored long.
                val key = repository.trialKey(flag, id)
                editor.putLong(key, longValue)
                editor.apply()
            }
            6 -> {
                val manager = target as TradeSubscriptionManager
                val map = payload as Map<Any?, Any?>
                val id = this.uuid as UUID
                val instrumentId = value as InstrumentId
                val clientIdMap = manager.xidAndSymbolToClientIdMap
                clientIdMap.add(map, id to instrumentId)
            }
            7 -> {
                val handler = target as TransactionSubscriptionHandler
                val map = payload as Map<Any?, Any?>
                val id = this.uuid as UUID
                val asset = value as String
                val clientIdMap = handler.xidAndAssetToClientIdMap
                clientIdMap.add(map, id to asset)
            }
            else -> {
                val viewModel = target as WatchlistEditViewModel
                val layout = this.uuid as WatchlistLayout
                val sort = payload as SortOption
                val timeframe = value as WatchlistTimeframe

                // Enum names are decapitalized with Locale.ROOT so the result is the same on every
                // device locale; a name Xyz is sent as xyz.
                viewModel.analyticsHandler.onScreenViewed(
                    Analytics.Screen.Watchlist,
                    mapOf(
                        Analytics.Param.WatchlistLayout to layout.name.decapitalize(Locale.ROOT),
                        Analytics.Param.WatchlistSort to sort.name.decapitalize(Locale.ROOT),
                        Analytics.Param.WatchlistTimeframe to timeframe.name.decapitalize(Locale.ROOT),
                    )
                )
            }
        }
    }

    /**
     * Takes the slots in the order target, uuid, payload, value, with value limited to
     * Serializable?.
     */
    constructor(
        target: Any,
        uuid: Serializable?,
        payload: Any,
        value: Serializable?,
        kind: Int,
    ) : this(kind, target, uuid, payload, value)

    /**
     * Unlike the constructor above, payload comes before uuid here, so callers must pass arguments
     * in this order.
     */
    constructor(
        target: Any,
        payload: Any,
        uuid: UUID?,
        value: Any,
        kind: Int,
    ) : this(kind, target, uuid, payload, value)
}
