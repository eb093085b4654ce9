/*
 * Runs a stored Function0 when a view is clicked. Mode 3 passes the action and the clicked view to
 * EmptyListLayoutExtKt.runActionOnClick. Every other mode, including values outside 0 to 4,
 * invokes the action directly, so those modes behave identically.
 */
package unnamed;

import android.view.View;

import com.zalveria.android.util.EmptyListLayoutExtKt;

import kotlin.jvm.functions.Function0;

public final class SwitchedClickListener implements View.OnClickListener {

    public final int mode;

    public final Function0 action;

    public SwitchedClickListener(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                // This is the only branch that uses the clicked view.
                EmptyListLayoutExtKt.runActionOnClick(this.action, view);
                return;
            case 4:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
