/*
 * Packs many unrelated two-argument callbacks into one Function2. invoke switches on caseId, casts
 * both arguments to the types that case expects and returns whatever that case produces, or Unit.
 * The cases are independent and share no state between calls. A wrong argument type fails with a
 * ClassCastException at the cast.
 */
package unnamed

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.saveable.SaverScope

import com.valtatix.android.internal.common.di.KeyServerModuleKt
import com.zalveria.android.R
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.onboarding.presentation.IntroSlidesActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.util.AppInstanceId

import java.util.UUID
import org.koin.core.scope.Scope

// caseId selects which of the bundled lambdas this instance runs
class SwitchLambda2(val caseId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Any caseId outside 0 to 28, including negatives, falls through to the view-model case at the
     * end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        // Appends every element of p2 to p1 in place and returns Unit; p1 must be an ArrayList,
        // not just any list.
        0 -> invoke2(p1 as ArrayList<Any?>, p2 as List<Any?>)
        // Cases 1 through 8 each pass the instrument id and a UUID to a different
        // InstrumentTabItem factory.
        1 -> InstrumentTabItem.chartFragment(p1 as InstrumentId, p2 as UUID)
        2 -> InstrumentTabItem.orderbookFragment(p1 as InstrumentId, p2 as UUID)
        3 -> InstrumentTabItem.exchangeTradesFragment(p1 as InstrumentId, p2 as UUID)
        4 -> InstrumentTabItem.alertListFragment(p1 as InstrumentId, p2 as UUID)
        5 -> InstrumentTabItem.tradeListFragment(p1 as InstrumentId, p2 as UUID)
        6 -> InstrumentTabItem.orderListFragment(p1 as InstrumentId, p2 as UUID)
        7 -> InstrumentTabItem.positionListFragment(p1 as InstrumentId, p2 as UUID)
        8 -> InstrumentTabItem.notesFragment(p1 as InstrumentId, p2 as UUID)
        // Cases 9 and 11 reach different invoke3 overloads, chosen by the cast types of their
        // arguments.
        9 -> invoke3(p1 as NotificationSampleItem, p2 as NotificationSampleBinding)
        // Builds an Intent for SignInActivity with a boolean extra under the key signup, taken
        // from p2. The intent is returned and is not started here.
        10 -> {
            val context = p1 as Context
            val signUp = p2 as Boolean
            val companion = IntroSlidesActivity.initMarker
            val intent = Intent(context, SignInActivity::class.java)
            intent.putExtra("signup", signUp)
            intent
        }
        11 -> invoke3(p1 as IntroSlideItem, p2 as IntroSlideRegularBinding)
        // Cases 12 through 19 forward the Koin scope and its parameters unchanged.
        12 -> KeyServerModuleKt.k(p1 as Scope, p2 as ScopeParameters)
        13 -> KeyServerModuleKt.g(p1 as Scope, p2 as ScopeParameters)
        14 -> KeyServerModuleKt.d(p1 as Scope, p2 as ScopeParameters)
        15 -> KeyServerModuleKt.h(p1 as Scope, p2 as ScopeParameters)
        16 -> KeyServerModuleKt.i(p1 as Scope, p2 as ScopeParameters)
        17 -> KeyServerModuleKt.f(p1 as Scope, p2 as ScopeParameters)
        18 -> KeyServerModuleKt.c(p1 as Scope, p2 as ScopeParameters)
        19 -> KeyServerModuleKt.a(p1 as Scope, p2 as ScopeParameters)
        20 -> LazyGridIntervalContent.g(p1 as LazyGridItemSpanScope, p2 as Int)
        // Cases 21 through 27 pass a SaverScope and a lazy list, grid or staggered grid state
        // straight to the named functions and return their results.
        21 -> LazyGridState.a(p1 as SaverScope, p2 as LazyGridState)
        22 -> LazyGridState.Companion.b(p1 as SaverScope, p2 as LazyGridState)
        23 -> LazyGridState.Companion.a(p1 as SaverScope, p2 as LazyGridState)
        24 -> LazyListState.b(p1 as SaverScope, p2 as LazyListState)
        25 -> LazyListState.Companion.c(p1 as SaverScope, p2 as LazyListState)
        26 -> LazyListState.Companion.a(p1 as SaverScope, p2 as LazyListState)
        27 -> LazyStaggeredGridState.a(p1 as SaverScope, p2 as LazyStaggeredGridState)
        28 -> {
            val item = p1 as CoinSortGroupUiModel
            val binding = p2 as CoinSortGroupBinding
            val companion = ListFilterConfigureDialog.Companion
            // Shows the group title in the binding's text view and yields Unit.
            binding.text.setText(item.title)
            Unit
        }
        else -> {
            // Both dependencies are looked up in the Koin scope with no qualifier and no
            // parameters, then handed to the new AppInstanceViewModel.
            val scope = p1 as Scope
            p2 as ScopeParameters
            AppInstanceViewModel(
                scope.get(AppRepository::class, null, null) as AppRepository,
                scope.get(AppInstanceId::class, null, null) as AppInstanceId
            )
        }
    }

    private fun invoke2(arg1: MutableList<Any?>, arg2: List<Any?>): Unit {
        arg1.addAll(arg2)
    }

    /**
     * Copies the item's text and header into the binding, then fills the three sample
     * notifications with fixed string resources, so only the two top fields vary by item.
     */
    private fun invoke3(arg1: NotificationSampleItem, arg2: NotificationSampleBinding): Unit {
        val companion = IntroSlidesActivity.initMarker
        arg2.text.setText(arg1.text)
        arg2.header.setText(arg1.header)
        arg2.notification1.title.setText(R.string.notification_sample_price_alert_title)
        arg2.notification1.text.setText(R.string.notification_sample_price_alert_text)
        arg2.notification2.title.setText(R.string.notification_sample_technical_alert_title)
        arg2.notification2.text.setText(R.string.notification_sample_technical_alert_text)
        arg2.notification3.title.setText(R.string.notification_sample_market_update_title)
        arg2.notification3.text.setText(R.string.notification_sample_market_update_text)
    }

    private fun invoke3(arg1: IntroSlideItem, arg2: IntroSlideRegularBinding): Unit {
        val companion = IntroSlidesActivity.initMarker
        // Only the image, text and header come from the item; nothing else in the binding is
        // touched.
        arg2.image.setImageResource(arg1.imageResource)
        arg2.text.setText(arg1.text)
        arg2.header.setText(arg1.header)
    }
}
