/*
 * Focus listener that hides the soft keyboard for its stored text field when that field loses
 * focus.
 */
package unnamed;

import android.view.View;

import com.zalveria.android.util.extensions.ViewExtKt;
import com.zalveria.android.util.view.TTEditText;

public final class HideKeyboardOnFocusListener implements View.OnFocusChangeListener {
    public final TTEditText textField;
    public final int mode;

    public HideKeyboardOnFocusListener(TTEditText tTEditText, int mode) {
        this.mode = mode;
        this.textField = tTEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The mode-0 branch and the default branch do the same thing, so every mode value hides
        // the keyboard on focus loss and gaining focus does nothing.
        switch (mode) {
            case 0:
                if (!hasFocus) {
                    ViewExtKt.hideKeyboard(this.textField);
                    return;
                }
                return;
            default:
                if (!hasFocus) {
                    ViewExtKt.hideKeyboard(this.textField);
                    return;
                }
                return;
        }
    }
}
