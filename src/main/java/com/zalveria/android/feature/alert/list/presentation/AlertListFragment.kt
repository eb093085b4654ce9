/*
 * Shows a list of price alerts, either for every instrument (when instrumentId is null) or for a
 * single instrument, and lets the user search, select, recolour, enable, disable, edit and remove
 * them. onCreate checks notification permission first and passes the result, with instrumentId, to
 * the AlertViewModel. onViewCreated wires the adapter, swipe refresh and LiveData observers. Each
 * alertsLive emission is kept in alertsResource, which the menu and empty-state checks read later.
 * The selection count drives the action mode, and a colour pick goes to pendingAlert if one is
 * set, otherwise to the current selection.
 */
package com.zalveria.android.feature.alert.list.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditActivity
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.common.ActionModeOwner
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.extensions.onScroll
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.AdvAlertBase
import unnamed.AdvAlertUiModel
import unnamed.AlertFilter
import unnamed.AlertListActionModeCallback
import unnamed.AlertListAdapter
import unnamed.AlertListBinding
import unnamed.AlertListData
import unnamed.AlertListHost
import unnamed.AlertType
import unnamed.AlertUiModel
import unnamed.AlertViewModel
import unnamed.BottomNavHost
import unnamed.ColorListener
import unnamed.MainViewModel
import unnamed.PendingSortProvider
import unnamed.SearchCollapseListener
import unnamed.SearchQueryListener
import unnamed.SortOption

