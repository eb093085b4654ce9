/*
 * Zero-argument function that runs one of four static TextFieldSelectionState helpers, chosen by
 * an integer id, and passes it both offset providers and the selection state. The two constructors
 * take the same values in different parameter orders but store them in the same fields. invoke
 * therefore behaves the same whichever constructor built the instance.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;

import kotlin.jvm.functions.Function0;

public final class TextFieldSelectionAction implements Function0 {
    public final int classId;
    public final TextOffsetProvider provider;
    public final TextOffsetProvider otherProvider;
    public final TextFieldSelectionState state;

    public TextFieldSelectionAction(TextOffsetProvider textOffsetProvider, TextOffsetProvider textOffsetProvider2, TextFieldSelectionState textFieldSelectionState, int i) {
        this.classId = i;
        this.provider = textOffsetProvider;
        this.otherProvider = textOffsetProvider2;
        this.state = textFieldSelectionState;
    }

    public TextFieldSelectionAction(TextOffsetProvider textOffsetProvider, TextFieldSelectionState textFieldSelectionState, TextOffsetProvider textOffsetProvider2, int i) {
        this.classId = i;
        this.provider = textOffsetProvider;
        this.state = textFieldSelectionState;
        this.otherProvider = textOffsetProvider2;
    }

    @Override
    public final Object invoke() {
        // Ids 0, 1 and 2 each pick their own helper; every other id, including negative ones, uses
        // the default branch.
        switch (this.classId) {
            case 0:
                return TextFieldSelectionState.m(this.provider, this.otherProvider, this.state);
            case 1:
                return TextFieldSelectionState.b(this.provider, this.otherProvider, this.state);
            case 2:
                return TextFieldSelectionState.a(this.provider, this.otherProvider, this.state);
            default:
                return TextFieldSelectionState.i(this.provider, this.otherProvider, this.state);
        }
    }
}
