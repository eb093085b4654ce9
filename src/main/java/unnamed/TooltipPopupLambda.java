/*
 * Captures every argument of a tooltip composable call and replays it when invoked as a Function2
 * with a Composer and an int. classId picks the target: 0 forwards to BasicTooltipKt.i and any
 * other value to BasicTooltip_androidKt.a. Each receives the same captured arguments, followed by
 * the Composer and the int.
 */
package unnamed;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.BasicTooltip_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

public final class TooltipPopupLambda implements Function2 {
    public final int classId;
    public final PopupPositionProvider positionProvider;
    public final Function2 anchorContent;
    public final BasicTooltipState tooltipState;
    public final Modifier modifier;
    public final boolean focusable;
    public final boolean enableUserInput;
    public final Function2 tooltipContent;
    /**
     * changed and defaults are fixed at construction and forwarded on every invoke; only the
     * invoke int varies between calls.
     */
    public final int changed;
    public final int defaults;

    public TooltipPopupLambda(PopupPositionProvider positionProvider, Function2 anchorContent,
            BasicTooltipState tooltipState, Modifier modifier, boolean focusable, boolean enableUserInput,
            Function2 tooltipContent, int changed, int defaults, int classId) {
        this.classId = classId;
        this.positionProvider = positionProvider;
        this.anchorContent = anchorContent;
        this.tooltipState = tooltipState;
        this.modifier = modifier;
        this.focusable = focusable;
        this.enableUserInput = enableUserInput;
        this.tooltipContent = tooltipContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.classId) {
            case 0: {
                // The first argument must be a Composer, or the cast throws ClassCastException.
                Composer composer = (Composer)object;
                // Unboxing a null second argument throws NullPointerException.
                int n = (Integer)object2;
                // Returns whatever the called function returns.
                return BasicTooltipKt.i(this.positionProvider, this.anchorContent, this.tooltipState, this.modifier, this.focusable, this.enableUserInput, this.tooltipContent, this.changed, this.defaults, composer, n);
            }
            default: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                // Same argument order as case 0; only the target function differs.
                return BasicTooltip_androidKt.a(this.positionProvider, this.anchorContent, this.tooltipState, this.modifier, this.focusable, this.enableUserInput, this.tooltipContent, this.changed, this.defaults, composer, n);
            }
        }
    }
}
