/*
 * Lets one Function2 stand in for two navigation item calls: kind 0 forwards the stored arguments
 * to NavigationBarKt.f, and every other kind forwards them to NavigationRailKt.i. The four
 * Function2 slots, the enabled flag, the two Function0 callbacks and flags are fixed when the
 * object is built. Only the Composer and the Integer arrive through invoke, and both are appended
 * after the stored values in the same order for either target.
 */
package unnamed;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationContentLambda implements Function2 {

    public final int kind;

    public final Function2 second, third, fourth;
    public final Function2 first;
    public final boolean enabled;
    public final Function0 onSelect, onDismiss;
    public final int flags;

    public NavigationContentLambda(Function2 first,
                                   Function2 second,
                                   Function2 third,
                                   Function2 fourth,
                                   boolean enabled,
                                   Function0 onSelect,
                                   Function0 onDismiss,
                                   int flags,
                                   int kind) {

        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer; any other runtime type makes the cast throw
        // ClassCastException before either target is called.
        return switch (kind) {
            case 0 -> NavigationBarKt.f(
                    first,
                    second,
                    third,
                    fourth,
                    enabled,
                    onSelect,
                    onDismiss,
                    flags,
                    (Composer) obj,
                    ((Integer) obj2));
            default -> NavigationRailKt.i(
                    first,
                    second,
                    third,
                    fourth,
                    enabled,
                    onSelect,
                    onDismiss,
                    flags,
                    (Composer) obj,
                    ((Integer) obj2));
        };
    }
}
