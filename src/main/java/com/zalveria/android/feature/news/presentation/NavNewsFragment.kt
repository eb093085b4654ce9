/*
 * Builds a tabbed pager of news pages, one NewsFragment per source id taken from the view model's
 * repository, and makes the fragment's toolbar the activity's action bar with back navigation.
 * onViewCreated reads the ids once and passes the same list to the pager adapter, the page change
 * listener and the initial selection, so tab positions and ids line up. The options menu opens the
 * bookmarks screen or the providers screen.
 */
package com.zalveria.android.feature.news.presentation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.ui.news.NewsBookmarksActivity
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.NavNewsBinding
import unnamed.NavNewsViewModel
import unnamed.NewsPageChangeListener
import unnamed.NewsPagerAdapter

class NavNewsFragment : BaseBindingFragment<NavNewsBinding>() {
    val viewModel: NavNewsViewModel by viewModel()

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_news, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_bookmarks -> {
                startActivity(
                        Intent(context, NewsBookmarksActivity::class.java)
                )
            }
            R.id.menu_contact -> {
                startActivity(
                        Intent(context, NewsProvidersActivity::class.java)
                )
            }
        }
        // Every item, whether matched above or not, returns the default handling's result.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireAppCompatActivity()
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.nav_news)
        }

        binding.toolbar.setNavigationOnClickListener { activity.onBackPressed() }

        // The source list is also used as its own lock.
        val repository = viewModel.newsRepository
        // map copies the ids into a new list while the lock is held, so later steps use a snapshot
        // that later changes to sources cannot alter.
        val providers = synchronized(repository.sources) {
            repository.sources.map { it.id }
        }
        val news = providers.map { provider ->
            val fragment = NewsFragment()
            val arguments = Bundle()
            // This key must match the one NewsFragment.onCreate reads, or that fragment throws
            // when it is created.
            arguments.putString("news_provider", provider)
            fragment.arguments = arguments
            fragment
        }
        binding.viewpager.adapter = NewsPagerAdapter(news, providers, childFragmentManager)

        binding.viewpager.addOnPageChangeListener(NewsPageChangeListener(this, providers))
        // indexOf gives -1 when selectedId is not among the ids.
        binding.viewpager.currentItem = providers.indexOf(viewModel.selectedId)

        // Called after the adapter is set so that the tabs are built from the adapter's pages.
        binding.slidingTabs.setupWithViewPager(binding.viewpager)

        // Without this, the menu callbacks above are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

}
