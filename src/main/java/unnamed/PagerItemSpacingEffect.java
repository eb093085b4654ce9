/*
 * Converts the captured item spacing to whole pixels with the captured Density and stores it on
 * the PagerState, finishing in one step without suspending. create copies the captured values with
 * a new continuation, and invoke runs that copy with Unit as its input.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import com.google.accompanist.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PagerItemSpacingEffect extends CoroutineLambda implements Function2 {

  public final PagerState pagerState;
  public final float itemSpacing;
  public final Density density;

  public PagerItemSpacingEffect(Density density, PagerState pagerState, float f2,
      ContinuationHandle continuation) {
    super(2, continuation);
    this.density = density;
    this.pagerState = pagerState;
    this.itemSpacing = f2;
  }

  @Override public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
    return new PagerItemSpacingEffect(this.density, this.pagerState, this.itemSpacing, continuation);
  }

  @Override public final Object invoke(Object obj, Object obj2) {
    return ((PagerItemSpacingEffect) create((CoroutineScope) obj, (ContinuationHandle) obj2)).invokeSuspend(Unit.a);
  }

  @Override public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result handed to the coroutine is rethrown before the spacing is applied.
    ResultKt.throwOnFailure(obj);
    float f = this.itemSpacing;
    // The spacing is rounded to an integer pixel count, because the pager setter takes an int.
    int roundToPx_0680j_4 = this.density.roundToPx_0680j_4(f);
    this.pagerState.setItemSpacing$pager_release(roundToPx_0680j_4);
    return Unit.a;
  }
}
