/*
 * Packs many unrelated callbacks into one function object. The selector given at construction
 * picks a branch of invoke, which casts the two captured arguments and the call argument p1 to
 * that branch's types and runs it. The branches cover list binding, decoding database rows,
 * order-form requests and edits, database inserts, order and position socket subscriptions, entity
 * mapping, PIN storage and image loading. Branch 6 builds a second dispatcher with selector 7 and
 * shares an AreaShapeList with it, so the mapping writes back the rewritten price field that
 * branch 6 then reads. A selector paired with the wrong argument types fails with
 * ClassCastException at its first cast.
 */
package unnamed

import androidx.compose.foundation.pager.c
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.changelist.Operations
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.room.util.DBUtil
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import com.valtatix.android.pairing.engine.domain.PairingEngine
import com.valtatix.android.sdk.storage.data.dao.PairingQueries
import com.zalveria.android.feature.onboarding.presentation.OnboardingWatchlistFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorEpoxyController
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import com.zalveria.android.feature.order.list.data.model.OrderChannelDto
import com.zalveria.android.feature.order.list.data.model.OrderEntity
import com.zalveria.android.feature.order.list.data.model.OrderSubscriptionRequest
import com.zalveria.android.feature.order.list.data.model.OrderUnsubscriptionRequest
import com.zalveria.android.feature.position.data.model.PositionChannelDto
import com.zalveria.android.feature.position.data.model.PositionEntity
import com.zalveria.android.feature.position.data.model.PositionSubscriptionRequest
import com.zalveria.android.feature.position.data.model.PositionUnsubscriptionRequest
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.util.getExchangeLogoUrl
import java.math.BigDecimal
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Branches 0 through 28 are matched explicitly. Any other selector, including a negative one,
 * falls through to the else branch rather than failing.
 */
