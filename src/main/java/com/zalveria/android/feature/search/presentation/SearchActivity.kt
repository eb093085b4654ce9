/*
 * Runs an instrument search screen: text typed in the field is debounced and handed to
 * SearchViewModel, and the screen shows a popular list while the text is blank and a result list
 * otherwise. A "watchlist_id" extra switches it into watchlist mode: the id is pushed to the view
 * model, a header names the selected watchlist with a popup to switch, and a limit group can
 * appear. The activity observes the view model's LiveData to fill adapters, toggle the sort menu
 * item and start activities from events, and it finishes when such an activity returns RESULT_OK.
 * As SortSelectionListener it stores the chosen sort in the view model and in settings.
 */
package com.zalveria.android.feature.search.presentation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.spToPx
import com.zalveria.android.util.toOptional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.LayoutInstrumentSearchPopupItemBinding
import unnamed.MarketListAdapter
import unnamed.MultiTypeAdapter
import unnamed.PaywallPresenter
import unnamed.PercentPopupBinding
import unnamed.SearchDashboardUiModel
import unnamed.SearchBinding
import unnamed.SearchNavigation
import unnamed.SearchViewModel
import unnamed.applyTo
import unnamed.SortSelectionListener
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Экран поиска инструмента по названию */
class SearchActivity : BaseActivity(), SortSelectionListener, SearchNavigation {

    /**
     * Provided by Koin's viewModel delegate, so it is scoped to this activity.
     */
    val viewModel: SearchViewModel by viewModel()

    private lateinit var binding: SearchBinding

    /**
     * Resolved from Koin at the end of onCreate, with this activity passed twice and the root view
     * as parameters.
     */
    private lateinit var restrictionValidationConsumer: PaywallPresenter

    /**
     * Null means market mode. scrollToWatchlist updates it when the selection changes, but the
     * text subscription in onCreate reads onCreate's local copy, so that check follows the launch
     * extra.
     */
    private var watchlistId: UUID? = null
    /**
     * Read by onPrepareOptionsMenu; true once the results list is not empty.
     */
    private var sortVisible = false

    override val screen = Analytics.Screen.InstrumentSearch

    /**
     * Used for every activity started from eventsLiveData, so onActivityResult can tell their
     * results apart from others.
     */
    private val requestCode = 12345

    private val debounceMillis = 200L

    /**
     * Kept so onDestroy can dispose it, which also removes the text watcher.
     */
    private var textChanges: Disposable? = null

    /**
     * Appends a space, moves the cursor to the end and hides the keyboard; for example "AAPL"
     * becomes "AAPL " with the selection at 5. Once onCreate has subscribed, the new text reaches
     * the view model through the debounced watcher.
     */
    fun setSearchQuery(query: String) {
        val pairWithSpace = "$query "
        binding.searchEdit.setText(pairWithSpace)
        binding.searchEdit.setSelection(pairWithSpace.length)
        binding.searchEdit.hideKeyboard()
    }

    /**
     * Acts only on a real change: it updates sortOrder, posts the sort to sortLiveData (which the
     * menu reads when it opens the dialog), then copies and saves the settings. If settings is
     * null it stays null and nothing is saved.
     */
    override fun onSortSelected(sort: InstrumentSearchSort) {
        with(viewModel) {
            if (sortOrder != sort) {
                sortOrder = sort
                sortLiveData.postValue(sort)
                settings = settings?.copy(instrumentSearchSort = sort)?.apply {
                    settingsRepository.saveSettings(this)
                }
            }
        }
    }

