/*
 * Stores the arguments of one composable call and replays them when invoked with a Composer and an
 * int. Kind 0 calls the material AndroidMenu_androidKt.a, kind 1 calls the material3
 * AndroidMenu_androidKt.b, and any other kind calls SliderDefaults.l. The Object fields are shared
 * slots whose real type depends on which constructor filled them, and invoke casts them back
 * accordingly.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.AndroidMenu_androidKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambda implements Function2 {
    public final int kind;
    /**
     * Holds the menu's Function0 click callback, or the SliderDefaults receiver for kind 2.
     */
    public final Object onClick;
    /**
     * Holds a ScrollState for menus or a MutableInteractionSource for the slider.
     */
    public final Object state;
    /**
     * Holds PopupProperties for menus or the SliderState for the slider.
     */
    public final Object properties;
    public final Modifier modifier;
    /**
     * Holds the menu's Function3 content or the SliderColors.
     */
    public final Object content;
    public final boolean enabled;
    public final long value;
    /**
     * This and maxWidth are passed through unchanged as the two int arguments before the Composer.
     */
    public final int minWidth;
    public final int maxWidth;

    /**
     * Slider form: kind is fixed at 2, so invoke always takes the SliderDefaults.l branch.
     */
    public ComposeLambda(SliderDefaults sliderDefaults, MutableInteractionSource mutableInteractionSource, SliderState sliderState, Modifier modifier, SliderColors sliderColors, boolean z, long j, int i, int i2) {
        this.kind = 2;
        this.onClick = sliderDefaults;
        this.state = mutableInteractionSource;
        this.properties = sliderState;
        this.modifier = modifier;
        this.content = sliderColors;
        this.enabled = z;
        this.value = j;
        this.minWidth = i;
        this.maxWidth = i2;
    }

    /**
     * Menu form: the caller passes kind 0 or 1 to choose between the material and material3 menu
     * calls in invoke.
     */
    public ComposeLambda(boolean z, Function0 function0, Modifier modifier, long j, ScrollState scrollState, PopupProperties popupProperties, Function3 function3, int i, int i2, int kind) {
        this.kind = kind;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.value = j;
        this.state = scrollState;
        this.properties = popupProperties;
        this.content = function3;
        this.minWidth = i;
        this.maxWidth = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // obj is the Composer and obj2 a boxed int, unboxed as the final argument of every branch;
        // e.g. kind 1 casts onClick to Function0, state to ScrollState and content to Function3.
        return i != 0 ? i != 1 ? SliderDefaults.l((SliderDefaults) this.onClick, (MutableInteractionSource) this.state, (SliderState) this.properties, this.modifier, (SliderColors) this.content, this.enabled, this.value, this.minWidth, this.maxWidth, (Composer) obj, ((Integer) obj2).intValue()) : androidx.compose.material3.AndroidMenu_androidKt.b(this.enabled, (Function0) this.onClick, this.modifier, this.value, (ScrollState) this.state, (PopupProperties) this.properties, (Function3) this.content, this.minWidth, this.maxWidth, (Composer) obj, ((Integer) obj2).intValue()) : AndroidMenu_androidKt.a(this.enabled, (Function0) this.onClick, this.modifier, this.value, (ScrollState) this.state, (PopupProperties) this.properties, (Function3) this.content, this.minWidth, this.maxWidth, (Composer) obj, ((Integer) obj2).intValue());
    }
}
