/*
 * Focus listener for the above and below number fields of a NumberFilterConfigureDialog. When a
 * field loses focus, its stored numeric value is reformatted, saved as the dialog's text and
 * written back into the field.
 */
package unnamed;

import android.view.View;

import com.zalveria.android.feature.discover.core.presentation.NumberFilterConfigureDialog;

public final class NumberFocusListener implements android.view.View.OnFocusChangeListener {
    public final int kind;
    public final NumberFilterConfigureDialog dialog;
    public NumberFocusListener(NumberFilterConfigureDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Kind 0 handles editAbove; any other kind handles editBelow.
        switch (this.kind) {
            case 0: {
                if (!hasFocus) {
                    this.dialog.aboveText = this.dialog.formatValue(this.dialog.aboveValue);
                    // updatingText is true only while setText runs, so code reading it during that
                    // text change can tell it is a programmatic rewrite rather than user input.
                    this.dialog.updatingText = true;
                    ((DialogBottomSheetNumberBinding) this.dialog.getBinding()).editAbove.setText(this.dialog.aboveText);
                    this.dialog.updatingText = false;
                } else {
                    // Gaining focus only reads the Companion; no dialog state changes.
                    IndexedFactory companion = NumberFilterConfigureDialog.Companion;
                }
                break;
            }
            default: {
                if (!hasFocus) {
                    this.dialog.belowText = this.dialog.formatValue(this.dialog.belowValue);
                    this.dialog.updatingText = true;
                    ((DialogBottomSheetNumberBinding) this.dialog.getBinding()).editBelow.setText(this.dialog.belowText);
                    this.dialog.updatingText = false;
                } else {
                    IndexedFactory companion = NumberFilterConfigureDialog.Companion;
                }
                break;
            }
        }
    }
}
