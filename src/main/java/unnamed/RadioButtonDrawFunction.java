/*
 * Draw callback that takes a DrawScope and passes it, together with the two stored State values,
 * to one of two library helper functions chosen by variant. The states are always passed first and
 * second, in the order the constructor received them.
 */
package unnamed;

import androidx.compose.material3.RadioButtonKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class RadioButtonDrawFunction implements Function1 {
    // 0 draws with the Material 3 radio button, anything else with the Material one.
    public final int variant;
    public final State firstState;
    public final State secondState;

    /**
     * The constructor takes the states before variant, while the fields list variant first.
     */
    public RadioButtonDrawFunction(State firstState, State secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument to DrawScope, so any other argument throws
        // ClassCastException, and each returns whatever the helper returns.
        switch (this.variant) {
            case 0:
                {
                    DrawScope scope = (DrawScope) obj;
                    return RadioButtonKt.a(this.firstState, this.secondState, scope);
                }
            default:
                {
                    DrawScope scope = (DrawScope) obj;
                    return androidx.compose.material.RadioButtonKt.b(this.firstState, this.secondState, scope);
                }
        }
    }
}
