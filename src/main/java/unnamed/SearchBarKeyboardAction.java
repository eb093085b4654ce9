/*
 * Keyboard action handler that passes its search callback, its text field state and the default
 * action supplied by the text field to one of two SearchBarDefaults helpers.
 */
package unnamed;

import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.SearchBarDefaults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchBarKeyboardAction implements KeyboardActionHandler {
    public final int kind;
    public final Function1 searchCallback;
    public final TextFieldState state;

    public SearchBarKeyboardAction(Function1 function1, TextFieldState textFieldState, int i) {
        this.kind = i;
        this.searchCallback = function1;
        this.state = textFieldState;
    }

    @Override // androidx.compose.foundation.text.input.KeyboardActionHandler
    public final void onKeyboardAction(Function0 function0) {
        // Kind 0 selects the first helper; every other kind falls through to the second.
        switch (this.kind) {
            case 0:
                SearchBarDefaults.n(this.searchCallback, this.state, function0);
                return;
            default:
                SearchBarDefaults.f(this.searchCallback, this.state, function0);
                return;
        }
    }
}
