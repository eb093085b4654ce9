/*
 * Function1 that receives a GraphicsLayerScope and forwards it, with the captured selected flag
 * and progress function, to NavigationBarKt.e for kind 0 or NavigationRailKt.b for any other kind.
 */
package unnamed;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationLambda implements Function1 {
    public final int kind;
    public final boolean selected;
    public final Function0 progress;

    /**
     * The trailing int only picks the branch at invoke time; the boolean and Function0 are kept as
     * given.
     */
    public NavigationLambda(boolean z, Function0 function0, int i) {
        this.kind = i;
        this.selected = z;
        this.progress = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NavigationBarKt.e(this.selected, this.progress, (GraphicsLayerScope) obj);
            default:
                return NavigationRailKt.b(this.selected, this.progress, (GraphicsLayerScope) obj);
        }
    }
}
