/*
 * Hosts one instrument's screen: a pager of tabs linked to a TabLayout, a toolbar menu, a balance
 * row and an order form in a bottom sheet. onCreate needs the instrument id from the intent and
 * throws without it. It builds four view models keyed by that id and copies their LiveData into
 * fields, and onPrepareOptionsMenu reads those fields after each invalidateOptionsMenu. Sheet
 * state lives in OrderFormBottomSheetHelper, which the OrderFormHost overrides delegate to, so it
 * must exist before any of them, the back handler, menu preparation, onSaveInstanceState or
 * onDestroy run. Alert editors are started for result, and a successful return refreshes the
 * injected dependencies.
 */
package com.zalveria.android.feature.instrument.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.view.menu.MenuBuilder
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditActivity
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.addHandler
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.extensions.isRTL
import com.zalveria.android.util.extensions.loadExchangeLogo
import com.zalveria.android.util.extensions.shouldKeepScreenOn
import com.zalveria.android.util.insets.MarginDeferringInsetsAnimationCallback
import com.zalveria.android.util.insets.RootViewDeferringInsetsCallback
import java.math.BigDecimal
import java.util.UUID
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.ActivityInstrumentBinding
import unnamed.ActivityNavigator
import unnamed.openExternalOrderForm
import unnamed.showAlertPopup
import unnamed.showOrderFormUnavailable
import unnamed.BalanceDetailsViewModel
import unnamed.BalanceRowPresenter
import unnamed.ChartStateRepository
import unnamed.FormAvailability
import unnamed.FormAvailabilityExternal
import unnamed.FormAvailabilityOpen
import unnamed.FormAvailabilityPending
import unnamed.FormAvailabilityUnavailable
import unnamed.InstrumentChartTab
import unnamed.InstrumentDependencies
import unnamed.InstrumentInsetsHelper
import unnamed.InstrumentTabPageListener
import unnamed.InstrumentTabSetupViewModel
import unnamed.InstrumentTabsAdapter
import unnamed.InstrumentWatchlistViewModel
import unnamed.OrderFormAvailabilityViewModel
import unnamed.OrderFormBottomSheetHelper
import unnamed.OrderFormFragmentPlaceholder
import unnamed.OrderFormHost
import unnamed.PendingSortProvider
import unnamed.ProForTradingModel
import unnamed.SortOption3
import unnamed.TabSelectedListener
import unnamed.startShopping

class InstrumentTabActivity : BaseActivity(), OrderFormHost, PendingSortProvider {

    companion object {

        /**
         * The id goes under "key_instrument_id" and the optional xid under "key_xid", the keys
         * onCreate reads back; a null xid is still written as an extra.
         */
        fun createIntent(context: Context, instrumentId: InstrumentId, xid: UUID? = null): Intent {
            return Intent(context, InstrumentTabActivity::class.java).apply {
                putExtra("key_instrument_id", instrumentId)
                putExtra("key_xid", xid)
            }
        }

        fun instrumentTabIntentWithItem(context: Context, instrumentId: InstrumentId, xid: UUID? = null): Intent =
            createIntent(context, instrumentId, xid)
    }

    /**
     * Koin's inject is lazy, so parametersOf(instrumentId) runs on first access; that must come
     * after onCreate has set the lateinit id, or reading it throws.
     */
    private val dependencies: InstrumentDependencies by inject { parametersOf(instrumentId) }
    /**
     * Resolved with get() while the activity object is being constructed, so unlike dependencies
     * it cannot take instrumentId as a parameter.
     */
    private val chartRepository: ChartStateRepository = get()
    lateinit var binding: ActivityInstrumentBinding
    lateinit var pagerAdapter: InstrumentTabsAdapter
    lateinit var instrumentId: InstrumentId
    /**
     * Optional id from the intent, handed to the tabs adapter and to startShopping.
     */
    var xid: UUID? = null
    var tab: InstrumentTabItem? = null
    /**
     * Sort from the intent, held until takePendingSort hands it out once.
     */
    var sort: SortOption3? = null
    lateinit var viewModel: InstrumentTabSetupViewModel
    lateinit var orderFormAvailabilityViewModel: OrderFormAvailabilityViewModel
    lateinit var balanceRowViewModel: BalanceDetailsViewModel
    lateinit var watchlistSelectViewModel: InstrumentWatchlistViewModel
    lateinit var insetsHelper: InstrumentInsetsHelper
    lateinit var orderFormBottomSheetHelper: OrderFormBottomSheetHelper

