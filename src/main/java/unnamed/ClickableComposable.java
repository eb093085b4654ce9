/*
 * Holds click settings as a Compose function of Modifier, Composer and an int, so they can be
 * applied later. invoke casts the three arguments and passes them, with the captured settings, to
 * ClickableKt.d and returns its result.
 */
package unnamed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ClickableComposable implements Function3 {
    public final boolean enabled;

    public final String label;

    public final Function0 onClick;

    public final Function0 onDoubleClick;

    public final Function0 onLongClick;

    public final Role role;

    public final String tag;

    public ClickableComposable(boolean enabled, String label, Role role, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, String tag) {
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.tag = tag;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        // The argument order differs from the constructor's: tag goes before the three callbacks.
        // The Integer is unboxed, so a null third argument throws.
        return ClickableKt.d(this.enabled, this.label, this.role, this.tag, this.onClick, this.onLongClick, this.onDoubleClick, modifier, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
