/*
 * Kotlin two-argument function that forwards to one of three SnackbarKt functions chosen by
 * passType. Each call passes the two stored actions, the flag, and the call's composer and
 * integer.
 */
package unnamed;

import androidx.compose.material.SnackbarKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Snackbar lambda for usage in snackbar methods.
 */
public final class SnackbarLambda implements Function2 {

    public final Function2 firstAction;
    public final Function2 secondAction;
    public final boolean boolFlag;
    /**
     * Fixed at construction, so a given instance dispatches to the same function on every call.
     */
    public final int passType;

    public SnackbarLambda(Function2 firstAction, Function2 secondAction,
                          boolean boolFlag, int passType) {
        this.passType = passType;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.boolFlag = boolFlag;
    }

    /**
     * Snackbar composable invocation
     *
     * @param arg1 composer
     * @param arg2 int argument
     * @return result of the selected snackbar method
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // passType 0 and 1 pick specific functions, and any other value, such as 2 or -1, uses the
        // last one. arg1 is cast to Composer and arg2 to Integer, so arguments of other types
        // throw ClassCastException.
        switch (passType) {
            case 0:
                return SnackbarKt.i(firstAction, secondAction, boolFlag, (Composer) arg1,
                                      (Integer) arg2);

            case 1:
                return SnackbarKt.b(firstAction, secondAction, boolFlag, (Composer) arg1,
                                      (Integer) arg2);
            default:
                return SnackbarKt.h(firstAction, secondAction, boolFlag, (Composer) arg1,
                                      (Integer) arg2);
        }
    }
}
