/*
 * Adapts a SelectionManager to a two-argument Kotlin function, with kind, fixed at construction,
 * choosing the target. Kind 0 unboxes a Boolean and a Long and calls SelectionManager.k. Any other
 * kind passes a context-menu builder scope and a Context to a SelectionManager_androidKt helper.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;

import kotlin.jvm.functions.Function2;

public final class SelectionManagerFunction2 implements Function2 {
    public final int kind;
    public final SelectionManager manager;

    public SelectionManagerFunction2(SelectionManager selectionManager, int i) {
        this.kind = i;
        this.manager = selectionManager;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                long m = (Long) obj2;
                return SelectionManager.k(this.manager, booleanValue, m);
            default:
                TextContextMenuBuilderScope scope = (TextContextMenuBuilderScope) obj;
                Context context = (Context) obj2;
                // The helper takes the context before the scope, the reverse of invoke's argument
                // order.
                return SelectionManager_androidKt.c(this.manager, context, scope);
        }
    }
}
