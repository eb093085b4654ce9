/*
 * Deferred call that, when invoked, passes a coroutine scope and a function to one of two
 * text-field selection helpers, chosen by kind.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SelectionManagerFactory implements Function0 {
    /**
     * 0 selects the TextFieldSelectionManager_androidKt helper; any other value selects the
     * TextFieldSelectionState_androidKt one.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final Function1 block;

    public SelectionManagerFactory(CoroutineScope scope, Function1 block, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached, so each invoke calls the chosen helper again and returns its result
        // as is.
        switch (this.kind) {
            case 0: {
                CoroutineScope coroutineScope = this.scope;
                Function1 function1 = this.block;
                return TextFieldSelectionManager_androidKt.g(coroutineScope, function1);
            }
            default: {
                CoroutineScope coroutineScope = this.scope;
                Function1 function1 = this.block;
                return TextFieldSelectionState_androidKt.f(coroutineScope, function1);
            }
        }
    }
}
