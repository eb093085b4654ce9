/*
 * Implements Function2 so that, given a Composer and a boxed Integer, it calls one of two
 * AlertDialogKt functions with the arguments captured at construction. The constructor stores the
 * dismiss callback, modifier, dialog properties, content lambda, two ints and a kind selector. A
 * kind of 0 routes to AlertDialogKt.a, and any other kind routes to AlertDialogKt.c.
 */
package unnamed;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogLambda2 implements Function2 {
    public final int kind;
    public final Function0 onDismissRequest;
    public final Modifier modifier;
    public final DialogProperties properties;
    public final Function2 content;
    /**
     * changed and changed1 are passed on untouched as the fifth and sixth arguments. The int that
     * invoke receives travels separately as the last argument.
     */
    public final int changed;
    public final int changed1;

    public AlertDialogLambda2(Function0 onDismissRequest, Modifier modifier, DialogProperties dialogProperties, Function2 content, int changed, int changed1, int kind) {
        this.kind = kind;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.properties = dialogProperties;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The second argument must be a boxed Integer, or this cast throws
                // ClassCastException.
                int intValue = ((Integer) changedArg).intValue();
                return AlertDialogKt.a(onDismissRequest, modifier, properties, content, changed, changed1, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return AlertDialogKt.c(onDismissRequest, modifier, properties, content, changed, changed1, composer, intValue);
            }
        }
    }
}
