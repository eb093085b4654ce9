/*
 * Adapts a BackdropScaffoldState and a CoroutineScope into a no-argument Function0. When invoked,
 * it hands both to one of two BackdropScaffoldKt helpers, picked by mode.
 */
package unnamed;

import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropScaffoldState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class BackdropStateCheck implements Function0 {
    public final int mode;
    public final BackdropScaffoldState state;
    public final CoroutineScope scope;

    public BackdropStateCheck(BackdropScaffoldState backdropScaffoldState, CoroutineScope coroutineScope, int i) {
        mode = i;
        state = backdropScaffoldState;
        scope = coroutineScope;
    }

    @Override
	public final Object invoke() {
        // Only mode 0 selects r; every other mode value, not just 1, falls through to o, and the
        // helper's result is returned as is.
        switch (mode) {
            case 0:
                return BackdropScaffoldKt.r(state, scope);
            default:
                return BackdropScaffoldKt.o(state, scope);
        }
    }
}
