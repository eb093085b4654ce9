/*
 * Holds every argument of one HorizontalPager call and, when invoked with a Composer, runs that
 * same call again in that composer. It has the Composer-and-Int function shape that Compose uses
 * to restart a composable, so the captured values stay the ones the pager was first given.
 */
package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Lambda

/**
 * Pager arguments are kept in HorizontalPager's own order and forwarded unchanged; changedFlags is
 * ORed with 1 before use, so a stored 6 becomes 7 before updateChangedFlags adjusts it.
 */
class HorizontalPagerLambda(
  private val pageCount: Int,
  private val modifier: Modifier,
  private val pagerState: PagerState,
  private val reverseLayout: Boolean,
  private val itemSpacing: Dp,
  private val contentPadding: PaddingValues,
  private val verticalAlignment: Alignment.Vertical,
  private val flingBehavior: FlingBehavior,
  private val pageKey: (Int) -> Any,
  private val userScrollEnabled: Boolean,
  private val pageContent: @Composable PagerScope.(Int) -> Unit,
  private val changedFlags: Int,
  changedFlags1: Int,
  changedDefault: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        // Wrapping the call in a composable lambda lets it be cast below to a plain function of
        // Composer and Int and called directly.
        val pager: @Composable () -> Unit = {
            HorizontalPager(
              pageCount,
              modifier,
              pagerState,
              reverseLayout,
              itemSpacing,
              contentPadding,
              verticalAlignment,
              flingBehavior,
              pageKey,
              userScrollEnabled,
              pageContent,
            )
        }
        // Recomposes the pager in the given composer with the flags of its first call.
        @Suppress("UNCHECKED_CAST")
        (pager as (Composer, Int) -> Unit)(composer, updateChangedFlags(changedFlags or 1))
    }
}
