package com.zalveria.android.feature.news.presentation

import android.os.Bundle
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start

/**
 * Hosts the news tabs (NavNewsFragment), one page per news provider; opened from the drawer's news
 * item.
 */
class NewsActivity : BaseActivity() {

    companion object {

        const val START_PAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.start(NavNewsFragment())
        }
    }
}
