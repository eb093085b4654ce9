/*
 * Shows one market instrument, taken from the InstrumentId in the launching intent, as a tabbed
 * screen with a market-data header and two floating action buttons. onCreate fills a ViewPager
 * through TabPagerAdapter, whose tab fragments are built lazily from factories. It then observes
 * the view model: snapshots repaint the header, balances fill the action bar groups, trading
 * enablement appends the account tabs once, and the sponsored exchange drives the promo menu item.
 * Tab fragments that implement FabHostClient are attached and detached as pages change, and they
 * drive the shared FABs through the BottomNavHost methods. onPrepareOptionsMenu is called again
 * after short delays so that menu items are placed using the toolbar's laid-out width.
 */
package com.zalveria.android.ui.instrument

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.fragment.OrdersListFragment
import com.zalveria.android.fragment.TradeListFragment
import com.zalveria.android.gui.OrderConstructorActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.orderbook.OrderbookFragment
import com.zalveria.android.util.OnBackPressedListener
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.isRTL
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.observe
import com.zalveria.android.util.view.InterceptingViewPager

import kotlin.reflect.KClass

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

import unnamed.AddAccountDialog
import com.zalveria.android.activity.BaseActivity
import unnamed.BottomNavHost
import unnamed.ChartPagerFragment
import unnamed.CustomActionbarInstrumentBinding
import unnamed.FabHostClient
import unnamed.FundingsFragment
import unnamed.InstrumentAlertsFragment
import unnamed.InstrumentViewModel
import unnamed.LastTradesFragment
import unnamed.MarketDataBinding
import unnamed.MarketSnapshot
import unnamed.PositionsFragment
import unnamed.ShoppingAction
import unnamed.createSignInDialog
import unnamed.createVerificationDialog
import unnamed.isFtxExchange
import unnamed.showExchangeUnsupported

class InstrumentTabActivity : BaseActivity(), BottomNavHost {

    companion object {

        /**
         * Builds the intent that opens this screen. The InstrumentId goes under
         * "key_instrument_id", the key that onCreate reads back and cannot start without.
         */
        fun createIntent(context: Context, instrumentId: InstrumentId): Intent {
            return Intent(context, InstrumentTabActivity::class.java).apply {
                putExtra("key_instrument_id", instrumentId)
            }
        }

        /**
         * Same as createIntent, but builds the InstrumentId from an exchange and symbol pair.
         */
        fun createIntentForSymbol(context: Context, exchange: String, symbol: String): Intent {
            return Intent(context, InstrumentTabActivity::class.java).apply {
                putExtra("key_instrument_id", InstrumentId(exchange, symbol))
            }
        }
    }

    private lateinit var viewPager: InterceptingViewPager
    private lateinit var pagerAdapter: TabPagerAdapter

    private lateinit var toolbar: Toolbar
    private lateinit var instrumentId: InstrumentId

    private lateinit var marketDataBinding: MarketDataBinding
    private lateinit var actionbarBinding: CustomActionbarInstrumentBinding

    private lateinit var fabCancel: FloatingActionButton
    private lateinit var fabCreate: FloatingActionButton

    private lateinit var viewModel: InstrumentViewModel

    /**
     * Filled through addFabClickListener. One click on a FAB is passed to every listener in that
     * button's list, in the order they were registered.
     */
    private val cancelListeners: MutableList<View.OnClickListener> = ArrayList()
    private val createListeners: MutableList<View.OnClickListener> = ArrayList()

    /**
     * Running slide animations are kept so that the next animateFabsIn or animateFabsOut call can
     * cancel the one still in progress on the same button.
     */
    private var createFabAnimator: ViewPropertyAnimator? = null
    private var cancelFabAnimator: ViewPropertyAnimator? = null
    /**
     * True after animateFabsOut has slid the buttons away. It makes repeated animateFabsIn or
     * animateFabsOut calls return at once, and resetFabTranslation clears it.
     */
    private var fabsHidden: Boolean = false

    private var bidColor: Int = 0
    private var askColor: Int = 0
    private var neutralColor: Int = 0

