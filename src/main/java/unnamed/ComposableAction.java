/*
 * Adapts one of two composable calls on a NavigationEventTracker to a Kotlin Function2 taking a
 * Composer and an Int. The flags kept at construction are sent on to the composable instead of the
 * Int passed in.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableAction implements Function2 {
    // Selects which composable is invoked: 0 for content, anything else for the effect
    public final int variant;
    public final NavigationEventTracker content;
    public final int flags;

    public ComposableAction(NavigationEventTracker content, int flags, int variant) {
        this.variant = variant;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // Sets the lowest bit of the stored flags before they go through
                // updateChangedFlags; for example, flags 6 become 7.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TrackerComposables.trackerContent(this.content, composer, i);
                return Unit.INSTANCE;
            default:
                // Same flag handling as case 0; only the target composable differs.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TrackerComposables.trackerEffect(this.content, composer, i2);
                return Unit.INSTANCE;
        }
    }
}
