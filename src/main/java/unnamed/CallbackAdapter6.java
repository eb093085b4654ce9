/*
 * Adapts a Kotlin Function1 to an ActivityResultCallback, handing each result and the function to
 * one of two static helpers.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter6 implements ActivityResultCallback {

    public final Function1 callback;
    public final int kind;

    public CallbackAdapter6(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Kind 0 selects a; every other kind value, not only 1, selects b.
        switch (this.kind){
            case 0:{
                ActivityResultCallerKt.a(result, this.callback);
                break;
            }
            default:{
                ActivityResultCallerKt.b(result, this.callback);
                break;
            }
        }

    }
}
