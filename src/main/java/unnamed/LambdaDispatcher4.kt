/*
 * Runs one of thirty branches, picked by the constructor's integer, on the stored object and the
 * call's argument. Each branch first casts the argument, and usually the stored object too, to the
 * types it expects, so a mismatch throws ClassCastException before any work is done. The branches
 * cover text-field layout and scroll callbacks, fragment and activity reactions, wallet signing,
 * setup and redirect flows, serializer descriptors and type-projection rendering. Branches 19 to
 * 28 and the final fallback take the current Watchlists state and return a ResourceUpdate, a new
 * Watchlists or the stored state. Side-effect-only branches return Unit, so the caller always gets
 * a value.
 */
package unnamed

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.text.TextFieldScrollKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.fragment.app.FragmentManager
import com.zalveria.android.R
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleEditFragment
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleUiModel
import com.zalveria.android.feature.inappupdate.UpdateRequiredActivity
import com.zalveria.android.feature.wallet.presentation.TransactionResultDialogFragment
import com.zalveria.android.feature.wallet.presentation.WalletIntroFragment
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.feature.wallet.presentation.model.WalletIntroItem
import com.zalveria.android.feature.wallet.setup.topup.presentation.WalletSetupPurchaseFragment
import com.zalveria.android.feature.wallet.signing.presentation.TransactionApprovalDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.util.Optional
import com.zalveria.android.util.createOrdinalCopy
import com.zalveria.android.util.extensions.copyAdd
import com.zalveria.android.util.extensions.preloadImage
import com.zalveria.android.util.extensions.retryOnceIf
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.toOptional
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Single function object that runs one of several lambda bodies, chosen by [tag],
 * against the [captured] value.
 */
