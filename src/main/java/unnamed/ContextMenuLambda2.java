/*
 * Wraps one of two context-menu composables as a two-argument function that takes a Composer and
 * an Integer of change flags. invoke passes the captured manager, content and key, together with
 * those two arguments, to the chosen composable and returns its result. kind 0 selects
 * CommonContextMenuAreaKt.g, and any other value selects ContextMenu_androidKt.b.
 */
package unnamed;

import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContextMenuLambda2 implements Function2 {
    public final int kind;
    public final SelectionManager manager;
    public final Function2 content;
    public final int key;

    public ContextMenuLambda2(SelectionManager selectionManager, Function2 function2, int key, int kind) {
        this.kind = kind;
        this.manager = selectionManager;
        this.content = function2;
        this.key = key;
    }

    // kind selects which context menu composable is re-invoked.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // A second argument that is not an Integer throws ClassCastException here, and a null one
        // throws NullPointerException when unboxed.
        int changed = (Integer) obj2;
        switch (kind) {
            case 0:
                return CommonContextMenuAreaKt.g(this.manager, this.content, this.key, composer, changed);
            default:
                return ContextMenu_androidKt.b(this.manager, this.content, this.key, composer, changed);
        }
    }
}
