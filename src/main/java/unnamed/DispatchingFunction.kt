/*
 * Packs many small callbacks into one Function1: each instance holds a case number and two
 * captured values, and invoke casts those values plus its single argument to the types that case
 * expects, then does that case's work. The cases cover SQLite queries and inserts, Compose layout,
 * semantics and drawing calls, balance mapping, response routing, blocking logo loading,
 * bottom-sheet and chart-settings reactions, Bundle arguments and coin-details mapping. The three
 * fields are final, so one instance always runs the same case on the same captured values. The
 * creator must pair a case number with arguments of matching types, because a mismatch fails with
 * ClassCastException at the cast.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Bundle

import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier
import androidx.compose.foundation.text.a
import androidx.compose.foundation.text.c
import androidx.compose.foundation.text.v
import androidx.compose.material.C
import androidx.compose.material.m
import androidx.compose.material.z
import androidx.compose.material3.i
import androidx.compose.material3.internal.e
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zalveria.android.feature.account.core.data.model.BalanceEntity
import com.zalveria.android.feature.discover.category.presentation.CategoryListFragment
import com.zalveria.android.feature.discover.coin.details.data.CoinDetailsDto
import com.zalveria.android.feature.discover.coin.details.data.FilterBoundariesRepository
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.Wallet
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.network.websocket.error.response.ResponseError
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.getExchangeLogoUrl
import com.zalveria.android.util.extensions.decapitalize
import com.zalveria.android.util.glide.GliseShadowTransformation

import dev.skomlach.biometric.compat.BiometricPromptCompat

import java.util.Date
import java.util.Locale
import java.util.UUID

// A single Function1 whose behaviour is selected by [function], applied to the two captured arguments.
class DispatchingFunction(
    @JvmField val function: Int,
    @JvmField val argument1: Any?,
    @JvmField val argument2: Any?,
) : Function1<Any?, Any?> {
    /**
     * Branches ending in Unit exist only for their side effects. The others return the value they
     * build or whatever the delegated call returns. Any number outside 0 to 28 falls to the final
     * else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        return when (function) {
            // Emits StateReset on the manager's stateSubject first, and only then calls the
            // captured Function0, so the callback runs after the reset has been emitted.
            0 -> {
                (argument1 as WalletConnectManager)
                    .stateSubject.onNext(StateReset)
                (argument2 as kotlin.jvm.functions.Function0<kotlin.Unit?>)
                    .invoke()
                Unit
            }
            1 -> {
                // p0 is the database passed in at call time, while the SQL text and its argument
                // array are the captured pair; q's result is returned unchanged.
                AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.q(
                    argument1 as kotlin.String,
                    argument2 as kotlin.Array<kotlin.Any?>,
                    p0 as androidx.sqlite.db.SupportSQLiteDatabase,
                )
            }
            2 -> {
                AwaitFirstLayoutModifier.Node.a(
                    argument1 as androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier.Node,
                    argument2 as androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier,
                    p0 as androidx.compose.ui.spatial.RelativeLayoutBounds,
                )
            }
            // p0, the placement scope, comes first in this call, unlike the other delegating cases
            // where it is last; argument1 is one Placeable and argument2 a list of nullable ones.
            3 -> {
                C(
                    p0 as androidx.compose.ui.layout.Placeable.PlacementScope,
                    argument1 as androidx.compose.ui.layout.Placeable,
                    argument2 as kotlin.collections.ArrayList<androidx.compose.ui.layout.Placeable?>,
                )
            }
            // Same shape as case 16 but with a BackdropScaffoldState: the state and the coroutine
            // scope are captured, and the semantics receiver arrives as p0.
            4 -> {
                z(
                    argument1 as androidx.compose.material.BackdropScaffoldState,
                    argument2 as kotlinx.coroutines.CoroutineScope,
                    p0 as androidx.compose.ui.semantics.SemanticsPropertyReceiver,
                )
            }
            // Inserts the captured BalanceEntity array through the DAO's insertAdapter on the
            // connection given as p0; the case returns Unit, so the caller gets no insert result
            // back.
            5 -> {
                (argument1 as RoomInsertionDao).insertAdapter.insert(
                    p0 as SQLiteConnection,
                    argument2 as kotlin.Array<BalanceEntity>,
                )
                Unit
            }
            // Builds an AccountBalance from a stored BalanceEntity plus the wallet list given as
            // p0, turning updatedAtMillis into a Date. A null total stays null and its text
            // becomes "0"; a non-null total is formatted with repository.formatter.formatPrice.
            6 -> {
                val repository = argument1 as BalanceRepository2
                val balance = argument2 as BalanceEntity
                val wallets = p0 as List<Wallet>
                AccountBalance(
                    balance.xid,
                    balance.exchangeId,
                    balance.tradingFee,
                    balance.targetCurrency,
                    Date(balance.updatedAtMillis),
                    wallets,
                    balance.total,
                    balance.total?.let { repository.formatter.formatPrice(it) } ?: "0",
                )
            }
            // Only the keys of entries are used and its values are ignored, so the result has
            // exactly one entry per key, even when balances has nothing for that key.
            7 -> {
                val entries = argument1 as Map<UUID, Any?>
                val store = argument2 as BalanceStore
                val balances = p0 as Map<UUID, AccountBalance>
                // Carries the loading state of each balance over to its mapped value
                entries.mapValues { entry ->
                    val xid = entry.key
                    // A key missing from balances gives null here; the next step then keeps it as
                    // a Loading or Failure with no data.
                    val balance = balances[xid]
                    // Trace: a Success resource with a balance gives Success(balance); a Success
                    // without a balance gives Loading() with no value; a Failure keeps its
                    // throwable and carries the balance, possibly null; anything else, including
                    // no resource, gives Loading(balance).
                    when (val resource = store.resources[xid]) {
                        is Success<*> -> if (balance == null) Loading() else Success(balance)
                        is Failure<*> -> Failure(resource.throwable, balance)
                        else -> Loading(balance)
                    }
                }
            }
            // The holder is reset before the throwable reaches the handler, so the handler runs
            // against a holder already reset.
            8 -> {
                (argument1 as ErrorHandlerHolder).reset()
                (argument2 as kotlin.Function1<kotlin.Throwable?, kotlin.Unit?>)
                    .invoke(p0 as kotlin.Throwable)
                Unit
            }
            // Blocks until the logo bitmap is ready. The request is built on p0's engine with the
            // shared BITMAP_OPTIONS, then the logo URL for the item's exchange is loaded with a
            // shadow transformation.
            9 -> {
                val loader = argument1 as GlideImageLoader
                val item = argument2 as ExchangeItem
                val dispatcher = p0 as EventDispatcher
                // Loads the exchange logo synchronously as a bitmap with a shadow
                val request = ImageRequestBuilder(dispatcher.engine, dispatcher, Bitmap::class.java, dispatcher.context)
                    .applyOptions(EventDispatcher.BITMAP_OPTIONS)
                // The loader's context, not the dispatcher's, is used for the URL lookup and for
                // both dp-to-px conversions, which each take 0.5f.
                val context = loader.context
                val logoRequest = request
                    .load(getExchangeLogoUrl(context, item.instrument.exchange))
                    .transform(
                        GliseShadowTransformation(context, 0.5f.dpToPx(context), 0.5f.dpToPx(context)),
                        true,
                    ) as ImageRequestBuilder<Bitmap>
                val target = ImageFutureTarget<Bitmap>()
                // into receives the same target twice, the request itself and the DIRECT executor.
                logoRequest.into(target, target, logoRequest, ImageExecutors.DIRECT)
                // Reads the result back from the future target, which is why this case waits; the
                // returned bitmap may be null.
                target.get() as Bitmap?
            }
            10 -> {
                a(
                    argument1 as androidx.compose.foundation.text.ContentResolverForSecureTextField,
                    argument2 as androidx.compose.foundation.text.`BasicSecureTextField_androidKt$platformAllowsRevealLastTyped$settingsObserver$1$1`,
                    p0 as androidx.compose.runtime.DisposableEffectScope,
                )
            }
            // The captured TextFieldValue, the captured change callback and the incoming
            // TextFieldValue p0 are passed to v in that order.
            11 -> {
                v(
                    argument1 as androidx.compose.ui.text.input.TextFieldValue,
                    argument2 as kotlin.jvm.functions.Function1<in androidx.compose.ui.text.input.TextFieldValue, kotlin.Unit?>,
                    p0 as androidx.compose.ui.text.input.TextFieldValue,
                )
            }
            // p0 is the FocusState; the coroutine scope and the tooltip state are captured.
            12 -> {
                e(
                    argument1 as kotlinx.coroutines.CoroutineScope,
                    argument2 as androidx.compose.material3.TooltipState,
                    p0 as androidx.compose.ui.focus.FocusState,
                )
            }
            // p0 is cast to a non-null Boolean, so a null argument throws at the cast before g is
            // called.
            13 -> {
                BiometricPromptCompat.g(
                    argument1 as dev.skomlach.biometric.compat.BiometricPromptCompat.AuthenticationCallback,
                    argument2 as dev.skomlach.biometric.compat.BiometricPromptCompat,
                    p0 as kotlin.Boolean,
                )
            }
            // Cases 14 and 15 both pair a captured Brush with the ContentDrawScope p0: this one
            // passes a Path to BorderModifierNode.a, and the next passes a generic Outline to
            // BorderModifierNode.e.
            14 -> {
                BorderModifierNode.a(
                    argument1 as androidx.compose.ui.graphics.Path,
                    argument2 as androidx.compose.ui.graphics.Brush,
                    p0 as androidx.compose.ui.graphics.drawscope.ContentDrawScope,
                )
            }
            15 -> {
                BorderModifierNode.e(
                    argument1 as androidx.compose.ui.graphics.Outline.Generic,
                    argument2 as androidx.compose.ui.graphics.Brush,
                    p0 as androidx.compose.ui.graphics.drawscope.ContentDrawScope,
                )
            }
            16 -> {
                m(
                    argument1 as androidx.compose.material.BottomSheetState,
                    argument2 as kotlinx.coroutines.CoroutineScope,
                    p0 as androidx.compose.ui.semantics.SemanticsPropertyReceiver,
                )
            }
            // p0 must be a non-null Float; a null or another type fails at the cast.
            17 -> {
                i(
                    argument1 as kotlinx.coroutines.CoroutineScope,
                    argument2 as androidx.compose.material3.SheetState,
                    p0 as kotlin.Float,
                )
            }
            // The captured queue and request are handed to the call along with the Throwable given
            // as p0.
            18 -> {
                BringIntoViewRequestPriorityQueue.a(
                    argument1 as androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue,
                    argument2 as androidx.compose.foundation.gestures.ContentInViewNode.Request,
                    p0 as kotlin.Throwable,
                )
            }
            // Completes one pending response: its id is removed from cache.pending, then the event
            // is routed to the callback.
            19 -> {
                val cache = argument1 as ResponseCache
                val callback = argument2 as DrawableCallback<ResponseEvent?>
                val event = p0 as ResponseEvent
                // pending is locked only for the removal, so callers on other threads do not
                // change it at the same time; the callback runs outside the lock.
                synchronized(cache.pending) {
                    cache.pending.remove(event.responseId)
                }
                // Only an ErrorResponseEvent whose code is not "OK" becomes an error, converted
                // with ResponseError.fromResponse; an error event carrying "OK" and every other
                // event type go to onSuccess.
                if (event is ErrorResponseEvent && event.code != "OK") {
                    callback.onError(ResponseError.fromResponse(event))
                } else {
                    callback.onSuccess(event)
                }
                Unit
            }
            // Fills a lazy list with one item per category held in state.
            20 -> {
                val state = argument1 as State<CategoryListState?>
                val fragment = argument2 as CategoryListFragment
                val scope = p0 as LazyListScope
                // A null state value gives an empty list, so no items are added.
                val categories = state.value?.categories ?: emptyList()
                // Item count, null keys, a content-type provider and a composable item lambda are
                // passed; both the provider and the lambda capture this same list, so they read
                // the categories as they were when this case ran.
                scope.items(
                    categories.size,
                    null,
                    CategoryContentType(categories, 0),
                    composableLambdaInstance(802480018, true, CategoryItemContent(categories, fragment)),
                )
                Unit
            }
            // p0 is the new bottom-sheet state. When the sheet reports STATE_HIDDEN the panel is
            // dismissed; any other state asks the sheet to hide, and once that hidden state is
            // reported back through this case, the panel is dismissed.
            21 -> {
                val panel = argument1 as ShapeSettingsPanel
                val behavior = argument2 as BottomSheetBehavior<*>?
                if ((p0 as Int) == BottomSheetBehavior.STATE_HIDDEN) {
                    panel.dismiss()
                } else {
                    // behavior may be null, and then a state other than hidden changes nothing.
                    behavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
                Unit
            }
            // Hands the chosen ShapeTitlePosition to the callback first, then marks the delegate's
            // panelState as changed.
            22 -> {
                (argument1 as kotlin.jvm.functions.Function1<in ShapeTitlePosition, kotlin.Unit?>)
                    .invoke(p0 as ShapeTitlePosition)
                (argument2 as BottomLayoutDelegate).panelState.setChanged(true)
                Unit
            }
            // Writes the two captured values into the Bundle under KEY_LAYOUT_ID and KEY_TARGET;
            // these keys must match the ones used to read the Bundle.
            23 -> {
                val bundle = p0 as Bundle
                bundle.putSerializable("KEY_LAYOUT_ID", argument1 as UUID)
                bundle.putSerializable("KEY_TARGET", argument2 as Target)
                Unit
            }
            // Reports a chart type choice: a ChartTypeChange goes to chartTypeChanges only when
            // the model has a layoutId, but the callback always gets the type, even when layoutId
            // is null.
            24 -> {
                val presenter = argument1 as ChartSettingsPresenter
                val callback = argument2 as ChartTypeCallback
                val type = p0 as ChartType
                val model = presenter.model
                val layoutId = model.layoutId
                if (layoutId != null) {
                    model.chartTypeChanges.accept(ChartTypeChange(layoutId, type))
                }
                callback.invoke(type)
                Unit
            }
            // Rebuilds the chart type list so that only items whose id matches the chosen type are
            // marked selected.
            25 -> {
                val chartTypes = argument1 as ArrayList<ChartTypesUiModel>
                val callback = argument2 as ChartTypesCallback
                val type = p0 as ChartType
                // Ids are matched against the enum name after decapitalize with Locale.ROOT, which
                // keeps the result independent of the device locale.
                val selectedId = type.name.decapitalize(Locale.ROOT)
                // Items whose flag already matches are reused as they are and only changed ones
                // are copied; if no id matches, every item ends up unselected.
                val updated = chartTypes.map { item ->
                    val isSelected = item.id == selectedId
                    if (item.isSelected != isSelected) item.copy(isSelected = isSelected) else item
                }
                callback.invoke(updated)
                Unit
            }
            // Detaches the captured observer from the model's settingsLiveData.
            26 -> {
                (argument1 as ChartSettingsPresenter).model.settingsLiveData
                    .removeObserver(argument2 as ChartObserverDispatcher)
                Unit
            }
            // p0 is the TextLayoutResult; the captured MutableState<Int> and Int callback go with
            // it to c.
            27 -> {
                c(
                    argument1 as androidx.compose.runtime.MutableState<kotlin.Int>,
                    argument2 as kotlin.jvm.functions.Function1<in kotlin.Int, kotlin.Unit?>,
                    p0 as androidx.compose.ui.text.TextLayoutResult,
                )
            }
            // Maps a CoinDetailsDto to CoinDetails and formats the money values in the captured
            // Currency. A dto without a code throws IllegalStateException("Invalid response")
            // instead of returning null.
            28 -> {
                val repository = argument1 as FilterBoundariesRepository
                val currency = argument2 as Currency
                val dto = p0 as CoinDetailsDto
                val formatter = repository.formatter
                val currencyFormatter = repository.currencyFormatter
                val code = dto.code
                // Each raw value is kept next to its formatted text, and a missing value formats
                // to an empty string, never to zero.
                val details = if (code != null) {
                    // Requests the larger icon variant
                    val iconUrl = dto.iconUrl?.replace("64x64", "200x200", false)
                    // An InstrumentId exists only when ttInstrument, its exchange and its symbol
                    // are all non-null; otherwise it stays null.
                    val instrumentId = dto.ttInstrument?.let { instrument ->
                        instrument.exchange?.let { exchange ->
                            instrument.symbol?.let { symbol -> InstrumentId(exchange, symbol) }
                        }
                    }
                    // Money values are made compact and then given the currency with withCurrency.
                    // Supplies use formatCompact alone, and price uses formatPrice instead of the
                    // compact form.
                    val fullyDilutedMarketCapFormatted = dto.fullyDilutedMarketCap
                        ?.let { formatter.formatCompact(it) }
                        ?.let { currencyFormatter.withCurrency(it, currency) } ?: ""
                    // Rank gets a leading #, so rank 5 gives "#5".
                    val rankFormatted = dto.rank?.let { "#$it" } ?: ""
                    // Percentages pass through formatDecimal with 2 and get a % suffix; price
                    // change percents below use the same rule.
                    val marketCapDominanceFormatted = dto.marketCapDominance
                        ?.let { "${formatter.formatDecimal(it, 2)}%" } ?: ""
                    val circulatingSupplyFormatted = dto.circulatingSupply
                        ?.let { formatter.formatCompact(it) } ?: ""
                    val selfReportedCirculatingSupplyFormatted = dto.selfReportedCirculatingSupply
                        ?.let { formatter.formatCompact(it) } ?: ""
                    val totalSupplyFormatted = dto.totalSupply
                        ?.let { formatter.formatCompact(it) } ?: ""
                    val marketCapFormatted = dto.marketCap
                        ?.let { formatter.formatCompact(it) }
                        ?.let { currencyFormatter.withCurrency(it, currency) } ?: ""
                    val selfReportedMarketCapFormatted = dto.selfReportedMarketCap
                        ?.let { formatter.formatCompact(it) }
                        ?.let { currencyFormatter.withCurrency(it, currency) } ?: ""
                    val volumeFormatted = dto.volume
                        ?.let { formatter.formatCompact(it) }
                        ?.let { currencyFormatter.withCurrency(it, currency) } ?: ""
                    val maxSupplyFormatted = dto.maxSupply
                        ?.let { formatter.formatCompact(it) } ?: ""
                    val priceFormatted = dto.price
                        ?.let { formatter.formatPrice(it) }
                        ?.let { currencyFormatter.withCurrency(it, currency) } ?: ""
                    // A null priceChange leaves every high and low null with empty text; a null
                    // priceChangePercent does the same for every percent below.
                    val priceChange = dto.priceChange
                    val priceChangeModel = PriceChangeModel(
                        priceChange?.high24h,
                        priceChange?.high24h?.let { formatter.formatAmount(it) } ?: "",
                        priceChange?.high30d,
                        priceChange?.high30d?.let { formatter.formatAmount(it) } ?: "",
                        priceChange?.high7d,
                        priceChange?.high7d?.let { formatter.formatAmount(it) } ?: "",
                        priceChange?.low24h,
                        priceChange?.low24h?.let { formatter.formatAmount(it) } ?: "",
                        priceChange?.low30d,
                        priceChange?.low30d?.let { formatter.formatAmount(it) } ?: "",
                        priceChange?.low7d,
                        priceChange?.low7d?.let { formatter.formatAmount(it) } ?: "",
                    )
                    val priceChangePercent = dto.priceChangePercent
                    val priceChangePercentModel = PriceChangePercentModel(
                        priceChangePercent?.percent24h,
                        priceChangePercent?.percent24h?.let { "${formatter.formatDecimal(it, 2)}%" } ?: "",
                        priceChangePercent?.percent7d,
                        priceChangePercent?.percent7d?.let { "${formatter.formatDecimal(it, 2)}%" } ?: "",
                        priceChangePercent?.percent30d,
                        priceChangePercent?.percent30d?.let { "${formatter.formatDecimal(it, 2)}%" } ?: "",
                        priceChangePercent?.percent60d,
                        priceChangePercent?.percent60d?.let { "${formatter.formatDecimal(it, 2)}%" } ?: "",
                        priceChangePercent?.percent90d,
                        priceChangePercent?.percent90d?.let { "${formatter.formatDecimal(it, 2)}%" } ?: "",
                        priceChangePercent?.percent1y,
                        priceChangePercent?.percent1y?.let { "${formatter.formatDecimal(it, 2)}%" } ?: "",
                    )
                    // Entries without an id or a name are skipped
                    val categories = dto.categories?.mapNotNull { category ->
                        val id = category?.id
                        val name = category?.name
                        if (id != null && name != null) CoinCategory(id, name) else null
                    } ?: emptyList()
                    // Same rule as categories: a null list gives an empty list, and null entries
                    // or entries missing an id or a name are dropped.
                    val sectors = dto.sectors?.mapNotNull { sector ->
                        val id = sector?.id
                        val name = sector?.name
                        if (id != null && name != null) CoinSector(id, name) else null
                    } ?: emptyList()
                    // The argument order must match the CoinDetails constructor. priceFormatted
                    // comes before dto.price here, the reverse of the other pairs, where the raw
                    // value comes first.
                    CoinDetails(
                        code,
                        dto.name,
                        dto.desc,
                        iconUrl,
                        instrumentId,
                        dto.fullyDilutedMarketCap,
                        fullyDilutedMarketCapFormatted,
                        dto.rank,
                        rankFormatted,
                        dto.marketCapDominance,
                        marketCapDominanceFormatted,
                        dto.circulatingSupply,
                        circulatingSupplyFormatted,
                        dto.selfReportedCirculatingSupply,
                        selfReportedCirculatingSupplyFormatted,
                        dto.totalSupply,
                        totalSupplyFormatted,
                        dto.marketCap,
                        marketCapFormatted,
                        dto.selfReportedMarketCap,
                        selfReportedMarketCapFormatted,
                        dto.volume,
                        volumeFormatted,
                        dto.maxSupply,
                        maxSupplyFormatted,
                        priceFormatted,
                        dto.price,
                        priceChangeModel,
                        priceChangePercentModel,
                        categories,
                        sectors,
                    )
                } else {
                    null
                }
                // details is null only when code was null.
                details ?: throw IllegalStateException("Invalid response")
            }
            else -> {
                // Posts the chart and the captured filter to chartData as Success; p0 is typed
                // nullable but asserted non-null, so a null chart throws NullPointerException
                // before anything is posted.
                val viewModel = argument1 as CoinDetailsViewModel
                val filter = argument2 as ChangeFilter
                val chart = p0 as ChartDataModel?
                viewModel.chartData.postValue(Success(ChartDataState(chart!!, filter)))
                Unit
            }
        }
    }
}
