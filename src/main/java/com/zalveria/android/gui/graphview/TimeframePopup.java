/*
 * A layout of timeframe buttons spread across three child groups, where each button's tag holds
 * its timeframe in minutes. After inflation, every child of those groups gets one shared click
 * handler, and each tagged child is indexed by its parsed tag. A selection by number, from a click
 * or from setSelectedTimeframe, then marks only the button with that key.
 */
package com.zalveria.android.gui.graphview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalveria.android.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.TimeframeSelectionListener;

public class TimeframePopup extends LinearLayout {
    /**
     * Maps timeframe minutes to their button; a later child with the same tag replaces the earlier
     * entry. It stays null until onFinishInflate runs.
     */
    private HashMap<Integer, View> tagViews;
    TimeframeSelectionListener selectionListener;

    public TimeframePopup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

        // Untagged children still get this listener, but its null check makes them inert, and they
        // are never added to the map.
        OnClickListener clickListener = new TimeframePopup$1(this);
        this.tagViews = new HashMap();
        LinearLayout tfGroup = (LinearLayout) findViewById(R.id.tf_group_1);
        for (int i = 0; i < tfGroup.getChildCount(); i++) {
            View vg = tfGroup.getChildAt(i);
            vg.setOnClickListener(clickListener);
            String tfInMinutes = (String) vg.getTag();
            if (tfInMinutes != null) {
                this.tagViews.put(Integer.valueOf(tfInMinutes), vg);
            }
        }

        tfGroup = (LinearLayout) findViewById(R.id.tf_group_2);
        for (int i = 0; i < tfGroup.getChildCount(); i++) {
            View vg = tfGroup.getChildAt(i);
            vg.setOnClickListener(clickListener);
            String tfInMinutes = (String) vg.getTag();
            if (tfInMinutes != null) {
                this.tagViews.put(Integer.valueOf(tfInMinutes), vg);
            }
        }

        tfGroup = (LinearLayout) findViewById(R.id.tf_group_3);
        for (int i = 0; i < tfGroup.getChildCount(); i++) {
            View vg = tfGroup.getChildAt(i);
            vg.setOnClickListener(clickListener);
            String tfInMinutes = (String) vg.getTag();
            if (tfInMinutes != null) {
                this.tagViews.put(Integer.valueOf(tfInMinutes), vg);
            }
        }
    }

    /**
     * Sets selected on every mapped view, true only where the key equals the given value. For
     * example, 60 selects the view tagged "60" and deselects the rest, and a value with no match
     * clears them all.
     */
    final void setSelectedView(Integer tfInMinutes) {
        for (Map.Entry<Integer, View> e : this.tagViews.entrySet()) {
            ((View) e.getValue()).setSelected(tfInMinutes.equals(e.getKey()));
        }
    }

    public void setSelectionListener(TimeframeSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelectedTimeframe(int tf) {
        setSelectedView(tf);
    }

    public void setMode(String mode) {
    }
}
