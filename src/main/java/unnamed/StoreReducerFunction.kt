/*
 * Reduces watchlist state and handles UI and data callbacks through one function object that holds
 * a captured value and a branch number, both fixed when the object is built. Each call to invoke
 * casts the captured value and the single argument to the types its branch expects and runs that
 * branch's body. Branches 0 to 8 take the current Watchlists state and return an Updates result
 * that carries a Success state, effects, or a NOT_FOUND dispatch. The remaining branches render
 * dialogs, toolbar badges and widget settings, build chart and widget models, or assemble reactive
 * sources. The class keeps no mutable state, so any side effects land on the captured fragment,
 * activity, view model or worker.
 */
package unnamed

import android.content.Intent
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.material3.WideNavigationRailValue
import androidx.core.content.ContextCompat
import com.google.android.material.badge.BadgeDrawable
import com.zalveria.android.R
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.presentation.dialog.WatchlistTimeframeDialogFragment
import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.feature.widget.presentation.WidgetConfigureFragment
import com.zalveria.android.feature.widget.presentation.WidgetUpdateWorker
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.BarModelSet
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.decapitalize
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.log.Logger
import java.util.Locale
import java.util.UUID

/**
 * The captured value is whatever the chosen body closes over. The branch number selects that body.
 * If either the captured value or the argument has a type the branch does not expect, the cast
 * throws ClassCastException before any work is done.
 */
