/*
 * Suspending lambda that scrolls a pager by a fraction of one item step, where a step is the
 * item's size plus the pager's item spacing. invoke builds a fresh copy through create, which
 * binds the ScrollScope, and runs its body at once. The body has no suspension point, so it
 * returns Unit after a single scrollBy.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.lazy.LazyListItemInfo;

import com.google.accompanist.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerScrollContinuation extends SuspendingLambda implements Function2 {
   /**
    * Set only by create. invokeSuspend reads it as the ScrollScope, so a copy that was not made by
    * create would fail on a null scope.
    */
   public Object scope;
   public final LazyListItemInfo item;
   public final PagerState state;
   public final float fraction;

   public PagerScrollContinuation(LazyListItemInfo item, PagerState state, float fraction, CoroutineContinuation continuation) {
      super(2, continuation);
      this.item = item;
      this.state = state;
      this.fraction = fraction;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      // If the resumed result carries a failure, it is rethrown before any scrolling happens.
      FailureUtils.throwOnFailure(result);
      ScrollScope scrollScope = (ScrollScope)this.scope;
      // Example: size 300, spacing 20 and fraction 0.5 give scrollBy((20 + 300) * 0.5) = 160. A
      // negative fraction scrolls the other way.
      int size = this.item.getSize();
      // scrolls by the item size plus spacing, scaled by the fraction
      scrollScope.scrollBy((float)(this.state.getItemSpacing$pager_release() + size) * this.fraction);
      return Unit.INSTANCE;
   }

   @Override
   public final CoroutineContinuation create(Object value, CoroutineContinuation continuation) {
      PagerState state = this.state;
      float fraction = this.fraction;
      PagerScrollContinuation copy = new PagerScrollContinuation(this.item, state, fraction, continuation);
      copy.scope = value;
      return copy;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((PagerScrollContinuation)this.create((ScrollScope)scope, (CoroutineContinuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}
