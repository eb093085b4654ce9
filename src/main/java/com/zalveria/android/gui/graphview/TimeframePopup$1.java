/*
 * Shared click handler for every timeframe button: it parses the button's string tag as minutes,
 * reports that value to the popup's listener and highlights the matching button. It does nothing
 * when no listener is set or the tag is null.
 */
package com.zalveria.android.gui.graphview;

import android.view.View;

final class TimeframePopup$1 implements View.OnClickListener {
    final TimeframePopup popup;

    TimeframePopup$1(TimeframePopup popup) {
        this.popup = popup;
    }

    public final void onClick(View v) {
        String tag = (String) v.getTag();
        if (this.popup.selectionListener != null && tag != null) {
            this.popup.selectionListener.onTimeframeSelected(Integer.valueOf(tag));
            this.popup.setSelectedView(Integer.valueOf(tag));
        }
    }
}
