/*
 * Wraps a click listener so each click first stores the clicked view's tag as the popup's type and
 * then forwards the click.
 */
package com.zalveria.android.gui.graphview.marker;

import android.view.View;

public final class DrawPopupClickListener implements View.OnClickListener {
    final DrawPopup popup;
    final View.OnClickListener clickListener;

    public DrawPopupClickListener(DrawPopup popup, View.OnClickListener clickListener) {
        this.popup = popup;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View v) {
        // Runs before the delegate so it already sees the new getType; the tag must be an Integer,
        // or the cast or unboxing throws.
        popup.type = (Integer) v.getTag();
        clickListener.onClick(v);
    }
}
