/*
 * Shows a list of coins as a Compose screen inside a fragment, either for one category or sector
 * or as the general list, and keeps the toolbar's search and target-asset items in step with the
 * list state. The view model is built from the fragment's group id and group type arguments. Its
 * coinListState feeds the Compose screen directly, and feeds updateMenu through the observer set
 * in onViewCreated. Menu items are looked up in onPrepareOptionsMenu and cleared in
 * onDestroyOptionsMenu, so updateMenu only changes them while the menu exists. Filter chips go to
 * showFilterDialog, which opens a number or list dialog or toggles a switch filter in the view
 * model's discovery storage.
 */
package com.zalveria.android.feature.discover.coin.list.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinDetailsActivity
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.discover.core.presentation.NumberFilterConfigureDialog
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.analytics.Analytics
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.CoinListModel
import unnamed.CoinListScreen
import unnamed.CoinListViewModel
import unnamed.CoinOrigin
import unnamed.DecimalRangeFilter
import unnamed.DiscoverFilter
import unnamed.Filter
import unnamed.FilterPresetHost
import unnamed.ListFilter
import unnamed.MainViewModel
import unnamed.NoFilter
import unnamed.ScreenTrackable
import kotlin.reflect.KProperty
import unnamed.currentScreen
import unnamed.resetSearch

class CoinListFragment : BaseFragment(), ScreenTrackable, FilterPresetHost {

    //region Properties

    val viewModel: CoinListViewModel by viewModel { parametersOf(groupId, groupType) }
    /**
     * The activity-scoped MainViewModel is shared with the host activity; here it takes the search
     * reset and the search expand and collapse events.
     */
    private val analytics: MainViewModel by activityViewModel()

    /**
     * Read from the fragment's arguments; it stays null when the fragment is created without
     * newInstance.
     */
    private val groupId: String? by NullableArgument
    val groupName: String? by NullableArgument

    /**
     * Picks the analytics screen in trackScreenViewed; null means the general coin list.
     */
    private val groupType: CoinOrigin? by NullableArgument

    private var resourceState: Resource<CoinListModel> = Loading()

    private var menu: Menu? = null

    /**
     * Both items are set in onPrepareOptionsMenu and set back to null in onDestroyOptionsMenu;
     * while they are null, updateMenu's safe calls change nothing.
     */
    private var searchMenuItem: MenuItem? = null
    private var targetAssetMenuItem: MenuItem? = null

    //endregion

    //region BaseFragment

