/*
 * Shows the news list for one source, named by the "news_provider" argument, and the view model is
 * built with that name as its parameter. The view model's news LiveData drives the screen. Loading
 * sets the refresh spinner, success submits the list and toggles the empty layout, and failure
 * shows an error snackbar whose retry reloads. Loads start on every resume, on pull-to-refresh and
 * on retry. The name "Bookmarks" switches to a bookmark empty state and separate analytics.
 * onCreate must run before the view is created because provider and viewModel are lateinit.
 */
package com.zalveria.android.feature.news.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.ResourceObserver
import com.zalveria.android.util.setupEmptyListLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.News
import unnamed.NewsAdapter
import unnamed.NewsTabBinding
import unnamed.NewsProviderViewModel
import unnamed.showErrorSnackbar

@SuppressLint("NonConstantResourceId")
class NewsFragment : BaseBindingFragment<NewsTabBinding>() {
    /**
     * Stable ids are set here, before the adapter is attached to the list, because RecyclerView
     * does not allow changing this once observers are registered.
     */
    private val adapter = NewsAdapter(this).apply { setHasStableIds(true) }

    /**
     * Kept so that onStop can dismiss it and the retry action can clear it.
     */
    private var snackbar: Snackbar? = null
    private lateinit var provider: String
    private var isBookmarks = false

    private lateinit var viewModel: NewsProviderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument fails fast here rather than later at the lateinit access.
        provider = arguments?.getString("news_provider") ?: throw IllegalArgumentException(
                "Provider required"
        )
        isBookmarks = provider == "Bookmarks"
        // This must follow the provider assignment because the parameter lambda reads provider.
        viewModel = getViewModel { parametersOf(provider) }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (isBookmarks) {
            with(binding.layoutEmptyList) {
                setupEmptyListLayout(
                        R.drawable.ic_bookmark,
                        R.string.empty_bookmarks_title
                )
            }
        }

        binding.newsList.layoutManager = LinearLayoutManager(context)
        binding.newsList.adapter = adapter

        binding.swiperefresh.setProgressBackgroundColorSchemeResource(R.color.brand_gray_8)
        binding.swiperefresh.setColorSchemeResources(R.color.accent)
        binding.swiperefresh.setOnRefreshListener { viewModel.loadNews() }

        viewModel.news.observe(viewLifecycleOwner, object : ResourceObserver<List<News>>(this) {
            override fun onLoading() {
                // The spinner is set to the opposite of isPullToRefresh.
                binding.swiperefresh.isRefreshing = !isPullToRefresh
            }

            override fun onSuccess(data: List<News>) {
                binding.swiperefresh.isRefreshing = false
                adapter.submit(
                        data,
                        {
                            // Runs after submit, so the empty check sees the new contents. For
                            // example, an empty bookmark list shows the bookmark empty layout.
                            binding.layoutEmptyList.root.isVisible = adapter.isEmpty()
                        }
                )
            }

            override fun onFailure(exception: Throwable) {
                binding.swiperefresh.isRefreshing = false
                // The reference is stored so that the retry callback below can drop it before
                // reloading.
                snackbar = with(binding) {
                    newsList.showErrorSnackbar(
                            exception,
                            {
                                snackbar = null
                                viewModel.loadNews()
                            }
                    )
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Resume passes false, while refresh and retry call loadNews with no argument.
        viewModel.loadNews(false)
    }

    override fun onStop() {
        super.onStop()
        // Dismissing here keeps an error snackbar from outliving the visible screen.
        snackbar?.dismiss()
    }

    override fun trackScreen() {
        // This is the same check as isBookmarks. Bookmarks are tracked as their own screen with no
        // provider parameter.
        if (provider == "Bookmarks") {
            analyticsHandler.onScreenViewed(Analytics.Screen.NewsBookmarks)
        } else {
            analyticsHandler.onScreenViewed(
                    Analytics.Screen.News,
                    mapOf(Analytics.Param.NewsProvider to provider)
            )
        }
    }

}