    /**
     * Last exchange emitted by viewModel.exchange; onPrepareOptionsMenu shows the promo item only
     * while it is non-null.
     */
    var exchange: Exchange? = null
    /**
     * Stored in onCreateOptionsMenu and null until then, so every use goes through a safe call.
     */
    var menu: Menu? = null
    var proForTradingModel: ProForTradingModel? = null
    /**
     * Mirrors viewModel.isOrderFormOpen for the pager rule; isOrderFormOpenState reads the
     * helper's own flag instead.
     */
    var isOrderFormOpen = false
    var isSheetDragging = false
    /**
     * When true, the add-alert item opens a popup under the toolbar instead of the alert editor.
     */
    var isShowingToolbarHint = false
    var isTrackingEnabled = false
    /**
     * Restored from saved state in onCreate, then replaced by each availability emission; while
     * null, openOrderFormFor does nothing.
     */
    var formAvailability: FormAvailability? = null
    var currentPage = 0

    /** While the chart tab is fullscreen: the pager's bottom margin to give back, and the flag itself. */
    var viewPagerBottomMargin = 0
    var isChartFullscreen = false

    // --- Order form and screen callbacks ---

    override fun isOrderFormOpenState(): Boolean = orderFormBottomSheetHelper.isOpen

    override fun collapseOrderForm() = orderFormBottomSheetHelper.collapse()

    override fun isOrderFormExpanded(): Boolean = orderFormBottomSheetHelper.isExpanded()

    /**
     * After the sheet expands, the chart tab, if one is attached, re-applies its bottom layout to
     * match the new sheet height.
     */
    override fun expandOrderForm() {
        orderFormBottomSheetHelper.expand()
        findChartFragment()?.applyBottomLayout()
    }

    override fun setOrderFormPeekHeight(height: Int) = orderFormBottomSheetHelper.setPeekHeight(height)

    override fun setOrderFormDraggable(draggable: Boolean) = orderFormBottomSheetHelper.setDraggable(draggable)

    /**
     * The route depends on the last known availability, so a tap made before the first emission is
     * dropped in the null branch.
     */
    override fun openOrderFormFor(id: UUID?, price: BigDecimal?) {
        when (val availability = formAvailability) {
            is FormAvailabilityOpen, is FormAvailabilityPending -> {
                // The start_shopping item is hidden while the form is open, and hideOrderFormBar
                // shows it again. A placeholder fragment under "order_form_container_tag" takes
                // the request when present; otherwise the helper opens the sheet itself.
                menu?.findItem(R.id.start_shopping)?.setVisible(false)
                (supportFragmentManager.findFragmentByTag("order_form_container_tag") as? OrderFormFragmentPlaceholder)?.openOrder(id, price)
                    ?: orderFormBottomSheetHelper.open(id, price, true)
            }
            is FormAvailabilityUnavailable -> ActivityNavigator.showOrderFormUnavailable(this, availability.reason)
            is FormAvailabilityExternal -> ActivityNavigator.openExternalOrderForm(this, availability.link)
            null -> {}
        }
    }

    override fun collapseOrderFormToHidden() = orderFormBottomSheetHelper.collapseToHidden()

    /**
     * Toggles the sheet between collapsed and expanded unless dragging is locked. Any other state,
     * such as hidden, dragging or settling, is left alone, while the chart layout is refreshed
     * every time.
     */
    override fun setOrderFormSyncState() {
        val helper = orderFormBottomSheetHelper
        if (!helper.isDragLocked) {
            if (helper.behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                helper.expand()
            } else if (helper.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                helper.collapse()
            }
        }
        findChartFragment()?.applyBottomLayout()
    }

    override fun enableOrderFormDrag() = orderFormBottomSheetHelper.enableDrag()

    override fun refreshDependencies() = dependencies.refresh()

