/*
 * A two-argument function that captures every argument of one of three composable calls except the
 * Composer and the final int, and supplies those two when invoked. Each constructor fixes kind: 1
 * for the navigation rail item, 2 for the Material3 tooltip and 0 for the basic tooltip. The three
 * Object slots hold different types per kind, and invoke casts them back before forwarding. A slot
 * filled with the wrong type therefore fails only at invoke time, with a ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.NavigationRailItemColors;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSlotFunction implements Function2 {
    public final int kind;
    /**
     * Holds a NavigationRailItemColors for kind 1 and a PopupPositionProvider for kinds 0 and 2.
     */
    public final Object slotA;
    public final Function2 content;
    /**
     * Holds a MutableInteractionSource for kind 1 and a TooltipState for kinds 0 and 2.
     */
    public final Object slotB;
    public final Modifier modifier;
    public final Function0 action;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    /**
     * Holds a Function2 for kinds 0 and 1, and a Function3 for kind 2.
     */
    public final Object slotC;
    /**
     * param1 and param2 are passed through unchanged, in that order, after the slots and flags.
     */
    public final int param1;
    public final int param2;

    public ComposeSlotFunction(boolean flag1, Function0 action, Function2 content, Modifier modifier, boolean flag2, Function2 slotC, boolean flag3, NavigationRailItemColors slotA, MutableInteractionSource slotB, int param1, int param2) {
        this.kind = 1;
        this.flag1 = flag1;
        this.action = action;
        this.content = content;
        this.modifier = modifier;
        this.flag2 = flag2;
        this.slotC = slotC;
        this.flag3 = flag3;
        this.slotA = slotA;
        this.slotB = slotB;
        this.param1 = param1;
        this.param2 = param2;
    }

    /**
     * Java picks this overload over the kind 0 one when the second argument is a Function3. Here
     * the Function3 becomes slotC and content is taken from the ninth parameter.
     */
    public ComposeSlotFunction(PopupPositionProvider slotA, Function3 slotC, TooltipState slotB, Modifier modifier, Function0 action, boolean flag1, boolean flag2, boolean flag3, Function2 content, int param1, int param2) {
        this.kind = 2;
        this.slotA = slotA;
        this.slotC = slotC;
        this.slotB = slotB;
        this.modifier = modifier;
        this.action = action;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.content = content;
        this.param1 = param1;
        this.param2 = param2;
    }

    /**
     * Java picks this overload when the second argument is a Function2, which becomes content. The
     * last function argument becomes slotC.
     */
    public ComposeSlotFunction(PopupPositionProvider slotA, Function2 content, TooltipState slotB, Modifier modifier, Function0 action, boolean flag1, boolean flag2, boolean flag3, Function2 slotC, int param1, int param2) {
        this.kind = 0;
        this.slotA = slotA;
        this.content = content;
        this.slotB = slotB;
        this.modifier = modifier;
        this.action = action;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.slotC = slotC;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public final Object invoke(Object $composer, Object $dirty) {
        switch (kind) {
            case 0: {
                PopupPositionProvider contextMenu = (PopupPositionProvider) slotA;
                TooltipState textFieldState = (TooltipState) slotB;
                Function2 color = (Function2) slotC;
                return BasicTooltipKt.f(contextMenu, content, textFieldState, modifier, action, flag1, flag2, flag3, color, param1, param2, (Composer) $composer, ((Integer) ($dirty)).intValue());
            }
            case 1: {
                Function2 methodType = (Function2) slotC;
                NavigationRailItemColors materials = (NavigationRailItemColors) slotA;
                MutableInteractionSource enabled = (MutableInteractionSource) slotB;
                return NavigationRailKt.a(flag1, action, content, modifier, flag2, methodType, flag3, materials, enabled, param1, param2, (Composer) $composer, ((Integer) ($dirty)).intValue());
            }
            // Reached by kind 2, the only value besides 0 and 1 that a constructor sets.
            default: {
                PopupPositionProvider contextMenu = (PopupPositionProvider) slotA;
                Function3 selectedColor = (Function3) slotC;
                TooltipState highlightInvalidExpressions = (TooltipState) slotB;
                return TooltipKt.a(contextMenu, selectedColor, highlightInvalidExpressions, modifier, action, flag1, flag2, flag3, content, param1, param2, (Composer) $composer, ((Integer) ($dirty)).intValue());
            }
        }
    }
}
