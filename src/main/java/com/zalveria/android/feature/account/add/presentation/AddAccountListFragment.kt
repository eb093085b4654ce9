/*
 * Shows the add-account list in a RecyclerView driven by the Koin-provided AdvertListViewModel
 * state, and hands picks up to a ParentListener host. The per-view helpers,
 * AddAccountListViewModel and AccessChecker, come from the fragment scope in onViewCreated and are
 * detached in onDestroyView, so they live only as long as the view does. The options menu holds a
 * SearchView whose text goes to SearchQueryListener, and a non-blank searchQuery is restored when
 * the menu is prepared. An exchange tap runs through the access check before the default handling.
 */
package com.zalveria.android.feature.account.add.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AccessChecker
import unnamed.AddAccountAdapter
import unnamed.AddAccountListBinding
import unnamed.AddAccountListCallbacks
import unnamed.AddAccountListViewModel
import unnamed.AdvertListViewModel
import unnamed.ParentListener
import unnamed.SearchQueryListener
import unnamed.fragmentScope
import org.koin.core.parameter.parametersOf

class AddAccountListFragment : BaseBindingFragment<AddAccountListBinding>(), AddAccountListCallbacks {

    /**
     * Resolved lazily by Koin. Its state fills the adapter, and list scrolling calls
     * stopLoadingByNestedScroll on it.
     */
    internal val viewModel by viewModel<AdvertListViewModel>()

    /**
     * Null before onAttach, after onDetach, or when no host implements ParentListener, so every
     * call through it is a safe call that may do nothing.
     */
    private var parentListener: ParentListener? = null

    private var listViewModel: AddAccountListViewModel? = null
    /** The accounts' access check of this view. */
    private var accessChecker: AccessChecker? = null
    /**
     * Holds the last continuation that onExchangeClick handed to the access check.
     */
    private var onDone: (() -> Unit)? = null
    private var searchMenuItem: MenuItem? = null
    private var searchQuery: String? = null

    init {
        // Set in the constructor so that onCreateOptionsMenu and onPrepareOptionsMenu run for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Request code 1733 finishes the host activity whatever the result code is; any other
            // code gets only the superclass handling.
            1733 -> requireActivity().finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is either the parent fragment or the activity
        parentListener = (parentFragment as? ParentListener)
            ?: (activity as? ParentListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionHelperImpl(this, requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.search, menu)
        searchMenuItem = menu.findItem(R.id.action_search).apply {
            val onQueryTextListener = SearchQueryListener(this@AddAccountListFragment)
            // Throws ClassCastException if the menu item's action view is not a SearchView.
            val searchView = actionView as SearchView
            searchView.setOnQueryTextListener(onQueryTextListener)
        }
    }

    override fun onDestroyView() {
        // Both helpers were built with this view's root, so they are detached before the view is
        // destroyed, and the next onViewCreated makes fresh ones.
        listViewModel?.detach()
        listViewModel = null
        accessChecker?.detach()
        accessChecker = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val query = searchQuery
        if (query != null && !query.isBlank()) {
            val item = menu.findItem(R.id.action_search)
            item.expandActionView()
            val searchView = item.actionView as SearchView
            // Expands the item and fills in the text with submit set to false, so no search fires
            // again; clearFocus then leaves the field without input focus.
            searchView.isIconified = false
            searchView.setQuery(searchQuery, false)
            searchView.clearFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scope = fragmentScope()

        // Takes the activity, this fragment and the root view as parameters. Its selection
        // callbacks only forward to parentListener.
        listViewModel = scope
            .get(parametersOf(activity, this, binding.root), null, AddAccountListViewModel::class)
            .also {
                it.callbacks.onAccountSelected = {
                    parentListener?.returnPayForOrderInfo(it)
                }
                it.callbacks.onInstrumentSelected = { parentListener?.addInstrument() }
            }
        accessChecker = scope.get(parametersOf(activity, this, binding.root), null, AccessChecker::class)

        val adapter = AddAccountAdapter(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            val dividerDecoration = ListItemDividerDecoration(requireContext(), emptySet(), setOf(0, 2, 3, 4))
            addItemDecoration(dividerDecoration)
            this.adapter = adapter
            // The lambda ignores the new scroll state, so each state change it receives stops
            // loading.
            onScrollListener(
                onScrollStateChanged = { viewModel.stopLoadingByNestedScroll() }
            )
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view subscribes again.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            adapter.setContent(state)
        }
    }

    /** A picked exchange's form opens within the plan's account limit; past it the paywall shows (SwitchRunnable3 case 2). */
    override fun onExchangeClick(exchangeId: String) {
        // Wraps the interface's default handling, which runs only if the access check invokes it;
        // when accessChecker is null after the view is gone, nothing happens.
        val onDone = { super.onExchangeClick(exchangeId) }
        this.onDone = onDone
        accessChecker?.checkAccountAccess(Analytics.Screen.AddAccount, false, onDone)
    }
}