class AlertListFragment : BaseBindingFragment<AlertListBinding>(), AlertListHost,
    ColorListener, ActionModeOwner {
    internal lateinit var viewModel: AlertViewModel
    /**
     * Assigned in onCreate only when a BottomNavFragment is found among the parent fragments or as
     * the activity; otherwise it stays null.
     */
    internal var sharedViewModel: MainViewModel? = null
    var adapter: AlertListAdapter? = null
    lateinit var permissionHelper: PermissionHelperImpl
    /**
     * Kept so updateSelectionCount updates the running mode instead of starting a second one;
     * updateEmptyVisibility treats any non-null value as a running mode.
     */
    var actionMode: ActionMode? = null
    /**
     * Looked up only for the all-instruments list (instrumentId null), and cleared in
     * onDestroyView under the same condition.
     */
    var fabHost: BottomNavHost? = null

    private var searchItem: MenuItem? = null
    internal var removeItem: MenuItem? = null

    var instrumentKey: SortOption? = null

    private var filterActive: Boolean = false

    var alertFilter: AlertFilter? = null

    /**
     * The one alert a colour pick applies to; while null, the pick goes to every selected alert
     * instead.
     */
    private var pendingAlert: AdvAlertBase? = null
    /**
     * Choice in the remove dialog; it is reset when the dialog opens and after a removal, so the
     * Remove button does nothing until a type is picked.
     */
    var pendingRemoveType: AlertType? = null
    /**
     * Latest value from alertsLive; updateSearchMenu and updateEmptyVisibility read it, so they
     * reflect only the last emission.
     */
    var alertsResource: Resource<AlertListData>? = null

    /**
     * Permission must be checked before the view model is built because its result is a
     * constructor parameter; when it is missing, a listener tells the view model once it is
     * granted, and onDestroy removes that listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (findHost<BottomNavFragment>() != null) {
            sharedViewModel = getActivityViewModel<MainViewModel>()
        }
        permissionHelper = PermissionHelperImpl(this, requireContext())
        val notificationPermissionGranted = permissionHelper.isNotificationPermissionGranted()
        viewModel = getViewModel<AlertViewModel> { parametersOf(instrumentId, notificationPermissionGranted) }
        // Only the all-instruments list has the search and remove menu.
        setHasOptionsMenu(instrumentId == null)
        if (!notificationPermissionGranted) {
            permissionHelper.addNotificationPermissionListener(notificationPermissionListener)
        }
    }

    /**
     * When the fragment is shown again, a sort left by a PendingSortProvider host is taken and
     * applied; a null result leaves the sort unchanged. onResume does the same, so either path
     * picks it up.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            findHost<PendingSortProvider>()?.takePendingSort()
                ?.let { viewModel.setSortOption(it, true) }
        }
        super.onHiddenChanged(hidden)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_alert_list, menu)
    }

    override fun onResume() {
        super.onResume()
        // Re-pushes the stored filter on every resume, so the list follows the saved filter even
        // if it changed elsewhere.
        viewModel.filterSubject.onNext(viewModel.alertStorage.alertFilter)
        fabHost?.showFab()
        fabHost?.slideFabIn()
        findHost<PendingSortProvider>()?.takePendingSort()
            ?.let { viewModel.setSortOption(it, true) }
    }

    /**
     * The FAB listener was added only when instrumentId is null, so it is removed under the same
     * check; the adapter is dropped because it belongs to the destroyed view.
     */
    override fun onDestroyView() {
        if (instrumentId == null) {
            fabHost?.removeFabClickListener(R.id.fab_create, fabClickListener)
            fabHost = null
        }
        adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionHelper.removeNotificationPermissionListener(notificationPermissionListener)
    }

    /**
     * Item references are captured here and updateSearchMenu runs at once, because the menu can be
     * prepared after data has already arrived.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        searchItem = menu.findItem(R.id.action_search)
        removeItem = menu.findItem(R.id.action_remove)
        updateSearchMenu()
    }

    /**
     * The positive button gets its listener after show(), because getButton returns the button
     * only once the dialog is created. Replacing its listener also stops the automatic dismiss, so
     * the dialog stays open until a type is chosen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_remove) {
            pendingRemoveType = null
            // Labels follow AlertType.entries order, so the index `which` maps straight back to
            // AlertType.entries[which].
            val labels = AlertType.entries.map { getString(it.labelRes) }.toTypedArray<CharSequence>()
            val dialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.remove_alerts)
                .setSingleChoiceItems(labels, -1) { _, which ->
                    pendingRemoveType = AlertType.entries[which]
                }
                .setPositiveButton(R.string.remove, null)
                .setNegativeButton(R.string.btn_cancel, null)
                .create()
            dialog.show()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener {
                    // With no type chosen the click is ignored and the dialog remains open.
                    val type = pendingRemoveType ?: return@setOnClickListener
                    removeAlerts(type)
                    pendingRemoveType = null
                    dialog.dismiss()
                }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * On Success both items are enabled and shown only if the data has items; for example, Success
     * with count 0 hides both. Any other state disables them and leaves their visibility as it
     * was. The search field is then expanded or collapsed to match the data, and the listeners are
     * set again on every call.
     */
    fun updateSearchMenu() {
        val data = alertsResource?.takeIfSuccess() as AlertListData?
        val hasItems = data?.let { it.count > 0 } == true
        val state = alertsResource
        if (state is Success) {
            searchItem?.isVisible = hasItems
            removeItem?.isVisible = hasItems
            searchItem?.isEnabled = true
            removeItem?.isEnabled = true
        } else {
            searchItem?.isEnabled = false
            removeItem?.isEnabled = false
        }

        val searchData = data
        val shouldExpand = searchData?.expanded == true
        val query = searchData?.query
        val searchView = searchItem?.actionView as? SearchView

        // Expand or collapse only when the current state differs, so repeated calls do not reset
        // the query the user is typing. Remove is hidden while search is open.
        if (shouldExpand && searchItem?.isActionViewExpanded != true) {
            searchItem?.expandActionView()
            searchView?.setQuery(query, true)
            removeItem?.isVisible = false
        } else if (!shouldExpand && searchItem?.isActionViewExpanded == true) {
            searchItem?.collapseActionView()
        }

        searchView?.apply {
            queryHint = getString(R.string.search)
            setOnQueryTextListener(SearchQueryListener(this@AlertListFragment))
        }
        searchItem?.setOnActionExpandListener(SearchCollapseListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The FAB and its create-alert action exist only on the all-instruments list.
        if (instrumentId == null) {
            fabHost = findHost<BottomNavHost>()
            fabHost?.addFabClickListener(R.id.fab_create, fabClickListener)
            fabHost?.showFab()
        }

        adapter = AlertListAdapter(requireContext(), this)
        with(binding.recyclerView) {
            // Larger recycled-view pools for the alert rows keep scrolling from re-inflating them.
            recycledViewPool.setMaxRecycledViews(AlertListAdapter.POSITION_ITEM, 20)
            recycledViewPool.setMaxRecycledViews(AlertListAdapter.ADV_POSITION_ITEM, 20)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                ListItemDividerDecoration(
                    requireContext(),
                    emptySet(),
                    setOf(10, 11)
                )
            )
            adapter = this@AlertListFragment.adapter
            // Extra bottom padding only on the all-instruments list.
            if (instrumentId == null) {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    resources.getDimensionPixelSize(R.dimen.main_list_bottom_padding)
                )
            }
            // While a scroll is running the FAB is hidden, and it slides back in when scrolling
            // stops; scrolling down shows it.
            onScroll(
                onScrollRunning = { running -> if (running) fabHost?.hideFab() else fabHost?.slideFabIn() },
                onScrollUp = {},
                onScrollDown = { fabHost?.showFab() }
            )
            if (instrumentId == null) {
                // On the all-instruments list the FAB is also hidden on each move toward the end
                // of the list (dy > 0) and shown on any other move.
                onScrollListener { _, dy ->
                    if (dy > 0) fabHost?.hideFab() else if (dy <= 0) fabHost?.showFab()
                }
            }
        }

        binding.swiperefresh.setProgressBackgroundColorSchemeResource(R.color.brand_gray_8)
        binding.swiperefresh.setColorSchemeResources(R.color.accent)
        // Pull-to-refresh asks the view model for a forced update; the spinner is then turned off
        // by the alertsLive observer once the resource is no longer Loading.
        binding.swiperefresh.setOnRefreshListener { viewModel.forceUpdate() }

        // Inside InstrumentTabActivity, the bottom padding is the initial padding plus the
        // system-bar inset, so the last rows stay clear of the navigation bar. Adding to
        // initialState rather than to the current padding keeps repeated inset passes from
        // stacking up.
        if (requireActivity() is InstrumentTabActivity) {
            view.doOnApplyWindowInsets { view, insets, initialState ->
                view.updatePadding(
                    bottom = initialState.bottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
                insets
            }
        }

        // The resource is stored before updateSearchMenu runs, because that method reads
        // alertsResource rather than this argument.
        viewModel.alertsLive.observe(viewLifecycleOwner, Observer { resource ->
            alertsResource = resource
            binding.swiperefresh.isRefreshing = resource is Loading
            adapter?.setData(resource.takeIfSuccess() as AlertListData?)
            updateSearchMenu()
        })
        viewModel.emptyLive.observe(viewLifecycleOwner, Observer { isEmpty ->
            binding.tvEmpty.isVisible = isEmpty && updateEmptyVisibility()
        })
        viewModel.filterLive.observe(viewLifecycleOwner, Observer { filter ->
            alertFilter = filter
            filterActive = true
        })
        // The count starts, updates or finishes the action mode.
        viewModel.countLive.observe(viewLifecycleOwner, Observer { count ->
            updateSelectionCount(count)
        })
        viewModel.selectionLive.observe(viewLifecycleOwner, Observer { selection ->
            adapter?.setSelection(selection)
        })
    }

    override fun finishActionMode() {
        viewModel.clearSelection()
    }

    fun selectAlerts(alerts: List<AdvAlertBase>, selected: Boolean) {
        viewModel.select(alerts, selected)
    }

    /**
     * For example, a count of 3 with no mode starts one with actionModeCallback and sets the title
     * to "3"; a count of 0 finishes it. If startSupportActionMode returns null, actionMode stays
     * null and the next positive count tries again.
     */
    fun updateSelectionCount(count: Int) {
        if (count > 0) {
            val mode = actionMode ?: requireAppCompatActivity().startSupportActionMode(actionModeCallback)
            actionMode = mode
            if (mode != null) {
                mode.invalidate()
                mode.title = count.toString()
            }
        } else {
            actionMode?.finish()
        }
    }

    fun setAlertEnabled(alert: AdvAlertBase, enabled: Boolean) {
        viewModel.setAlertEnabled(alert, enabled)
    }

    fun showColorPicker() {
        val dialog = ColorPickerDialogFragment()
        dialog.arguments = Bundle().apply { putBoolean("clearing", true) }
        dialog.listener = null
        dialog.show(childFragmentManager, null)
    }

    override fun onColorSelected(color: Color) {
        applyColorToSelection(color)
    }

    override fun onColorCleared() {
        applyColorToSelection(null)
    }

    override fun onColorPickerDismissed() {
        pendingAlert = null
    }

    /**
     * A pending single alert wins; it is cleared before the colour is applied and the action mode
     * stays open. Otherwise every selected alert gets the colour and the action mode ends. A null
     * colour comes from onColorCleared.
     */
    fun applyColorToSelection(color: Color?) {
        val selectedAlert = pendingAlert
        if (selectedAlert != null) {
            pendingAlert = null
            viewModel.applyColor(listOf(selectedAlert), color)
            return
        }
        viewModel.selectedAlerts.value?.let { viewModel.applyColor(it.toList(), color) }
        actionMode?.finish()
    }

    override fun onAddAlertRequested() {
        AlertEditActivity.start(requireActivity(), instrumentId, null, Analytics.Screen.AlertList)
    }

    fun openAlertEdit(alert: AdvAlertBase) {
        // Simple alerts open AlertEditActivity with their condition value, advanced ones open
        // AdvAlertEditActivity, and any other subtype is ignored.
        when (alert) {
            is AlertUiModel -> AlertEditActivity.start(
                requireActivity(), alert.id, alert.instrumentId, alert.conditionValue, Analytics.Screen.AlertList
            )
            is AdvAlertUiModel -> AdvAlertEditActivity.start(
                requireActivity(), alert.id, alert.instrumentId, Analytics.Screen.AlertList
            )
        }
    }

    /**
     * Routes a row's popup-menu item to the single alert on that row; unknown ids do nothing.
     */
    override fun handleAlertMenuAction(alert: AdvAlertBase, itemId: Int) {
        when (itemId) {
            R.id.action_alert_activate -> setAlertEnabled(alert, true)
            R.id.action_alert_deactivate -> setAlertEnabled(alert, false)
            R.id.action_alert_select -> selectAlerts(listOf(alert), true)
            R.id.action_alert_edit -> openAlertEdit(alert)
            R.id.action_alert_color -> {
                // The alert is stored first so the colour picker's result knows which alert to recolour.
                pendingAlert = alert
                showColorPicker()
            }
            R.id.action_alert_remove -> viewModel.removeAlerts(listOf(alert))
        }
    }

    /**
     * Bulk actions come from the list's overflow items; most of them work by AlertType in the view
     * model rather than on the passed list.
     */
    override fun onAllAlertsAction(itemId: Int, alerts: List<AdvAlertBase>) {
        when (itemId) {
            R.id.action_alert_select_all -> selectAlerts(alerts, true)
            R.id.action_alert_activate_triggered -> enableAlerts(AlertType.Triggered)
            R.id.action_alert_activate_expired -> enableAlerts(AlertType.Expired)
            R.id.action_alert_activate_inactive -> enableAlerts(AlertType.Disabled)
            // Only the alerts that are on are switched off; with none, no update is sent.
            R.id.action_alert_deactivate -> {
                val enabled = viewModel.alerts?.filter { it.status == AlertStatus.Enabled }
                if (!enabled.isNullOrEmpty()) viewModel.changeStatus(enabled, AlertStatus.Disabled)
            }
            R.id.action_alert_remove_all -> removeAlerts(AlertType.All)
            R.id.action_alert_remove_triggered -> removeAlerts(AlertType.Triggered)
            R.id.action_alert_remove_expired -> removeAlerts(AlertType.Expired)
            R.id.action_alert_remove_inactive -> removeAlerts(AlertType.Disabled)
            R.id.action_cancel -> viewModel.removeAlerts(alerts)
        }
    }

    fun openInstrument(alert: AdvAlertBase) {
        // Opening an instrument only makes sense from the all-instruments list; inside one
        // instrument's list the tap is ignored.
        if (instrumentId == null) {
            startActivity(InstrumentTabActivity.createIntent(requireContext(), alert.instrumentId))
        }
    }

    fun enableAlerts(type: AlertType) {
        viewModel.enableAlerts(type)
    }

    fun removeAlerts(type: AlertType) {
        viewModel.removeByType(type)
    }

    // True when no search query is set and no action mode is running.
    fun updateEmptyVisibility(): Boolean {
        val data = alertsResource?.data as AlertListData?
        val state = data?.query
        return state == null && actionMode == null
    }

    // Nearest parent fragment of type T, else the activity if it is one.
    private inline fun <reified T> findHost(): T? {
        var parent = parentFragment
        while (parent != null && parent !is T) {
            parent = parent.parentFragment
        }
        return parent as? T ?: activity as? T
    }

    /**
     * Stored as one instance so the same reference is passed to both add and remove.
     */
    private val notificationPermissionListener: () -> Unit = {
        viewModel.onNotificationPermissionGranted()
    }

    /**
     * Same instance for add and remove, so onDestroyView detaches exactly the listener added in
     * onViewCreated.
     */
    private val fabClickListener = View.OnClickListener {
        onAddAlertRequested()
    }

    private val actionModeCallback = AlertListActionModeCallback(this)

    companion object

    /**
     * Null selects the all-instruments mode, which alone gets the options menu, FAB, extra list
     * padding and instrument navigation.
     */
    var instrumentId: InstrumentId? by NullableArgument
}
