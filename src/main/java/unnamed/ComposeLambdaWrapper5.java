/*
 * Adapts one of several composable calls to the two-argument Function2 shape. It captures two
 * Function2 arguments and a flags int at construction, then picks the call by kind when it is
 * invoked with a Composer and a boxed Integer.
 */
package unnamed;

import androidx.compose.material.SnackbarKt;
import androidx.compose.material.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper5 implements Function2 {

    // Selects the composable that is invoked.
    public final int kind;

    public final Function2 content;
    public final Function2 footer;
    /**
     * Stored at construction. Case 0 ORs in 1 and passes the result through updateChangedFlags;
     * the other cases hand it over unchanged, next to the invoke-time value.
     */
    public final int changedFlags;

    public ComposeLambdaWrapper5(final Function2 content, final Function2 footer, final int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.footer = footer;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int changed = ((Integer)p2).intValue();
        int updatedFlags;
        switch(kind) {
            case 0:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FragmentScopeKt.FragmentScope(content, footer, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                return SnackbarKt.l(content, footer, changedFlags, composer, changed);
            case 2:
                return SnackbarKt.c(content, footer, changedFlags, composer, changed);
            case 3:
                return TabKt.e(content, footer, changedFlags, composer, changed);
            // Any kind other than 0 to 3 lands here and calls the material3 TabKt, not the
            // material one used by case 3.
            default:
                return androidx.compose.material3.TabKt.b(content, footer, changedFlags, composer, changed);
        }
    }

}
