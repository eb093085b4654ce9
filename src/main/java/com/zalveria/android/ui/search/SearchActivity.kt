/*
 * Runs instrument search: typed text is debounced and passed to a query consumer, while view model
 * LiveData feed suggestions and screen state through observers. Search is global when the intent
 * carries no "watchlist_id" extra. In that case, picking an instrument returns its id as the
 * result. Otherwise, results can be added to or removed from that watchlist within the user's
 * ticker limit, and tapping one opens the instrument screen. The text subscription is created in
 * onCreate and disposed in onDestroy.
 */
package com.zalveria.android.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.entities.InstrumentSearchModel
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.onScrollListener
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BackClickListener
import com.zalveria.android.activity.BaseActivity
import unnamed.LimitNotice
import unnamed.SameInstrumentPredicate
import unnamed.SearchEditorActionListener
import unnamed.SearchInputConsumer
import unnamed.SearchLayoutBinding
import unnamed.SearchQueryConsumer
import unnamed.SearchResultsAdapter
import unnamed.SearchStateObserver
import unnamed.SearchViewModel
import unnamed.SortChoiceListener
import unnamed.StreamFunctions
import unnamed.SuggestionsObserver
import unnamed.TextChangeStream
import unnamed.UiSchedulers
import unnamed.findWatchlist

class SearchActivity : BaseActivity() {

    /* la data binding */
    lateinit var binding: SearchLayoutBinding

    /* viewModels and states */
    val viewModel: SearchViewModel by viewModel()
    /**
     * Read by onPrepareOptionsMenu to show or hide the sort item.
     */
    var sortVisible = false

    /**
     * Used when starting the instrument screen and matched again in onActivityResult.
     */
    private val requestCode = 0x3039
    /**
     * Typing must pause this long before a query is handled.
     */
    private val debounceMillis = 200L
    /**
     * Holds the disposal of the text subscription so that onDestroy can release it.
     */
    private var disposeTextStream: (() -> Unit)? = null

    override val screen: Analytics.Screen = Analytics.Screen.InstrumentSearch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* initialize view model */
        val projectId = intent?.getSerializableExtra("watchlist_id") as? UUID
        // Global mode sets how the adapter is built and what a tap on a result does.
        val globalSearch = projectId == null
        viewModel.projectId = projectId

        /* prepare data binding and views params */
        binding = DataBindingUtil.setContentView(this, R.layout.search_layout)
        this.setSupportActionBar(binding.toolbar)
        supportActionBar?.n(true)

        val adapter = SearchResultsAdapter(globalSearch)

        /* prepare recyclerview for suggestions */
        val viewManager = LinearLayoutManager(this)
        binding.recyclerSearch.apply {
            layoutManager = viewManager
            setAdapter(adapter)
            // The header is shown only while the list is scrolled away from the top, because
            // canScrollVertically(-1) asks about upward scrolling.
            onScrollListener { recyclerView: RecyclerView, _: Int, _: Int ->
                binding.headerSuggest.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE  // it always returns false for non-scrollable list view
            }
        }

        // The popular list toggles the same header as the suggestion list.
        binding.recyclerPopular.apply {
            onScrollListener { recyclerView: RecyclerView, _: Int, _: Int ->
                binding.headerSuggest.visibility =
                    if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE // it always returns false for non-scrollable list view
            }
        }

        // Each text change reaches SearchInputConsumer at once, but SearchQueryConsumer gets it
        // only after the 200 ms quiet period, on the main thread, together with the watchlist id.
        binding.editTextSearch.apply {
            /* handle keyboard on-hit search button action */
            setOnEditorActionListener(SearchEditorActionListener(this))

            /* search action starts when user stops typing */
            val textSubscription = TextChangeStream(this)
                .doOnEach(
                    SearchInputConsumer(this@SearchActivity),
                    StreamFunctions.EMPTY_CONSUMER,
                    StreamFunctions.EMPTY_ACTION,
                    StreamFunctions.EMPTY_ACTION
                )
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(
                    SearchQueryConsumer(this@SearchActivity, projectId),
                    StreamFunctions.ON_ERROR_MISSING,
                    StreamFunctions.EMPTY_ACTION,
                    StreamFunctions.EMPTY_CONSUMER
                )
            // Kept as a closure so that onDestroy can dispose of the subscription without keeping
            // its type.
            disposeTextStream = { textSubscription.dispose() }
        }

        binding.imageBack.setOnClickListener(BackClickListener(this))

        /* observe view model for stuff post updates */
        viewModel.suggestionUpdate.observe(this, SuggestionsObserver(adapter))

        /* observe pairs state and update if required */
        viewModel.suggestionPrompt.observe(this, SearchStateObserver(this, 0))
        // The index passed to SearchStateObserver tells which source it observes: 0 for the
        // prompt, 1 for markets, 2 for sort visibility and 3 for the limit notice.
        viewModel.markets.observe(this, SearchStateObserver(this, 1))
        viewModel.sortVisibility.observe(this, SearchStateObserver(this, 2))
        viewModel.limitNotice.observe(this, SearchStateObserver(this, 3))

        /* handle actions on search results */
        adapter.listener = SearchResultListener(globalSearch, this)

