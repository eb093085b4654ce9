/*
 * Applies values observed for an InstrumentTabActivity to its UI, with the kind given at
 * construction choosing which branch every invoke runs. Each branch casts the incoming value to
 * the type it expects, so a handler must be registered with the kind matching its data source or
 * the cast fails at runtime. Branches update activity fields such as tab state, the session flag,
 * exchange, instrument id and form availability. Several then call onPrepareOptionsMenu so the
 * menu is rebuilt from the new field values.
 */
package unnamed

import android.view.View

import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.order.constructor.v3.data.OrderConstructorStorage
import com.zalveria.android.model.Resource
import com.zalveria.android.util.extensions.isLandscape

class LiveDataChangeHandler(val activity: InstrumentTabActivity, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The tabs are marked loaded and reordered first. A tab requested before loading,
                // held in pendingTabItem, is then selected and cleared so it is applied only once.
                val itemList = value as List<InstrumentTabItem>
                activity.tabsLoaded = true
                activity.pagerAdapter.reorderTabs(itemList)

                activity.pendingTabItem?.let { item ->
                    val index = itemList.indexOf(item)
                    activity.binding.viewPager.currentItem = index
                    activity.pendingTabItem = null
                }
            }

            1 -> {
                val aliveOnServer = value as Boolean
                activity.sessionActive = aliveOnServer
            }

            2 -> {
                // A null resource or null data leaves the toolbar as it was.
                val resource = value as Resource<AlertData>?
                if (resource != null) {
                    resource.data?.let { activity.instrumentToolbarHelper.bindSnapshot(it) }
                }
            }

            3 -> {
                // Each of the three optional tabs is added or removed on its own flag. The tabs
                // are then reordered from the tab subject's first value, and blockingFirst holds
                // the calling thread until that subject emits.
                val visibility = value as TabVisibility
                val pagerAdapter = activity.pagerAdapter
                if (visibility.ordersVisible) {
                    pagerAdapter.addTab(InstrumentTabItem.Orders)
                } else {
                    pagerAdapter.tabs.remove(InstrumentTabItem.Orders)
                }
                if (visibility.tradesVisible) {
                    pagerAdapter.addTab(InstrumentTabItem.Trades)
                } else {
                    pagerAdapter.tabs.remove(InstrumentTabItem.Trades)
                }
                if (visibility.positionsVisible) {
                    pagerAdapter.addTab(InstrumentTabItem.Positions)
                } else {
                    pagerAdapter.tabs.remove(InstrumentTabItem.Positions)
                }
                activity.tabsLoaded = true
                pagerAdapter.reorderTabs((activity.viewModel.tabsLazy.value).tabsSubject.blockingFirst())
            }

            4 -> {
                // The menu is prepared again after the field changes, so it reads the new
                // exchange.
                activity.exchange = value as Exchange?
                activity.onPrepareOptionsMenu(activity.optionsMenu)
            }

            5 -> {
                activity.proForTradingModel = value as ProForTradingModel?
                activity.onPrepareOptionsMenu(activity.optionsMenu)
            }

            6 -> {
                // Changes happen only in portrait. There the branch sets both click listeners,
                // shows or hides the market data container, and turns both arrows to 180 degrees
                // when expanded or 0 when collapsed. In landscape nothing changes.
                val expanded = value as Boolean
                val helper = activity.instrumentToolbarHelper
                val highPrecisionArrow = helper.highPrecisionArrow
                val arrowCollapse = helper.arrowCollapse

                if (!helper.activity.isLandscape()) {
                    helper.priceContainer?.setOnClickListener(ToolbarClickListener(helper, 0))
                    helper.highPrecisionPriceContainer?.setOnClickListener(ToolbarClickListener(helper, 1))
                    helper.marketDataContainer?.visibility = if (expanded) View.VISIBLE else View.GONE

                    if (expanded) {
                        arrowCollapse?.rotation = 180f
                        highPrecisionArrow?.rotation = 180f
                    } else {
                        arrowCollapse?.rotation = 0f
                        highPrecisionArrow?.rotation = 0f
                    }
                }
            }

            7 -> {
                val model = value as Resource<InstrumentBalanceUiModel>
                // Null data clears instrumentId, and the else branch passes that id when opening
                // the order form.
                activity.instrumentId = model.data?.xid
            }

            8 -> {
                // A watchlist change leads only to a menu refresh.
                val state = value as WatchlistState?
                activity.onPrepareOptionsMenu(activity.optionsMenu)
            }

            else -> {
                // The form opens only while the order form is pinned. It opens at once when
                // availability is open, and when pending only if the demo form has not been
                // closed. Any other availability leaves the form as it is.
                val formAvailability = value as FormAvailability?
                activity.formAvailability = formAvailability
                val orderFormPinned =
                    (activity.viewModel.orderStorageLazy.value as OrderConstructorStorage).orderFormPinned
                if (orderFormPinned) {
                    if (formAvailability == FormAvailabilityOpen) {
                        activity.orderFormBottomSheetHelper.open(activity.instrumentId, null, false)
                    } else if (formAvailability == FormAvailabilityPending) {
                        val orderStorage = activity.viewModel.orderStorageLazy.value as OrderConstructorStorage
                        if (orderStorage.demoFormClosed) {
                            return
                        }
                        activity.orderFormBottomSheetHelper.open(activity.instrumentId, null, false)
                    }
                }
            }
        }
    }
}
