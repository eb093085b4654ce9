/*
 * Holds the arguments of a context-menu composable call and replays them when Compose invokes it
 * with a Composer and an int. Mode 0 calls CommonContextMenuAreaKt.d; any other mode calls
 * ContextMenu_androidKt.a with the same arguments.
 */
package unnamed;

import androidx.compose.foundation.text.CommonContextMenuAreaKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContextMenuLambda implements Function2 {

    public final int mode;

    public final TextFieldSelectionState selectionState;

    public final boolean enabled;

    public final Function2 content;

    public final int changed;

    public ContextMenuLambda(TextFieldSelectionState selectionState, boolean enabled, Function2 content, int changed, int mode) {
        this.mode = mode;
        this.selectionState = selectionState;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		// The second argument arrives boxed and is unboxed here, so a null value throws
		// NullPointerException.
		int intValue = (Integer) obj2;
		return switch (this.mode) {
		    case 0 -> CommonContextMenuAreaKt.d(this.selectionState, this.enabled, this.content, this.changed, composer, intValue);
		    default -> ContextMenu_androidKt.a(this.selectionState, this.enabled, this.content, this.changed, composer, intValue);
		};
	}
}