    override fun hideOrderFormBar() {
        menu?.findItem(R.id.start_shopping)?.isVisible = true
        orderFormBottomSheetHelper.hide()
    }

    /**
     * One-shot read: if the intent carried a sort X, the first call returns X and clears the
     * field, so later calls return null.
     */
    override fun takePendingSort(): SortOption3? {
        return sort?.also { sort = null }
    }

    override fun trackScreen() {
        viewModel.trackScreen(instrumentId, Analytics.Screen.Instrument)
    }

    // --- UI Helpers & State Methods ---

    fun findChartFragment(): InstrumentChartTab? {
        // Searches every fragment the manager holds, not just the visible page, so the chart tab
        // can be found while another tab is showing; it returns null before the chart tab is
        // attached.
        return supportFragmentManager.fragments.firstOrNull { it is InstrumentChartTab } as? InstrumentChartTab
    }

    fun updatePagerInputEnabled() {
        // Swiping is allowed only while the sheet is neither being dragged nor open: for example,
        // dragging false and open true gives false.
        binding.viewPager.isUserInputEnabled = !isSheetDragging && !isOrderFormOpen
    }

    /** The order form is out of sight while the chart is fullscreen. */
    fun updateOrderFormVisibility() {
        binding.coordinatorOrderForm.isVisible = !isChartFullscreen
    }

