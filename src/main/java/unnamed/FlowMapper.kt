/*
 * Adapts one target object to four callback interfaces by forwarding each call to it. a goes to
 * L2.l, and accept goes to SwitchLambda2. apply chooses both the target's type and the result's
 * type by kind. onConfigureTab builds tabs from the activity's pager adapter. An instance is
 * handed to a caller as one of these interfaces, and its target must have the type that path casts
 * to.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ironsource.B
import com.ironsource.C
import com.ironsource.E
import com.ironsource.I
import com.ironsource.L2
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.model.Resource

class FlowMapper(val target: Any, val kind: Int) :
    ListenerBridge, ValueMapper, TabLayoutMediator.TabConfigurationStrategy, E {

    override fun a(c: C, i: I): B {
        return L2.l(target as L2, c, i)
    }

    /**
     * Both values are forwarded unchanged, in the same order.
     */
    override fun accept(first: Any?, second: Any?) {
        (target as SwitchLambda2).invoke(first, second)
    }

    /**
     * The branches cast the target and the result. Kinds 11, 20 and 23 have no branch of their
     * own, so they reach else like any kind above 28 and cast the target to ShapeMapper. A null
     * result passes through the cast; a result of another type throws ClassCastException.
     */
    override fun apply(value: Any): Any? = when (kind) {
        0 -> (target as ResultMapper).invoke(value) as RxSource<*>?
        1 -> (target as ResultMapper).invoke(value) as Effect?
        2 -> (target as SwitchFunction).invoke(value) as Resource<*>?
        3 -> (target as SwitchFunction).invoke(value) as Resource<*>?
        4 -> (target as ItemMapper).invoke(value) as InstrumentSnapshotModel?
        5 -> (target as ResultMapper).invoke(value) as ResultModel?
        6 -> (target as ResultMapper).invoke(value) as ResultModel?
        7 -> (target as ItemMapper).invoke(value) as InstrumentSnapshotModel?
        8 -> (target as ItemMapper).invoke(value) as InstrumentSnapshotModel?
        9 -> (target as ResultMapper).invoke(value) as RxSource<*>?
        10 -> (target as ItemMapper).invoke(value) as InstrumentSnapshotModel?
        12 -> (target as FlatMapFunction).invoke(value) as ResultModel?
        13 -> (target as SwitchFunction).invoke(value) as List<*>?
        14 -> (target as ListSelectionFunction).invoke(value) as List<*>?
        15 -> (target as SwitchFunction).invoke(value) as InstrumentSelectUiModel?
        16 -> (target as ExchangeFilterMapper).invoke(value) as List<*>?
        17 -> (target as ExchangeFilterMapper).invoke(value) as ResultModel?
        18 -> (target as SwitchFunction).invoke(value) as List<*>?
        19 -> (target as SwitchFunction).invoke(value) as InstrumentListModel?
        21 -> (target as MarketSnapshotMapper).invoke(value) as Resource<*>?
        22 -> (target as MarketSnapshotMapper).invoke(value) as Exchange?
        24 -> {
            LachesisAndroidApplication.appContext
            (target as AppInitFunction).invoke(value) as ComputationDispatcher?
        }
        25 -> {
            LachesisAndroidApplication.appContext
            (target as AppInitFunction).invoke(value) as ComputationDispatcher?
        }
        26 -> (target as UiCallbackDispatcher).invoke(value) as UiCallbackResult?
        27 -> (target as ShapeMapper).invoke(value) as ChartLayoutCommand?
        28 -> (target as LayoutsTransform).invoke(value) as Effect?
        else -> (target as ShapeMapper).invoke(value) as ChartLayoutCommand?
    }

    /**
     * TabLayoutMediator calls this once per tab position. The custom layout is set first so that
     * the text and icon set afterwards go into it.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as InstrumentTabActivity
        val defaultFlags = InstrumentTabActivity.DEFAULT_FLAGS
        tab.setCustomView(R.layout.layout_tab)
        tab.setTabLabelVisibility(0)
        // A null adapter means tabs are being configured before the activity set one up, and this
        // throws. position indexes adapter.tabs directly, so the list must have an entry for every
        // tab the mediator creates.
        val adapter = activity.pagerAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property pagerAdapter has not been initialized")
        val string = adapter.activity.getString((adapter.tabs[position] as InstrumentTabItem).titleResId)
        tab.setText(string)
        val iconAdapter = activity.pagerAdapter
            ?: throw UninitializedPropertyAccessException("lateinit property pagerAdapter has not been initialized")
        tab.setIcon(
            ContextCompat.getDrawable(
                iconAdapter.activity,
                (iconAdapter.tabs[position] as InstrumentTabItem).iconResId
            )
        )
    }
}
