/*
 * Shows a list of coin groups, either categories or sectors depending on the groupType argument,
 * as a Compose screen inside a fragment, and opens CoinListActivity when a group is tapped. All
 * screen data comes from CategoryListViewModel's state LiveData, which has two consumers: the
 * composition reads it through observeAsState, and an observer in onViewCreated calls
 * updateMenuItems to sync the options menu. Menu items are looked up in onPrepareOptionsMenu and
 * nulled in onDestroyOptionsMenu, so updateMenuItems leaves them alone while they are null. Search
 * text goes to the view model, while expanding and collapsing the search is also reported to the
 * activity-scoped MainViewModel.
 */
package com.zalveria.android.feature.discover.category.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Success
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.compose.LayoutEmptyList
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.CategoryListItem
import unnamed.CategoryListProgressItem
import unnamed.CategoryListState
import unnamed.CategoryListViewModel
import unnamed.CategoryListItemModel
import unnamed.CoinOrigin
import unnamed.MainViewModel
import unnamed.resetSearch
import android.content.Intent
import androidx.compose.material.ExperimentalMaterialApi
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListActivity
import kotlin.reflect.KProperty
import unnamed.logScreen

class CategoryListFragment : BaseFragment() {
    /**
     * Read through the RequiredArgument delegate and listed in delegatedProperties. It selects the
     * analytics screen and the empty and error titles, and it is passed to the view model and to
     * CoinListActivity.
     */
    private val groupType: CoinOrigin by RequiredArgument
    /**
     * Holds the last state delivered to the observer in onViewCreated.
     */
    private var uiState: CategoryListState? = null

    /**
     * The view model gets groupType as a Koin parameter, so the fragment's arguments must be set
     * before the view model is first accessed.
     */
    private val viewModel: CategoryListViewModel by viewModel { parametersOf(groupType) }

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance.
     */
    private val searchQueryCanceler: MainViewModel by activityViewModel()

    private var optionsMenu: Menu? = null
    private var searchMenuItem: MenuItem? = null
    private var targetAssetMenuItem: MenuItem? = null

