/*
 * Holds the arguments for one of three Material 3 composable calls and replays them when invoked
 * with a Composer and an Integer. The constructor that is used fixes kind: 0 for a checkbox-style
 * CheckboxKt.g call, 1 for SliderKt.a and 2 for TooltipKt.l. The fields are shared, loosely typed
 * slots whose meaning changes with kind. invoke casts each slot back to the type stored by that
 * kind's constructor, so the two must stay in step.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableContent implements Function2 {

  public final int kind;
  /**
   * interactionSource, colors, leadingContent, trailingContent and state hold different types per
   * kind: for kind 2, interactionSource holds a Function2 and colors a Function3.
   */
  public final Object interactionSource;
  public final Object colors;
  public final Object leadingContent;
  public final Modifier modifier;
  public final Object trailingContent;
  public final Object state;
  /**
   * sizeParam and styleParam are passed through unchanged as the two int arguments before the
   * Composer.
   */
  public final int sizeParam;
  public final int styleParam;
  public final boolean enabled;
  public final boolean flag;

  /**
   * Kind 0: state holds the Function1, and colors and leadingContent hold the two Strokes, in that
   * order.
   */
  public ComposableContent(boolean z, Function1 function1, Stroke stroke, Stroke stroke2, Modifier modifier, boolean z2, CheckboxColors checkboxColors, MutableInteractionSource mutableInteractionSource, int i, int i2) {
    this.kind = 0;
    this.enabled = z;
    this.state = function1;
    this.colors = stroke;
    this.leadingContent = stroke2;
    this.modifier = modifier;
    this.flag = z2;
    this.trailingContent = checkboxColors;
    this.interactionSource = mutableInteractionSource;
    this.sizeParam = i;
    this.styleParam = i2;
  }

  /**
   * The first argument must be a Composer and the second an Integer. Both are appended after the
   * stored arguments.
   */
  @Override public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        return CheckboxKt.g(this.enabled, (Function1) this.state, (Stroke) this.colors, (Stroke) this.leadingContent, this.modifier, this.flag, (CheckboxColors) this.trailingContent, (MutableInteractionSource) this.interactionSource, this.sizeParam, this.styleParam, (Composer) obj, ((Integer) obj2).intValue());
      case 1:
        return SliderKt.a((SliderState) this.state, this.modifier, this.enabled, this.flag, (SliderColors) this.colors, (MutableInteractionSource) this.interactionSource, (Function3) this.leadingContent, (Function3) this.trailingContent, this.sizeParam, this.styleParam, (Composer) obj, ((Integer) obj2).intValue());
      default:
        return TooltipKt.l((PopupPositionProvider) this.state, (Function3) this.colors, (TooltipState) this.leadingContent, this.modifier, (Function0) this.trailingContent, this.enabled, this.flag, (Function2) this.interactionSource, this.sizeParam, this.styleParam, (Composer) obj, ((Integer) obj2).intValue());
    }
  }

  /**
   * Kind 1: leadingContent and trailingContent hold the two Function3 slots, in that order.
   */
  public ComposableContent(SliderState sliderState, Modifier modifier, boolean z, boolean z2, SliderColors sliderColors, MutableInteractionSource mutableInteractionSource, Function3 function3, Function3 function32, int i, int i2) {
    this.kind = 1;
    this.state = sliderState;
    this.modifier = modifier;
    this.enabled = z;
    this.flag = z2;
    this.colors = sliderColors;
    this.interactionSource = mutableInteractionSource;
    this.leadingContent = function3;
    this.trailingContent = function32;
    this.sizeParam = i;
    this.styleParam = i2;
  }

  /**
   * Kind 2: state holds the popup positioner and leadingContent the TooltipState.
   */
  public ComposableContent(PopupPositionProvider popupPositionProvider, Function3 function3, TooltipState tooltipState, Modifier modifier, Function0 function0, boolean z, boolean z2, Function2 function2, int i, int i2) {
    this.kind = 2;
    this.state = popupPositionProvider;
    this.colors = function3;
    this.leadingContent = tooltipState;
    this.modifier = modifier;
    this.trailingContent = function0;
    this.enabled = z;
    this.flag = z2;
    this.interactionSource = function2;
    this.sizeParam = i;
    this.styleParam = i2;
  }
}