    /**
     * Set from viewModel.sponsoredExchange. When it is non-null the promo menu item is shown and
     * its click is routed by this exchange's settings.
     */
    private var sponsoredExchange: Exchange? = null
    /**
     * Turns true only in updateActionBar's delayed post. Until then onPrepareOptionsMenu leaves
     * the sponsored layout unchanged.
     */
    private var promoReady: Boolean = false
    /**
     * Saved by onCreateOptionsMenu so that observers can call onPrepareOptionsMenu themselves.
     * While it is still null, those calls change nothing.
     */
    private var optionsMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_instrument)

        // Keeps the display on while this screen is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A missing extra, or one of another type, throws here, so the activity never runs without
        // an instrument.
        instrumentId = intent.getParcelableExtra<Parcelable>("key_instrument_id") as? InstrumentId
                ?: throw IllegalArgumentException("InstrumentId required")

        // The view model is created with this instrument as its parameter, and every stream
        // observed below comes from it.
        viewModel = getViewModel {
            parametersOf(instrumentId)
        }

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            q(false)
            r(false)
            p(false)
            o(true)
            n(true)
        }

        val coordinatorLayout: CoordinatorLayout = findViewById(R.id.coordinator)
        marketDataBinding = MarketDataBinding.bind(findViewById(R.id.instrument_market_data))
        actionbarBinding = CustomActionbarInstrumentBinding.bind(findViewById(R.id.appbardata))

        fabCancel = findViewById(R.id.fab_cancel)
        fabCreate = findViewById(R.id.fab_create)

        // Each button has one fixed listener that passes the click on to its list. Tab fragments
        // can then add and remove handlers without replacing the button's listener.
        fabCancel.setOnClickListener { view ->
            cancelListeners.forEach { it.onClick(view) }
        }

        fabCreate.setOnClickListener { view ->
            createListeners.forEach { it.onClick(view) }
        }

        bidColor = ContextCompat.getColor(this, R.color.text_bid)
        askColor = ContextCompat.getColor(this, R.color.text_ask)
        neutralColor = ContextCompat.getColor(this, R.color.text_main_dark)

        viewPager = findViewById(R.id.pager)
        // Tabs add up to eight pages: four fixed, plus orders, executions, positions and fundings.
        // A limit of 10 therefore keeps every created page alive instead of destroying pages that
        // scroll out of range.
        viewPager.offscreenPageLimit = 10
        viewPager.pageMargin = 0

        viewPager.childId = R.id.bottom_layout

        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        // Each tab is registered with a title, a fragment class and a factory. The factory runs
        // only when the pager first needs that page, and every factory here puts the instrument
        // into the fragment's arguments under "key_instrument_id".
        pagerAdapter.addTab(getString(R.string.orderbook_tab), OrderbookFragment::class, {
            OrderbookFragment().also { fragment ->
                fragment.arguments = Bundle().also {
                    it.putParcelable("key_instrument_id", instrumentId)
                }
            }
        })
        pagerAdapter.addTab(getString(R.string.chart_tab), ChartPagerFragment::class, {
            ChartPagerFragment().also { fragment ->
                fragment.arguments = Bundle().also {
                    it.putParcelable("key_instrument_id", instrumentId)
                    // Only the chart tab receives this flag.
                    it.putBoolean("enable_intercept_touch", true)
                }
            }
        })
        pagerAdapter.addTab(getString(R.string.last_trades_tab), LastTradesFragment::class, {
            LastTradesFragment().also { fragment ->
                fragment.arguments = Bundle().also {
                    it.putParcelable("key_instrument_id", instrumentId)
                }
            }
        })
        pagerAdapter.addTab(getString(R.string.alerts_tab), InstrumentAlertsFragment::class, {
            InstrumentAlertsFragment.newInstance(instrumentId)
        })


        viewPager.adapter = pagerAdapter
        // Index 1 is the chart tab, because tabs are appended in the order orderbook, chart, last
        // trades, alerts.
        viewPager.currentItem = 1
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // When scrolling comes to rest, the page now shown takes the FABs if it is a
                    // FabHostClient. Translation is reset first, so buttons pushed down by
                    // animateFabsOut come back in their resting place.
                    ViewPager.SCROLL_STATE_IDLE -> {
                        pagerAdapter.getFragmentAt(viewPager.currentItem)?.let {
                            if (it is FabHostClient) {
                                resetFabTranslation()
                                it.onFabHostAttached(this@InstrumentTabActivity)
                            }
                        }
                    }
                    // At the start of a drag, the page being left either releases the FABs through
                    // onFabHostDetached or, if it is not a FabHostClient, the activity hides them.
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        pagerAdapter.getFragmentAt(viewPager.currentItem)?.let {
                            when (it) {
                                is FabHostClient -> it.onFabHostDetached(this@InstrumentTabActivity)
                                else -> hideFabs()
                            }
                        }
                    }
                }
            }

            // Selection can arrive before the scroll settles, so the attach step is done here as
            // well as on IDLE. A FabHostClient can therefore receive onFabHostAttached more than
            // once for a single page change.
            override fun onPageSelected(position: Int) {
                pagerAdapter.getFragmentAt(position)?.let {
                    if (it is FabHostClient) {
                        resetFabTranslation()
                        it.onFabHostAttached(this@InstrumentTabActivity)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })


        // Tab callbacks look up fragments by tab position. getFragmentAt returns null for a page
        // the pager has not created yet, and then nothing happens. A selected tab is attached
        // without resetting translation, unlike in the pager callbacks.
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                pagerAdapter.getFragmentAt(tab.position)?.let {
                    when (it) {
                        is FabHostClient -> it.onFabHostDetached(this@InstrumentTabActivity)
                        else -> hideFabs()
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                pagerAdapter.getFragmentAt(tab.position)?.let {
                    if (it is FabHostClient) {
                        it.onFabHostAttached(this@InstrumentTabActivity)
                    }
                }
            }

        })

        // Each snapshot that carries data repaints the header. A null value or null data is
        // ignored.
        viewModel.snapshot.observe(this, Observer {
            it?.data?.run { updateActionBar(this) }
        })

        // Shows at most two balances. An empty list hides both groups, and one entry fills only
        // the base group. Two or more fill base from element 0 and quote from element 1, and any
        // further entries are not shown.
        viewModel.balances.observe(this, Observer { balances ->
            when {
                balances.isEmpty() -> {
                    actionbarBinding.baseGroup.visibility = View.GONE
                    actionbarBinding.quoteGroup.visibility = View.GONE
                }
                balances.size == 1 -> {
                    actionbarBinding.baseGroup.visibility = View.VISIBLE
                    actionbarBinding.quoteGroup.visibility = View.GONE

                    // The first component of each entry goes to the currency view and the second
                    // to the balance view.
                    val (refer, referId) = balances[0]
                    actionbarBinding.baseCurrency.text = refer
                    actionbarBinding.baseBalance.text = referId
                }
                else -> {
                    actionbarBinding.baseGroup.visibility = View.VISIBLE
                    actionbarBinding.quoteGroup.visibility = View.VISIBLE

                    val (refer, referId) = balances[0]
                    actionbarBinding.baseCurrency.text = refer
                    actionbarBinding.baseBalance.text = referId

                    val (refer1, referId1) = balances[1]
                    actionbarBinding.quoteCurrency.text = refer1
                    actionbarBinding.quoteBalance.text = referId1
                }
            }
            // Showing or hiding groups changes the width of the action bar content. The menu
            // layout is therefore worked out again 100 ms later, after the toolbar has had time to
            // lay out.
            actionbarBinding.root.postDelayed({
                onPrepareOptionsMenu(optionsMenu)
            }, 100L)
        })

        // Only a value of true has an effect. False or null leaves the tabs as they are, and tabs
        // added here are never removed.
        viewModel.tradingEnabled.observe(this, Observer {
            if (it == true) {
                val tradingFeatures = viewModel.exchangeRepository.findExchange(instrumentId.exchange)?.tradingFeatures
                val showFundings = instrumentId.exchange.isFtxExchange()
                // Positions appear when the exchange's trading features report instrument or all
                // positions, or when the same exchange check that decides fundings passes.
                // Fundings depend on that check alone.
                val showPositions = tradingFeatures?.getInstPositions == true
                        || tradingFeatures?.getAllPositions == true
                        || instrumentId.exchange.isFtxExchange()

                with(pagerAdapter) {
                    // The orders tab serves as a marker: if it is already present, the whole block
                    // is skipped, so repeated true values add no duplicate tabs. With both
                    // optional tabs the count grows from 4 to 8.
                    if (tabs.find { it.second == OrdersListFragment::class } == null) {
                        addTab(
                                getString(R.string.orders_tab),
                                OrdersListFragment::class,
                                {
                                    OrdersListFragment().also { fragment ->
                                        fragment.arguments = Bundle().also {
                                            it.putParcelable("key_instrument_id", instrumentId)
                                        }
                                    }
                                })
                        addTab(
                                getString(R.string.executions_tab),
                                TradeListFragment::class,
                                {
                                    TradeListFragment().also { fragment ->
                                        fragment.arguments = Bundle().also {
                                            it.putParcelable("key_instrument_id", instrumentId)
                                        }
                                    }
                                })
                        if (showPositions) {
                            addTab(
                                    getString(R.string.positions_tab),
                                    PositionsFragment::class,
                                    {
                                        PositionsFragment().also { fragment ->
                                            fragment.arguments = Bundle().also {
                                                it.putParcelable("key_instrument_id", instrumentId)
                                            }
                                        }
                                    })
                        }
                        if (showFundings) {
                            addTab(
                                    getString(R.string.fundings_tab),
                                    FundingsFragment::class,
                                    {
                                        FundingsFragment().also { fragment ->
                                            fragment.arguments = Bundle().also {
                                                it.putParcelable("key_instrument_id", instrumentId)
                                            }
                                        }
                                    })
                        }
                    }
                }
            }
        })

        // Storing the exchange and preparing the menu again shows or hides the promo item right
        // away.
        viewModel.sponsoredExchange.observe(this) { exchange ->
            sponsoredExchange = exchange
            onPrepareOptionsMenu(optionsMenu)
        }

        observeViewModelEvents(this, viewModel)
    }

    /**
     * Overflow icons are turned on only for left-to-right layouts. This goes through the
     * restricted MenuBuilder API; a menu of another type is skipped, and runCatching swallows any
     * exception the call throws.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!isRTL) {
            runCatching {
                (menu as? MenuBuilder)?.setOptionalIconsVisible(true)
            }
        }

        menuInflater.inflate(R.menu.menu_instrument, menu)
        // Kept for the later direct calls to onPrepareOptionsMenu.
        optionsMenu = menu

        return true
    }

    /**
     * Handles the home, promo, shopping and alert items. Any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish(); true
            }
            // Without a sponsored exchange the click is not consumed. A watchlist promo returns
            // result code 2 with "watchlist_id" to the caller and closes this screen. A link promo
            // opens promoTarget with ACTION_VIEW. If neither flag is set, false is returned.
            R.id.btn_exchange_promo -> {
                sponsoredExchange?.let { exchange ->
                    if (exchange.opensWatchlist) {
                        Intent().apply {
                            putExtra("watchlist_id", exchange.promoTarget)
                            setResult(2, this)
                            finish()
                        }
                    } else if (exchange.opensLink) {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(exchange.promoTarget))
                        startActivity(i)
                    } else {
                        return false
                    }

                    true
                } ?: false
            }
            // The action is chosen in this order. No snapshot data gives null. An unknown exchange
            // is unsupported. An existing tradingAccount places an order at the snapshot price
            // even when integration is not Full. Any other non-Full integration is unsupported.
            // Otherwise the user decides: a guest, an unverified user, or an add-account offer. A
            // missing user also gives null.
            R.id.start_shopping -> {
                val action = viewModel.snapshot.value?.data?.let { data ->
                    val exchange = viewModel.exchangeRepository.findExchange(data.instrumentId.exchange)
                    when {
                        exchange == null -> ShoppingAction.ExchangeUnsupported(data.exchangeName)
                        viewModel.tradingAccount != null ->
                            ShoppingAction.PlaceOrder(exchange, data.instrumentId.symbol, data.price, null)
                        exchange.integration != Exchange.Integration.Full ->
                            ShoppingAction.ExchangeUnsupported(data.exchangeName)
                        else -> viewModel.userRepository.getUser()?.let { user ->
                            when {
                                user.isGuest -> ShoppingAction.GuestUser
                                !user.isVerified -> ShoppingAction.UnverifiedUser
                                else -> ShoppingAction.AddAccount(exchange)
                            }
                        }
                    }
                }

                // A null action falls through to else and returns false, so the item counts as
                // unhandled.
                when (action) {
                    is ShoppingAction.PlaceOrder -> OrderConstructorActivity.start(
                            this, action.exchange, action.symbol, action.price, action.orderParams)
                    ShoppingAction.GuestUser -> createSignInDialog(this).show()
                    ShoppingAction.UnverifiedUser -> createVerificationDialog(this).show()
                    is ShoppingAction.ExchangeUnsupported -> showExchangeUnsupported(this, action.exchangeName)
                    is ShoppingAction.AddAccount -> AddAccountDialog.show(supportFragmentManager, action.exchange)
                    else -> return false
                }

                true
            }
            // Opens alert editing filled in with the instrument and the current price. Without
            // snapshot data nothing opens, but the click still counts as handled.
            R.id.add_alert -> {
                viewModel.snapshot.value?.data?.let { data ->
                    val i = Intent(this, AlertEditActivity::class.java).apply {
                        putExtra("instrumentId", data.instrumentId)
                        putExtra("price", data.price)
                    }
                    startActivity(i)
                }

                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Decides which of the promo, alert and shopping items sit in the toolbar and which go to the
     * overflow, judged by the free width right of the action bar content. It is called by the
     * system and, with optionsMenu, by observers in this class.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            menu.findItem(R.id.btn_exchange_promo)?.let { promoItem ->
                // Free space right of the action bar content, in 48dp action slots
                val rightOccupied = (toolbar.width - actionbarBinding.root.right) / dpToPx(48f, this)

                // Example of the slot count: toolbar 1080 px, content ending at 600 px, 48 dp =
                // 144 px at density 3 gives 480 / 144 ≈ 3.33 slots. The logo loads only while the
                // item has no icon, so later calls do not load it again, and the title is set in
                // the load callback.
                sponsoredExchange?.let { exchange ->
                    if (promoItem.icon == null) {
                        promoItem.loadExchangeLogo(this, exchange.logo, exchange.id) {
                            promoItem.title = exchange.title
                        }
                    }

                    // The layout is changed only once promoReady is set. More than 3 free slots
                    // keeps all three items as actions, more than 2 up to 3 keeps only the promo,
                    // and 2 or fewer moves all three to the overflow. For example, 3.33 keeps all
                    // three and 2.5 keeps only the promo.
                    if (promoReady)
                        when {
                            rightOccupied > 3 -> {
                                menu.findItem(R.id.btn_exchange_promo)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                                menu.findItem(R.id.add_alert)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                                menu.findItem(R.id.start_shopping)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                            }
                            rightOccupied > 2 && rightOccupied <= 3 -> {
                                menu.findItem(R.id.btn_exchange_promo)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                                menu.findItem(R.id.add_alert)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                                menu.findItem(R.id.start_shopping)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                            }
                            rightOccupied <= 2 -> {
                                menu.findItem(R.id.btn_exchange_promo)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                                menu.findItem(R.id.add_alert)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                                menu.findItem(R.id.start_shopping)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                            }
                        }

                    // The promo item is made visible even before promoReady, keeping whatever
                    // show-as-action setting it already had.
                    promoItem.isVisible = true
                } ?: run {
                    // Without a sponsor the promo item is hidden, and only the alert and shopping
                    // items need room. More than 2 free slots keeps both in the toolbar.
                    if (rightOccupied > 2) {
                        menu.findItem(R.id.add_alert)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        menu.findItem(R.id.start_shopping)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    } else if (rightOccupied <= 2) {
                        menu.findItem(R.id.add_alert)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                        menu.findItem(R.id.start_shopping)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                    }

                    promoItem.isVisible = false
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Every fragment that is an OnBackPressedListener is asked, even after an earlier one has
     * returned true, because `or` evaluates both sides. The activity goes back only if none of
     * them returned true.
     */
    override fun onBackPressed() {
        var handled = false
        supportFragmentManager.fragments.forEach {
            if (it is OnBackPressedListener) {
                handled = handled or it.onBackPressed()
            }
        }

        if (!handled) {
            super.onBackPressed()
        }
    }

    /**
     * Picks the list by FAB id, and an unknown id throws IllegalStateException. A listener added
     * twice runs twice per click.
     */
    override fun addFabClickListener(listener: View.OnClickListener, fabId: Int) {
        when (fabId) {
            R.id.fab_cancel -> cancelListeners
            R.id.fab_create -> createListeners
            else -> throw IllegalStateException("Unexpected fabId: $fabId")
        }.add(listener)
    }

    /**
     * Removes one occurrence of the listener. An unknown id throws.
     */
    override fun removeFabClickListener(listener: View.OnClickListener, fabId: Int) {
        when (fabId) {
            R.id.fab_cancel -> cancelListeners
            R.id.fab_create -> createListeners
            else -> throw IllegalStateException("Unexpected fabId: $fabId")
        }.remove(listener)
    }

    /**
     * Uses the buttons' own show and hide animations. It does not touch fabsHidden or the
     * translation that the slide animations use.
     */
    override fun showFabs() {
        fabCancel.show()
        fabCreate.show()
    }

    override fun hideFabs() {
        fabCancel.hide()
        fabCreate.hide()
    }

    /**
     * Slides both buttons up over 400 ms with deceleration, from 200 dp below their place to 0.
     * setListener(null) clears the GONE listener set by animateFabsOut; the view's animator keeps
     * that listener, so without this it would hide the button at the end of the slide in.
     */
    override fun animateFabsIn() {
        if (!fabsHidden) {
            return
        }

        fabsHidden = false

        // Any slide still running on this button is cancelled before the new one starts.
        createFabAnimator?.cancel()
        createFabAnimator = fabCreate.run {
            visibility = View.VISIBLE

            translationY = dpToPx(200f, this@InstrumentTabActivity)

            animate()
                    .translationY(0f)
                    .setDuration(400L)
                    .setInterpolator(DecelerateInterpolator(1f))
                    .setListener(null)
        }.also {
            it.start()
        }

        cancelFabAnimator?.cancel()
        cancelFabAnimator = fabCancel.run {
            visibility = View.VISIBLE

            translationY = dpToPx(200f, this@InstrumentTabActivity)

            animate()
                    .translationY(0f)
                    .setDuration(400L)
                    .setInterpolator(DecelerateInterpolator(1f))
                    .setListener(null)
        }.also {
            it.start()
        }

    }

    /**
     * Slides both buttons down by 200 dp over 400 ms with acceleration, and each is set to GONE
     * when its slide ends. fabsHidden is set before the slide starts, so a second call made during
     * the slide returns at once.
     */
    override fun animateFabsOut() {
        if (fabsHidden) {
            return
        }

        fabsHidden = true

        // Converted once and used by both buttons.
        val dpToPx = dpToPx(200f, this)

        createFabAnimator?.cancel()
        createFabAnimator = fabCreate.animate()
                .translationY(dpToPx)
                .setDuration(400L)
                .setInterpolator(AccelerateInterpolator(1f))
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        fabCreate.visibility = View.GONE
                    }
                }).also {
                    it.start()
                }

        cancelFabAnimator?.cancel()
        cancelFabAnimator = fabCancel.animate()
                .translationY(dpToPx)
                .setDuration(400L)
                .setInterpolator(AccelerateInterpolator(1f))
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        fabCancel.visibility = View.GONE
                    }
                }).also {
                    it.start()
                }
    }

    /**
     * Hides one button with its own hide animation. An unknown id throws.
     */
    override fun hideFab(fabId: Int) {
        when (fabId) {
            R.id.fab_cancel -> fabCancel
            R.id.fab_create -> fabCreate
            else -> throw IllegalStateException("Unexpected fabId: $fabId")
        }.hide()
    }

    /**
     * Shows one button with its own show animation. An unknown id throws.
     */
    override fun showFab(fabId: Int) {
        when (fabId) {
            R.id.fab_cancel -> fabCancel
            R.id.fab_create -> fabCreate
            else -> throw IllegalStateException("Unexpected fabId: $fabId")
        }.show()
    }

    override fun onFabIdle(fabId: Int) {
        // no-op
    }

    /**
     * After animateFabsOut the buttons sit 200 dp lower with fabsHidden set to true. Clearing both
     * lets a later animateFabsIn or show start from the resting position. Visibility is left as it
     * is.
     */
    private fun resetFabTranslation() {
        fabsHidden = false
        fabCancel.translationY = 0f
        fabCreate.translationY = 0f
    }

    /**
     * Repaints with the last snapshot so that updateActionBar can choose the placement for the new
     * orientation. Without data nothing changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.snapshot.value?.data?.apply {
            updateActionBar(this)
        }
    }

    /**
     * Fills in the exchange, symbol, logo and last price. The detailed figures go into the
     * separate market-data panel in portrait, or into the action bar group otherwise, and the
     * other place is hidden. The change colour is bidColor when isRising is true, askColor when
     * false and neutralColor when null.
     */
    private fun updateActionBar(snapshot: MarketSnapshot) {
        actionbarBinding.exchange.text = snapshot.exchangeName
        actionbarBinding.symbol.text = snapshot.symbol

        actionbarBinding.icon.loadExchangeLogo(snapshot.instrumentId.exchange)

        actionbarBinding.price.text = snapshot.lastPrice

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            actionbarBinding.groupMarketData.visibility = View.GONE

            marketDataBinding.root.visibility = View.VISIBLE
            marketDataBinding.askVal.text = snapshot.ask
            marketDataBinding.bidVal.text = snapshot.bid
            marketDataBinding.highVal.text = snapshot.high
            marketDataBinding.lowVal.text = snapshot.low
            marketDataBinding.volVal.text = snapshot.volume
            marketDataBinding.changeVal.text = snapshot.change
            when (snapshot.isRising) {
                true -> marketDataBinding.changeVal.setTextColor(bidColor)
                false -> marketDataBinding.changeVal.setTextColor(askColor)
                else -> marketDataBinding.changeVal.setTextColor(neutralColor)
            }
        } else {
            actionbarBinding.groupMarketData.visibility = View.VISIBLE

            marketDataBinding.root.visibility = View.GONE
            actionbarBinding.askVal.text = snapshot.ask
            actionbarBinding.bidVal.text = snapshot.bid
            actionbarBinding.highVal.text = snapshot.high
            actionbarBinding.lowVal.text = snapshot.low
            actionbarBinding.volVal.text = snapshot.volume
            actionbarBinding.changeVal.text = snapshot.change
            when (snapshot.isRising) {
                true -> actionbarBinding.changeVal.setTextColor(bidColor)
                false -> actionbarBinding.changeVal.setTextColor(askColor)
                else -> actionbarBinding.changeVal.setTextColor(neutralColor)
            }
        }

        // After 100 ms promoReady is set and the menu layout is worked out again, so the width
        // check sees the action bar with its new text.
        actionbarBinding.root.postDelayed({
            promoReady = true
            onPrepareOptionsMenu(optionsMenu)
        }, 100)
    }

    /**
     * Pager adapter over an append-only tab list. It builds fragments through each tab's factory
     * and records the instances by position for getFragmentAt. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the current page is resumed.
     */
    class TabPagerAdapter(fragmentManager: FragmentManager) :
            FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Filled in instantiateItem, which returns either a new fragment or one the
         * FragmentManager already holds. After recreation, this array therefore holds the restored
         * instances. Entries are never removed.
         */
        val fragmentsByPosition: SparseArray<Fragment> = SparseArray(3)

        /**
         * Each Triple holds the title, the fragment class and the factory. The class is used only
         * by the activity, to check whether a tab already exists.
         */
        val tabs: MutableList<Triple<String, KClass<out Fragment>, () -> Fragment>> = ArrayList()

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].first
        }

        /**
         * super returns the fragment that the FragmentManager already holds for this item id, or
         * otherwise creates one through getItem.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragmentsByPosition.put(position, fragment)
            return fragment
        }

        /**
         * Reached only when no fragment exists for the item id, so each factory normally runs once
         * per tab.
         */
        override fun getItem(position: Int): Fragment {
            return tabs[position].third.invoke()
        }

        /**
         * This id forms the tag used to find existing fragments. For example, a title hashing to
         * 10 at position 2 gives 10 × 31 + 2 = 312. Tabs are only ever appended, so existing
         * positions keep their ids after addTab.
         */
        override fun getItemId(position: Int): Long {
            return getPageTitle(position).hashCode() * 31L + position
        }

        /**
         * Appends the tab and notifies the pager so the new page appears. Pages already present
         * keep their positions.
         */
        fun addTab(title: String, clss: KClass<out Fragment>, instantiateFragment: () -> Fragment) {
            tabs.add(Triple(title, clss, instantiateFragment))
            notifyDataSetChanged()
        }

        /**
         * Returns null for any position the pager has not instantiated yet.
         */
        fun getFragmentAt(position: Int): Fragment? = fragmentsByPosition.get(position)

    }
}
