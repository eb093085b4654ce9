/*
 * Drives an instrument search screen and the adding or removing of instruments in shared storage.
 * A SearchQuery set on queryLiveData is turned by SearchResultsMapper into a LiveData of results,
 * and each query's callback publishes its text to queryInput while it is still current.
 * toggleInstrument works on the InstrumentStorage singleton, caps it at 50 entries and shows a
 * toast on the main thread when it is full.
 */
package com.zalveria.android.ui.search

import android.arch.lifecycle.LiveData
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.elrozo.lachesis.common.model.protocol.ListPopularPairsResponce
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import unnamed.AccountRepository
import unnamed.Analytics
import unnamed.AppPreferences
import unnamed.Instrument
import unnamed.InstrumentStorage
import unnamed.InstrumentToggleHandler
import unnamed.ResponseCallback
import unnamed.SearchDataSourceFactory
import unnamed.SearchOrder
import unnamed.SearchQuery
import unnamed.al
import unnamed.at
import unnamed.au
import unnamed.bk
import unnamed.bn
import unnamed.bo
import unnamed.l

class SearchViewModel : au(), InstrumentToggleHandler {
    /**
     * Bound to the main looper, so the limit toast is shown on the UI thread whatever thread
     * toggleInstrument runs on.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val queryLiveData = al<SearchQuery>()
    private val resultsLiveData = al<List<String>>()
    private val queryInput = al<String>()
    /**
     * Read from the index stored under search_order, with index 1 when nothing is stored.
     */
    var searchOrder = SearchOrder.values()[AppPreferences.getInt("search_order", 1)]
    val results = at.a(queryLiveData, SearchResultsMapper(this))

    /**
     * Returns whether the instrument is stored afterwards. A removal returns false, and an add
     * with 50 already stored posts the toast and returns false, so a 51st is refused while
     * removals still work.
     */
    override fun toggleInstrument(instrument: Instrument): Boolean {
        if (InstrumentStorage.getInstance().contains(instrument)) {
            Analytics.onInstrumentRemoved(instrument.id)
            InstrumentStorage.getInstance().remove(instrument)
            return false
        }
        val storage = InstrumentStorage.getInstance()
        if (storage.size() >= 50) {
            handler.post(LimitToastRunnable)
            return false
        }
        Analytics.onInstrumentAdded(instrument.id)
        AccountRepository.addInstrument(instrument.id)
        InstrumentStorage.getInstance().add(instrument)
        return true
    }

    companion object

    private object LimitToastRunnable : Runnable {
        override fun run() {
            Toast.makeText(LachesisAndroidApplication.context, R.string.widget_instrument_reach_limit, 1).show()
        }
    }

    private class SearchResultsMapper internal constructor(private val viewModel: SearchViewModel) : l<SearchQuery, LiveData<bn<Instrument>>> {

        override fun a(queryInput: SearchQuery?): LiveData<bn<Instrument>> {
            if (queryInput != null && queryInput.text.isNotEmpty()) {
                // Only a non-null query with non-empty text starts a search, built from its text
                // and order. Any other query gets a fresh holder given null through a.
                return bk(SearchDataSourceFactory(queryInput.text, queryInput.order)).a(SearchResultCallback(this, queryInput)).a()
            }
            val result = al<bn<Instrument>>()
            result.a(null)
            return result
        }

        private class SearchResultCallback internal constructor(private val outer: SearchResultsMapper, private val query: SearchQuery) : bo<Instrument>() {

            // Nothing was loaded: publish the query text if it is still the current query.
            override fun a() {
                val queryInput = outer.viewModel.queryLiveData.b()
                // Comparing text drops a callback from a stale query: if the user moved on from
                // "eu" to "eur", the "eu" callback publishes nothing. TextUtils.equals also copes
                // with a null current query.
                if (TextUtils.equals(query.text, queryInput?.text)) {
                    outer.viewModel.queryInput.a(query.text)
                }
            }
        }

    }

    private class PopularPairsCallback(private val viewModel: SearchViewModel) : ResponseCallback<ListPopularPairsResponce>() {
        override fun onResponse(response: ListPopularPairsResponce) {
            val list = response.result
            val message = StringBuilder()
            for (id in list) {
                message.append("$id, ")
            }

            viewModel.resultsLiveData.a(list)
        }
    }
}
