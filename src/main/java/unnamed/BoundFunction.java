/*
 * Two-argument function whose kind picks the target. Kind 0 sends flag with a Scope and a
 * ParametersHolder to CoreProtocol.q, and any other kind sends flag with a Composer and an Integer
 * to ExposedDropdownMenuDefaults.c.
 */
package unnamed;

import androidx.compose.material.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;

import com.valtatix.android.CoreProtocol;

import kotlin.jvm.functions.Function2;

public final class BoundFunction implements Function2 {
    public final int kind;
    public final boolean flag;

    public BoundFunction(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return CoreProtocol.q(this.flag, (Scope) obj, (ParametersHolder) obj2);
            default:
                // obj2 is unboxed with intValue, so a null second argument throws
                // NullPointerException.
                return ExposedDropdownMenuDefaults.c(this.flag, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
