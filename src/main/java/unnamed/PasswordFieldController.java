/*
 * Drives a password-visibility end icon for a text field. It supplies the icon, the content
 * description and the click listener, applies a PasswordTransformationMethod to the attached
 * EditText, and reports visibility from that field's current transformation method. setEditText
 * and initialize both call refreshIconState, so the icon is recomputed when a field is attached.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R;

public final class PasswordFieldController extends EndIconDelegate {
    public int iconResId;
    public EditText editText;

    public final ClickHandler2 clickListener = new ClickHandler2(this, 25);

    public PasswordFieldController(com.google.android.material.textfield.b endIconLayout, int customIconResId) {
        super(endIconLayout);
        // A customIconResId of 0 keeps the default eye drawable, and any other value replaces it.
        iconResId = R.drawable.design_password_eye;
        if (customIconResId != 0) {
            iconResId = customIconResId;
        }
    }

    @Override
    public final int getContentDescriptionResId() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int getIconResId() {
        return iconResId;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clickListener;
    }

    @Override
    public final boolean isPasswordVisible() {
        // With no EditText attached, the password counts as visible, because only an attached
        // PasswordTransformationMethod marks it hidden.
        return !(editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public final void setEditText(EditText text) {
        editText = text;
        refreshIconState();
    }

    @Override
    public final void setPasswordTransform() {
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final boolean shouldTintIconOnError() {
        return true;
    }

    @Override
    public final void initialize() {
        refreshIconState();
    }

    // Hides the text only for password input types.
    @Override
    public final void restorePasswordTransform() {
        // The input type must equal one of four values exactly, so a type carrying any extra flag
        // bits leaves the transformation unchanged.
        if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