    init {
        // Called in init so the fragment takes part in the options menu callbacks from the start.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_coin_list, menu)
        this.optionsMenu = menu
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is torn down
            // together with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CreateCategoryList()
            }
        }
    }

    /**
     * An active search is reset in the activity model and loading is cleared before the menu goes
     * away. The references are then nulled so later updateMenuItems calls skip the dead items.
     */
    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        if (viewModel.state.value?.isSearchActive == true) {
            searchQueryCanceler.resetSearch()
            viewModel.setLoading(false)
        }
        searchMenuItem = null
        targetAssetMenuItem = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_target_asset -> {
                TargetAssetSelectFragment().show(childFragmentManager, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Items are looked up again on every prepare, and the current state is applied at once,
     * because the state observer may have fired before the menu existed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        searchMenuItem = menu.findItem(R.id.action_search)
        targetAssetMenuItem = menu.findItem(R.id.menu_target_asset)
        updateMenuItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            uiState = it
            updateMenuItems()
        }
    }

    override fun trackScreen() {
        analyticsHandler.logScreen(
            when (groupType) {
                CoinOrigin.Category -> Analytics.Screen.DiscoverCategoryList
                CoinOrigin.Sector -> Analytics.Screen.DiscoverSectorList
            }
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Content(refreshState: PullRefreshState, uiState: State<CategoryListState?>) {
        val state = uiState.value
        Box(Modifier.pullRefresh(refreshState)) {
            LazyColumn {
                val list = uiState.value?.items.orEmpty()
                items(list.size) { index ->
                    // A group opens its coins.
                    CategoryListItem(
                        item    = list[index],
                        onClick = { item -> openGroup(item) }
                    )
                }
            }
            // Spins whenever the resource is Loading. scale = false keeps the indicator at full
            // size while it is pulled.
            PullRefreshIndicator(
                refreshing = state?.resource is Loading,
                state      = refreshState,
                modifier   = Modifier.align(Alignment.TopCenter),
                backgroundColor = colorResource(R.color.brand_gray_8),
                contentColor    = MaterialTheme.colorScheme.primary,
                scale           = false
            )
        }
    }

    private fun openGroup(item: CategoryListItemModel) {
        val groupName = item.name
        val id = item.id
        // A blank name or id ignores the click and starts nothing (ApiTask's case 6).
        if (groupName.isNullOrBlank() || id.isNullOrBlank()) return
        startActivity(
            Intent(requireContext(), CoinListActivity::class.java)
                .putExtra("group_id", id)
                .putExtra("group_name", groupName)
                .putExtra("group_type", groupType)
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun CreateCategoryList() {
        val uiState = viewModel.state.observeAsState()
        val state   = uiState.value?.resource

        // Refreshing is true only when a load runs over items already shown. An initial load with
        // no items gives false, and the placeholders show instead.
        val refreshing = state is Loading && !uiState.value?.items.isNullOrEmpty()
        val refreshState = rememberPullRefreshState(
            refreshing = refreshing,
            onRefresh  = viewModel::forceLoad
        )

        // A non-empty list wins over the resource, so a Failure or Loading with cached items still
        // shows the list.
        if (uiState.value?.items.isNullOrEmpty().not()) {
            Content(refreshState, uiState)
        } else {
            when (val resource = uiState.value?.resource) {
                is Loading, None -> {
                    // Placeholder rows while nothing has been loaded yet
                    Column {
                        // Twenty placeholder rows.
                        repeat(20) {
                            CategoryListProgressItem()
                        }
                    }
                }
                is Success -> {
                    val query: String? = uiState.value?.query
                    // A null query means no search is running, so the empty message has no
                    // subtitle. With a query such as "btc", the subtitle is search_empty_result
                    // formatted with "btc".
                    if (query == null) {
                        LayoutEmptyList(
                            icon = painterResource(R.drawable.ic_coin),
                            title = if (groupType == CoinOrigin.Category) {
                                stringResource(R.string.empty_category_list_title)
                            } else {
                                stringResource(R.string.empty_sector_list_title)
                            }
                        )
                    } else {
                        LayoutEmptyList(
                            icon = painterResource(R.drawable.ic_coin),
                            title = if (groupType == CoinOrigin.Category) {
                                stringResource(R.string.empty_category_list_title)
                            } else {
                                stringResource(R.string.empty_sector_list_title)
                            },
                            subtitle = stringResource(R.string.search_empty_result, query)
                        )
                    }
                }
                is Failure -> {
                    // The subtitle shows the throwable's message, falling back to a generic string
                    // when that message is null. Retry forces a fresh load.
                    LayoutEmptyList(
                        icon = painterResource(R.drawable.ic_coin),
                        title = if (groupType == CoinOrigin.Category) {
                            stringResource(R.string.error_category_list_title)
                        } else {
                            stringResource(R.string.error_sector_list_title)
                        },
                        subtitle = resource.throwable.message ?: stringResource(R.string.something_went_wrong),
                        retryClick = {
                            viewModel.forceLoad()
                        }
                    )
                }
                else -> error("Unexpected state $resource")
            }
        }
    }

    /**
     * Reads the view model's current value directly rather than the stored uiState, and may run
     * before the menu exists, in which case every item reference is null and nothing changes.
     */
    fun updateMenuItems() {
        val state = viewModel.state.value
        // False when the state or its items are null, so the search item is hidden until there is
        // something to filter.
        val hasItems = state?.items?.isEmpty() == false
        val isSearching = state?.isSearchActive
        val hasFiat = state?.currency != null

        targetAssetMenuItem?.apply {
            // The target asset item shows the currency code as its title and is hidden when there
            // is no currency.
            setTitle(state?.currency?.code)
            setVisible(hasFiat)
        }
        searchMenuItem?.setVisible(hasItems)
        // Visibility and enablement differ: during a reload with items, search is visible but
        // disabled until the resource is Success again.
        searchMenuItem?.setEnabled(state?.resource is Success)
        val query = state?.query
        val searchView = searchMenuItem?.actionView as? SearchView
        // Re-expands the search when the state says it is active but the view is collapsed, for
        // example after the menu was recreated, and restores the query with submit set to true.
        if (isSearching == true && searchMenuItem?.isActionViewExpanded != true) {
            searchMenuItem?.expandActionView()
            searchView?.setQuery(query, true)
        }
        searchView?.setQueryHint(getString(R.string.search))
        // The listeners are replaced on every call, so only the latest pair is active.
        searchView?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Submit is consumed with no action, because filtering happens on each text
                    // change.
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    // Text changes that arrive while the action view is collapsed are not
                    // forwarded to the view model.
                    if (searchMenuItem?.isActionViewExpanded != true) return true
                    viewModel.onQueryChanged(query)
                    return true
                }
            }
        )
        searchMenuItem?.setOnActionExpandListener(
            object : MenuItem.OnActionExpandListener {
                // An open search hides the main screen's navigation (FragmentMenuItemListener's mode 1).
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    searchQueryCanceler.onMenuItemExpanded()
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // The view model's search is stopped first, then the activity model is told
                    // the item collapsed.
                    viewModel.stopSearch()
                    searchQueryCanceler.onMenuItemCollapsed()
                    return true
                }
            }
        )
    }

    companion object {
        /** The fragment's arguments, in the order they are declared: groupType. */
        val delegatedProperties: List<KProperty<*>> = listOf(CategoryListFragment::groupType)
    }
}
