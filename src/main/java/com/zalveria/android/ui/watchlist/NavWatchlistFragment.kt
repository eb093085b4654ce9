/*
 * Shows the watchlist instruments as a tabbed ViewPager, one page per name, and keeps that pager
 * in step with InstrumentStorage. The add, rename and delete dialogs only write to
 * InstrumentStorage; the adapter and pager change in refreshWatchlist on start and in
 * onEventMainThread when RENAME, REMOVE, LOADED or SET_CURRENT events arrive. Page selection
 * writes the current name back to storage, which is saved on stop. Tabs appear only when there is
 * more than one instrument, and long-pressing a tab opens the rename/delete dialog. The options
 * menu caps additions at 10 names and toggles the layout mode.
 */
package com.zalveria.android.ui.watchlist

import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.design.widget.TextInputLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.ActionBar
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment

import unnamed.AccountPreferences
import unnamed.BusEvent
import unnamed.BusEventType
import unnamed.ChartConfig
import unnamed.ChartManager
import unnamed.EventBusHolder
import unnamed.InstrumentStorage
import unnamed.KeyboardUtils
import unnamed.WatchlistAdapter

class NavWatchlistFragment : BaseFragment() {
    private lateinit var navWatchlistAdapter: WatchlistAdapter
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var supportActionBar: ActionBar
    /**
     * Action bar elevation read from resources. It is restored whenever tabs are hidden and on
     * stop, because tabs are shown with the bar at zero elevation.
     */
    private var defaultElevation: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The chart config is loaded before ChartManager is initialised and attached; onDestroy
        // releases ChartManager, so the pair spans this fragment's lifetime.
        ChartConfig(context, "chart").apply {
            load()
            ChartManager.getInstance().init(resources)
            ChartManager.getInstance().attach(fragmentManager, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_nav_watchlist, container, false)
        defaultElevation = resources.getDimension(R.dimen.defaultElevation)

        val activity = activity as AppCompatActivity
        // The host must be an AppCompatActivity with a support action bar; the cast and the !!
        // throw otherwise.
        supportActionBar = activity.supportActionBar!!
        navWatchlistAdapter = WatchlistAdapter(this, childFragmentManager)

        viewPager =
                view.findViewById<ViewPager>(R.id.viewpager).apply {
                    adapter = navWatchlistAdapter
                    // Keeps up to three pages on each side of the current one alive, instead of
                    // the default single neighbour.
                    offscreenPageLimit = 3
                    // Page changes make the selected name current in InstrumentStorage.
                    addOnPageChangeListener(PageChangeListener(this@NavWatchlistFragment))
                }
        tabLayout = view.findViewById<TabLayout>(R.id.sliding_tabs).apply {
            // Tabs are built from the adapter, so the tab views are replaced whenever the adapter
            // changes; long-click listeners are attached afterwards in updateTabVisibility.
            setupWithViewPager(viewPager)
        }

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)

