/*
 * Shows one news provider's list in a pull-to-refresh RecyclerView, backed by a NewsViewModel
 * keyed by the provider string from the fragment arguments. onCreate must run before onCreateView,
 * because it sets both provider and viewModel, which the later callbacks read. onCreateView binds
 * the views and observes newsLiveData, mapping each LoginState to spinner, list or error changes.
 * onStart and setUserVisibleHint ask for a non-forced reload, and updates are drawn only while
 * userVisibleHint is true. The snackbar field is shared by showError, its OK action and onStop, so
 * any of them can dismiss the current error.
 */
package com.zalveria.android.ui.news

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment

import unnamed.LoginError
import unnamed.LoginWaiting
import unnamed.Logger
import unnamed.NewsAdapter
import unnamed.PremiumRequired
import unnamed.getViewModel
import org.koin.core.parameter.parametersOf

class NewsFragment : BaseFragment() {

    companion object {

        /**
         * Stores the provider under the "news_provider" key, which onCreate requires, so instances
         * built any other way throw on creation.
         */
        fun instance(provider: String) = NewsFragment().apply {
            arguments = Bundle().apply {
                putString("news_provider", provider)
            }
        }
    }

    private val adapter = NewsAdapter(this).apply { setHasStableIds(true) }
    private lateinit var viewModel: NewsViewModel
    private lateinit var provider: String
    @BindView(R.id.swipe_refresh_layout) lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or a null value throws IllegalArgumentException rather than loading
        // news for no provider.
        provider = arguments?.getString("news_provider") ?: throw IllegalArgumentException("Provider required")
        // Must follow the provider assignment, since provider is passed on as the view model's
        // constructor parameter.
        viewModel = getViewModel(NewsViewModel::class, null, null, null) { parametersOf(provider) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_news, container, false)
        ButterKnife.bind(this, view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A user swipe passes true to force a refresh, while refresh() from onStart and
                // setUserVisibleHint passes false.
                viewModel.loadNews(true)
            }
        })
        // Observing with the fragment as owner ties the observer to the fragment, not the view, so
        // the previous observer is removed before each onCreateView call adds its own.
        viewModel.newsLiveData.removeObservers(this)
        viewModel.newsLiveData.observe(this, Observer { resource ->
            if (userVisibleHint) {
                Logger.log("Debug: resource = $resource")
                when (resource) {
                    is LoginWaiting -> {
                        swipeRefreshLayout.isRefreshing = true
                    }
                    is PremiumRequired -> {
                        // A PremiumRequired with null data changes nothing; with data, the whole
                        // list is replaced, hence notifyDataSetChanged.
                        resource.data?.let { news ->
                            snackbar?.dismiss()
                            swipeRefreshLayout.isRefreshing = false
                            adapter.items.clear()
                            adapter.items.addAll(news.list)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    is LoginError -> {
                        swipeRefreshLayout.isRefreshing = false
                        // An error with a null message only stops the spinner, and the text shown
                        // is the generic string formatted with the provider, not the error's
                        // message.
                        if (resource.error.message != null) {
                            val errorMessage = getString(R.string.news_loading_error, provider)
                            showError(recyclerView, errorMessage)
                        }
                    }
                }
            }
        })
        return view
    }

    override fun onStart() {
        super.onStart()
        if (userVisibleHint) {
            viewModel.refresh()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A pager can call this before onCreate, and reading the lateinit viewModel then would
        // throw UninitializedPropertyAccessException.
        if (this::viewModel.isInitialized && isVisibleToUser) {
            viewModel.refresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // An indefinite snackbar would otherwise stay on screen after the fragment stops.
        snackbar?.dismiss()
    }

    private fun showError(view: View, message: String) {
        // LENGTH_INDEFINITE keeps it up until OK or onStop; a later error overwrites the field, so
        // only the newest snackbar stays reachable.
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(android.R.string.ok) {
                snackbar?.dismiss()
            }
        }
        snackbar?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
