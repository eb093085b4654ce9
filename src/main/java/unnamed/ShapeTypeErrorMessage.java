/*
 * Builds, when invoked, the message "unexpected shape type: " followed by the fragment's shape
 * type; both switchIndex branches produce the same text.
 */
package unnamed;

import com.zalveria.android.ui.dialog.ShapeTitlePositionPickerDialogFragment;

import kotlin.jvm.functions.Function0;

public final class ShapeTypeErrorMessage implements Function0 {
    public final int switchIndex;
    public final ShapeTitlePositionPickerDialogFragment fragment;

    public ShapeTypeErrorMessage(ShapeTitlePositionPickerDialogFragment fragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                ShapeTitlePositionPickerDialogFragment.Companion shapeTitlePositionPickerTag = ShapeTitlePositionPickerDialogFragment.Companion;
                // getShapeType is read when invoke runs, not at construction, so the message shows
                // the type at that moment.
                return "unexpected shape type: " + this.fragment.getShapeType();
            default:
                ShapeTitlePositionPickerDialogFragment.Companion shapeTitlePositionPickerTag2 = ShapeTitlePositionPickerDialogFragment.Companion;
                return "unexpected shape type: " + this.fragment.getShapeType();
        }
    }
}
