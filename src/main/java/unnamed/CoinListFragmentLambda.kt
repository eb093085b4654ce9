/*
 * Turns one two-argument callback class into several coin list screen actions. The action is
 * picked by the kind fixed at construction, and both arguments are cast to the types that kind
 * expects. Kind 0 wraps a new instance of kind 3 in the app theme. Kind 3 has no branch of its
 * own, so it falls to the last branch, which composes the fragment's screen content; the two
 * composable kinds therefore nest. Kinds 1 and 2 pass their arguments on, to an activity start or
 * to the fragment's filter handler.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zalveria.android.feature.discover.coin.details.presentation.CoinDetailsActivity
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment

// Callbacks of the coin list screen, chosen by kind: 0 is the themed screen content,
// 1 opens the coin details, 2 applies a filter, any other kind draws the screen content.
class CoinListFragmentLambda(
    val fragment: CoinListFragment,
    val kind: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * The casts are unchecked, so arguments of the wrong type for the kind throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2, shouldExecute may decline, and
                // skipToGroupEnd then keeps the output composed before.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1478745005, changed, -1,
                            "com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment.onCreateView.<anonymous>.<anonymous> (CoinListFragment.kt:103)"
                        )
                    }
                    Theme.AppTheme(
                        composer, 6,
                        composableLambda(composer, 528018174, true, CoinListFragmentLambda(fragment, 3))
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val coinCode = p1 as String
                val coinId = p2 as Long
                // requireContext throws once the fragment is detached, so this callback fails if
                // it runs after that.
                val context: Context = fragment.requireContext()
                // The code and id leave only as the coin_code and coin_id extras, so any reader of
                // this intent has to use these keys.
                context.startActivity(
                    Intent(context, CoinDetailsActivity::class.java)
                        .putExtra("coin_code", coinCode)
                        .putExtra("coin_id", coinId)
                )
            }
            2 -> {
                val filter = p1 as FilterOption
                val values = p2 as Filter
                fragment.onFilterChanged(filter, values)
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            528018174, changed, -1,
                            "com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (CoinListFragment.kt:104)"
                        )
                    }
                    fragment.ScreenContent(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
