/*
 * Loads news for the provider fixed at construction from NewsRepository and publishes every
 * emitted LoginState into newsLiveData for the fragment.
 */
package com.zalveria.android.ui.news

import android.arch.lifecycle.MutableLiveData
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.ui.BaseViewModel

import unnamed.LoginState
import unnamed.NewsRepository
import unnamed.SchedulerProvider

class NewsViewModel(
    private val provider: String,
    private val newsRepository: NewsRepository
) : BaseViewModel() {

    val newsLiveData = MutableLiveData<LoginState<NewsModel>>()

    fun refresh() {
        loadNews(false)
    }

    fun loadNews(forceRefresh: Boolean) = launch {
        // Work runs on the background scheduler, so postValue is needed rather than setValue.
        newsRepository.getNews(provider, forceRefresh)
            .subscribeOn(SchedulerProvider.background())
            .subscribe { newsLiveData.postValue(it) }
    }
}
