/*
 * A Function0 that returns a long, boxed as Long, computed from the stored SelectionRegistrar.
 * kind 0 calls BasicTextKt.f and any other kind calls BasicTextKt.r.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.selection.SelectionRegistrar;

import kotlin.jvm.functions.Function0;

public final class SelectionLongSupplier implements Function0 {
    public final int kind;
    public final SelectionRegistrar registrar;

    /**
     * kind is fixed at construction, so each instance always takes the same branch in invoke.
     */
    public SelectionLongSupplier(SelectionRegistrar registrar, int kind) {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                long value = BasicTextKt.f(this.registrar);
                return value;
            }
            default: {
                long value = BasicTextKt.r(this.registrar);
                return value;
            }
        }
    }
}
