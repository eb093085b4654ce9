/*
 * One-argument function that draws with a stored color and Function0 provider on the DrawScope it
 * receives. The helper is chosen by kind: 0 calls the Material DrawerKt.v, and any other value
 * calls the Material3 NavigationDrawerKt.h. Whatever that helper returns is returned unchanged.
 */
package unnamed;

import androidx.compose.material.DrawerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DrawScopeFunction implements Function1
{
    public final int kind;
    public final long color;
    public final Function0 provider;
    
    public DrawScopeFunction(final long color, final Function0 provider, final int kind) {
        this.kind = kind;
        this.color = color;
        this.provider = provider;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                return NavigationDrawerKt.h(this.color, this.provider, (DrawScope)o);
            }
            case 0: {
                return DrawerKt.v(this.color, this.provider, (DrawScope)o);
            }
        }
    }
}