    // --- Activity Lifecycle Methods ---

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1750 is the plain alert editor started from the add_alert item. RESULT_OK means an
        // alert changed, so dependencies are refreshed.
        if (requestCode == 1750) {
            if (resultCode == RESULT_OK) {
                dependencies.refresh()
                return
            }
            // Result 1149 from the plain editor leads on to the advanced editor for the instrument
            // id that the editor returned.
            if (resultCode == 1149) {
                val alertInstrumentId = data?.let {
                    // The typed getParcelableExtra overload exists only from API 33, so levels up
                    // to S_V2 (API 32) use the deprecated untyped one.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        it.getParcelableExtra<InstrumentId>("key_instrument_id")
                    } else {
                        it.getParcelableExtra("key_instrument_id", InstrumentId::class.java)
                    }
                }
                // The explicit Parcelable? cast makes the null trendline pick the Parcelable
                // putExtra overload; the result comes back under 1751.
                startActivityForResult(
                    Intent(this, AdvAlertEditActivity::class.java)
                        .putExtra("key_instrument_id", alertInstrumentId)
                        .putExtra("trendline", null as Parcelable?)
                        .putExtra("screen", Analytics.Screen.AlertList),
                    1751,
                )
                return
            }
        } else if (requestCode == 1751 && resultCode == RESULT_OK) {
            dependencies.refresh()
            return
        }
        // Every other pair, including 1750 with a result other than RESULT_OK or 1149, goes to the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInstrumentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window draws edge to edge, so the top container, the order form area and the root
        // take system bar and IME insets by hand further down.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (shouldKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Availability is restored only on recreation; on a fresh start the availability observer
        // sets it.
        if (savedInstanceState != null) {
            formAvailability = savedInstanceState.getSerializable("form_availability") as? FormAvailability
        }

        // A missing or wrongly typed extra throws, because every view model and helper below is
        // keyed by this id.
        instrumentId = intent.getParcelableExtra<Parcelable>("key_instrument_id") as? InstrumentId
            ?: throw IllegalArgumentException("InstrumentId required")
        xid = intent.getSerializableExtra("key_xid") as? UUID
        // tab and sort are read as Serializable under keys that createIntent never writes.
        tab = intent.getSerializableExtra("tab") as? InstrumentTabItem
        sort = intent.getSerializableExtra("sort") as? SortOption3

        // All four view models are created with the same instrument id as their Koin parameter.
        viewModel = getViewModel(parameters = { parametersOf(instrumentId) })
        orderFormAvailabilityViewModel = getViewModel(parameters = { parametersOf(instrumentId) })
        balanceRowViewModel = getViewModel(parameters = { parametersOf(instrumentId) })
        watchlistSelectViewModel = getViewModel(parameters = { parametersOf(instrumentId) })
        insetsHelper = InstrumentInsetsHelper(this, binding, viewModel)

        // Layout variants may place the wallet row in the app bar or at the root, so view binding
        // makes both nullable. The first present one is used, and onCreate throws if neither
        // exists.
        val instrumentWallet = binding.appBarData.instrumentWallet
            ?: binding.instrumentWallet
            ?: throw IllegalStateException("Required binding not found")
        // The presenter's callback shows or hides the whole wallet row; GONE also removes the
        // row's space.
        BalanceRowPresenter(
            instrumentId,
            this,
            supportFragmentManager,
            this,
            instrumentWallet,
            balanceRowViewModel,
        ) { isVisible: Boolean ->
            instrumentWallet.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // The title, logo and home icon are hidden, and a custom view and the up arrow are
        // enabled. The arrow arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Any relayout of the sheet container, such as opening or resizing it, re-checks whether
        // the pager may be swiped.
        binding.orderFormContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updatePagerInputEnabled()
        }
        val tabsAdapter = InstrumentTabsAdapter(
            supportFragmentManager,
            lifecycle,
            this,
            instrumentId,
            xid,
        )
        // blockingFirst holds the main thread until tabsSubject emits. Only tabs flagged as
        // default are added here, and later lists from viewModel.tabs reorder the adapter.
        viewModel.tabsRepository.tabsSubject.blockingFirst()
            .filter { it.isDefault }
            .forEach { tabsAdapter.addTab(it) }
        pagerAdapter = tabsAdapter

        binding.viewPager.apply {
            // Up to ten pages on each side stay alive, so tab fragments keep their state while off
            // screen.
            offscreenPageLimit = 10
            adapter = pagerAdapter
            registerOnPageChangeCallback(
                InstrumentTabPageListener(this@InstrumentTabActivity)
            )
        }

        // The mediator labels each tab from the adapter's page title and icon for the same
        // position, so the adapter's tabs list must match the pager's order.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
        ) { tabView, position ->
            // FlowMapper's onConfigureTab: each tab in its own view, labelled, with its icon.
            tabView.setCustomView(R.layout.layout_tab)
            tabView.setTabLabelVisibility(TabLayout.TAB_LABEL_VISIBILITY_LABELED)
            tabView.text = pagerAdapter.getPageTitle(position)
            tabView.icon = ContextCompat.getDrawable(this, pagerAdapter.tabs[position].iconResId)
        }.attach()

        // savedInstanceState is handed to the helper. The container's layout params must carry a
        // BottomSheetBehavior, or the casts throw.
        orderFormBottomSheetHelper = OrderFormBottomSheetHelper(
            savedInstanceState, instrumentId, this, supportFragmentManager, binding,
            (binding.orderFormContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        )

        // Created after the helper and the pager are set up.
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

        // Each exchange emission is stored and the menu is rebuilt to show or hide the promo item.
        viewModel.exchange.observe(this) {
            exchange = it
            invalidateOptionsMenu()
        }

        // The click only notifies the view model, which answers through editTabs below.
        binding.editTabsButton.setOnClickListener {
            viewModel.onEditTabsClick()
        }
        // The tab setup sheet (ClickHandler2 case 9); the request is taken back so a recreated screen doesn't open it again.
        viewModel.editTabs.observe(this) {
            if (it != null) {
                viewModel.editTabs.value = null
                hideKeyboard()
                InstrumentTabSetupFragment().show(supportFragmentManager, null)
            }
        }

        // Each model is stored and the menu rebuilt, since the pro-for-trading item's visibility
        // comes from it.
        viewModel.proForTrading.observe(this) {
            proForTradingModel = it
            invalidateOptionsMenu()
        }

        // The menu is rebuilt for the add-alert item, and the insets helper is given the snapshot
        // only when the emission has data.
        viewModel.alertData.observe(this) {
            invalidateOptionsMenu()
            it.data?.let { data -> insetsHelper.bindSnapshot(data) }
        }

        viewModel.showToolbarHint.observe(this) { isShowingToolbarHint = it }

        // The pager rule is re-evaluated whenever the view model's open flag changes.
        viewModel.isOrderFormOpen.observe(this) {
            isOrderFormOpen = it
            updatePagerInputEnabled()
        }

        viewModel.tabs.observe(this) { pagerAdapter.reorderTabs(it) }

        // postValue delivers on a later main-loop pass once the activity is started, so
        // isTrackingEnabled is set from a single read of the storage. Later storage changes do not
        // reach this local LiveData.
        val trackingEnabled = MutableLiveData<Boolean>()
        trackingEnabled.postValue(viewModel.instrumentRepository.instrumentStorage.value.isTrackingEnabled)
        trackingEnabled.observe(this) { isTrackingEnabled = it }

        // The balance state and the watchlist list only trigger a menu rebuild;
        // onPrepareOptionsMenu reads the current watchlist value itself.
        balanceRowViewModel.uiState.observe(this) { invalidateOptionsMenu() }

        watchlistSelectViewModel.watchlists.observe(this) { invalidateOptionsMenu() }

        // Keeps the routing field used by openOrderFormFor current and rebuilds the menu.
        orderFormAvailabilityViewModel.availability.observe(this) { availability ->
            formAvailability = availability
            invalidateOptionsMenu()
        }

        // The top container is padded by the system-bar top inset, so the toolbar sits below the
        // status bar.
        binding.topContainer.doOnApplyWindowInsets { view, insets, _ ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }

        // The order form area is padded by the system-bar bottom inset, so its content stays above
        // the navigation bar.
        binding.coordinatorOrderForm.doOnApplyWindowInsets { view, insets, _ ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        // Insets animations on the coordinator go to a callback that is given the order form area
        // and the system bar and IME inset types.
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.coordinator,
            MarginDeferringInsetsAnimationCallback(
                binding.coordinatorOrderForm,
                WindowInsetsCompat.Type.systemBars(),
                WindowInsetsCompat.Type.ime()
            )
        )

        // One object serves as both the animation callback and the apply-insets listener on the
        // root, so it handles both the animated and the settled insets.
        RootViewDeferringInsetsCallback(
            WindowInsetsCompat.Type.systemBars(),
            WindowInsetsCompat.Type.ime()
        ).also {
            ViewCompat.setWindowInsetsAnimationCallback(binding.root, it)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, it)
        }

        // Back first collapses an expanded order form; in any other sheet state it closes the
        // screen.
        onBackPressedDispatcher.addHandler {
            if (isOrderFormExpanded()) {
                collapseOrderForm()
            } else {
                finish()
            }
            true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // For left-to-right layouts, icons are forced to show in the overflow through MenuBuilder.
        // Any exception is swallowed so inflation still happens.
        if (!isRTL) {
            runCatching {
                (menu as? MenuBuilder)?.setOptionalIconsVisible(true)
            }
        }
        menuInflater.inflate(R.menu.menu_instrument, menu)
        this.menu = menu
        return true
    }

    /**
     * The sheet callback is removed so the behavior stops calling into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        val helper = orderFormBottomSheetHelper
        helper.behavior.removeBottomSheetCallback(helper.bottomSheetCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            // Returns false until an exchange is known. A sponsored watchlist ends the screen with
            // result 2 and the referral URL as "watchlist_id"; a sponsored URL opens it with
            // ACTION_VIEW; otherwise the item is not handled.
            R.id.btn_exchange_promo -> {
                val exchange = exchange ?: return false
                val promoLink = exchange.referralUrl
                if (exchange.hasSponsoredWatchlist) {
                    setResult(2, Intent().putExtra("watchlist_id", promoLink))
                    finish()
                    true
                } else if (exchange.hasSponsoredUrl) {
                    startActivity(Intent(Intent.ACTION_VIEW, promoLink?.let { Uri.parse(it) }))
                    true
                } else {
                    false
                }
            }

            // Without alert data nothing opens, but the item still counts as handled.
            R.id.add_alert -> {
                val data = viewModel.alertData.value?.data
                if (data != null) {
                    val alertInstrumentId = data.instrumentId
                    val fragment = findChartFragment()
                    // A trendline from the chart tab takes priority and opens the advanced editor.
                    // Next, an active toolbar hint shows a popup anchored to the toolbar's
                    // bottom-end corner. Otherwise the plain editor opens under 1750 with the last
                    // price.
                    val shapeData: ShapeData? = fragment?.newAlertTrendline()

                    if (shapeData != null) {
                        startActivityForResult(
                            Intent(this, AdvAlertEditActivity::class.java)
                                .putExtra("key_instrument_id", instrumentId)
                                .putExtra("trendline", shapeData)
                                .putExtra("screen", Analytics.Screen.Instrument),
                            1751,
                        )
                        return true
                    }
                    if (isShowingToolbarHint) {
                        ActivityNavigator.showAlertPopup(
                            this,
                            binding.toolbar,
                            Gravity.BOTTOM or Gravity.END,
                            alertInstrumentId,
                            data.lastPrice,
                            Analytics.Screen.Instrument,
                        )
                        return true
                    }
                    startActivityForResult(
                        Intent(this, AlertEditActivity::class.java)
                            .putExtra("key_instrument_id", alertInstrumentId)
                            .putExtra("price", data.lastPrice)
                            .putExtra("screen", Analytics.Screen.Instrument),
                        1750,
                    )
                }
                true
            }

            R.id.start_shopping -> {
                startShopping(xid)
                true
            }

            R.id.btn_add_to_watchlist -> {
                val watchlistSelectDialogFragment = WatchlistSelectDialogFragment.newInstance(
                    instrumentId,
                    Analytics.Screen.Instrument,
                )
                watchlistSelectDialogFragment.show(supportFragmentManager, null)
                true
            }

            // The URL opens only when a model has arrived, and the superclass result is returned
            // either way.
            R.id.btn_pro_for_trading -> {
                proForTradingModel?.let { model ->
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            model.instrumentMenuItemUrl,
                        ),
                    )
                }
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs after every invalidateOptionsMenu call made by the observers, so each item follows the
     * latest stored state.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val proForTradingMenuItem = menu?.findItem(R.id.btn_pro_for_trading)
        val exchangePromoMenuItem = menu?.findItem(R.id.btn_exchange_promo)
        val addToWatchlistMenuItem = menu?.findItem(R.id.btn_add_to_watchlist)

        // Hidden when no model has arrived or the model says not to show it.
        proForTradingMenuItem?.let { item ->
            item.isVisible = proForTradingModel?.instrumentMenuItemVisible ?: false
        }
        // The promo item is shown only when an exchange is known, and the logo is loaded only
        // while the item has no icon, so rebuilds reuse the first load.
        exchangePromoMenuItem?.let { item ->
            exchange?.let { exchange ->
                if (item.icon == null) {
                    // The loaded logo becomes the item's icon.
                    item.loadExchangeLogo(
                        this@InstrumentTabActivity,
                        exchange.id,
                        true,
                    )
                }
                item.isVisible = true
            } ?: run {
                item.isVisible = false
            }
        }
        // A filled star means at least one watchlist item is selected; a null or empty list gives
        // the outline star.
        addToWatchlistMenuItem?.let { item ->
            val isInWatchlist = watchlistSelectViewModel.watchlists.value
                ?.items
                ?.any { it.isSelected } == true
            item.icon = ContextCompat.getDrawable(
                this@InstrumentTabActivity,
                if (isInWatchlist) {
                    R.drawable.ic_star
                } else {
                    R.drawable.ic_star_outline
                },
            )
        }
        // Posted to run after the current pass, once the form's open state has settled.
        binding.root.post {
            updatePagerInputEnabled()
        }
        // The start_shopping item is set on the stored menu and shown only while the sheet is
        // closed.
        val isVisible = !isOrderFormOpenState()
        this.menu?.findItem(R.id.start_shopping)?.isVisible = isVisible
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The four helper values are saved for the helper, which receives savedInstanceState in
     * onCreate. Availability is saved too, so a recreated screen can route order taps before the
     * view model emits again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val helper = orderFormBottomSheetHelper
        outState.putBoolean("key_is_order_form_opened", helper.isOpen)
        outState.putBoolean("key_is_expanded", helper.isExpanded())
        outState.putBoolean("key_is_draggable", helper.behavior.isDraggable)
        outState.putInt("key_hide_state", helper.hideState)
        outState.putSerializable("form_availability", formAvailability)
    }
}
