package com.zalveria.android.ui.news

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.zalveria.android.R

class NewsBookmarksActivity: AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.bookmarks_activity)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // The fragment is added only on first creation; after recreation the fragment manager restores
    // it, so adding again would stack a duplicate.
    if(savedInstanceState == null) {
      supportFragmentManager
        .a()
        .a(R.id.fragment_container, NewsFragment.newInstance("Bookmarks"))
        .d()
    }
  }

  /**
   * Up simply closes this screen and goes back to the previous one.
   */
  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }
}
