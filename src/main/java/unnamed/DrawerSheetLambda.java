/*
 * Captures every argument of a drawer or bottom-sheet composable call so it can be replayed as a
 * Function2 taking a Composer and an Integer. invoke forwards the captured values in constructor
 * order, then the Composer and the unboxed int. Kind 0 goes to DrawerKt.B with a
 * BottomDrawerState, kind 1 to DrawerKt.r with a DrawerState, and any other kind to
 * ModalBottomSheetKt.k with a ModalBottomSheetState. state is held as Object and cast only inside
 * invoke, so its runtime type must match kind.
 */
package unnamed;

import androidx.compose.material.BottomDrawerState;
import androidx.compose.material.DrawerKt;
import androidx.compose.material.DrawerState;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DrawerSheetLambda implements Function2 {
    public final float elevation;
    public final Function3 drawerContent;
    public final long backgroundColor;
    /**
     * Kept untyped so one class serves three state types; the cast in invoke fixes the type.
     */
    public final Object state;
    public final Function2 sheetContent;
    public final int changed;
    public final int kind;
    public final Shape shape;
    public final boolean gesturesEnabled;
    public final Modifier modifier;
    public final long scrimColor;
    public final long contentColor;
    /**
     * flags and changed are forwarded unchanged, flags before changed, ahead of the composer
     * arguments.
     */
    public final int flags;

    public DrawerSheetLambda(Function3 drawerContent, Modifier modifier, Object state, boolean gesturesEnabled, Shape shape, float elevation, long backgroundColor, long contentColor, long scrimColor, Function2 sheetContent, int flags, int changed, int kind) {
        this.kind = kind;
        this.drawerContent = drawerContent;
        this.modifier = modifier;
        this.state = state;
        this.gesturesEnabled = gesturesEnabled;
        this.shape = shape;
        this.elevation = elevation;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.scrimColor = scrimColor;
        this.sheetContent = sheetContent;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return DrawerKt.B(this.drawerContent, this.modifier, (BottomDrawerState) this.state, this.gesturesEnabled, this.shape, this.elevation, this.backgroundColor, this.contentColor, this.scrimColor, this.sheetContent, this.flags, this.changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return DrawerKt.r(this.drawerContent, this.modifier, (DrawerState) this.state, this.gesturesEnabled, this.shape, this.elevation, this.backgroundColor, this.contentColor, this.scrimColor, this.sheetContent, this.flags, this.changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return ModalBottomSheetKt.k(this.drawerContent, this.modifier, (ModalBottomSheetState) this.state, this.gesturesEnabled, this.shape, this.elevation, this.backgroundColor, this.contentColor, this.scrimColor, this.sheetContent, this.flags, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
