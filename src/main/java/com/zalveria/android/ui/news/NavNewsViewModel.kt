/*
 * Holds the news repository for the fragment and answers NewsPreferences members by delegating
 * them to newsPreferences.
 */
package com.zalveria.android.ui.news

import com.zalveria.android.ui.BaseViewModel
import unnamed.NewsPreferences
import unnamed.NewsRepository

class NavNewsViewModel(
    internal val newsRepository: NewsRepository,
    private val newsPreferences: NewsPreferences
) : BaseViewModel(), NewsPreferences by newsPreferences
