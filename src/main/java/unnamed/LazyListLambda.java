/*
 * Stores every argument of a lazy list call so the call can be made later as a Function2 that
 * takes a Composer and an int. When variant is 0, the stored values go to LazyDslKt.b with a
 * vertical arrangement and horizontal alignment. Any other variant sends them to LazyDslKt.f with
 * a horizontal arrangement and vertical alignment. Both orientations share one set of fields, and
 * the orientation-specific types are cast only inside invoke.
 */
package unnamed;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListLambda implements Function2 {
  /**
   * Chosen at construction and read on every invoke: 0 selects the vertical form, any other value
   * the horizontal one.
   */
  public final int variant;
  /**
   * Typed Object because the expected type depends on variant; a value of the wrong orientation
   * makes invoke throw ClassCastException.
   */
  public final Object alignment;
  public final Object arrangement;
  /**
   * Passed through unchanged, together with changed1, just ahead of the Composer and the int that
   * invoke receives.
   */
  public final int changed;
  public final int changed1;
  public final Function1 content;
  public final PaddingValues contentPadding;
  public final FlingBehavior flingBehavior;
  public final Modifier modifier;
  public final OverscrollEffect overscrollEffect;
  public final boolean reverseLayout;
  public final LazyListState state;
  public final boolean userScrollEnabled;

  /**
   * The arguments follow the target's order, except that variant comes last, after the two change
   * masks.
   */
  public LazyListLambda(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean z, Object obj, Object obj2, FlingBehavior flingBehavior, boolean z2, OverscrollEffect overscrollEffect, Function1 function1, int i, int i2, int i3) {
    this.variant = i3;
    this.modifier = modifier;
    this.state = lazyListState;
    this.contentPadding = paddingValues;
    this.reverseLayout = z;
    this.arrangement = obj;
    this.alignment = obj2;
    this.flingBehavior = flingBehavior;
    this.userScrollEnabled = z2;
    this.overscrollEffect = overscrollEffect;
    this.content = function1;
    this.changed = i;
    this.changed1 = i2;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0:
        // obj must be a Composer and obj2 an Integer; a null obj2 throws NullPointerException when
        // it is unboxed.
        return LazyDslKt.b(this.modifier, this.state, this.contentPadding, this.reverseLayout, (Arrangement.Vertical) this.arrangement, (Alignment.Horizontal) this.alignment, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
      default:
        return LazyDslKt.f(this.modifier, this.state, this.contentPadding, this.reverseLayout, (Arrangement.Horizontal) this.arrangement, (Alignment.Vertical) this.alignment, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.content, this.changed, this.changed1, (Composer) obj, ((Integer) obj2).intValue());
    }
  }
}
