/*
 * Shows a searchable list of fundings from the instruments stream of the activity-shared
 * PositionListViewModel. Each event updates the UI. A PremiumRequired event hides the spinner and
 * applies the new list through DiffUtil. A LoginError shows a snackbar only while the fragment is
 * visible to the user, and LoginWaiting shows the spinner only while the list is empty. Search
 * text changes go to the view model's instrument query, and the results come back through the same
 * stream.
 */
package com.zalveria.android.ui.position

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment
import unnamed.AccountSwitchEvent
import unnamed.AuthError
import unnamed.DividerItemDecoration
import unnamed.FundingAdapter
import unnamed.FundingDiffCallback
import unnamed.LoginError
import unnamed.LoginWaiting
import unnamed.MenuItemCompat
import unnamed.Observer
import unnamed.PremiumRequired
import unnamed.ViewModelStoreOwner
import unnamed.viewModel

class FundingListFragment : BaseFragment() {

    @BindView(R.id.progressInit)
    lateinit var progressInit: ProgressBar

    /**
     * Kept so that onStop and later successful loads can act on the snackbar currently shown.
     */
    private var snackbar: Snackbar? = null
    /**
     * Created once per fragment, so its items survive view recreation.
     */
    private val adapter = FundingAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_watchlist, container, false)
        ButterKnife.bind(this, rootView)

        // The cast throws if the layout's recycle view is not a RecyclerView.
        val recycle_selector = rootView.findViewById<View>(R.id.recycle) as RecyclerView

        recycle_selector.setLayoutManager(LinearLayoutManager(getContext()))
        recycle_selector.addItemDecoration(DividerItemDecoration(getContext()!!))

        recycle_selector.setAdapter(adapter)

        // Observing with the view lifecycle ends delivery when the view is destroyed, so a
        // recreated view does not receive duplicate callbacks.
        viewModel.instruments.observe(viewLifecycleOwner, Observer { event ->
            if (event is PremiumRequired) {
                progressInit.setVisibility(View.GONE)

                if (snackbar != null)
                    snackbar!!.d()

                val fundings = event.value
                if (fundings != null) {
                    // The diff must be computed before the items are replaced; after clear and
                    // addAll both lists would be equal and no changes would be dispatched.
                    var resultDiff = DiffUtil.calculateDiff(FundingDiffCallback(fundings, adapter.items))
                    adapter.items.clear()
                    adapter.items.addAll(fundings)
                    resultDiff.dispatchUpdatesTo(adapter)

                }
            } else if (event is LoginError) {
                progressInit.setVisibility(View.GONE)
                // Errors that arrive while the fragment is not user-visible are dropped, so no
                // snackbar appears later.
                if (userVisibleHint) {
                    var error = event.error
                    var snackText : String? = if (error is AuthError) getString(R.string.auth_fail) else error.message

                    if (snackText != null) {
                        showSnackbar(rootView.findViewById(R.id.relative_layout), snackText)
                    }
                }
            } else if (event is LoginWaiting) {
                // Keeps the existing list on screen during a reload instead of covering it with
                // the spinner.
                if (adapter.getItemCount() == 0) {
                    progressInit.setVisibility(View.VISIBLE)
                }
            }
        })

        // Without this, onCreateOptionsMenu is never called and the search box is missing.
        setHasOptionsMenu(true)

        return rootView
    }

    override fun onStop() {
        super.onStop()
        if (snackbar != null)
            snackbar!!.d()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater!!.inflate(R.menu.menu_search, menu)
        val searchItem = menu!!.findItem(R.id.action_search_instrument)
        var actionView = MenuItemCompat.getActionView(searchItem) as SearchView

        actionView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the user types.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Each keystroke, including clearing the box to empty text, updates the query on
                // the shared view model.
                PositionListViewModel.setInstrumentQuery(viewModel, newText)
                return true
            }
        })
    }

    // shared with the hosting activity
    private val viewModel: PositionListViewModel by viewModel(PositionListViewModel::class, { activity!! as ViewModelStoreOwner })

    /**
     * Reloads the fundings after an account switch event.
     */
    fun onEventMainThread(event: AccountSwitchEvent) {
        this.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Same behaviour as the activity's version: the snackbar stays until it is acted on, and its
     * text is limited to four lines.
     */
    private fun showSnackbar(root: View, text: String) {
        this.snackbar = Snackbar.make(root, text, Snackbar.LENGTH_INDEFINITE)
        this.snackbar?.a(View.OnClickListener({ this.snackbar?.d() }))

        var snackView : View? = this.snackbar?.view

        if (snackView != null) {
            var textview : View? = snackView.findViewById<View>(com.zalveria.android.R.id.snackbar_text)
            if (textview is TextView) {
                textview.setMaxLines(4)
            }
        }

        this.snackbar?.c()
    }
}
