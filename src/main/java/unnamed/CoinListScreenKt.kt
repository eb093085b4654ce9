/*
 * Draws a coin list screen from a LiveData of Resource<CoinListModel>, showing list content, a
 * full-screen loading indicator, an empty-result layout or an error layout depending on the outer
 * Resource and the model's own loadState. CoinListScreen observes the LiveData and owns the
 * LazyListState. From that state it derives the pull-refresh flag and a header-visibility state,
 * then hands both to Content. Content builds the LazyColumn through CoinList and requests further
 * pages as the user scrolls. EmptySuccess covers a successful but empty result, picking its
 * message from the active query and filters.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData

import com.zalveria.android.R
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.compose.LayoutEmptyList

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CoinListScreen(
    model: LiveData<Resource<CoinListModel>>,
    placeholderId: String?,
    changeClick: () -> Unit,
    addFilterClick: () -> Unit,
    retry: () -> Unit,
    retryLoadMore: () -> Unit,
    loadMore: () -> Unit,
    forceLoad: () -> Unit,
    setSort: (String) -> Unit,
    itemSelect: (FilterData<*>?, CoinItem) -> Unit,
    filterClick: (FilterData<*>, Filter) -> Unit,
    // The fragment's market settings (the rows' change period), target asset and filter switch:
    // this version of the list draws no control for them (the menu has the target asset).
    marketSettingsClick: () -> Unit,
    targetAssetClick: () -> Unit,
    filterActive: (DiscoverFilter, Boolean) -> Unit,
) {
    val state = model.observeAsState()
    val listState = rememberLazyListState()

    // True only while the inner loadState is Loading and items are non-empty, or items is null
    // (null != false). For example, Loading with zero items gives false, so the full-screen
    // LoadingIndicator below is shown instead of the pull indicator.
    val refreshing = when (state.value?.data?.loadState) {
        is Loading -> {
            state.value?.data?.items?.isNotEmpty() != false
        }
        else -> false
    }

    // Pulling down calls forceLoad. The refreshing flag keeps the indicator held open while a
    // reload of a non-empty list runs.
    val pullRefreshState = rememberPullRefreshState(refreshing, forceLoad)

    // Inside remember, derivedStateOf is created once and only notifies readers when the boolean
    // flips. It is true when the list cannot scroll further and the first visible index is past 0,
    // meaning the list overflows one screen and sits at its bottom.
    val shouldShowHeader = remember {
        derivedStateOf {
            !listState.canScrollForward && listState.firstVisibleItemIndex > 0
        }
    }

    // Branches on the outer Resource. The inner data.loadState is checked separately below, so a
    // Success can still carry a page that is loading.
    when (val model = state.value) {
        is Success -> {
            if (model.data.items.isNotEmpty()) {
                // placeholderRefreshing comes from whether a placeholderId is set, not from the
                // load state. setSort and changeClick are passed on and renamed inside Content.
                Content(
                    refreshing = placeholderId != null,
                    pullRefreshState = pullRefreshState,
                    listState = listState,
                    model = model.data,
                    overscroll = shouldShowHeader,
                    changeClick = changeClick,
                    addFilterClick = addFilterClick,
                    retryClick = retryLoadMore,
                    loadMoreClick = loadMore,
                    setSortClick = setSort,
                    itemClick = itemSelect,
                    filterClick = filterClick,
                )
            } else {
                // An empty list that is still loading shows the full-screen indicator rather than
                // the empty message.
                if (model.data.loadState is Loading) {
                    LoadingIndicator(placeholderId != null)
                } else {
                    EmptySuccess(
                        model = model.data,
                        filterClick = filterClick,
                        addFilterClick = addFilterClick
                    )
                }
            }
        }
        is Loading -> {
            LoadingIndicator(placeholderId != null)
        }
        is Failure -> {
            // Uses the throwable's message as the subtitle, falling back to a generic string when
            // the message is null.
            LayoutEmptyList(
                icon = painterResource(id = R.drawable.ic_coin),
                title = stringResource(id = R.string.error_coin_list_title),
                subtitle = model.throwable.message
                    ?: stringResource(id = R.string.something_went_wrong),
                retryClick = retry
            )
        }
        else -> throw IllegalStateException("Unexpected model state: $model")
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Content(
    refreshing: Boolean,
    pullRefreshState: PullRefreshState,
    listState: LazyListState,
    model: CoinListModel,
    overscroll: State<Boolean>,
    changeClick: () -> Unit,
    addFilterClick: () -> Unit,
    retryClick: () -> Unit,
    loadMoreClick: () -> Unit,
    setSortClick: (String) -> Unit,
    itemClick: (FilterData<*>?, CoinItem) -> Unit,
    filterClick: (FilterData<*>, Filter) -> Unit,
) {
    val endOfList = model.isEndOfList
    val successState = model.loadState is Success
    // Recomputed on each composition from listState reads. With 100 items, index 71 > 70 gives
    // true. With 20 items, 20 - 30 = -10, so index 0 already triggers a load. Nothing is requested
    // once isEndOfList is set or while the inner loadState is not Success.
    val shouldLoadMore =
        !endOfList && successState && ((listState.firstVisibleItemIndex > model.items.size - 30) || (!listState.canScrollForward && listState.firstVisibleItemIndex > 0))

    Box(Modifier.pullRefresh(pullRefreshState)) {
        Column {
            // CoinList returns the LazyListScope content lambda. Note that setSortClick goes to
            // its changeClick and changeClick goes to its setQueryClick.
            LazyColumn(
                state = listState,
                content = CoinList(
                    model = model,
                    placeholderRefreshing = refreshing,
                    shouldShowHeader = overscroll,
                    changeClick = setSortClick,
                    setQueryClick = changeClick,
                    addFilterClick = addFilterClick,
                    filterClick = filterClick,
                    itemClick = itemClick,
                    retryClick = retryClick
                ),
            )
        }

        // Requests the next page once the list nears its end.
        LaunchedEffect(shouldLoadMore) {
            // The effect is keyed on shouldLoadMore, so loadMoreClick runs once per false-to-true
            // change (including a first composition that starts true), not on every recomposition.
            if (shouldLoadMore) {
                loadMoreClick()
            }
        }

        // Spins on the inner loadState rather than on the refreshing flag given to
        // pullRefreshState. It is aligned over the top of the list inside the Box.
        PullRefreshIndicator(
            refreshing = model.loadState is Loading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = colorResource(id = R.color.brand_gray_8),
            contentColor = MaterialTheme.colorScheme.primary
        )
    }
}

@Composable
fun EmptySuccess(
    model: CoinListModel,
    filterClick: (FilterData<*>, Filter) -> Unit,
    addFilterClick: () -> Unit
) {
    val query = model.query
    val filters = model.filters

    when {
        // With no query and no filters, only the plain empty title is shown, with no subtitle.
        query == null && filters.isEmpty() -> {
            LayoutEmptyList(
                icon = painterResource(id = R.drawable.ic_coin),
                title = stringResource(id = R.string.empty_coin_list_title)
            )
        }
        // A query takes precedence even when filters exist. The filter row is still drawn above
        // the message whenever filters are present, and the subtitle formats the query into the
        // search-empty string.
        query != null -> {
            Column {
                if (filters.isNotEmpty()) {
                    FilterRow(
                        filters = filters,
                        filterClick = filterClick,
                        addFilterClick = addFilterClick,
                    )
                }
                LayoutEmptyList(
                    icon = painterResource(id = R.drawable.ic_coin),
                    title = stringResource(id = R.string.empty_coin_list_title),
                    subtitle = stringResource(id = R.string.search_empty_result, query)
                )
            }
        }
        // Reached only when query is null, so the subtitle blames the filters.
        filters.isNotEmpty() -> {
            Column {
                FilterRow(
                    filters = filters,
                    filterClick = filterClick,
                    addFilterClick = addFilterClick,
                )
                LayoutEmptyList(
                    icon = painterResource(id = R.drawable.ic_coin),
                    title = stringResource(id = R.string.empty_coin_list_title),
                    subtitle = stringResource(id = R.string.empty_coin_list_subtitle_filters)
                )
            }
        }
    }
}
