/*
 * Adapts four request-handling steps to a one-argument Kotlin function. Each instance is fixed to
 * one step by kind: 0 applies, 1 binds, 2 configures and any other value completes. The activity
 * always goes first and the argument is cast to ActivityDialogs$Request, so any other argument
 * type throws ClassCastException.
 */
package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

public final class ActivityDialogFunction implements Function1 {

    public final int kind;
    public final Activity activity;

    public ActivityDialogFunction(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object parm) {
        switch (kind) {
            case 0:
                return ActivityDialogs.applyToRequest(activity, (ActivityDialogs$Request)parm);
            case 1:
                return ActivityDialogs.bindRequest(activity, (ActivityDialogs$Request)parm);
            case 2:
                return ActivityDialogs.configureRequest(activity, (ActivityDialogs$Request)parm);
            default:
                return ActivityDialogs.completeRequest(activity, (ActivityDialogs$Request)parm);
        }
    }
}
