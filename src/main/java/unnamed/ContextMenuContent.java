/*
 * Adapts two context-menu composable functions to one Kotlin Function2, so a single class can
 * serve either. The variant fixed at construction picks the target: 0 calls
 * CommonContextMenuAreaKt.e, and any other value calls ContextMenu_androidKt.c. The manager,
 * content lambda and changed value are captured once. Every invoke forwards them together with the
 * Composer and the int it receives.
 */
package unnamed;

import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContextMenuContent implements Function2 {
    public final int variant;
    public final TextFieldSelectionManager manager;
    public final Function2 content;
    public final int changed;

    /**
     * Parameter order differs from field order: the third argument becomes changed and the fourth
     * becomes variant.
     */
    public ContextMenuContent(TextFieldSelectionManager textFieldSelectionManager, Function2 function2, int i, int i2) {
        this.variant = i2;
        this.manager = textFieldSelectionManager;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer; a null or any other type fails here, before
        // either function is reached.
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return CommonContextMenuAreaKt.e(this.manager, this.content, this.changed, (Composer) obj, intValue);
            default:
                return ContextMenu_androidKt.c(this.manager, this.content, this.changed, (Composer) obj, intValue);
        }
    }
}
