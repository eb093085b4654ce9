/*
 * Hosts a NewsFragment whose arguments select the Bookmarks provider. The up button simply
 * finishes the activity.
 */
package com.zalveria.android.ui.news

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.zalveria.android.R
import com.zalveria.android.feature.news.presentation.NewsFragment

class NewsBookmarksActivity: AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.bookmarks_activity)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // The fragment is added only on first creation. After recreation the fragment manager restores
    // it, and adding it again would stack a second copy.
    if(savedInstanceState == null) {
      supportFragmentManager
        .beginTransaction()
        .add(R.id.fragment_container, NewsFragment().apply { arguments = bundleOf("news_provider" to "Bookmarks") })
        .commit()
    }
  }

  override fun onSupportNavigateUp(): Boolean {
    finish()
    return true
  }
}
