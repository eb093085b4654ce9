/*
 * Removes the error shown on a TextInputLayout each time its text has been edited; the before and
 * during callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingTextWatcher implements TextWatcher {
    /**
     * Kind has no effect on behaviour: every branch below does the same thing.
     */
    public final int kind;
    public final TextInputLayout inputLayout;

    public ErrorClearingTextWatcher(TextInputLayout inputLayout, int kind) {
        this.kind = kind;
        this.inputLayout = inputLayout;
    }

    private final void beforeTextChangedPrimary(CharSequence text, int start, int count, int after) {}

    private final void beforeTextChangedSecondary(CharSequence text, int start, int count, int after) {}

    private final void beforeTextChangedOther(CharSequence text, int start, int count, int after) {}

    private final void onTextChangedPrimary(CharSequence text, int start, int before, int count) {}

    private final void onTextChangedSecondary(CharSequence text, int start, int before, int count) {}

    private final void onTextChangedOther(CharSequence text, int start, int before, int count) {}

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // Passing null clears any error message set on the layout.
                this.inputLayout.setError(null);
                return;
            case 1:
                this.inputLayout.setError(null);
                return;
            default:
                this.inputLayout.setError(null);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Empty switch: nothing happens here for any kind.
        switch (this.kind) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Likewise empty, so edits are acted on only in afterTextChanged.
        switch (this.kind) {
        }
    }
}
