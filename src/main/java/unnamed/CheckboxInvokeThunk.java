/*
 * Zero-argument function that, when invoked, calls one of four static functions with the stored
 * callback and boolean. The variant number fixed at construction chooses which function runs.
 */
package unnamed;

import androidx.compose.material.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.CheckboxKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckboxInvokeThunk implements Function0 {
    // Selects which function invoke() delegates to.
    public final int variant;
    public final Function1 onCheckedChange;
    public final boolean value;

    /**
     * Arguments arrive as variant, boolean, callback, which differs from the field order.
     */
    public CheckboxInvokeThunk(int i, boolean z, Function1 function1) {
        this.variant = i;
        this.onCheckedChange = function1;
        this.value = z;
    }

    @Override
    public final Object invoke() {
        // Variant 0 calls the material3 CheckboxKt.e, 1 the material CheckboxKt.a, 2 the material3
        // CheckboxKt.a, and any other number ExposedDropdownMenu_androidKt.i; each gets the
        // callback first and the boolean second.
        switch (this.variant) {
            case 0:
                return CheckboxKt.e(this.onCheckedChange, this.value);
            case 1:
                return androidx.compose.material.CheckboxKt.a(this.onCheckedChange, this.value);
            case 2:
                return CheckboxKt.a(this.onCheckedChange, this.value);
            default:
                return ExposedDropdownMenu_androidKt.i(this.onCheckedChange, this.value);
        }
    }
}
