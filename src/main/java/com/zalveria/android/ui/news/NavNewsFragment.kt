/*
 * Shows one NewsFragment per repository category in a tabbed ViewPager. The selected category is
 * written to the view model, so a rebuilt view opens on the same tab. A menu entry opens the
 * bookmarks screen, and the action bar loses its elevation while the fragment is started.
 */
package com.zalveria.android.ui.news

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment
import unnamed.pp
import unnamed.yr

class NavNewsFragment: BaseFragment() {
  @BindView(R.id.tab_layout)
  lateinit var tabLayout: TabLayout
  @BindView(R.id.view_pager)
  lateinit var viewPager: ViewPager
  private val viewModel: NavNewsViewModel by injectVM()
  private var unbinder: Unbinder? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_nav_news, container, false)
    unbinder = ButterKnife.bind(this, view)

    val categories = viewModel.newsRepository.categories()
    // Built in the same order as categories, so index i gives both the page and the title of tab
    // i.
    val fragments = categories.map { NewsFragment.instance(it) }

    viewPager.setAdapter(
      object: pp(childFragmentManager) {
        override fun b() = categories.size
        override fun a(position: Int) = fragments[position]
        override fun c(position: Int) = categories[position]
      }
    )

    viewPager.a(
      object: yr {
        override fun a(state: Int) {}
        override fun a(position: Int, positionOffset: Float) {}
        override fun b(position: Int) {
          // Saves the choice in the view model, so it outlives this view.
          viewModel.category = categories[position]
        }
      }
    )

    // If the stored category is not in the list, indexOf gives -1.
    viewPager.setCurrentItem(categories.indexOf(viewModel.category))
    // This runs after the adapter is set, so the tabs are built from its pages.
    tabLayout.setupWithViewPager(viewPager)
    setHasOptionsMenu(true)
    return view
  }

  override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater?.inflate(R.menu.nav_news_menu, menu)
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    if(item?.itemId == R.id.bookmarks) {
      // The click still falls through to super, and its result is returned.
      startActivity(Intent(context, NewsBookmarksActivity::class.java))
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onStart() {
    super.onStart()
    (activity as AppCompatActivity).supportActionBar?.elevation = 0.0f
  }

  override fun onStop() {
    super.onStop()
    (activity as AppCompatActivity).supportActionBar?.elevation = resources.getDimension(R.dimen.toolbar_elevation)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Unbinding and clearing the reference stop the bound views from being held after the view is
    // gone.
    unbinder?.unbind()
    unbinder = null
  }
}
