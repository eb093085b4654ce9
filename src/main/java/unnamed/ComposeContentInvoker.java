/*
 * Captures every argument of a ColoredContent call so that the call can be replayed later as a
 * two-argument function that receives a Composer and an integer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentInvoker implements Function2 {

    public final long startColor;
    public final long endColor;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 content;
    public final int changed;

    public ComposeContentInvoker(long startColor, long endColor, Modifier modifier, boolean enabled, Function2 content, int changed) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags adjusts them for this
        // replayed call.
        ComposeFunctions.ColoredContent(startColor, endColor, modifier, enabled, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
