/*
 * Reducers for the watchlist screen that turn the current Watchlists state plus an input into a
 * Next carrying new state and effects. moveTickers and searchWatchlists recompute the search
 * results. When the current watchlist drops out of those results, they call selectWatchlist to
 * pick another one. selectWatchlist gathers the event, logging, save, advert and toggle effects.
 * Invalid input gives a dispatched error effect instead of a state change.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics
import java.util.UUID

// Moves tickers between watchlists, then re-applies the search query and fixes the selection
fun moveTickers(
    state: Watchlists,
    watchlistId: UUID,
    destWatchlistId: UUID,
    instrumentIds: List<UUID>,
): Next {

    val emptySelectionError = DispatchEffect(Effects.WATCHLIST_NOT_FOUND)
    val tabError = DispatchEffect(Effects.INVALID_MOVE)

    val items = state.watchlists
    val query = state.searchQuery

    val srcWatchlist = items.firstOrNull { it.id == watchlistId }

    // The checks run in order. An empty id list or a move onto the same watchlist gives
    // INVALID_MOVE, and a missing source or destination gives WATCHLIST_NOT_FOUND.
    if (instrumentIds.isEmpty()) {
        return disp(tabError)
    }

    if (watchlistId == destWatchlistId) {
        return disp(tabError)
    }

    if (srcWatchlist == null) {
        return disp(emptySelectionError)
    }

    if (items.none { it.id == destWatchlistId }) {
        return disp(emptySelectionError)
    }


    val tickers = srcWatchlist.tickers

    // Only ids actually found in the source are moved; ids in instrumentIds that the source lacks
    // are ignored.
    val movingTickers = tickers
        .filter { element -> element.id in instrumentIds }

    val movedIds = movingTickers
        .map { ticker -> ticker.id }

    // Every watchlist other than the source and destination passes through unchanged.
    val transformedWatchlists = items
        .map {

            var item: WatchlistItem = it
            val watchlistTickers = it.tickers

            // remove from source
            if (it.id == watchlistId) {

                val newTickersForSource = watchlistTickers
                    .toMutableList()
                    .filter { element -> element.id !in movedIds }

                item = it.copy(tickers = newTickersForSource)
            }
            // store in destination
            else if (it.id == destWatchlistId) {

                val newTickersForDest = watchlistTickers
                    .toMutableList()

                val destWatchlistTickerIds = watchlistTickers
                    .map { element -> element.id }

                // Tickers already in the destination are not added twice but are still removed
                // from the source. For example, moving A and B into a list holding B leaves one B
                // there and neither in the source.
                val filteredMovingTickers = movingTickers
                    .filter { element -> element.id !in destWatchlistTickerIds }

                newTickersForDest.addAll(filteredMovingTickers)
                item = it.copy(tickers = newTickersForDest)
            }

            item
        }

    val newStateBase = state.copy(watchlists = transformedWatchlists)
    val newState = newStateBase.applySearchQuery(query).applySearchQuery(query)

    val allIds = newState.searchResults

    // With null search results the selection is not checked, and the moved state is just saved.
    if (allIds == null) {
        return update(
            state = Success(newState),
            effects = setOf(
                SaveData(newState),
            )
        )
    }

    val ids = allIds.map { it.id }
    val currentId = newState.currentWatchlistId
    val isCurrentAvailable = ids.contains(currentId)

    // If the current id is still listed, this returns immediately. Otherwise it prefers the
    // destination, then the first result, and else saves without selecting. For example, with
    // results [X, Y], current Z and destination Y, Y becomes selected.
    val newStateFinal = if (isCurrentAvailable) {
        return update(
            state = Success(newState),
            effects = setOf(
                SaveData(newState),
            )
        )
    } else {

        if (ids.contains(destWatchlistId)) {
            selectWatchlist(
                state = newState,
                watchlistId = destWatchlistId,
                showToggle = true,
            )
        } else if (ids.isNotEmpty()) {
            selectWatchlist(
                state = newState,
                watchlistId = ids.first(),
                showToggle = true,
            )
        } else {
            update(
                state = Success(newState),
                effects = setOf(
                    SaveData(newState),
                )
            )
        }
    }

    return newStateFinal
}

/**
 * Any resource that is not Success becomes a LOAD_FAILED effect, and block is never called for it.
 */