    /**
     * For this request code only RESULT_OK closes the screen, and other results are dropped
     * without reaching super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getSerializableExtra overload exists from API 33; older versions use the
        // deprecated cast, which is what the @Suppress covers.
        val watchlistId = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            intent?.getSerializableExtra("watchlist_id") as UUID?
        } else {
            intent?.getSerializableExtra("watchlist_id", UUID::class.java)
        }
        val query: String? = intent?.getStringExtra("query")
        val fromMarket = watchlistId == null

        this.watchlistId = watchlistId
        watchlistId?.let { viewModel.selectedWatchlistId.onNext(it.toOptional()) }

        // The binding must exist before setSearchQuery or any view access.
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The text watcher is attached only later, when textChanges subscribes, so this setText
        // emits nothing; the query goes to the view model directly, and the result list is shown
        // without waiting for the debounce.
        if (query != null) {
            viewModel.setSearchQuery(query, true)
            binding.searchEdit.setText(query)
            binding.recyclerPopular.visibility = View.GONE
            binding.recyclerSearch.visibility = View.VISIBLE
            binding.divider.visibility = View.GONE

            if (watchlistId == null) {
                binding.limitGroup.visibility = View.GONE
            } else {
                binding.limitGroup.visibility = View.VISIBLE
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // fromMarket tells the adapter whether the screen runs without a watchlist.
        val searchAdapter = MarketListAdapter(fromMarket)

        binding.recyclerSearch.apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = searchAdapter
        }

        // Scrolling either list hides the keyboard.
        binding.recyclerSearch.onScrollListener { binding.searchEdit.hideKeyboard() }
        binding.recyclerPopular.onScrollListener { binding.searchEdit.hideKeyboard() }

        with(binding.searchEdit) {
            // Returning true consumes the action, so the only effect of the IME button is hiding
            // the keyboard.
            setOnEditorActionListener { _, _, _ ->
                hideKeyboard()
                true
            }
            // The watcher is added on subscribe and removed on dispose through setCancellable. The
            // clear button updates on every keystroke before the debounce. The debounce emits on
            // RxJava's computation scheduler, so observeOn brings it back to the main thread
            // before views are touched.
            textChanges = Observable.create<String> { emitter ->
                val watcher = doAfterTextChanged { emitter.onNext(it?.toString().orEmpty()) }
                emitter.setCancellable { removeTextChangedListener(watcher) }
            }
                .doOnNext { text -> binding.searchClear.isVisible = text.isNotEmpty() }
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { text ->
                    val searching = text.isNotBlank()
                    // Blank text counts as not searching: with "  " the popular list shows, while
                    // the clear button stays visible because the text is not empty.
                    binding.recyclerPopular.isVisible = !searching
                    binding.recyclerSearch.isVisible = searching
                    binding.divider.isVisible = !searching
                    binding.limitGroup.isVisible = searching && watchlistId != null
                    // The false flag marks typed input, against true for the launch query.
                    viewModel.setSearchQuery(text, false)
                }
        }

        // Setting "" goes through the watcher, so the lists and the clear button reset like any
        // other edit.
        binding.searchClear.setOnClickListener { binding.searchEdit.setText("") }

        viewModel.searchResultsLiveData.observe(this) {
            it.applyTo(searchAdapter)
        }
        // Invalidating the menu makes onPrepareOptionsMenu apply the new sortVisible.
        viewModel.resultsLiveData.observe(this) {
            sortVisible = it.isNotEmpty()
            invalidateOptionsMenu()
        }
        viewModel.dashboardLiveData.observe(this, ::onDashboardUpdate)
        // The emitted value is destructured into the watchlists and the selected id.
        viewModel.selectedWatchlistLiveData.observe(this) { (data, selectedId) -> scrollToWatchlist(data, selectedId, searchAdapter) }
        // The limit group is also set from the text subscription, so whichever of the two runs
        // last decides its visibility.
        viewModel.watchlistCountState.observe(this) {
            binding.limitGroup.isVisible = it.isVisibleOnSearchScreen()
            supportInvalidateOptionsMenu()
        }
        // Each emitted Intent is started with requestCode, so a RESULT_OK from it closes this
        // screen.
        viewModel.eventsLiveData.observe(this) { startActivityForResult(it, requestCode) }

        // Watchlist mode only: the divider shows while the count is above zero, and every row is
        // rebound.
        if (!fromMarket) {
            viewModel.watchlistCountLiveData.observe(this) { count ->
                binding.divider.isVisible = count > 0
                searchAdapter.notifyDataSetChanged()
            }
        }

        // In watchlist mode a row tap also hides the keyboard.
        searchAdapter.setOnItemClickListener(this) {
            if (!fromMarket) {
                binding.searchEdit.hideKeyboard()
            }
        }
        binding.searchEdit.requestFocus()
        val root = binding.root
        restrictionValidationConsumer = get { parametersOf(this, this, root) }
    }

    /**
     * DispatchingFunction14 case 25: the header names the watchlist that the search adds to, and a
     * tap on it picks another; if the selected id is not among the watchlists, the screen closes.
     */
    private fun scrollToWatchlist(data: WatchlistsData, selectedId: UUID, adapter: MarketListAdapter) {
        // If the selected id is missing from the list, the screen closes and the header is never
        // set.
        val selectedWatchlist = data.watchlists.find { it.id == selectedId }
        if (selectedWatchlist == null) {
            finish()
            return
        }
        // The adapter is refreshed only when the selection actually changes.
        if (watchlistId != selectedId) {
            watchlistId = selectedId
            adapter.notifyDataSetChanged()
        }
        // The listener is set again on each update, so the popup always gets the latest list and
        // selection.
        binding.selectedWatchlist.text = selectedWatchlist.name
        binding.selectedWatchlist.setOnClickListener { showWatchlistPopup(data, selectedId) }
    }

