/*
 * Zero-argument callback that passes a DrawerState and a CoroutineScope to one of two
 * NavigationDrawerKt helpers.
 */
package unnamed;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.NavigationDrawerKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DrawerStateAction implements Function0 {
    public final int kind;
    public final DrawerState drawerState;
    public final CoroutineScope scope;

    public DrawerStateAction(DrawerState drawerState, CoroutineScope scope, int kind) {
        this.kind = kind;
        this.drawerState = drawerState;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 calls r; every other value, including negatives, calls v, and that helper's
        // result is returned.
        return this.kind != 0 ? NavigationDrawerKt.v(this.drawerState, this.scope) : NavigationDrawerKt.r(this.drawerState, this.scope);
    }
}
