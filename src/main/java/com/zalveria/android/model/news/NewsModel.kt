/*
 * Holds a list of news items with a refreshed flag.
 */
package com.zalveria.android.model.news

data class NewsModel(
    val list: List<NewsItemModel> = listOf(),
    val refreshed: Boolean = false,
)
