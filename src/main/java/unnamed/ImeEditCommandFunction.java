/*
 * One-argument function that applies one of two IME edit commands to a TextFieldBuffer, passing
 * along two ints and an edit-command scope. Which command runs is fixed by the constructor used.
 */
package unnamed;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommandScope;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;

import kotlin.jvm.functions.Function1;

public final class ImeEditCommandFunction implements Function1 {
    public final int variant;
    public final int first;
    public final int second;
    public final ImeEditCommandScope scope;

    /**
     * Ints-first constructor: selects variant 1, which calls c.
     */
    public ImeEditCommandFunction(int i, int i2, ImeEditCommandScope imeEditCommandScope) {
        this.variant = 1;
        this.first = i;
        this.second = i2;
        this.scope = imeEditCommandScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to TextFieldBuffer, so any other type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return ImeEditCommand_androidKt.d(this.first, this.second, this.scope, (TextFieldBuffer) obj);
            default:
                return ImeEditCommand_androidKt.c(this.first, this.second, this.scope, (TextFieldBuffer) obj);
        }
    }

    /**
     * Scope-first constructor: selects variant 0, which calls d. Only the parameter order tells
     * the two constructors apart.
     */
    public ImeEditCommandFunction(ImeEditCommandScope imeEditCommandScope, int i, int i2) {
        this.variant = 0;
        this.scope = imeEditCommandScope;
        this.first = i;
        this.second = i2;
    }
}