class StoreReducerFunction(
    val captured: Any?,
    val branch: Int
) : (Any?) -> Any? {
    /**
     * The result type depends on the branch: an Updates value for the reducers, Unit for the UI
     * handlers, a Boolean for the instrument match, a source or model object for the builders. Any
     * branch number outside 0 to 21 falls through to the final else.
     */
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            // Merges the fresh instrument snapshots, keyed by ticker id, into every ticker of
            // every watchlist. Tickers that have no snapshot are kept unchanged.
            0 -> {
                val action = captured as OnInstrumentsUpdated
                val data = p1 as Watchlists
                val snapshots = action.snapshots
                val watchlists = data.watchlists.map { item ->
                    val tickers = item.tickers.map { ticker ->
                        val snapshot = snapshots[ticker.id]
                        if (snapshot != null) {
                            val timeframe = item.timeframe
                            val statsByTimeframe = snapshot.statsByTimeframe
                            // Stats are taken from statsByTimeframe for this watchlist's own
                            // timeframe, so the same ticker can show different stats in two
                            // watchlists. For example, a watchlist on a daily timeframe reads the
                            // daily entry. If the map has no entry for that timeframe, stats
                            // becomes null.
                            ticker.copy(
                                title = snapshot.title,
                                symbol = snapshot.symbol,
                                description = snapshot.description,
                                exchangeTitle = snapshot.exchangeTitle,
                                baseAsset = snapshot.baseAsset,
                                quoteAsset = snapshot.quoteAsset,
                                lastPrice = snapshot.lastPrice,
                                statsByTimeframe = statsByTimeframe,
                                timeframe = timeframe,
                                stats = statsByTimeframe[timeframe],
                                enabled = snapshot.enabled,
                                pricePrecision = snapshot.pricePrecision,
                                amountPrecision = snapshot.amountPrecision,
                                history = snapshot.history
                            )
                        } else {
                            ticker
                        }
                    }
                    item.copy(tickers = tickers)
                }
                // A missing positions map is treated as empty, so arrange still runs with only the
                // ordered ids and the sort mode.
                val positions = data.positions ?: emptyMap()
                // The list is arranged first and the filter is applied after, so the filtered view
                // is built from the already-updated and ordered watchlists.
                val newState = AreaAction.applyFilter(
                    data.copy(watchlists = AreaAction.arrange(watchlists, data.orderedIds, positions, data.sortMode)),
                    data.filter
                )
                // Emits only the new state. No effects are attached, unlike the edit branches
                // below.
                Updates.next(Success(newState))
            }
            1 -> {
                val action = captured as ClearSelectionAction
                val data = p1 as Watchlists
                // Sets searchEnabled from the action and always passes a null query, so switching
                // search either on or off clears the current query.
                StateReducers.withQuery(data.copy(searchEnabled = action.enabled), null)
            }
            2 -> {
                val action = captured as SearchQueryChange
                val data = p1 as Watchlists
                // The query is passed through unchanged. Any trimming or empty-string handling is
                // left to withQuery.
                StateReducers.withQuery(data, action.query)
            }
            3 -> {
                val action = captured as RemoveTickerAction
                val watchlistId = action.watchlistId
                val data = p1 as Watchlists
                // An unknown watchlist id leaves the state untouched and only dispatches
                // NOT_FOUND.
                if (data.watchlists.any { it.id == watchlistId }) {
                    val ids = action.tickerIds
                    val watchlists = data.watchlists.map { item ->
                        if (item.id == watchlistId) {
                            val tickers = item.tickers.toMutableList()
                            // Removes every ticker whose id appears in tickerIds, including
                            // duplicates with the same id. Ids that are not in the list are
                            // ignored.
                            tickers.removeAll { ids.contains(it.id) }
                            item.copy(tickers = tickers)
                        } else {
                            item
                        }
                    }
                    // The filter is applied again because removing tickers can change which
                    // watchlists pass it.
                    val newState = AreaAction.applyFilter(data.copy(watchlists = watchlists), data.filter)
                    val filtered = newState.filteredWatchlists
                    // When nothing passes the filter, the new state is still emitted with
                    // WatchlistItemAction and the selection is left as it was.
                    if (!filtered.isNullOrEmpty()) {
                        val filteredIds = filtered.map { it.id }
                        // Keep the selection while it is still shown, otherwise select the first shown watchlist
                        if (filteredIds.contains(newState.selectedWatchlistId)) {
                            return Updates.next(Success(newState), setOf(WatchlistItemAction(newState)))
                        }
                        // For example, if the selected watchlist is B and the filtered ids are now
                        // A and C, this selects A.
                        return StateReducers.select(newState, filteredIds.first(), true)
                    }
                    Updates.next(Success(newState), setOf(WatchlistItemAction(newState)))
                } else {
                    Updates.dispatch(setOf(PlanAction(WatchlistError.NOT_FOUND)))
                }
            }
            4 -> {
                // Only the name of the matching watchlist changes. Unlike removal, the filter is
                // not applied again here.
                val action = captured as RenameWatchlistAction
                val watchlistId = action.watchlistId
                val data = p1 as Watchlists
                if (data.watchlists.any { it.id == watchlistId }) {
                    val name = action.name
                    val watchlists = data.watchlists.map { item ->
                        if (item.id == watchlistId) item.copy(name = name) else item
                    }
                    val newState = data.copy(watchlists = watchlists)
                    Updates.next(Success(newState), setOf(WatchlistItemAction(newState)))
                } else {
                    Updates.dispatch(setOf(PlanAction(WatchlistError.NOT_FOUND)))
                }
            }
            5 -> {
                // Inside the target watchlist, only tickers whose ids are listed in the action get
                // the new color. Tickers in other watchlists are not touched.
                val action = captured as SetWatchlistColor
                val watchlistId = action.watchlistId
                val state = p1 as Watchlists
                if (state.watchlists.any { it.id == watchlistId }) {
                    val ids = action.tickerIds
                    val color = action.color
                    val watchlists = state.watchlists.map { item ->
                        if (item.id == watchlistId) {
                            val tickers = item.tickers.map { ticker ->
                                if (ids.contains(ticker.id)) ticker.copy(color = color) else ticker
                            }
                            item.copy(tickers = tickers)
                        } else {
                            item
                        }
                    }
                    val newState = state.copy(watchlists = watchlists)
                    Updates.next(Success(newState), setOf(WatchlistItemAction(newState)))
                } else {
                    Updates.dispatch(setOf(PlanAction(WatchlistError.NOT_FOUND)))
                }
            }
            6 -> {
                // Changes the layout of one watchlist. The effects are WatchlistItemAction plus
                // WatchlistSelected carrying the updated item.
                val action = captured as SetWatchlistLayout
                val data = p1 as Watchlists
                if (data.watchlists.any { it.id == action.watchlistId }) {
                    val watchlistId = action.watchlistId
                    val layout = action.layout
                    val watchlists = data.watchlists.map { item ->
                        if (item.id == watchlistId) item.copy(layout = layout) else item
                    }
                    val newState = data.copy(watchlists = watchlists)
                    val effects = mutableSetOf<WatchlistEffect>(WatchlistItemAction(newState))
                    // The id was already found above, so this lookup returns the updated item and
                    // WatchlistSelected is added.
                    val selected = newState.watchlists.firstOrNull { it.id == watchlistId }
                    if (selected != null) {
                        effects.add(WatchlistSelected(selected))
                    }
                    Updates.next(Success(newState), effects)
                } else {
                    Updates.dispatch(setOf(PlanAction(WatchlistError.NOT_FOUND)))
                }
            }
            7 -> {
                // Follows the same pattern as the layout branch but changes the sort: the
                // existence check, the item effect and the selected-item effect.
                val action = captured as SetWatchlistSort
                val data = p1 as Watchlists
                if (data.watchlists.any { it.id == action.watchlistId }) {
                    val watchlistId = action.watchlistId
                    val sort = action.sort
                    val watchlists = data.watchlists.map { item ->
                        if (item.id == watchlistId) item.copy(sort = sort) else item
                    }
                    val newState = data.copy(watchlists = watchlists)
                    val effects = mutableSetOf<WatchlistEffect>(WatchlistItemAction(newState))
                    val selected = newState.watchlists.firstOrNull { it.id == watchlistId }
                    if (selected != null) {
                        effects.add(WatchlistSelected(selected))
                    }
                    Updates.next(Success(newState), effects)
                } else {
                    Updates.dispatch(setOf(PlanAction(WatchlistError.NOT_FOUND)))
                }
            }
            8 -> {
                val action = captured as TimeframeChangeAction
                val data = p1 as Watchlists
                // There is no existence check here. An unknown id leaves the list unchanged but
                // still emits WatchlistItemAction. WatchlistSelected is left out because the
                // lookup below returns null.
                val watchlistId = action.watchlistId
                val timeframe = action.timeframe
                val watchlists = data.watchlists.map { item ->
                    if (item.id == watchlistId) AreaAction.withTimeframe(item, timeframe) else item
                }
                val newState = data.copy(watchlists = watchlists)
                val effects = mutableSetOf<WatchlistEffect>(WatchlistItemAction(newState))
                val selected = newState.watchlists.firstOrNull { it.id == watchlistId }
                if (selected != null) {
                    effects.add(WatchlistSelected(selected))
                }
                Updates.next(Success(newState), effects)
            }
            9 -> {
                // Runs when a watchlist name is submitted from the select dialog. It does nothing
                // and returns Unit if the fragment has no view model.
                val fragment = captured as WatchlistSelectDialogFragment
                val name = p1 as String
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    // The analytics screen is read from the fragment's second delegated argument.
                    val screen = RequiredArgument.getValue(
                        fragment,
                        WatchlistSelectDialogFragment.delegatedProperties[1]
                    ) as Analytics.Screen
                    val onSaved = ActionFunction(17, fragment, name)
                    val disposable = viewModel.disposable
                    // Any earlier subscription is disposed first, so each view model has at most
                    // one of these loads running.
                    if (disposable != null) {
                        DisposableUtils.dispose(disposable)
                    }
                    val contractFactory = ResultContractFactory(22)
                    // Takes the first successful watchlists and features, maps the features, and
                    // zips the two results. Errors go to Logger.e. Success goes to a consumer that
                    // also holds onSaved, which carries the fragment and the submitted name.
                    val watchlists = viewModel.watchlistRepository.watchlists.singleSuccess()
                    val features = viewModel.featureRepository.features.singleSuccess()
                    val mappedFeatures = SingleMap(features, FunctionAdapter(DispatchFunction3(4), 14), 1)
                    val zipped = Single.zip(
                        watchlists,
                        mappedFeatures,
                        ZipperFunction(viewModel, contractFactory, screen, 27)
                    )
                    // The subscription is stored so the next submission can dispose of it.
                    viewModel.disposable = Subscribers.subscribeBy(
                        zipped,
                        Logger::e,
                        ConsumerFunction(21, viewModel, onSaved)
                    )
                }
                Unit
            }
            10 -> {
                val loader = captured as ChartDataLoader
                val set = p1 as BarModelSet
                // Builds the chart draw model from the loader's instrument, watchlist timeframe
                // and bar count together with the loaded bar set. The chart timeframe comes from
                // chartSettings and is kept separate from the watchlist timeframe.
                val instrumentId = loader.instrumentId
                val settings = loader.chartSettings
                val timeframe = settings.timeframe
                val watchlistTimeframe = loader.watchlistTimeframe
                val barCount = loader.barCount
                WatchlistTickerChartDrawModel(instrumentId, watchlistTimeframe, timeframe, settings, barCount, set)
            }
            11 -> {
                val callback = captured as CrashReportUploadCallback
                val throwable = p1 as Throwable
                val exception = throwable as? Exception
                // onError takes an Exception. A Throwable that is not an Exception, such as an
                // Error, is wrapped in RuntimeException, and real Exceptions are passed through as
                // they are.
                callback.onError(exception ?: RuntimeException(throwable))
                Unit
            }
            12 -> WatchlistEventHandler.handle(captured as WatchlistEventHandler, p1 as WatchlistEvent)
            13 -> {
                // Renders the timeframe dialog from a Resource of watchlists.
                val fragment = captured as WatchlistTimeframeDialogFragment
                val resource = p1 as Resource<*>
                // If the resource has no data, or has no watchlist with the dialog's id, item is
                // null and the dialog dismisses itself. This includes a resource whose data is
                // still empty.
                val data = resource.data as Watchlists?
                val item: WatchlistItem? = data?.watchlists?.firstOrNull {
                    it.id == RequiredArgument.getValue(
                        fragment,
                        WatchlistTimeframeDialogFragment.delegatedProperties[0]
                    ) as UUID
                }
                if (item == null) {
                    fragment.dismiss()
                    Unit
                } else {
                    val allowed = item.timeframes
                    // data is non-null here because item was found inside it. The product feature
                    // may still be absent, and then model is null.
                    val model = data!!.productFeature.toNullable() as ProductFeatureModel?
                    val promoBadge = (fragment.requireBinding() as DialogWatchlistTimeframeBinding).promoBadge
                    // The header promo badge shows when the watchlist allows at most one
                    // timeframe.
                    promoBadge.setVisibility(if (allowed.size <= 1) View.VISIBLE else View.GONE)
                    val adapter = fragment.adapter
                    val items = WatchlistTimeframe.available.map { timeframe ->
                        val key = timeframe.name.decapitalize(Locale.ROOT)
                        val title = fragment.requireContext().getString(timeframe.titleRes)
                        val selected = item.timeframe == timeframe
                        val badge = (fragment.requireBinding() as DialogWatchlistTimeframeBinding).promoBadge
                        // A row shows its own promo only when the header badge is hidden and the
                        // row's timeframe is not allowed. For example, if only one timeframe is
                        // allowed, the header badge shows and no row does. If two are allowed,
                        // every other row shows a promo.
                        val showPromo = badge.getVisibility() != View.VISIBLE && !allowed.contains(timeframe)
                        // A row is locked only when its timeframe is not allowed and a feature
                        // model exists and is inactive. With no model, nothing is locked.
                        val locked = !allowed.contains(timeframe) && model != null && !model.isActive
                        WatchlistTimeframeUiModel(key, title, selected, showPromo, locked, timeframe)
                    }
                    adapter.setItems(items)
                    Unit
                }
            }
            14 -> {
                val data = captured as WatchlistTickerData
                val other = p1 as WatchlistTickerData
                // Matches tickers by instrumentId alone. Every other field is ignored.
                other.instrumentId == data.instrumentId
            }
            15 -> {
                val api = captured as NotificationApi
                p1 as NotificationEvent
                // The notification event is only cast and is otherwise unused. The result is a
                // Single that reads the device id and passes it through two map stages.
                val id = api.deviceInfo.idProvider.getId()
                val mappedId = SingleMap(id, MapFunctionAdapter(ZipFunction2(12), 22), 1)
                SingleMap(mappedId, ObjectCodec(WatchlistDispatchFunction(24), 14), 1)
            }
            16 -> {
                val activity = captured as WebViewActivity
                val integer = p1 as Int?
                val toolbar = activity.binding.toolbar
                // A null count throws NullPointerException here.
                val count = integer!!
                // The badge shows for any count above zero. Zero or less removes any existing
                // badge instead.
                if (count > 0) {
                    // A positive count creates a new badge each time. For example, a count of 3
                    // shows a badge with 3 on a material blue background.
                    val drawable = BadgeDrawable.create(activity)
                    drawable.setNumber(count)
                    drawable.setBackgroundColor(ContextCompat.getColor(activity, R.color.material_blue_700))
                    drawable.setBadgeTextColor(-1)
                    // Attaching is posted to the toolbar's queue so it runs after any pending
                    // layout. The badge is kept on the activity so a later zero count can remove
                    // it.
                    toolbar.post(ShapeRunnable(drawable, toolbar, activity, 12))
                    activity.badge = drawable
                } else {
                    val drawable = activity.badge
                    if (drawable != null) {
                        // Removal is also posted, but the field is cleared at once, so repeated
                        // zero counts do nothing.
                        toolbar.post(ActionRunnable2(26, drawable, toolbar))
                        activity.badge = null
                    }
                }
                Unit
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val animationSpec = captured as AnimationSpec<Float>
                val value = p1 as WideNavigationRailValue
                WideNavigationRailStateImpl.Companion.b(animationSpec, value)
            }
            18 -> {
                val loader = captured as WidgetLoader
                val snapshot = p1 as InstrumentSnapshotModel
                // Combines the loader's widget and instrument ids with the snapshot's display
                // fields and precision into a WidgetConfig, wrapped in WidgetConfigLoaded.
                val config = WidgetConfig(
                    loader.widgetId,
                    loader.instrumentId,
                    snapshot.title,
                    snapshot.symbol,
                    snapshot.description,
                    snapshot.pricePrecision
                )
                WidgetConfigLoaded(config)
            }
            19 -> {
                val fragment = captured as WidgetConfigureFragment
                val resource = p1 as Resource<*>
                // Resources that are not Success are ignored entirely, including Loading and
                // errors.
                if (resource is Success<*>) {
                    val data = resource.data as WidgetConfig
                    // The previous config is kept before it is overwritten so the color tint is
                    // rebuilt only when the color changes.
                    val previous = fragment.config
                    fragment.config = data
                    val binding = fragment.requireBinding() as FragmentWidgetConfigureBinding
                    val title = data.title
                    val opacity = data.opacity
                    val description = data.description
                    val symbol = data.symbol
                    val backgroundEnabled = data.backgroundEnabled
                    // The ticker field is filled only when both title and symbol are present.
                    // Otherwise it resets to a placeholder icon, the select-pair hint and empty
                    // text.
                    if (title != null && symbol != null) {
                        val instrumentId = data.instrumentId
                        if (instrumentId != null) {
                            val exchange = instrumentId.exchange
                            if (exchange != null) {
                                // The exchange logo loads only when both the instrument id and its
                                // exchange are non-null.
                                binding.editTextTickerContainer.loadExchangeLogo(exchange)
                            }
                        }
                        binding.editTextTickerContainer.setHint(data.title)
                        val color1 = ContextCompat.getColor(fragment.requireContext(), R.color.text_unselected)
                        val spannableStringBuilder = SpannableStringBuilder()
                        spannableStringBuilder.append(symbol)
                        if (description != null) {
                            // The description goes on a new line, and both spans cover it from the
                            // newline to the end. For example, symbol "ABC" and description "X"
                            // give "ABC\nX" with spans from 3 to 5, drawn at 80% size in the
                            // unselected color.
                            val spans = arrayOf<Any>(ForegroundColorSpan(color1), RelativeSizeSpan(0.8f))
                            val length = spannableStringBuilder.length
                            spannableStringBuilder.append("\n" + description)
                            for (span in spans) {
                                // 17 = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                spannableStringBuilder.setSpan(span, length, spannableStringBuilder.length, 17)
                            }
                        }
                        val spannedString = SpannedString.valueOf(spannableStringBuilder)
                        // Two lines are shown only for a non-blank description. A blank
                        // description is still appended, but the field shows one line.
                        binding.editTextTicker.setLines(if (description != null && description.isNotBlank()) 2 else 1)
                        binding.editTextTicker.setText(spannedString)
                    } else {
                        binding.editTextTickerContainer.setStartIconDrawable(R.drawable.ic_account_balance)
                        binding.editTextTickerContainer.setHint(fragment.getString(R.string.select_pair))
                        binding.editTextTicker.setText("")
                    }
                    // backgroundEnabled sets the checkbox and turns all color and opacity controls
                    // on or off together.
                    binding.checkboxBackgroundEnabled.setChecked(backgroundEnabled)
                    binding.editTextColor.setEnabled(backgroundEnabled)
                    binding.editTextColorContainer.setEnabled(backgroundEnabled)
                    binding.textviewColorOpacityTitle.setEnabled(backgroundEnabled)
                    binding.seekbarColorOpacity.setEnabled(backgroundEnabled)
                    binding.textviewColorOpacity.setEnabled(backgroundEnabled)
                    val color = data.color
                    if (previous?.color != color) {
                        // ColorStateList uses the first state set that matches. The enabled state
                        // maps to the config color, and the empty set matches everything else,
                        // which gets the disabled icon color.
                        binding.editTextColorContainer.setEndIconTintList(
                            ColorStateList(
                                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                                intArrayOf(
                                    color.value,
                                    ContextCompat.getColor(fragment.requireContext(), R.color.icon_disabled)
                                )
                            )
                        )
                    }
                    // Opacity is shown both as the seekbar position and as the text label.
                    binding.seekbarColorOpacity.setProgress(opacity)
                    binding.textviewColorOpacity.setText(opacity.toString())
                    val editTextUpdateInterval = binding.editTextUpdateInterval
                    // The click listener is installed again on every emission.
                    editTextUpdateInterval.setOnClickListener(CreateEmitter(fragment, 0))
                    editTextUpdateInterval.setText(data.updateInterval.title)
                    val saveState = data.saveState
                    // After a successful save with no pin callback pending, the widget is either
                    // pinned or the activity finishes.
                    if (saveState is Success<*>) {
                        if (fragment.pinCallback == null) {
                            val current = fragment.config
                            if (current != null && current.requiresPin) {
                                // Pinning is used when the current config requires a pin.
                                fragment.pinWidget(true, true)
                            } else {
                                // -1 is Activity.RESULT_OK. The "appWidgetId" extra returns the
                                // widget id from the fragment's first argument to the host.
                                fragment.requireActivity().setResult(
                                    -1,
                                    Intent().putExtra(
                                        "appWidgetId",
                                        (RequiredArgument.getValue(
                                            fragment,
                                            WidgetConfigureFragment.delegatedProperties[0]
                                        ) as Number).toInt()
                                    )
                                )
                                fragment.requireActivity().finish()
                            }
                        }
                        // 4 is View.INVISIBLE, which hides the progress but keeps its space. A
                        // Loading save shows it with 0, View.VISIBLE, and any other save state
                        // leaves it as it is.
                        binding.widgetProgress.setVisibility(4)
                    } else if (saveState is Loading<*>) {
                        binding.widgetProgress.setVisibility(0)
                    }
                }
                Unit
            }
            20 -> {
                val mapper = captured as ResourceResultMapper
                val widgetId = p1 as Int
                // Builds a chained source for one widget id. It loads through UseCaseExecutor,
                // flat-maps a lookup in the same repository, then applies two mapping stages that
                // both use this mapper and widget id.
                val repository = mapper.widgetRepository
                val source = CallableSource(UseCaseExecutor(repository, widgetId), 3)
                val config = source.flatMap(ObjectCodec(WidgetLookupFunction(repository, widgetId, 1), 24))
                val mapped = MappedSource(config, ObjectCodec(WidgetResultFunction(mapper, widgetId, 0), 28), 1)
                MappedSource(mapped, ObjectCodec(WidgetResultFunction(mapper, widgetId, 1), 29), 5)
            }
            21 -> {
                val worker = captured as WidgetUpdateWorker
                val list = p1 as List<*>
                (worker.updater.value as ResourceResultMapper).update(list)
            }
            else -> com.ironsource.sdk.controller.v.c(
                captured as com.ironsource.sdk.controller.v,
                p1 as com.ironsource.x8
            )
        }
    }
}