        return view
    }

    private fun selectInstrument(position: Int) {
        InstrumentStorage.getInstance().currentName = navWatchlistAdapter.getItem(position).toString()
    }

    private fun setupTabLongClick() {
        // Relies on the TabLayout's first child being the strip that holds one view per tab. Each
        // tab gets a listener bound to its index, so this must run again after the tabs are
        // rebuilt.
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnLongClickListener(TabLongClickListener(this, i))
        }
    }

    override fun onStart() {
        super.onStart()

        // Catches the adapter up with storage before registering on the bus, so that later changes
        // arrive as events.
        refreshWatchlist()
        EventBusHolder.getInstance().register(this, false)
    }

    override fun onStop() {
        super.onStop()

        // The action bar belongs to the activity, so its elevation is reset here in case tabs had
        // flattened it.
        InstrumentStorage.getInstance().save()
        EventBusHolder.getInstance().unregister(this)
        supportActionBar.elevation = defaultElevation
    }

    override fun onDestroy() {
        super.onDestroy()

        ChartManager.getInstance().release()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val layoutModeItem = menu.findItem(R.id.action_layout_mode)
        val layoutMode = AccountPreferences.getLayoutMode(context)
        // A stored mode of 1 gives the dashboard icon and title; null or any other value gives the
        // watchlist ones.
        if (layoutMode != null && layoutMode == 1) {
            layoutModeItem.setIcon(R.drawable.ic_dashboard_black)
            layoutModeItem.setTitle(R.string.action_dashboard_mode)
        } else {
            layoutModeItem.setIcon(R.drawable.ic_watchlist_black)
            layoutModeItem.setTitle(R.string.action_watchlist_mode)
        }

        val menuOpen = menu.findItem(R.id.action_add)
        // Hides the add action once the adapter holds 10 names; onOptionsItemSelected checks the
        // same limit again.
        menuOpen.isVisible = navWatchlistAdapter.names.size < 10
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_navigation_drawer, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                if (navWatchlistAdapter.names.size >= 10) {
                    Toast.makeText(context,
                            getString(R.string.msg_max_instruments_reached),
                            Toast.LENGTH_SHORT).show()
                } else {
                    activity?.apply {
                        val inflater = this.layoutInflater
                        // A null root is passed because the view is handed to the dialog rather
                        // than to a parent.
                        val dialogView = inflater.inflate(R.layout.dialog_add_instrument, null)
                        val inputLayout = dialogView.findViewById<View>(R.id.til_instrument_name) as TextInputLayout
                        val input = inputLayout.findViewById<TextView>(R.id.et_instrument_name)

                        val addDialog = AlertDialog.Builder(this)
                                .setView(dialogView)
                                .setTitle(R.string.title_add_instrument_name)
                                .setNegativeButton(R.string.action_cancel, null)
                                .setPositiveButton(R.string.action_save, null)
                                .create()
                        addDialog.show()
                        // The positive listener is set after show() because getButton returns null
                        // before that. Replacing the click listener also stops the automatic
                        // dismiss, so the dialog stays open when the name is empty.
                        val btnPositive = addDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        btnPositive.setOnClickListener(AddClickListener(this@NavWatchlistFragment, input, addDialog, inputLayout))
                    }
                }

                return true
            }

            R.id.action_layout_mode -> {
                with(activity) {
                    if (this != null) {
                        val layoutMode = AccountPreferences.getLayoutMode(this)
                        // Toggles the mode: 0 becomes 1, while 1 or null become 0.
                        AccountPreferences.setLayoutMode(this,
                                if (layoutMode != null && layoutMode == 0)
                                    1
                                else
                                    0)
                        // Re-runs onPrepareOptionsMenu so the icon and title match the new mode;
                        // the bus event tells other listeners about the change.
                        invalidateOptionsMenu()
                        EventBusHolder.getInstance().post(BusEvent(BusEventType.LAYOUT_CHANGED))
                    }
                }

                return true
            }

            else -> {
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun updateTabVisibility() {
        // Checks the storage's name count, not the adapter's. With two or more names the tabs sit
        // flush under a flat action bar; with one or none they are hidden.
        if (InstrumentStorage.getInstance().names.size > 1) {
            supportActionBar.elevation = 0f
            tabLayout.visibility = View.VISIBLE
        } else {
            tabLayout.visibility = View.GONE
            supportActionBar.elevation = defaultElevation
        }

        setupTabLongClick()
    }

    private fun refreshWatchlist() {
        val instruments = InstrumentStorage.getInstance().names
        // Only adds missing, non-null names; names no longer in storage are not removed here.
        for (name in instruments) {
            if (name != null) {
                if (!navWatchlistAdapter.contains(name))
                    navWatchlistAdapter.add(name)
            }
        }

        var pos = viewPager.currentItem
        val currentName = InstrumentStorage.getInstance().currentName
        val position = navWatchlistAdapter.position(currentName)
        viewPager.currentItem = position
        // setCurrentItem fires onPageSelected only when the item changes. For example, if the
        // pager is already on 2 and the current name is at 2, no callback comes, so the instrument
        // is selected by hand.
        if (position == pos) {
            selectInstrument(position)
        }

        updateTabVisibility()
    }

    /**
     * Handles bus events while the fragment is registered between onStart and onStop.
     */
    fun onEventMainThread(event: BusEvent) {
        when (event.type) {
            BusEventType.RENAME -> {
                // Data is expected as [old, new]. The name is replaced in place, so the tab keeps
                // its position.
                val oldNewNames = event.data as? Array<String>
                if (oldNewNames != null) {
                    val oldName = oldNewNames[0]
                    val newName = oldNewNames[1]
                    val oldIndex = navWatchlistAdapter.names.indexOf(oldName)
                    navWatchlistAdapter.names[oldIndex] = newName
                    navWatchlistAdapter.refresh()
                }
                // Runs after refresh because the tab views may have been rebuilt.
                setupTabLongClick()
            }

            BusEventType.REMOVE -> {
                val instrumentName = event.data as String
                navWatchlistAdapter.names.remove(instrumentName)
                navWatchlistAdapter.refresh()
                // Moves the pager to whatever storage now holds as current, which may differ from
                // the removed name.
                viewPager.setCurrentItem(navWatchlistAdapter.position(InstrumentStorage.getInstance().currentName))
                updateTabVisibility()
            }

            BusEventType.LOADED -> {
                refreshWatchlist()
            }

            BusEventType.SET_CURRENT -> {
                val currentName = event.data as String
                // Moving the pager triggers onPageSelected, which writes the same name back to
                // storage.
                viewPager.setCurrentItem(navWatchlistAdapter.position(currentName))
            }

            else -> {
            }
        }

        // The keyboard is hidden after every event, including ignored types; the fragment must
        // still be attached.
        KeyboardUtils.hideKeyboard(activity!!)
    }


    private class AddClickListener internal constructor(private val fragment: NavWatchlistFragment,
                                                        private val input: TextView,
                                                        private val addDialog: AlertDialog,
                                                        private val inputLayout: TextInputLayout) : View.OnClickListener {

        override fun onClick(view: View?) {
            // Input is upper-cased, so "eurusd" is stored as "EURUSD". Empty input shows an error
            // and leaves the dialog open.
            val name = input.text.toString().toUpperCase()
            if (name.isNotEmpty()) {
                InstrumentStorage.getInstance().addName(name)
                addDialog.dismiss()
            } else {
                inputLayout.error = fragment.getString(R.string.msg_empty_instrument_name)
            }
        }
    }

    /**
     * Used as the neutral button through the builder, so the dialog dismisses itself after the
     * delete.
     */
    private class DeleteClickListener(private val instrumentName: String?) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, i: Int) {
            InstrumentStorage.getInstance().removeName(instrumentName)
        }
    }

    private class RenameClickListener
    internal constructor(private val fragment: NavWatchlistFragment,
                         private val input: EditText,
                         private val oldName: String,
                         private val renameDialog: AlertDialog,
                         private val inputLayout: TextInputLayout) : View.OnClickListener {
        override fun onClick(view: View?) {
            val newName = input.text.toString().toUpperCase()
            // Checked against the adapter after upper-casing. Saving an unchanged name such as
            // "ABC" therefore finds it existing and shows msg_name_exist.
            val nameExist = fragment.navWatchlistAdapter.contains(newName)

            if (newName.isNotEmpty() && !nameExist) {
                InstrumentStorage.getInstance().renameName(oldName, newName)
                renameDialog.dismiss()
            } else {
                // The existence error takes precedence; the empty-name error shows only when the
                // name does not already exist.
                if (nameExist) {
                    inputLayout.error = fragment.getString(R.string.msg_name_exist)
                } else {
                    inputLayout.error = fragment.getString(R.string.msg_empty_instrument_name)
                }
            }
        }
    }

    class PageChangeListener(private val fragment: NavWatchlistFragment) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //empty
        }

        /**
         * The only callback that matters; scrolling and state changes are ignored.
         */
        override fun onPageSelected(position: Int) {
            fragment.selectInstrument(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            //empty
        }
    }

    /**
     * The tab index is fixed when the listener is created; the name is read from the adapter at
     * press time.
     */
    private class TabLongClickListener(private val fragment: NavWatchlistFragment, private val position: Int) : View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            showRenameDialog(fragment, fragment.navWatchlistAdapter.getItem(position).toString())
            return false
        }
    }

    companion object {
        /**
         * Reuses the add-instrument layout, prefilled with the name and with the cursor at its
         * end. Like the add dialog, the positive button gets its own listener after show() so that
         * validation errors keep it open.
         */
        private fun showRenameDialog(fragment: NavWatchlistFragment, instrumentName: String) {
            val activity = fragment.activity
            activity?.run {
                val inflater = layoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_add_instrument, null)
                val inputLayout = dialogView.findViewById<TextInputLayout>(R.id.til_instrument_name)
                val input = inputLayout.findViewById<EditText>(R.id.et_instrument_name)
                input.setText(instrumentName)
                input.setSelection(instrumentName.length)

                val renameDialog = AlertDialog.Builder(this)
                        .setView(dialogView)
                        .setTitle(R.string.action_rename)
                        .setNeutralButton(R.string.action_delete, DeleteClickListener(instrumentName))
                        .setNegativeButton(R.string.action_cancel, null)
                        .setPositiveButton(R.string.action_save, null)
                        .create()
                renameDialog.show()
                val btnPositive = renameDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                btnPositive.setOnClickListener(RenameClickListener(fragment, input, instrumentName, renameDialog, inputLayout))
            }
        }
    }
}