public class LambdaDispatcher4(
    @JvmField val captured: Any,
    @JvmField val tag: Int,
) : (Any?) -> Any? {

    /**
     * Any tag outside 0 to 28 lands in the last branch, which casts the stored object to
     * OnInstrumentMovementFinished, so an unknown tag fails there with ClassCastException rather
     * than being ignored.
     */
    override fun invoke(param: Any?): Any? {
        when (tag) {
            // Hands the node and the new layout coordinates to the node's static helper and
            // returns whatever it yields.
            0 -> return TextFieldCoreModifierNode.a(captured as TextFieldCoreModifierNode, param as LayoutCoordinates)
            // The argument must be a boxed Float; any other number type, such as Double, fails the
            // cast.
            1 -> return TextFieldScrollKt.a(captured as TextFieldScrollerPosition, param as Float)
            // The wrapped function's result is discarded and Unit is returned in its place.
            2 -> { (captured as DispatchingFunction).invoke(param as ShapeTitlePosition); return Unit }
            3 -> {
                val f = captured as TradeStyleEditFragment
                // Only Success and Failure are acted on; any other Resource subtype falls through
                // without effect and the branch still returns Unit.
                when (val result = param as Resource<*>) {
                    is Success -> f.applySettings(result.data as TradeStyleUiModel)
                    is Failure -> {
                        // The message text is kept as it stands; the throwable is taken from the
                        // re-cast argument, which is the same object as result.
                        AppLogger.e((param as Failure<*>).throwable, "An error occured during fetching trade style")
                        // The context is read before finish() is called on the next line, while
                        // the fragment is still attached; requireContext throws if it is not.
                        Toast.makeText(f.requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                        // Closes the host activity so the edit screen does not stay open without
                        // loaded settings.
                        f.requireActivity().finish()
                    }
                }
                return Unit
            }
            // The cast requires the argument to be exactly Unit. The cancel action runs before the
            // dialog closes, and dismissAllowingStateLoss lets the dismiss go through even after
            // the host's state has been saved.
            4 -> { (captured as TransactionApprovalDialogFragment).run { param as Unit; handleCancelAction(); dismissAllowingStateLoss() }; return Unit }
            // The argument is the URL to open, launched with the dialog fragment's context.
            5 -> { CustomTabLauncher.openUrl((captured as TransactionResultDialogFragment).requireContext(), param as String); return Unit }
            // Turns an optional signing payload into an optional UI model for the signing screen.
            6 -> {
                val vm = captured as SignRequestViewModel
                // An empty Optional returns an empty Optional at once. Otherwise the five
                // components of NullableValue are unpacked by position, so their order must match
                // its component1 to component5.
                val (walletId, taxApplied, taxRate, withCommission, commissions) =
                    ((param as Optional<*>).toNullable() as NullableValue?)
                        ?: return null.toOptional()
                // The formatter is held in a Lazy, and reading value creates it on first use.
                val decimalFormatter = (vm.decimalFormatter as Lazy<*>).value as DecimalFormatter
                val list = SigningItemMapper.toItems(commissions, decimalFormatter).toMutableList()
                // The no-commission marker is appended after the mapped commission rows, so it is
                // always the last row.
                if (!withCommission) list.add(NoCommissionItem)
                return WalletTransactionSigningUiModel(walletId, taxApplied, taxRate, withCommission, list).toOptional()
            }
            7 -> {
                // Adds three descriptor elements named first, second and third; the order of the
                // addElement calls sets their element indices 0, 1 and 2.
                val serializer = captured as TripleElementsSerializer<*, *, *>
                param as DescriptorBuilder
                param.addElement("first", serializer.firstSerializer.descriptor)
                param.addElement("second", serializer.secondSerializer.descriptor)
                param.addElement("third", serializer.thirdSerializer.descriptor)
                return Unit
            }
            8 -> {
                param as KTypeProjection
                // A null variance marks a star projection, rendered as "*".
                return if (param.variance == null) {
                    "*"
                } else {
                    // TypeReferenceImpl types are rendered with asString(true); any other type, or
                    // a null result, falls back to toString. For example, an OUT projection of a
                    // type shown as kotlin.String yields "out kotlin.String".
                    val intrface = (param.type as? TypeReferenceImpl)
                    val cls = intrface?.asString(true)
                    val strType = cls ?: param.type.toString()
                    when (param.variance) {
                        KVariance.INVARIANT -> strType
                        KVariance.IN -> "in $strType"
                        KVariance.OUT -> "out $strType"
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // On back press the activity finishes and its task is removed, instead of returning to
            // a previous screen.
            9 -> {
                (captured as UpdateRequiredActivity).run { param as OnBackPressedCallback; finishAndRemoveTask() }
                return Unit
            }
            10 -> {
                val value = captured as CapturedValue<*>
                // Only a null argument is accepted; any non-null value throws ClassCastException
                // before the value is resolved.
                if (param != null) throw ClassCastException()
                return CapturedValues.resolve(value)
            }
            11 -> {
                val f = captured as WalletIntroFragment
                // The offscreen limit is set to the page count, so with four pages up to four
                // neighbours of the current page are kept built; the adapter is set after the
                // limit.
                val pages = param as List<*>
                (f.getBinding() as WalletIntroBinding).pager.offscreenPageLimit = pages.size
                (f.getBinding() as WalletIntroBinding).pager.adapter = WalletIntroPagerAdapter(pages, f)
                return Unit
            }
            12 -> {
                // Builds one image-preload operation for each intro item that has a platformUrl,
                // all on the io scheduler. Items without a URL are skipped.
                val source = captured as WalletIntroConfigSource
                val list = param as List<WalletIntroItem>
                val ops = ArrayList<RxCompletable>()
                for (item in list) {
                    val imageRequest =
                        item.platformUrl?.let { source.context.preloadImage(it).subscribeOn(Schedulers.io()) }
                    if (imageRequest != null) ops.add(imageRequest)
                }
                // The collected preload operations, which may be empty, are wrapped together with
                // a Single of the unchanged item list and returned as one deferred result.
                val errorResult = ErrorResult(ops, 0)
                val single = Single.just(list)
                return DeferredSingle(single, errorResult)
            }
            // Pushes the new wallet list into the repository's subject so its subscribers receive
            // it.
            13 -> {
                (captured as WalletRepository).walletsSubject.onNext(param as List<*>)
                return Unit
            }
            14 -> {
                val activity = captured as WalletSetupActivity
                // On true, popping with a null name and POP_BACK_STACK_INCLUSIVE clears the whole
                // back stack before the purchase fragment replaces the container. On false, setup
                // is finished.
                if (param as Boolean) {
                    activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.container, WalletSetupPurchaseFragment()).commit()
                } else {
                    activity.finishSetup()
                }
                return Unit
            }
            15 -> {
                (captured as PinSetupViewModel).state.postValue(Failure(param as Throwable, null, 2, null))
                return Unit
            }
            16 -> {
                (captured as WalletViewModel).state.postValue(param as Boolean)
                return Unit
            }
            17 -> {
                // Builds the redirect request chain. It gets a connection, flat-maps it to a
                // request built from the account id and the redirect URL, and retries once when
                // ErrorFilter.shouldRetry accepts the error. It then logs errors through
                // ErrorFilter.logError and maps the result.
                val vm = captured as WalletRedirectViewModel
                val account = param as AccountRecord
                val xid = account.id
                val redirectUrl = vm.redirectUrl.toString()
                val service = vm.privateRequestService as AlertWebSocketRepository
                val connection = service.client().connection()
                val requestFactory = RedirectRequestFactory(service, xid, redirectUrl, 0)
                val single = RxInlines.flatMap(connection, FlatMapper(requestFactory, 0), "flatMap(...)")
                    .retryOnceIf(ErrorFilter.shouldRetry)
                val logged = RxInlines.doOnError(single, RxInlines.onErrorCallback(ErrorFilter.logError, single), "doOnError(...)")
                return MappedSingle(logged, ResultMapper2(ModuleInitializer(23), 17), 1)
            }
            // Stores the transfer result on the view model; no effect is emitted here.
            18 -> { (captured as WalletTransferViewModel).transferResult = param as Resource<*>; return Unit }
            19 -> {
                val action = captured as AddWatchlistAction
                val wl = param as Watchlists
                // At the watchlist limit nothing is created; the limit-reached update is returned
                // before a UUID is generated.
                if (wl.isLimitReached) return WatchlistStateReducers.limitReached(wl)
                val template = wl.template
                val newId = UUID.randomUUID()
                // The new item is copied from the state's template with a fresh random id and the
                // action's name.
                val item = WatchlistItem.copy(template, newId, action.name, null, null, null, null, null, false, false, 2044)
                // The new item is appended to the state, and its id is passed as the second
                // argument of the state copy.
                val newWl = Watchlists.copy(
                    LazyHolder.withItem(wl, item), item.id,
                    null, null, null, null, null, 0, 0, 0, 0, false,
                    false, null, false, null, null, null, null, false,
                    null, null, 8388605,
                )
                // Returns the new state as Success together with four effects in a set: an item
                // event at the current position, a save, the item-added signal and a viewed log.
                return ResourceUpdate.next(
                    Success(newWl),
                    setOf(
                        ItemEvent(item, wl.position),
                        SaveData(newWl),
                        WatchlistEffects.itemAdded,
                        LogWatchlistViewed(item),
                    ),
                )
            }
            20 -> {
                val action = captured as WatchlistDispatchFunction
                val tickers = action.tickers
                val itemId = action.itemId
                val wl = param as Watchlists
                // The target watchlist is found by name, not id; when several share a name, the
                // first in list order is used.
                val item = wl.items.firstOrNull { it.name == action.watchlistName }
                // An existing match is checked before the limit, so tickers can still be added to
                // an existing watchlist when the limit is reached.
                return when {
                    item != null -> WatchlistStateReducers.addTickers(wl, itemId, item.id, tickers)
                    wl.isLimitReached -> WatchlistStateReducers.limitReached(wl)
                    else -> {
                        val tickerId = UUID.randomUUID()
                        // A missing watchlist is created with Small layout, D1 timeframe, the
                        // default columns, Custom sort and no tickers, then filled by addTickers
                        // and flagged with the item-added effect.
                        val newItem = WatchlistItem(
                            tickerId, action.watchlistName, WatchlistLayout.Small, WatchlistTimeframe.D1, wl.defaultColumns,
                            WatchlistSort.Custom, emptyList(), wl.items.size == 1, null, null, 1792,
                        )
                        WatchlistStateReducers.addTickers(LazyHolder.withItem(wl, newItem), itemId, tickerId, tickers)
                            .copyAdd(WatchlistEffects.itemAdded)
                    }
                }
            }
            21 -> {
                val id = (captured as WatchlistIdAction).watchlistId
                val wl = param as Watchlists
                val items = wl.items
                return when {
                    // An unknown id only dispatches the not-found effect and leaves the state
                    // unchanged.
                    items.isEmpty() || items.none { it.id == id } ->
                        ResourceUpdate.dispatch(setOf(DispatchEffect(Effects.notFound)))
                    wl.isLimitReached -> WatchlistStateReducers.limitReached(wl)
                    else -> {
                        // first cannot fail here, because the previous check proved a match
                        // exists.
                        val item = items.first { it.id == id }
                        val itemNewId = UUID.randomUUID()
                        // The duplicate keeps the source's fields but gets a new id and a name
                        // that createOrdinalCopy builds from the source name and all current
                        // names.
                        val targetItem = WatchlistItem.copy(
                            item, itemNewId, item.name.createOrdinalCopy(items.map { it.name }),
                            null, null, null, null, null, false, false, 2044,
                        )
                        val newWl = LazyHolder.withItem(wl, targetItem)
                        ResourceUpdate.next(Success(newWl), setOf(SaveData(newWl), WatchlistEffects.itemAdded))
                    }
                }
            }
            22 -> {
                val action = captured as SaveAsNewWatchlistAction
                val actionId = action.watchlistId
                val wl = param as Watchlists
                val items = wl.items
                val item = items.firstOrNull { it.id == actionId }
                    ?: return ResourceUpdate.dispatch(setOf(DispatchEffect(Effects.notFound)))
                // The not-found check runs first. With no pending tickers nothing changes, so the
                // limit check below only runs when there is something to save.
                val allTickers = wl.pendingTickers ?: return ResourceUpdate.noChange()
                // At the limit, the limit-reached update is built from a copy of the state instead
                // of the state itself.
                if (wl.isLimitReached) {
                    return WatchlistStateReducers.limitReached(
                        Watchlists.copy(wl, null,
                            null, null, null, null, null, 0, 0,
                            0, 0, false, false, null, false,
                            null, null, null, null, false, null,
                            null, 4194303,
                        ),
                    )
                }
                // The new watchlist copies the source with a fresh id and a derived name. Its
                // tickers are the pending ones and its sort is Custom.
                val newItem = WatchlistItem.copy(
                    items.first { it.id == actionId },
                    UUID.randomUUID(),
                    item.name.createOrdinalCopy(items.map { it.name }),
                    null, null, null, WatchlistSort.Custom, allTickers, false, false, 1948,
                )
                // The new item is appended, and its id is passed as the second argument, as in the
                // add branch.
                val newWl = Watchlists.copy(LazyHolder.withItem(wl, newItem), newItem.id,
                    null, null, null, null, null, 0, 0,
                    0, 0, false, false, null, false,
                    null, null, null, null, false, null,
                    null, 4194301,
                )
                return ResourceUpdate.next(Success(newWl), setOf(SaveData(newWl), WatchlistEffects.itemAdded))
            }
            23 -> {
                val action = captured as MoveTickerWithinWatchlist
                // Moves one ticker from fromPosition to toPosition. For example, with [A, B, C,
                // D], from 0 and to 2, removeAt gives A and leaves [B, C, D], and add(2, A) gives
                // [B, C, A, D]. Indices out of range throw IndexOutOfBoundsException.
                val from = action.fromPosition
                val to = action.toPosition
                val id = action.watchlistId
                val wl = param as Watchlists
                val item = wl.items.firstOrNull { it.id == id }
                    ?: return ResourceUpdate.dispatch(setOf(DispatchEffect(Effects.notFound)))
                // For a non-Custom sort, the saved item is not changed. The moved list goes into
                // the state copy as its last list argument, and no SaveData is emitted.
                if (item.sort != WatchlistSort.Custom) {
                    // Existing pending tickers are moved as they are. Otherwise the item's tickers
                    // are first ordered by its sort, so the move indices refer to the order the
                    // user sees.
                    val tickers = wl.pendingTickers ?: run {
                        // Ordinal 0 keeps the stored order. Ordinals 1 and 2 sort by three
                        // selector keys in turn, and ordinals 3 to 6 use a fixed comparator each.
                        val sortedTickers = when (item.sort.ordinal) {
                            0 -> item.tickers
                            1 -> item.tickers.sortedWith(compareBy(TickerSelector(17), TickerSelector(18), TickerSelector(19)))
                            2 -> item.tickers.sortedWith(compareBy(TickerSelector(20), TickerSelector(21), TickerSelector(22)))
                            3 -> item.tickers.sortedWith(TickerComparator(13))
                            4 -> item.tickers.sortedWith(TickerComparator(11))
                            5 -> item.tickers.sortedWith(TickerComparator(14))
                            6 -> item.tickers.sortedWith(TickerComparator(12))
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val list = WatchlistItem.copy(item, null, null, null, null,
                            null, null, sortedTickers, false, false, 1983,
                        ).tickers.toMutableList()
                        list.add(to, list.removeAt(from))
                        return ResourceUpdate.next(
                            Success(
                                Watchlists.copy(wl, null,
                                    null, null, null, null, null, 0, 0,
                                    0, 0, false, false, null, false,
                                    null, null, null, null, false, null,
                                    list, 4194303,
                                ),
                            ),
                        )
                    }
                    val list = tickers.toMutableList()
                    list.add(to, list.removeAt(from))
                    return ResourceUpdate.next(
                        Success(
                            Watchlists.copy(wl, null,
                                null, null, null, null, null, 0, 0,
                                0, 0, false, false, null, false,
                                null, null, null, null, false, null,
                                list, 4194303,
                            ),
                        ),
                    )
                }
                val newItems = wl.items.map { eachItem ->
                    if (eachItem.id == id) item else eachItem
                }
                val newWl = Watchlists.copy(wl,
                    null, newItems, null, null, null, null, 0,
                    0, 0, 0, false, false, null, false,
                    null, null, null, null, false, null,
                    null, 8388603,
                )
                // For a Custom sort, the move is applied to the matching item's own tickers, its
                // sort is set to Custom and the result is saved.
                val finalWl = Watchlists.copy(newWl,
                    null,
                    newWl.items.map { if (it.id == id) {
                        val tickers = it.tickers.toMutableList()
                        tickers.add(to, tickers.removeAt(from))
                        WatchlistItem.copy(it, null,
                            null, null, null, null, WatchlistSort.Custom,
                            tickers, false, false, 1951,
                        )
                    } else it },
                    null, null, null, null, 0, 0,
                    0, 0, false, false, null, false,
                    null, null, null, null, false, null,
                    null, 8388603,
                )
                return ResourceUpdate.next(Success(finalWl), setOf(SaveData(finalWl)))
            }
            24 -> {
                val action = captured as MoveTickersUpInWatchlist
                val id = action.watchlistId
                val wl = param as Watchlists
                val items = wl.items
                if (items.none { it.id == id }) return ResourceUpdate.dispatch(setOf(DispatchEffect(Effects.notFound)))
                // Moves every ticker whose id is in the action's set to the front of the list,
                // keeping their current order. For example, [A, B, C, D] with selected ids {C, A}
                // becomes [A, C, B, D].
                val item = action.tickers
                val watchlist = items.firstOrNull { it.id == id }
                val newItem = if (watchlist != null) {
                    val tickers = watchlist.tickers.toMutableList()
                        .filter { it.id in item }
                    val listTickers = watchlist.tickers.toMutableList()
                    // removeAll drops the selected tickers before they are inserted at index 0, so
                    // none appears twice.
                    listTickers.removeAll(tickers.toSet())
                    listTickers.addAll(0, tickers)
                    val newWl = Watchlists.copy(wl, null, items.map {
                        if (it.id == id) { WatchlistItem.copy(it, null,
                            null, null, null, null, WatchlistSort.Custom,
                            listTickers, false, false, 1951,
                        ) } else it },
                        null, null, null, null, 0, 0,
                        0, 0, false, false, null,
                        false, null, null, null, null, false,
                        null, null, 8388603,
                    )
                    newWl
                } else wl
                // The watchlist is saved in every case that reaches this point; its sort becomes
                // Custom because the order is now manual.
                return ResourceUpdate.next(Success(newItem), setOf(SaveData(newItem)))
            }
            25 -> {
                val action = captured as MoveWatchlistAction
                val actionId = action.watchlistId
                val wl = param as Watchlists
                val items = wl.items
                when {
                    items.none { it.id == actionId } -> return ResourceUpdate.dispatch(setOf(DispatchEffect(Effects.notFound)))
                    else -> {
                        // Moves the watchlist from its current index to toPosition. For example,
                        // with [W1, W2, W3], moving W1 to 2 gives [W2, W3, W1].
                        val newWl = Watchlists.copy(wl, null, wl.items.toMutableList().apply {
                            this.add(action.toPosition, this.removeAt(this.indexOfFirst { it.id == actionId }))
                        }, null, null, null, null, 0,
                            0, 0, 0, false, false, null,
                            false, null, null, null, null, false,
                            null, null, 8388603,
                        )
                        return ResourceUpdate.next(Success(newWl), setOf(SaveData(newWl)))
                    }
                }
            }
            26 -> {
                // Returns the state with the stored advert attached; this branch returns
                // Watchlists directly, not a ResourceUpdate.
                return Watchlists.copy(param as Watchlists,
                    null, null,
                    null, null, null, null, 0, 0,
                    0, 0, false, false, null, false,
                    (captured as OnAdvertLoaded).advert, null, null, null, false,
                    null, null, 8323071,
                )
            }
            27 -> {
                val reducers = captured as StateReducers
                val state = param as Watchlists
                // The rebuilt items follow the iteration order of itemsById's values.
                val items = reducers.itemsById.values.toList()
                // Items are rebuilt with both stored options, and the previous selection is
                // reapplied with withSelection so it survives the rebuild.
                return ResourceUpdate.next(
                    Success(
                        LazyHolder.withSelection(Watchlists.copy(
                                state, null,
                                LazyHolder.rebuildItems(state.items, items, reducers.primaryOption, reducers.secondaryOption), null, null, null, null,
                                0, 0, 0, 0, false, false, null, false,
                                null, items, reducers.primaryOption, reducers.secondaryOption, false, null, null,
                                7471099,
                            ), state.selection),
                    ),
                )
            }
            28 -> {
                // The incoming state is only type-checked and then replaced entirely by the stored
                // one.
                val state = captured as Watchlists
                param as Watchlists
                return state
            }
            else -> {
                // Commits pending tickers after a move ends. An unknown id gives not-found, and no
                // pending tickers gives no change.
                val action = captured as OnInstrumentMovementFinished
                val id = action.watchlistId
                val wl = param as Watchlists
                val items = wl.items
                val item = items.firstOrNull { it.id == id }
                    ?: return ResourceUpdate.dispatch(setOf(DispatchEffect(Effects.notFound)))
                val tickers = wl.pendingTickers ?: return ResourceUpdate.noChange()
                // A non-Custom sort without force asks for confirmation through ConfirmSortReset
                // and changes nothing. With force, or with a Custom sort, the pending tickers are
                // written to the item.
                if (!action.force && item.sort != WatchlistSort.Custom) {
                    return ResourceUpdate.dispatch(setOf(DispatchEffect(ConfirmSortReset(id))))
                }
                val newItems = items.map { if (it.id == id) {
                    WatchlistItem.copy(item, null,
                        null, null, null, null, WatchlistSort.Custom,
                        tickers, false, false, 1951,
                    )
                } else it }
                // The pending tickers become the item's tickers with Custom sort, and the updated
                // state is saved.
                val newWl = Watchlists.copy(wl, null, newItems,
                    null, null, null, null, 0, 0,
                    0, 0, false, false, null,
                    false, null, null, null, null, false,
                    null, null, 4194299,
                )
                return ResourceUpdate.next(Success(newWl), setOf(SaveData(newWl)))
            }
        }
    }
}
