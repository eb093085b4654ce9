/*
 * A ConstraintLayout popup that records which option was picked in type and shows the lines button
 * in an on or off state.
 */
package com.zalveria.android.gui.graphview.marker;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.zalveria.android.R;

public class DrawPopup extends ConstraintLayout {
    public ImageButton linesButton;
    /**
     * Written by DrawPopupClickListener from the clicked view's tag and read through getType.
     */
    int type;

    public DrawPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getType() {
        return type;
    }

    public void setLinesVisibility(boolean visible) {
        linesButton.setImageResource(visible ? R.drawable.draw_icon_lines_on : R.drawable.draw_icon_lines_off);
    }
}
