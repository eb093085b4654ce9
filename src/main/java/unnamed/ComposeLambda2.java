/*
 * Packs the arguments of a composable call into a Function2 that can be invoked again later, with
 * kind choosing the target. The first constructor fixes kind to 2, which reaches the default
 * branch and calls ComposeFunctions.a. The second constructor takes kind from the caller: 0 routes
 * to the material drawer function and 1 to the material3 one.
 */
package unnamed;

import androidx.compose.material.DrawerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;
    public final boolean enabled;
    public final long value;

    public ComposeLambda2(
            final Modifier modifier,
            final boolean enabled,
            final Function2 content,
            final long value,
            final int flags
    ) {
        this.kind = 2;
        this.first = modifier;
        this.enabled = enabled;
        this.second = content;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        switch (kind) {
            default: {
                final Composer composer = (Composer) p0;
                // p1 is ignored in this branch; flags | 0x1 sets the lowest bit before
                // updateChangedFlags produces the flags for this call.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                ComposeFunctions.a((Modifier) first, enabled, (kotlin.jvm.functions.Function2) second, value, composer, updateChangedFlags);
                return Unit.a;
            }
            case 0:
                // For kinds 0 and 1, the second argument is unboxed to an int and passed on, and
                // the callee's return value is returned unchanged.
                return DrawerKt.y(enabled, (Function0) first, (Function0) second, value, flags, (Composer) p0, (int)(Integer)p1);
            case 1:
                return NavigationDrawerKt.j(enabled, (Function0) first, (Function0) second, value, flags, (Composer) p0, (int)(Integer)p1);
        }
    }

    public ComposeLambda2(
            final boolean b,
            final Function0 originalOnClick,
            final Function0 onClick,
            final long eventId,
            final int systemUiVisibility,
            final int kind
    ) {
        this.kind = kind;
        this.enabled = b;
        this.first = originalOnClick;
        this.second = onClick;
        this.value = eventId;
        this.flags = systemUiVisibility;
    }
}