    /**
     * ActionClickListener case 19: the watchlists in a popup under the header, sized to fit the
     * longest name and the widest ticker count; each row (LambdaDispatcher7 case 16) shows the
     * name and ticker count, the selected one checked, and a tap selects it (ActionClickListener
     * case 20).
     */
    private fun showWatchlistPopup(data: WatchlistsData, selectedId: UUID) {
        val watchlists = data.watchlists
        val popupBinding = PercentPopupBinding.inflate(layoutInflater)
        // maxBy throws on an empty list. The popup opens only from the header, which is set up
        // after the selected id was found in this list, so the list holds at least one entry.
        val longestNameModel = watchlists.maxBy { it.name.length }
        // Width is estimated from character counts. A 12-character name gives 120sp in pixels, a
        // largest count of 150 adds 3 × 8sp = 24sp, and 50dp of padding is added on top.
        val nameWidth = spToPx(10f, this) * longestNameModel.name.length.toFloat()
        val longestTickerCountModel = watchlists.maxBy { it.tickers.size }
        val contentWidth = spToPx(8f, this) * longestTickerCountModel.tickers.size.toString().length.toFloat() + nameWidth
        val minWidth = (dpToPx(50f, this) + contentWidth).toInt()
        // A 16dp base plus 42dp per row; three watchlists give 142dp.
        val minHeight = (dpToPx(16f, this) + dpToPx(42f, this) * watchlists.size).toInt()
        val popupWindow = PopupWindow(popupBinding.root, minWidth, minHeight)
        popupBinding.list.adapter = MultiTypeAdapter(watchlists).apply {
            map<WatchlistData, LayoutInstrumentSearchPopupItemBinding> {
                bindAction { itemBinding, item ->
                    itemBinding.name.text = item.name
                    itemBinding.amount.text = String.format(Locale.getDefault(), "%d", item.tickers.size)
                    if (selectedId == item.id) {
                        itemBinding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@SearchActivity, R.drawable.ic_action_check), null)
                    } else {
                        // Rows are recycled, so unselected rows clear any check left from an
                        // earlier binding.
                        itemBinding.name.setCompoundDrawables(null, null, null, null)
                    }
                    itemBinding.root.setOnClickListener {
                        // The popup closes before the new id is pushed, and the view model then
                        // delivers the selection back through its LiveData.
                        popupWindow.dismiss()
                        viewModel.selectedWatchlistId.onNext(item.id.toOptional())
                    }
                }
            }
        }
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.popup_bg))
        // Focusable, so that a tap outside it or the back key dismisses it.
        popupWindow.isFocusable = true
        popupWindow.elevation = dpToPx(8f, this)
        // Shifted up by 4dp so it overlaps the header slightly.
        popupWindow.showAsDropDown(binding.selectedWatchlist, 0, -dpToPx(4f, this).toInt(), Gravity.TOP)
    }

    /**
     * Disposing before super removes the watcher while the views still exist.
     */
    override fun onDestroy() {
        textChanges?.dispose()
        super.onDestroy()
    }

    private fun onDashboardUpdate(model: SearchDashboardUiModel) {
        model.applyTo(binding.recyclerPopular)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }

    /**
     * Opens the dialog with the current sort, or DEFAULT if none has been posted yet. The super
     * result is returned for every item, so Home and other items are still handled there.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search_sort) {
            val selected = viewModel.sortLiveData.value ?: InstrumentSearchSort.DEFAULT
            SearchSortDialogFragment.newInstance(selected).show(supportFragmentManager, null)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The sort item stays hidden until some results exist.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.search_sort).isVisible = sortVisible
        return true
    }

    /**
     * Up behaves exactly like Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
