/*
 * Reacts to the asynchronous load of a Chip's text-appearance font. When the font arrives, it sets
 * the chip's text again, taking it from the chip drawable if that drawable draws text and
 * otherwise from the chip, then requests a new layout and a redraw. A failed load is ignored and
 * leaves the chip unchanged.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class ChipFontCallback extends TextAppearanceFontCallback {
    public final Chip chip;

    public ChipFontCallback(Chip chip) {
        this.chip = chip;
    }

    @Override // com.google.android.material.resources.TextAppearanceFontCallback
    public final void onFontRetrievalFailed(int reason) {
    }

    @Override // com.google.android.material.resources.TextAppearanceFontCallback
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        ChipDrawable chipDrawable = this.chip.chipDrawable;
        this.chip.setText(chipDrawable.shouldDrawText() ? this.chip.chipDrawable.getText() : this.chip.getText());
        this.chip.requestLayout();
        this.chip.invalidate();
    }
}