        /* show keyboard, by focusing the search box by default */
        binding.editTextSearch.requestFocus()
    }

    class SearchResultListener(private val isSearchGlobal: Boolean, private val activity: SearchActivity) :
        SearchResultsAdapter.Listener {

        /**
         * Toggles the instrument in the current watchlist and returns true when the change is
         * applied. It returns false in global mode, when the watchlist or limit is unknown, or
         * when the limit blocks an addition. Example: with a limit of 10 and 10 tickers, a new
         * instrument is refused and a notice is posted. An instrument already present is removed,
         * even at the limit.
         */
        override fun addToWatchlist(instrument: InstrumentSearchModel): Boolean {
            val viewModel: SearchViewModel = activity.viewModel
            val maxItems: Int? = viewModel.userData?.limits?.maxWatchlistTickers

            val watchlistId = viewModel.projectId
            // With no watchlist id the search is global, so no watchlist is looked up.
            val watchlist = if (watchlistId == null) null else viewModel.watchlistsData?.let { findWatchlist(it, watchlistId) }
            if (watchlist != null && maxItems != null) {
                val exists = watchlist.tickers.any { it.instrumentId == instrument.id }
                if (exists || watchlist.tickers.size < maxItems) {
                    val updatedData = WatchlistTickerData(
                        instrument.id, watchlist.id, instrument.exchangeName, instrument.symbolTitle, instrument.symbolSubtitle
                    )

                    var update: WatchlistsData? = null
                    viewModel.watchlistsData?.let { oldUpdate ->
                        if (!exists) {
                            // The parent is told only about additions, not removals.
                            viewModel.parent.onTickerAdded(instrument)
                        }
                        // Only the watchlist that matches is replaced by a copy; all others are
                        // kept as they are.
                        val updatedWatchlists = oldUpdate.watchlists.map { data: WatchlistData ->
                            if (data.id == updatedData.watchlistId) {
                                if (!exists) {
                                    // add ticker
                                    val updated = data.tickers.toMutableList().apply {
                                        this.add(updatedData)
                                    }
                                    data.copy(tickers = updated)
                                } else {
                                    val updated = data.tickers.toMutableList().apply {
                                        this.removeAll(SameInstrumentPredicate(updatedData))
                                    }
                                    data.copy(tickers = updated)
                                }
                            } else {
                                data
                            }
                        }

                        val result = oldUpdate.copy(watchlists = updatedWatchlists)
                        // The updated data is saved, then also stored on the view model, so that
                        // later checks such as isInWatchlist see the new tickers before the prompt
                        // is rebuilt.
                        viewModel.watchlistUpdate.save(result)
                        update = result
                    }

                    viewModel.watchlistsData = update
                    viewModel.createPrompt()
                    return true
                }

                // Premium users get PremiumLimit, and other users get TrialAvailable until the
                // trial is used, then UpgradeRequired.
                viewModel.userData?.let { user ->
                    val type = if (user.isPremium) {
                        LimitNotice.PremiumLimit
                    } else if (!user.trialUsed) {
                        LimitNotice.TrialAvailable
                    } else {
                        LimitNotice.UpgradeRequired
                    }
                    viewModel.limitNotice.postValue(type)
                }
            }

            return false
        }

        /**
         * Matches on exchange and symbol separately, and is false in global search or when the
         * watchlist is empty or missing.
         */
        override fun isInWatchlist(instrument: InstrumentSearchModel): Boolean {
            val viewModel: SearchViewModel = activity.viewModel
            val watchlistId = viewModel.projectId ?: return false
            val watchlistsData = viewModel.watchlistsData
            val watchlistData: WatchlistData? =
                if (watchlistsData == null) null else findWatchlist(watchlistsData, watchlistId)
            val items = watchlistData?.tickers
            return !items.isNullOrEmpty() && items.any {
                it.instrumentId.exchange == instrument.id.exchange && it.instrumentId.symbol == instrument.id.symbol
            }
        }

        /**
         * In global mode, the chosen id is returned to the caller under "instrument_id" and the
         * search closes; otherwise the instrument screen opens for a result.
         */
        override fun onInstrumentClicked(instrument: InstrumentSearchModel) {
            if (isSearchGlobal) {
                val data = Intent().apply {
                    this.putExtra("instrument_id", instrument.id)
                }
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
                return
            }

            activity.startActivityForResult(InstrumentTabActivity.createIntent(activity, instrument.id, null), activity.requestCode)
        }
    }

    /**
     * An OK result from the instrument screen also closes search; any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            this.requestCode -> {
                when (resultCode) {
                    RESULT_OK -> finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The text stream is disposed before super so that no debounced query arrives after teardown.
     */
    override fun onDestroy() {
        disposeTextStream?.invoke()
        disposeTextStream = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    /**
     * The sort item follows sortVisible each time the menu is prepared, so a change shows only
     * after the menu is prepared again.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.search_sort)
        item.isVisible = sortVisible

        return true
    }

    /**
     * The sort dialog preselects the current sort's ordinal, or the first entry when no sort is
     * set.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search_sort -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.search_sort_title)
                    .setSingleChoiceItems(R.array.search_sort_order, viewModel.sort.value?.ordinal ?: 0, SortChoiceListener(this))
                    .create()
                    .show()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
