package com.zalveria.android.feature.news.presentation

import android.os.Bundle
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start

/**
 * Hosts the list of news providers and their contacts (NewsProvidersFragment); opened from the news
 * menu and from the settings.
 */
class NewsProvidersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.start(NewsProvidersFragment())
        }
    }
}
