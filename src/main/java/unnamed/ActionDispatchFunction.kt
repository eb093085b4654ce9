/*
 * Implements one Function1 whose behavior is picked by an integer kind, so a single class can
 * serve as many different one-argument callbacks. Each branch casts the captured target and the
 * incoming argument to the types it expects, then either returns a new value or performs a side
 * effect and returns Unit. Kinds 0 through 8 are reducers that return an updated copy of an
 * AlertEditModel, and kinds 5 and 4 work together through its resetPriceOnLoad flag. The remaining
 * kinds render resource states into fragments and view bindings, register a Koin definition,
 * forward events to callbacks or LiveData, delegate to static helpers, or merge bar data.
 */
package unnamed

import android.view.View
import android.widget.Toast

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.BottomAppBarState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import com.valtatix.android.internal.common.di.AndroidCommonDITags
import com.zalveria.android.R
import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel
import com.zalveria.android.feature.appkit.presentation.AppKitConnectFragment
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleUiModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.SubsBarsModelWrapper
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.analytics.AnalyticsHandlerImpl
import com.zalveria.android.util.analytics.InstallReferrerParams
import com.zalveria.android.util.extensions.percent
import com.zalveria.android.util.extensions.percentChange
import com.zalveria.android.util.lifecycle.AppLifecycleManager

import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale
import java.util.concurrent.ConcurrentNavigableMap
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * The kind fixed at construction selects one branch of invoke, and target must be the type that
 * branch casts it to; a mismatched target or argument fails with ClassCastException at the cast,
 * not when the instance is built.
 */
class ActionDispatchFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Branches that act only for their side effects return Unit, so every kind still hands a
        // value back to the Function1 caller.
        when (kind) {
            0 -> {
                val update = target as DecimalResourceUpdate
                val model = p1 as AlertEditModel
                // The delta is added to the current percent, with a missing percent counted as
                // zero, and the sum is floored at -100 so the argument given to percent below is
                // never negative; for example 5 plus a delta of -120 gives -115, which is floored
                // to -100, and percent then receives 0.
                val percent = (model.priceChangePercent ?: BigDecimal.ZERO).add(update.percentDelta)
                    .max(BigDecimalConst.MINUS_ONE_HUNDRED)
                val targetPrice = model.currentPrice.percent(percent.add(BigDecimalConst.HUNDRED), model.pricePrecision)
                val currentPrice = model.currentPrice
                // The stored percent is recomputed from the resulting target price instead of
                // keeping the summed value, and percentEdited marks this edit as percent-driven.
                return model.copy(
                    targetPrice = targetPrice,
                    priceChangePercent = currentPrice?.percentChange(targetPrice),
                    percentEdited = true,
                )
            }
            1 -> {
                val update = target as PriceUpdate
                val model = p1 as AlertEditModel
                val price = update.price
                val currentPrice = model.currentPrice
                // A typed price replaces the target directly, and percentEdited false records that
                // the price was edited last; the percent stays null when no current price is
                // known.
                return model.copy(
                    targetPrice = price,
                    priceChangePercent = currentPrice?.percentChange(price),
                    percentEdited = false,
                )
            }
            2 -> {
                val update = target as ColorUpdate
                val model = p1 as AlertEditModel
                return model.copy(color = update.color)
            }
            3 -> {
                val update = target as ResourceUpdate
                val model = p1 as AlertEditModel
                return model.copy(resource = update.resource)
            }
            // Pairs with kind 5, which sets resetPriceOnLoad; this branch reads the flag and then
            // clears it, so later calls keep the existing target instead of resetting it again.
            4 -> {
                val instrument = (target as OnInstrumentChanged).instrument
                val model = p1 as AlertEditModel
                val resetPrice = model.resetPriceOnLoad
                val previousTarget = model.targetPrice
                // When requested, the target price restarts from the instrument's last price
                val targetPrice = if (resetPrice) {
                    val lastPrice = instrument.lastPrice
                    if (lastPrice != null) {
                        // A zero last price becomes a plain 0 with scale 0, and any other price
                        // drops its trailing zeros, so 12.3400 becomes 12.34; with no last price
                        // the target becomes null.
                        if (lastPrice.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else lastPrice.stripTrailingZeros()
                    } else {
                        null
                    }
                } else {
                    previousTarget
                }
                // On a reset the percent starts at zero to match a target equal to the last price;
                // otherwise it is recomputed from the new last price against the kept target, and
                // it is null when the instrument has no last price.
                val percent = if (model.resetPriceOnLoad) {
                    BigDecimal.ZERO
                } else {
                    instrument.lastPrice?.percentChange(previousTarget)
                }
                return model.copy(
                    symbol = instrument.symbol,
                    baseAsset = instrument.baseAsset,
                    quoteAsset = instrument.quoteAsset,
                    exchange = instrument.exchange,
                    currentPrice = instrument.lastPrice,
                    pricePrecision = instrument.pricePrecision,
                    targetPrice = targetPrice,
                    priceChangePercent = percent,
                    percentEdited = true,
                    resetPriceOnLoad = false,
                )
            }
            5 -> {
                val update = target as InstrumentUpdate
                val model = p1 as AlertEditModel
                // Only the instrument and the two flags change here; symbol, prices and percent
                // are filled in later by the kind 4 branch.
                return model.copy(
                    instrument = update.instrument,
                    percentEdited = false,
                    resetPriceOnLoad = true,
                )
            }
            6 -> {
                val update = target as NameUpdate
                val model = p1 as AlertEditModel
                return model.copy(name = update.name)
            }
            7 -> {
                val update = target as ExpirationUpdate
                val model = p1 as AlertEditModel
                return model.copy(hasExpiration = update.enabled)
            }
            8 -> {
                val update = target as OnSetAlertResult
                val model = p1 as AlertEditModel
                return model.copy(alertResult = update.result)
            }
            9 -> {
                val fragment = target as AlertStyleEditFragment
                val resource = p1 as Resource<*>
                // Only Success and Failure are handled, so Loading and None leave the screen
                // unchanged. A failure logs the error, shows a toast and finishes the host
                // activity, so the editor does not stay open without a style.
                if (resource is Success) {
                    fragment.showStyle(resource.data as AlertStyleUiModel)
                } else if (resource is Failure) {
                    val throwable = resource.throwable
                    AppLogger.instance.e(throwable, "An error occurred during fetching alert style")
                    Toast.makeText(fragment.requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    fragment.requireActivity().finish()
                }
                return Unit
            }
            // Kinds 10 to 14, 19, 20 and 23 to 25 pass the cast receiver and argument straight to
            // a static helper and return whatever it returns.
            10 -> {
                val handler = target as AnalyticsHandlerImpl
                val referrer = p1 as InstallReferrerParams
                return AnalyticsHandlerImpl.handleInstallReferrer(handler, referrer)
            }
            11 -> {
                val provider = target as OffsetProvider
                val handle = p1 as SemanticsPropertyReceiver
                return AndroidCursorHandle_androidKt.d(provider, handle)
            }
            12 -> {
                val search = target as AnimationSearch.AnimateContentSizeSearch
                val element = p1 as Modifier.Element
                return AnimationSearch.AnimateContentSizeSearch.b(search, element)
            }
            13 -> {
                val behavior = target as BottomAppBarScrollBehavior
                val value = p1 as Float
                return AppBarKt.r(behavior, value)
            }
            14 -> {
                val state = target as BottomAppBarState
                val height = p1 as AnimationScope<Float, AnimationVector1D>
                return AppBarKt.o(state, height)
            }
            15 -> {
                val callback = target as LambdaDispatcher11
                val result = p1 as ErrorResult
                // The throwable is wrapped in an ItemEventMarker before it reaches the callback;
                // the error result itself is not forwarded.
                callback.invoke(ItemEventMarker(result.throwable))
                return Unit
            }
            16 -> {
                val source = target as DefinitionSource
                val module = p1 as Module
                // Singleton Boolean definition qualified by the Web3 modal analytics tag
                val qualifier = QualifierUtils.enumQualifier(AndroidCommonDITags.ENABLE_WEB_3_MODAL_ANALYTICS)
                val definition = DefinitionFunction(source, 4)
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                val definitionKind = Kind.Singleton
                val secondaryTypes = emptyList<Any?>()
                // The bean is keyed by the root scope, the Boolean type and the enum qualifier,
                // with no secondary types, so a lookup resolves it only when it asks for that same
                // qualifier.
                val spec = BeanSpec(scopeQualifier, Boolean::class, qualifier, definition, definitionKind, secondaryTypes)
                val factory = SingleInstanceFactory(spec)
                // Wrapping the definition in SingleInstanceFactory means its value is created once
                // and reused for every later lookup.
                module.register(factory)
                return Unit
            }
            17 -> {
                val fragment = target as AppKitConnectFragment
                val state = p1 as ConnectionState
                // Any other connection state is ignored; only a connected state passes its payload
                // to the fragment.
                if (state is ConnectedState) {
                    fragment.handleConnected(state.payload)
                }
                return Unit
            }
            18 -> {
                val callback = target as WalletViewModelCallback
                val e = p1 as Throwable
                callback.invoke(e)
                return Unit
            }
            19 -> {
                val manager = target as AppLifecycleManager
                val state = p1 as SocketConnectionState
                return AppLifecycleManager.onConnectionStateChanged(manager, state)
            }
            20 -> {
                val differ = target as AsyncPagingDataDiffer<Any?>
                val loadStates = p1 as CombinedLoadStates
                return AsyncPagingDataDiffer.b(differ, loadStates)
            }
            21 -> {
                val viewModel = target as UserSessionViewModel
                val effect = p1 as AuthEffect
                // postValue may be called from any thread, and LiveData delivers the effect on the
                // main thread; if several effects are posted before that dispatch, only the last
                // one reaches observers.
                viewModel.updates.postValue(effect)
                return Unit
            }
            22 -> {
                val provider = target as DependencyProvider
                val cursor = p1 as Cursor2
                // The cursor must be an AndroidRowCursor, and columns 0 and 1 must both hold
                // non-null strings, because a null in either throws NullPointerException at the
                // not-null assertion.
                val row = cursor as AndroidRowCursor
                val first = row.getString(0)!!
                val second = row.getString(1)!!
                return provider.invoke(first, second)
            }
            23 -> {
                val locale = target as Locale
                val database = p1 as SupportSQLiteDatabase
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.o(locale, database)
            }
            24 -> {
                val backdrop = target as BackdropScaffoldState
                val offset = p1 as Float
                return BackdropScaffoldState.b(backdrop, offset)
            }
            25 -> {
                val holder = target as ContextHolder
                val error = p1 as HyperliquidErrorSink
                return ErrorReports.report(holder, error)
            }
            26 -> {
                val updater = target as AccountBalanceUpdater
                p1 as AccountRecord
                return updater
            }
            27 -> {
                val binding = target as InstrumentWalletBinding
                val visible = p1 as Boolean
                // GONE, unlike INVISIBLE, also removes the root from layout, so it takes no space
                // while hidden.
                binding.root.visibility = if (visible) View.VISIBLE else View.GONE
                return Unit
            }
            28 -> {
                val holder = target as CoreFragment
                val resource = p1 as Resource<*>
                // The data is read as a nullable WalletBalanceItem, and its balancesVisible flag
                // is copied to the holder; that field becomes null whenever the resource carries
                // no item.
                val data = resource.data as WalletBalanceItem?
                holder.balancesVisible = data?.balancesVisible
                val binding = holder.binding
                val onStateChanged = holder.onStateChanged
                // With no item, amounts and currencies turn INVISIBLE so they keep their space in
                // the layout, while the title, wallet name and color view keep whatever they last
                // showed.
                val item = resource.data as WalletBalanceItem?
                if (item == null) {
                    binding.baseAmount.visibility = View.INVISIBLE
                    binding.quoteAmount.visibility = View.INVISIBLE
                    binding.baseCurrency.visibility = View.INVISIBLE
                    binding.quoteCurrency.visibility = View.INVISIBLE
                } else {
                    val quoteAmount = item.quoteAmount
                    val balancesVisible = item.balancesVisible
                    val baseAmount = item.baseAmount
                    val color = item.color
                    binding.name.text = item.title
                    binding.wallet.text = item.walletName
                    // The color swatch is removed from layout when the item has no color, and
                    // otherwise it is tinted with the color's value.
                    binding.colorView.visibility = if (color != null) View.VISIBLE else View.GONE
                    if (color != null) {
                        binding.colorView.setBackgroundColor(color.value)
                    }
                    // A base balance is shown only when both the amount and its currency exist;
                    // the amount is masked as *** when balancesVisible is false, while the
                    // currency stays readable.
                    val baseCurrency = if (baseAmount != null) item.baseCurrency else null
                    if (baseAmount != null && baseCurrency != null) {
                        binding.baseCurrency.text = baseCurrency
                        binding.baseAmount.text = if (!balancesVisible) "***" else baseAmount
                        binding.baseAmount.visibility = View.VISIBLE
                        binding.baseCurrency.visibility = View.VISIBLE
                    } else {
                        binding.baseAmount.visibility = View.INVISIBLE
                        binding.baseCurrency.visibility = View.INVISIBLE
                    }
                    // The quote side follows the same rule as the base side, checking the amount
                    // first and then the currency.
                    if (quoteAmount != null) {
                        val quoteCurrency = item.quoteCurrency
                        if (quoteCurrency != null) {
                            binding.quoteCurrency.text = quoteCurrency
                            binding.quoteAmount.text = if (!balancesVisible) "***" else quoteAmount
                            binding.quoteAmount.visibility = View.VISIBLE
                            binding.quoteCurrency.visibility = View.VISIBLE
                        } else {
                            binding.quoteAmount.visibility = View.INVISIBLE
                            binding.quoteCurrency.visibility = View.INVISIBLE
                        }
                    } else {
                        binding.quoteAmount.visibility = View.INVISIBLE
                        binding.quoteCurrency.visibility = View.INVISIBLE
                    }
                }
                // Every state except None reports true to onStateChanged. When data is present,
                // exactly one toggle is shown: buttonVisibility while balances are hidden and
                // buttonInvisibility while they are shown.
                when (resource) {
                    is Success -> {
                        onStateChanged(true)
                        // Success is expected to carry an item, and this non-null cast relies on
                        // that.
                        val balancesVisible = (resource.data as WalletBalanceItem).balancesVisible
                        binding.buttonVisibility.visibility = if (!balancesVisible) View.VISIBLE else View.INVISIBLE
                        binding.buttonInvisibility.visibility = if (!balancesVisible) View.INVISIBLE else View.VISIBLE
                        binding.progress.visibility = View.INVISIBLE
                        binding.buttonError.visibility = View.INVISIBLE
                        holder.lastError = null
                    }
                    is Failure -> {
                        onStateChanged(true)
                        binding.progress.visibility = View.INVISIBLE
                        binding.buttonError.visibility = View.VISIBLE
                        binding.buttonVisibility.visibility = View.INVISIBLE
                        binding.buttonInvisibility.visibility = View.INVISIBLE
                        // The throwable is kept on the holder while the error button is shown, and
                        // Success or Loading clears it again.
                        holder.lastError = resource.throwable
                    }
                    is Loading -> {
                        onStateChanged(true)
                        // A load that still has earlier data keeps the toggles usable and shows no
                        // spinner; only a load with no data at all shows the progress view.
                        val loadingItem = resource.data as WalletBalanceItem?
                        if (loadingItem != null) {
                            val balancesVisible = loadingItem.balancesVisible
                            binding.buttonVisibility.visibility = if (!balancesVisible) View.VISIBLE else View.INVISIBLE
                            binding.buttonInvisibility.visibility = if (!balancesVisible) View.INVISIBLE else View.VISIBLE
                            binding.progress.visibility = View.INVISIBLE
                        } else {
                            binding.buttonVisibility.visibility = View.INVISIBLE
                            binding.buttonInvisibility.visibility = View.INVISIBLE
                            binding.progress.visibility = View.VISIBLE
                        }
                        binding.buttonError.visibility = View.INVISIBLE
                        holder.lastError = null
                    }
                    None -> {
                        // None reports false and changes no views and no lastError, so whatever
                        // the previous state rendered stays on screen.
                        onStateChanged(false)
                    }
                }
                val root = binding.root
                // The click listener is set only when an item exists; otherwise null is passed,
                // which clears any listener left by an earlier resource.
                val clickItem = resource.data as WalletBalanceItem?
                root.setOnClickListener(if (clickItem != null) ActionClickListener(12, holder, clickItem) else null)
                return Unit
            }
            else -> {
                // Any kind outside 0 to 28 lands here. The map's values, in ascending key order,
                // are appended after the existing sub-bars in a new list, and the copy takes that
                // list.
                val map = target as ConcurrentNavigableMap<*, Nothing>
                val wrapper = p1 as SubsBarsModelWrapper
                return wrapper.copy(subBars = wrapper.subBars + map.values)
            }
        }
    }
}
