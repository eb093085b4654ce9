/*
 * Wraps two callbacks as a function of a TextContextMenuSession. On invoke it hands both callbacks
 * and the session to a Compose helper picked by kind: 0 uses the selection manager's k, and any
 * other value uses the text field selection manager's a, returning that helper's result.
 */
package unnamed;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextContextMenuAction implements Function1 {
    public final int kind;
    public final Function0 primaryCallback;
    public final Function0 secondaryCallback;

    /**
     * The argument order is action, then secondary, then kind; action becomes the first callback
     * passed on.
     */
    public TextContextMenuAction(final Function0 action, final Function0 secondary, final int kind) {
        this.kind = kind;
        this.primaryCallback = action;
        this.secondaryCallback = secondary;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SelectionManager_androidKt.k(this.primaryCallback, this.secondaryCallback, (TextContextMenuSession) obj);
            default:
                return TextFieldSelectionManager_androidKt.a(this.primaryCallback, this.secondaryCallback, (TextContextMenuSession) obj);
        }
    }
}
