/*
 * Presents one of four helpers as a single-argument Function1. Each helper takes two functions and
 * a value; the two functions are fixed in the constructor, and kind chooses the helper.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuModifierKt;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;
import androidx.compose.ui.node.TraversableNode;

import kotlin.jvm.functions.Function1;

public final class SnapshotFunction implements Function1 {

    public final int kind;
    public final Function1 primary;
    public final Function1 secondary;

    public SnapshotFunction(int transformed, Function1 function1, Function1 function12) {
        this.kind = transformed;
        this.primary = function1;
        this.secondary = function12;
    }

    @Override
    public final Object invoke(Object object) {
        // Kinds 0 and 1 go to c and d on SnapshotKt, and kind 2 goes to b on SnapshotObserverKt.
        // Any other kind goes to a on TextContextMenuModifierKt, so the argument must then be a
        // TraversableNode or the cast fails.
        switch (kind) {
            case 0:
                return SnapshotKt.c(primary, secondary, (Object) object);
            case 1:
                return SnapshotKt.d(primary, secondary, (Object) object);
            case 2:
                return SnapshotObserverKt.b(primary, secondary, (Object) object);
            default:
                return TextContextMenuModifierKt.a(primary, secondary, (TraversableNode) object);
        }
    }
}
