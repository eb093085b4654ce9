/*
 * One-argument function that, given a GraphicsLayerScope, calls one of two NavigationDrawerKt
 * helpers with a stored predictive-back state and boolean flag. The variant, passed last to the
 * constructor, picks the helper.
 */
package unnamed;

import androidx.compose.material3.DrawerPredictiveBackState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class NavigationDrawerFunction implements Function1 {
    public final int variant;
    public final DrawerPredictiveBackState state;
    public final boolean flag;

    public NavigationDrawerFunction(DrawerPredictiveBackState drawerPredictiveBackState, boolean z, int i) {
        this.variant = i;
        this.state = drawerPredictiveBackState;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 selects F; every other value selects G.
        switch (this.variant) {
            case 0:
                return NavigationDrawerKt.F(this.state, this.flag, (GraphicsLayerScope) obj);
            default:
                return NavigationDrawerKt.G(this.state, this.flag, (GraphicsLayerScope) obj);
        }
    }
}
