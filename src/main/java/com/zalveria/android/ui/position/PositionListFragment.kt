/*
 * Shows the user's positions in a RecyclerView, filtered by a search box, and lets the user close
 * a selected position fully or partly through an action mode. Data comes from the activity-scoped
 * PositionListViewModel: its positions LiveData delivers login states that drive the list, the
 * first-load spinner and an error snackbar. Its closeState LiveData ends the closing dialog.
 * Search text goes to the view model on every keystroke. The snackbar, progress dialog and action
 * mode live in fields shared by the nested listener classes.
 */
package com.zalveria.android.ui.position

import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.view.MenuItemCompat
import android.support.v7.util.DiffUtil
import android.support.v7.view.ActionMode
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment

import unnamed.AccountSwitchEvent
import unnamed.ListDividerDecoration
import unnamed.LoginError
import unnamed.LoginState
import unnamed.LoginWaiting
import unnamed.PositionDiffCallback
import unnamed.PositionListAdapter
import unnamed.PositionModel2
import unnamed.PremiumRequired
import unnamed.ServiceUnavailableException
import unnamed.fhj
import unnamed.fic

class PositionListFragment : BaseFragment() {

    @BindView(R.id.progress_init)
    lateinit var progressInit: ProgressBar

    /**
     * Created with the fragment rather than the view, so its positionsList outlives view
     * recreation and later diffs are computed against it.
     */
    private var adapter = PositionListAdapter(this)
    // View model scoped to the host activity
    private val viewModel: PositionListViewModel by fhj.a(this, PositionListViewModel::class, ActivityOwnerProvider(this), fic.a.a)
    /**
     * Created when a full close starts; dismissed by ProgressObserver or on a LoginError.
     */
    private var progressDialog: ProgressDialog? = null
    private var actionMode: ActionMode? = null
    private val actionModeCallback = ActionModeCallback(this)
    /**
     * Only the latest snackbar is kept; showSnackbar replaces this reference.
     */
    private var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_position_list, container, false)
        ButterKnife.bind(this, view)
        val recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        recyclerView.addItemDecoration(ListDividerDecoration(context!!))
        recyclerView.setAdapter(adapter)

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed.
        viewModel.positions.observe(viewLifecycleOwner, PositionsObserver(this, view))

        // Any closeState change ends the closing dialog, whatever its value.
        viewModel.closeState.observe(viewLifecycleOwner, ProgressObserver(this))

        setHasOptionsMenu(true)

        return view
    }

    override fun onStop() {
        super.onStop()
        snackbar?.d()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.position_list, menu)
        val item = menu?.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        searchView.setOnQueryTextListener(QueryListener(this))
    }

    /**
     * A page leaving view ends its selection, so no action mode stays open for a list the user
     * can't see.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) actionMode?.finish()
        super.setUserVisibleHint(isVisibleToUser)
    }

    fun onEventMainThread(event: AccountSwitchEvent) {
        enableSelection()
        actionMode?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun enableSelection() {
    }

    /**
     * A PremiumRequired state carries the loaded list; LoginWaiting shows the spinner only while
     * the list is empty, so refreshes keep existing rows on screen; null or other states change
     * nothing.
     */
    private class PositionsObserver<T>(private val fragment: PositionListFragment, private val rootView: View) : Observer<T> {
        override fun onChanged(o: T?) {
            val loginState = o as LoginState<*>?
            when (loginState) {
                is PremiumRequired -> {
                    val positions = loginState.data as List<PositionModel2>?
                    if (positions != null) {
                        fragment.adapter.apply {
                            fragment.progressInit.setVisibility(View.GONE)
                            // The diff must be calculated before positionsList is cleared, because
                            // the callback reads the old contents; dispatching after the swap lets
                            // the adapter bind the new rows.
                            val diffResult = DiffUtil.calculateDiff(PositionDiffCallback(positions, positionsList))
                            positionsList.clear()
                            positionsList.addAll(positions)
                            diffResult.dispatchUpdatesTo(this)
                        }
                    }
                    // New data makes the same snackbar call used in onStop and by the snackbar's
                    // click listener.
                    fragment.snackbar?.d()
                }
                is LoginError -> {
                    fragment.progressInit.setVisibility(View.GONE)
                    fragment.progressDialog?.dismiss()
                    // Only the visible page reports errors, so an offscreen page doesn't raise its
                    // own snackbar.
                    if (fragment.userVisibleHint) {
                        // A ServiceUnavailableException gets the localized text; other errors use
                        // their own message, and a null message shows nothing.
                        val errorMessage = if (loginState.error is ServiceUnavailableException) {
                            fragment.getString(R.string.service_unavailable)
                        } else {
                            loginState.error.message
                        }
                        errorMessage?.let {
                            fragment.showSnackbar(rootView.findViewById(R.id.relative_layout), it)
                        }
                    }
                }
                is LoginWaiting -> if (fragment.adapter.itemCount == 0) fragment.progressInit.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun showSnackbar(view: View, errorMessage: String) {
        // LENGTH_INDEFINITE keeps it up with no timeout; a SnackbarClickListener is passed to a(),
        // and a TextView found under abs__snackbar_action, if any, may wrap to four lines so long
        // errors still fit.
        snackbar = Snackbar.make(view, errorMessage, Snackbar.LENGTH_INDEFINITE).apply {
            a(SnackbarClickListener(this@PositionListFragment))
            (b()?.findViewById<View>(R.id.abs__snackbar_action) as? TextView)?.setMaxLines(4)
        }
        snackbar?.c()
    }

    private class ProgressObserver<T>(private val fragment: PositionListFragment) : Observer<T> {
        override fun onChanged(o: T?) {
            fragment.progressDialog?.dismiss()
        }
    }

    private class ActionModeCallback(private val fragment: PositionListFragment) : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.action_mode, menu)
            fragment.enableSelection()
            fragment.progressInit.requestFocus()
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {

                R.id.action_close_position -> {
                    // The dialog is built even with no selection but is only shown when a position
                    // is found; it can't be cancelled, so it stays until closeState changes or a
                    // LoginError arrives.
                    fragment.progressDialog = ProgressDialog(fragment.activity).apply {
                        setMessage(fragment.getString(R.string.closing))
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                    }
                    val position = fragment.adapter.getPositionAt(fragment.adapter.selectedPosition)

                    if (position != null) {
                        fragment.progressDialog?.show()
                        PositionListViewModel.closePosition(fragment.viewModel, position)
                    }
                    // The action mode ends whether or not a close request was sent.
                    fragment.actionMode?.finish()
                    return false
                }

                R.id.action_partial_close -> {
                    val position = fragment.adapter.getPositionAt(fragment.adapter.selectedPosition)
                    if (position != null) {
                        // Partial close is handed to ClosePositionActivity; with no selected
                        // position nothing happens and the action mode stays open.
                        fragment.startActivity(ClosePositionActivity.newIntent(fragment.context, position))
                        fragment.actionMode?.finish()
                    }
                    return false
                }
                else -> return false
            }
        }

        /**
         * False tells the framework the menu was not changed.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode) {
            fragment.actionMode = null
            fragment.adapter.apply {
                // Notify with the old index first, then clear it, so the previously selected row
                // rebinds as unselected.
                notifyItemChanged(selectedPosition)
                selectedPosition = RecyclerView.NO_POSITION
            }
        }
    }

    private class QueryListener(private val fragment: PositionListFragment) : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            // Every change, including clearing the box, updates the query; true marks the change
            // as handled.
            PositionListViewModel.setPositionQuery(fragment.viewModel, newText)
            return true
        }

        /**
         * False leaves submit to the SearchView's default handling.
         */
        override fun onQueryTextSubmit(query: String): Boolean = false
    }

    private class SnackbarClickListener(private val fragment: PositionListFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.snackbar?.d()
        }
    }
}
