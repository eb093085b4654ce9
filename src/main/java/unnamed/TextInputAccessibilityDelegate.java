/*
 * Accessibility delegate that, after the default node setup, marks the node as labeled by the
 * layout's EditText; when the layout has no EditText, the node keeps only the default info.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class TextInputAccessibilityDelegate extends View.AccessibilityDelegate {
    public final TextFieldLayout layout;

    public TextInputAccessibilityDelegate(TextFieldLayout textFieldLayout) {
        this.layout = textFieldLayout;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.layout.inputLayout.getEditText();
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