class LambdaDispatcher6(val selector: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {

    /**
     * Casts to generic types such as List<AlertToOrderEntity> or function types check only the
     * erased class, so a wrong element type shows up later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when(selector) {
        0 -> {
            // A null list skips both the touch flag and c.h, and the branch still returns Unit.
            val b = firstArg as OnboardingWatchlistFragment; val c = secondArg as wm5
            (p1 as List<*>?)?.let { items ->
                with(b.getBinding() as OnboardingListBinding) {
                    // Touch interception stays on while any shimmer placeholder remains. For
                    // example, [ShimmerItemModel, row] gives true, and a fully loaded list gives
                    // false.
                    recyclerViewContainer.setInterceptTouchEvents(items.any { it is ShimmerItemModel })
                }
                c.h(items) }
            Unit
        }
        1 -> Operations.a(firstArg as Operations, secondArg as String, p1)
        // Row columns 0, 2 and 3 are required, and !! throws on null. Column 1 is optional and
        // passes null instead of a decoded list.
        2 -> { val b = firstArg as (String, List<*>?, Any?, Any?) -> Any?; val c = secondArg as OptionalNamespaceQueries
            b((p1 as CursorValues).getString(0)!!, (p1 as CursorValues).getString(1)?.let { c.optionalNamespaceAdapter.listAdapter.decode(it) as List<*>? }, c.optionalNamespaceAdapter.firstAdapter.decode((p1 as CursorValues).getString(2)!!), c.optionalNamespaceAdapter.secondAdapter.decode((p1 as CursorValues).getString(3)!!)) }
        3 -> OrderConstructorEpoxyController.onDecimalEntered(firstArg as OrderConstructorEpoxyController, secondArg as OrderFormDecimal, p1 as String)
        4 -> { val b = firstArg as RefreshForm; val c = secondArg as OrderConstructorViewModelFactory
            val account = p1 as AccountRecord
            Logger.i("Logging event GetForm on server with screen ${b.screen}")
            val userSingle = c.userManager.userResource.singleSuccess()
            val useCase = c.useCase as FormUseCaseImpl
            // A missing form sends an empty map, not null.
            val form = b.form?.toFieldMap() ?: emptyMap()
            // Four sources (user, form request, instrument, balance) are combined by
            // FormResultZipper, which also gets the account and the refresh request.
            tg9.q(userSingle, useCase.sendRequest(useCase.requestService.getFormRequest(account.accountId, c.instrumentId, b.screen, form = form)), c.instrumentUseCase.getInstrument(c.instrumentId), c.observeBalance(account.accountId), FormResultZipper(c, account, b, 20))
        }
        5 -> { val b = firstArg as RefreshAmount; val c = secondArg as OrderConstructorViewModelFactory
            // The triple is destructured in the order account, instrument, user.
            val (account, instrument, user) = p1 as TripleValue<AccountRecord, InstrumentInfo, UserModel>
            Logger.i("Logging event GetForm on server with screen ${b.screen}")
            val useCase = c.useCase as FormUseCaseImpl
            val formRequest = useCase.sendRequest(useCase.requestService.getFormRequest(account.accountId, c.instrumentId, b.screen, amount = b.amount))
            val balance = c.observeBalance(account.accountId)
            val zipper = AmountResultZipper(account, user, instrument, b, c, 2)
            // Only the form request and the balance are combined here. Instrument and user already
            // arrive in p1 and go straight into the zipper.
            tg9.r(formRequest, balance, BiFunctionAdapter(zipper, 1))
        }
        6 -> { val b = firstArg as AmountResourceUpdate; val c = secondArg as LinkedHashSet<Any>
            var m = p1 as OrderConstructorModel
            val amount = b.amount
            var fieldId: String? = null
            var fieldValue: BigDecimal? = null
            var changed = false
            // A null amount returns the model unchanged and adds nothing to c.
            if (amount != null) {
                // The price is rewritten only when exactly one decimal Price field exists. With
                // none or with two, AmountEntered is queued instead, changed stays false and no
                // FormChanged follows.
                if (m.form.count { it is OrderFormDecimal && it.kind == FieldKind.Price } == 1) {
                    // Holds the price field updated by the mapping below
                    val holder = AreaShapeList(0)
                    // Each record passes through branch 7, which rewrites Price fields and stores
                    // the result in holder.
                    m = m.copy(form = m.form.mapRecords(LambdaDispatcher6(7, b, holder)))
                    // The null-safe reads below leave fieldId and fieldValue null if holder was
                    // never filled.
                    val price = holder.value as OrderFormDecimal?
                    fieldId = price?.id
                    fieldValue = price?.value
                    changed = true
                } else {
                    c.add(AmountEntered(amount))
                }
            }
            // Both events are added in this order. LinkedHashSet keeps insertion order and drops
            // an event equal to one already present.
            if (changed) {
                c.add(FormChanged(m.xid, m.form, m.screen, m.instrument.walletIds, fieldId, fieldValue))
                c.add(SaveOrderFormInput(WebViewSettings(m.xid, m.form, true)))
            }
            // The copied model when the price was rewritten, otherwise the input model.
            m
        }
        7 -> {
            val b = firstArg as AmountResourceUpdate; val c = secondArg as AreaShapeList
            var r = p1 as OrderFormDecimal
            // Records of other kinds are returned as they are.
            if (r.kind == FieldKind.Price) {
                r = r.copy(value = r.coerceInRange(b.amount))
                // If several Price records were mapped, holder would keep the last one. Branch 6
                // only calls this when there is exactly one.
                c.value = r
            }
            r
        }
        8 -> {
            val b = firstArg as BigDecimal; val c = secondArg as AreaShapeList
            var r = p1 as OrderFormDecimal
            // The default b fills only a mandatory Price field with no value, so an entered price
            // is never overwritten.
            if (r.value == null && r.kind == FieldKind.Price && r.mandatory) {
                r = r.copy(value = b)
            }
            // Holder gets the value of the field with id "price" after any default is applied.
            // That value is either the existing value, b, or null.
            if (r.id == "price") {
                c.value = r.value
            }
            r
        }
        9 -> {
            val b = firstArg as RoomDao; val c = secondArg as ArrayList<ParameterEntity>
            // Inserts the captured list through the connection passed in p1.
            b.statements.insert(p1 as SQLiteConnection, c)
            Unit
        }
        // Keys are kept and each pair becomes a channel entry. A null InstrumentId gives a null
        // exchange and a null symbol. p1 is used as the token.
        10 -> { val b = firstArg as Map<String, Pair<UUID, InstrumentId?>>; val c = secondArg as OrderSubscriptionManager
            (p1 as String).let { token -> b.entries.associate { (k, v) -> k to OrderChannelDto(v.first, v.second?.exchange, v.second?.symbol) }.let { (c.webSocketEventService as WebSocketEventServiceImpl).dispatch(OrderSubscriptionRequest(token, it)) }
            }
            Unit
        }
        11 -> { val b = firstArg as OrderSubscriptionManager; val c = secondArg as List<String>
            (b.webSocketEventService as WebSocketEventServiceImpl).dispatch(OrderUnsubscriptionRequest(p1 as String, c))
            Unit
        }
        12 -> { val b = firstArg as OrderRepositoryImpl; val c = secondArg as Resource<*>
            (p1 as OrderEntity).toModel(b.decimalFormatter, c !is Success<*>)
        }
        13 -> {
            val b = firstArg as OrderRepositoryImpl; val c = secondArg as OrderItem
            (p1 as List<AlertToOrderEntity>).let { ally ->
                ally.takeIf { it.size > 1 }?.joinToString()?.also { Logger.e("We have more than one alert for order: $it") }
                val dao = b.alertToOrderDao as AlertToOrderDaoImpl
                // This blocking database call runs before the alert deletion is started.
                DBUtil.performBlocking(dao.database, false, true, ConnectionBlock(c.orderId, 5))
                // With no alert, tg9.f(None) is returned instead of a deletion result.
                ally.firstOrNull()?.alertId?.let { (b.alertRepository as AlertRepositoryImpl).deleteAlerts(listOf(it), emptyList()) } ?: tg9.f(None)
            }
        }
        14 -> HyperliquidHandler.Subscriber.handle(firstArg as HyperliquidHandler, secondArg as List<*>, p1 as HyperliquidErrorSink)
        15 -> HyperliquidHandler.Unsubscriber.handle(firstArg as JSONArray, secondArg as String, p1 as HyperliquidErrorSink)
        16 -> c(firstArg as MutableState<*>, secondArg as List<*>, p1 as Placeable.PlacementScope)
        17 -> PagingDataAdapter.a(firstArg as LoadStateAdapter<*>, secondArg as LoadStateAdapter<*>, p1 as CombinedLoadStates)
        18 -> PairingEngine.c(firstArg as PairingEngine, secondArg as Function1<Throwable?, Unit>, p1 as Throwable)
        19 -> PairingQueries.f(firstArg as Boolean, secondArg as String, p1 as StatementBinder)
        20 -> SerialParser.parseObject(firstArg as AreaShapeList, secondArg as SerialParser<*>, p1 as JSONObject)
        21 -> { val b = firstArg as PinVerifier; val c = secondArg as String
            with(p1 as String) {
                with((b.pinStore as CountedTextSource).storage) {
                    // The length of c and the hash of p1 are written before unlock, so the store
                    // is updated before the lock is released.
                    putInt(c.length)
                    saveHash(p1 as String)
                }
                b.appLockManager.unlock()
            }
            Unit
        }
        22 -> {
            val b = firstArg as AuthRepository; val c = secondArg as String
            (p1 as Pair<String, String>).second.let { b.checker.check(c, it) }
        }
        23 -> {
            val b = firstArg as ParameterDaoImpl; val c = secondArg as ArrayList<OrderConstructorParamEntity>
            b.converter.insert(p1 as SQLiteConnection, c)
            Unit
        }
        // Values are converted to channel entries under the same InstrumentId keys. A null key is
        // passed through as it is.
        24 -> { val b = firstArg as Map<InstrumentId?, Pair<UUID, String?>>; val c = secondArg as PositionSubscriptionController
            (p1 as String).let { token ->
                b.mapValues { (_, v) ->
                    PositionChannelDto(v.first, v.second)
                }.let { (c.webSocketEventService as WebSocketEventServiceImpl).dispatch(PositionSubscriptionRequest(token, it)) }
            }
            Unit
        }
        25 -> { val b = firstArg as PositionSubscriptionController; val c = secondArg as List<InstrumentId>
            (b.webSocketEventService as WebSocketEventServiceImpl).dispatch(PositionUnsubscriptionRequest(p1 as String, c))
            Unit
        }
        26 -> { val b = firstArg as PositionRepositoryImpl; val c = secondArg as Resource<*>
            (p1 as PositionEntity).toModel(b.decimalFormatter, c !is Success<*>)
        }
        27 -> { val b = firstArg as PositionInfoViewModel; val c = secondArg as LogoEmitter
            with(p1 as ne8) {
                // The logo URL is built from the context and the instrument's exchange.
                with(c(getExchangeLogoUrl(b.context, b.instrumentId.exchange)).k(35, 35)) {
                    val d = DrawableTintTarget(b, c); A(d, null, this, ym6.a)
                    // The tint target is returned so the caller holds the request's target.
                    d
                }
            }
        }
        28 -> PreferenceDao_Impl.c(firstArg as PreferenceDao_Impl, secondArg as Preference, p1 as SQLiteConnection)
        else -> PreviewAnimationClock.g(firstArg as AnimationSearch.InfiniteTransitionSearchInfo, secondArg as PreviewAnimationClock, p1)
    }
}
