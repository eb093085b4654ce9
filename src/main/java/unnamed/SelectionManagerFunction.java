/*
 * Routes a one-argument callback to one of nine static helpers, eight of them on SelectionManager,
 * all given the same stored manager. caseIndex is fixed at construction and picks the helper. Each
 * branch casts its argument to the type that helper expects and returns the helper's result.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

public final class SelectionManagerFunction implements Function1 {
    public final int caseIndex;
    public final SelectionManager manager;

    public SelectionManagerFunction(SelectionManager selectionManager, int i) {
        this.caseIndex = i;
        this.manager = selectionManager;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any caseIndex outside 0 to 7 falls to the default branch, which treats the argument as a
        // Long. An argument of the wrong type fails with ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return SelectionContainerKt.a(this.manager, (DisposableEffectScope) obj);
            case 1:
                return SelectionManager.e(this.manager, (Long) obj);
            case 2:
                return SelectionManager.h(this.manager, (Long) obj);
            case 3:
                return SelectionManager.g(this.manager, (LayoutCoordinates) obj);
            case 4:
                return SelectionManager.n(this.manager, (FocusState) obj);
            case 5:
                // The Boolean is unboxed here, so a null argument throws NullPointerException.
                return SelectionManager.o(this.manager, ((Boolean) obj).booleanValue());
            case 6:
                return SelectionManager.f(this.manager, (LayoutCoordinates) obj);
            case 7:
                return SelectionManager.m(this.manager, (Selection) obj);
            default:
                return SelectionManager.d(this.manager, (Long) obj);
        }
    }
}