    init {
        // Without this call the options-menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The title is only replaced when a group name was passed; otherwise the activity keeps
        // its own title.
        if (groupName != null) {
            (activity as? AppCompatActivity)?.supportActionBar?.title = groupName
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_coin_list, menu)
        this.menu = menu
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle rather than on detach, so it
            // follows the fragment view being destroyed and recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CreateCoinList()
            }
        }
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // If a query was active when the menu goes away, the search is cleared in both view
        // models, so the list does not stay filtered when the menu is rebuilt.
        if (viewModel.coinListState.value?.data?.hasQuery == true) {
            analytics.resetSearch()
            viewModel.updateSearchQuery(false)
        }

        searchMenuItem = null
        targetAssetMenuItem = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == R.id.menu_target_asset) {
                TargetAssetSelectFragment().show(childFragmentManager, null)
                true
            } else {
                super.onOptionsItemSelected(item)
            }

    override fun onPrepareOptionsMenu(menu: Menu) {
        searchMenuItem = menu.findItem(R.id.action_search)
        targetAssetMenuItem = menu.findItem(R.id.menu_target_asset)
        // Applies the current list state as soon as the items are found, before the menu is shown.
        updateMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view's lifecycle, and every new state re-applies the menu.
        viewModel.coinListState.observe(viewLifecycleOwner) {
            resourceState = it
            updateMenu()
        }
    }

    //endregion

    //region ScreenTrackable

    override fun trackScreenViewed() {
        // With Category or Sector, the group name is sent as a screen parameter when present, and
        // an empty map is sent when it is null.
        when (groupType) {
            CoinOrigin.Category -> currentScreen().onScreenViewed(
                    Analytics.Screen.DiscoverCategory,
                    groupName?.let { mapOf(Analytics.Param.CategoryName to it) } ?: emptyMap()
            )
            CoinOrigin.Sector   -> currentScreen().onScreenViewed(
                    Analytics.Screen.DiscoverSector,
                    groupName?.let { mapOf(Analytics.Param.SectorName to it) } ?: emptyMap()
            )
            null                -> currentScreen().onScreenViewed(Analytics.Screen.DiscoverCoinList)
        }
    }

    //endregion

    //region Filters

    fun showFilterDialog(item: DiscoverFilter, filter: Filter?) {
        // DECIMAL, PRICE and MONEY share the number dialog; the safe cast makes the preset null
        // when the saved filter has another type, so the dialog then opens without initial values.
        when (item.type) {
            DiscoverFilter.Type.DECIMAL,
            DiscoverFilter.Type.PRICE,
            DiscoverFilter.Type.MONEY -> {
                val preset = filter as? DecimalRangeFilter
                NumberFilterConfigureDialog().apply {
                    this.filter = item
                    this.initialValues = preset
                    show(this@CoinListFragment.childFragmentManager, null)
                }
            }
            DiscoverFilter.Type.LIST  -> {
                val preset = filter as? ListFilter
                ListFilterConfigureDialog().apply {
                    this.filter = item
                    this.initialValue = preset
                    show(this@CoinListFragment.childFragmentManager, null)
                }
            }
            DiscoverFilter.Type.SWITCH -> {
                // A switch filter is toggled directly instead of opening a dialog
                val storage = viewModel.discoveryStorage
                // The match is by identity with the given item. The "== true" comparison means a
                // null filter list counts as not present, so the switch is added.
                if (storage.filters.value?.any { it.first === item } == true) {
                    storage.remove(item)
                } else {
                    storage.add(item, NoFilter)
                }
            }
        }
    }

    //endregion

    //region Inner

    @Composable
    fun CreateCoinList() {
        // A detached fragment has no usable managers or activity, so the screen is not composed.
        if (isDetached) return

        // The screen names its callbacks: a filter chip stands for its filter and value, and the
        // list's search opens the menu's search.
        CoinListScreen(
                model = viewModel.coinListState,
                placeholderId = groupId,
                forceLoad = { viewModel.onTroubleshootRefresh() },
                retry = { viewModel.onTroubleshootRefresh() },
                marketSettingsClick = { viewModel.onMarketSettingsClicked() },
                loadMore = { viewModel.loadNextItemsPage() },
                retryLoadMore = { viewModel.loadNextItemsPage() },
                targetAssetClick = { TargetAssetSelectFragment().show(childFragmentManager, null) },
                changeClick = { requireActivity().invalidateOptionsMenu() },
                addFilterClick = {},
                setSort = { sorting -> viewModel.updateSorting(sorting) },
                filterClick = { filterItem, preset -> showFilterDialog(filterItem.filter, preset) },
                filterActive = { filterItem, isActive -> viewModel.onFilterItemActive(filterItem, isActive) },
                // As CoinListFragmentLambda case 1: the coin's details, by its code and id.
                itemSelect = { _, coin ->
                    startActivity(
                        Intent(requireContext(), CoinDetailsActivity::class.java)
                            .putExtra("coin_code", coin.code)
                            .putExtra("coin_id", coin.id)
                    )
                },
        )
    }

    fun updateMenu() {
        // All data reads go through this?, so with null data both items are hidden and search is
        // disabled.
        with(viewModel.coinListState.value?.data) {
            val items = this?.items?.isNotEmpty() == true
            val query = this?.hasQuery
            val loadState = this?.loadState

            // The title shows the currency code; the item is visible only when a currency exists.
            targetAssetMenuItem?.title = this?.currency?.code
            targetAssetMenuItem?.isVisible = this?.currency != null
            searchMenuItem?.isVisible = items
            // Search stays visible while loading, but it can only be used once loadState is
            // Success.
            searchMenuItem?.isEnabled = loadState is Success
            val searchQuery = this?.query
            val searchView = searchMenuItem?.actionView as? SearchView
            // Expands only when a query is active and the view is not yet expanded, so repeated
            // updates do not resubmit the query; setQuery with true submits it.
            if (query == true && searchMenuItem?.isActionViewExpanded != true) {
                searchMenuItem?.expandActionView()
                searchView?.setQuery(searchQuery, true)
            }
            searchView?.apply {
                queryHint = getString(R.string.search)
                // The listener is set again on each update and replaces the previous one. Submit
                // is consumed, and each text change goes to the view model.
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean = true

                    override fun onQueryTextChange(newText: String): Boolean =
                            viewModel.updateSearchQuery(newText)

                })
            }

            // An open search hides the main screen's navigation (FragmentMenuItemListener's case 2).
            searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    analytics.onMenuItemExpanded()
                    return true
                }

                // On collapse the query is cleared and the menu is invalidated, so
                // onPrepareOptionsMenu runs again and updateMenu re-applies the state.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    viewModel.updateSearchQuery(false)
                    analytics.onMenuItemCollapsed()
                    requireActivity().invalidateOptionsMenu()
                    return true
                }
            })
        }
    }

    //endregion

    companion object {
        /** The fragment's arguments, in the order they are declared: groupId, groupName, groupType. */
        val delegatedProperties: List<KProperty<*>> =
                listOf(CoinListFragment::groupId, CoinListFragment::groupName, CoinListFragment::groupType)

        /** The coins of one category or sector. */
        fun newInstance(groupId: String, groupName: String, groupType: CoinOrigin) = CoinListFragment().apply {
            // The indexes follow the order of delegatedProperties. newInstance always sets a
            // non-null groupType, so trackScreenViewed takes the category or sector branch for
            // such fragments.
            NullableArgument.setValue(this, delegatedProperties[0], groupId)
            NullableArgument.setValue(this, delegatedProperties[1], groupName)
            NullableArgument.setValue(this, delegatedProperties[2], groupType)
        }
    }
}