fun <T> handleResource(
    resource: Resource<T>,
    block: (value: T) -> ReducerResult
): ReducerResult = when (resource) {

    is Success -> {
        block(resource.data)
    }

    else -> {
        disp(DispatchEffect(Effects.LOAD_FAILED))
    }
}


fun restrictionFeedback(state: Watchlists): Next {

    val itemData = state.plan
    val totalToAdd = state.totalToAdd
    val totalCurrent = state.totalCurrent

    val source = LimitsDiffCalculator(totalToAdd, totalCurrent)
    val screen = Analytics.Screen.Watchlist
    val restriction = RestrictionType.Limit

    // UNAUTHORISED and MAX_LIMITS_REACHED get their own descriptors; every other plan value
    // becomes NextStatusRequired and carries the plan itself.
    val descriptor = when (itemData) {
        ItemData.UNAUTHORISED -> SignInRequired(limitsData = source, screen = screen, type = restriction)
        ItemData.MAX_LIMITS_REACHED -> MaxLimitReached(limitsData = source, screen = screen)
        else -> NextStatusRequired(itemData = itemData, limitsData = source, screen = screen, type = restriction)
    }

    return disp(
        DispatchEffect(
            ShowSnackbarFeedback(
                descriptor = descriptor,
            )
        )
    )
}

fun searchWatchlists(
    state: Watchlists,
    query: String
): Next {

    val newState = state.applySearchQuery(query)
    val watchlists = newState.searchResults

    // Null or empty results keep the current selection and emit no effects, only the new state.
    if (watchlists.isNullOrEmpty()) {
        return next(
            state = Success(newState),
        )
    }

    val itemIds = watchlists.map { it.id }
    val selectedWatchlistId = newState.currentWatchlistId
    val isValidWatchlists = selectedWatchlistId in itemIds

    return if (isValidWatchlists) {
        update(
            state = Success(newState),
            effects = setOf(),
        )
    } else {
        // The current id is not among the results here, so the first result differs from it and
        // selectWatchlist will not return noChange.
        val firstId = itemIds.first()
        selectWatchlist(
            state = newState,
            watchlistId = firstId,
            showToggle = true
        )
    }
}

fun selectWatchlist(
    state: Watchlists,
    watchlistId: UUID,
    showToggle: Boolean,
): Next {

    val currentId = state.currentWatchlistId
    val watchlists = state.watchlists

    // Reselecting the current watchlist returns noChange, so no effects are sent again.
    if (currentId == watchlistId) {
        return noChange()
    }

    // Validity is checked against all watchlists, not only the search results.
    val isValidSelection = watchlists.any { it.id == watchlistId }

    return if (isValidSelection) {

        val item = watchlists.first { it.id == watchlistId }
        val newState = state.copy(currentWatchlistId = watchlistId)

        // The effects go into a set built from the old state's position and the already-updated
        // state to save.
        val baseEffects = mutableSetOf<CoroutineUtils>(
            ItemEvent(
                item = item,
                position = state.position,
            ),
            LogWatchlistViewed(
                item = item
            ),
            SaveData(newState),
        )

        // LoadAdvert is only added when showAdverts is set on the incoming state.
        val advertEffects = if (state.showAdverts) {
            setOf(LoadAdvert(watchlistId))
        } else {
            setOf()
        }

        baseEffects.addAll(advertEffects)

        // The toggle uses the chosen item's position and the updated state's tab visibility.
        val visibilityEffect = if (showToggle) {
            val position = item.position
            val visibility = newState.isVisibleTab
            val feedback = ToggleFeedback(
                isVisibleTab = visibility,
                positionInList = position,
            )
            DispatchEffect(feedback)
        } else {
            null
        }

        if (visibilityEffect != null) {
            baseEffects.add(visibilityEffect)
        }

        update(
            state = Success(newState),
            effects = baseEffects
        )

    } else {

        val selectionError = DispatchEffect(Effects.WATCHLIST_NOT_FOUND)

        disp(selectionError)
    }
}
