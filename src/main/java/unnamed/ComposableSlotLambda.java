/*
 * Turns stored slot content and a RowScope into a Compose function of Composer and an int. kind
 * picks which helper receives them: 0 goes to BadgeKt.d, 1 to BadgeKt.c, and any other value to
 * MenuKt.c.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.BadgeKt;
import androidx.compose.material.MenuKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSlotLambda implements Function2 {
    public final Function3 content;
    public final RowScope scope;
    public final int kind;

    public ComposableSlotLambda(Function3 function3, RowScope rowScope, int i) {
        this.kind = i;
        this.content = function3;
        this.scope = rowScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        // The second argument must be an Integer; it is unboxed before dispatch, so null throws
        // NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return BadgeKt.d(this.content, this.scope, composer, intValue);
            case 1:
                return BadgeKt.c(this.content, this.scope, composer, intValue);
            default:
                return MenuKt.c(this.content, this.scope, composer, intValue);
        }
    }
}
