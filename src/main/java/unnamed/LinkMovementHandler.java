/*
 * Handles touches on clickable spans in a TextView. Each event is converted to a text offset, and
 * a ClickableSpan there counts only if the touch lies inside that line's drawn bounds. Down
 * records and highlights the span, moves update the highlight, and up fires a click through the
 * listener or the span's onClick when lifted over the pressed span. Cancel only resets state. The
 * highlight is a BackgroundColorSpan kept in a view tag plus a selection.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import me.saket.bettermovementmethod.R;

public final class LinkMovementHandler extends LinkMovementMethod {
    /**
     * setClickListener refuses to give the handler stored here a listener, so listeners can only
     * be set on other instances.
     */
    public static LinkMovementHandler instance;
    public TextViewBinder listener;
    /**
     * Prevents stacked highlights: highlightSpan does nothing while this is true, and
     * removeHighlight does nothing while it is false.
     */
    public boolean highlighted;
    public ClickableSpan pressedSpan;
    /**
     * Compared with the view's hashCode, so the auto-link mask is cleared once each time touches
     * come from a different view, not on every event.
     */
    public int lastViewHash;
    public boolean dragging;
    public final RectF lineBounds = new RectF();

    public final void highlightSpan(TextView view, ClickableSpan span, Spannable buffer) {
        if (this.highlighted) {
            return;
        }
        this.highlighted = true;
        int spanStart = buffer.getSpanStart(span);
        int spanEnd = buffer.getSpanEnd(span);
        BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(view.getHighlightColor());
        buffer.setSpan(backgroundSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The span is stored on the view so removeHighlight can find it later, which means a
        // highlight must be removed from the same view it was added to.
        view.setTag(R.id.bettermovementmethod_highlight_background_span, backgroundSpan);
        Selection.setSelection(buffer, spanStart, spanEnd);
    }

    public final void removeHighlight(TextView view) {
        if (!this.highlighted) {
            return;
        }
        this.highlighted = false;
        Spannable text = (Spannable) view.getText();
        BackgroundColorSpan backgroundSpan = (BackgroundColorSpan) view.getTag(R.id.bettermovementmethod_highlight_background_span);
        text.removeSpan(backgroundSpan);
        Selection.removeSelection(text);
    }

    public final void setClickListener(TextViewBinder listener) {
        if (this == instance) {
            throw new UnsupportedOperationException("Setting a click listener on the instance returned by getInstance() is not supported to avoid memory leaks. Please use newInstance() or any of the linkify() methods instead.");
        }
        this.listener = listener;
    }

    @Override
    public final boolean onTouchEvent(TextView view, Spannable buffer, MotionEvent event) {
        if (this.lastViewHash != view.hashCode()) {
            this.lastViewHash = view.hashCode();
            view.setAutoLinkMask(0);
        }
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        int contentX = touchX - view.getTotalPaddingLeft();
        int contentY = touchY - view.getTotalPaddingTop();
        // Touch coordinates become layout coordinates by subtracting the total padding and adding
        // the scroll. For example, touchX 120 with left padding 16 and scrollX 40 gives x 144.
        int x = view.getScrollX() + contentX;
        int y = view.getScrollY() + contentY;
        Layout layout = view.getLayout();
        int line = layout.getLineForVertical(y);
        float lineX = x;
        // getOffsetForHorizontal returns the nearest offset even when x lies past the end of the
        // line, which is why lineBounds is checked below.
        int offset = layout.getOffsetForHorizontal(line, lineX);
        RectF lineBounds = this.lineBounds;
        lineBounds.left = layout.getLineLeft(line);
        lineBounds.top = layout.getLineTop(line);
        lineBounds.right = layout.getLineWidth(line) + lineBounds.left;
        lineBounds.bottom = layout.getLineBottom(line);

        // Only spans whose line actually contains the touch point count.
        ClickableSpan touchedSpan = null;
        if (lineBounds.contains(lineX, y)) {
            for (Object candidate : buffer.getSpans(offset, offset, ClickableSpan.class)) {
                if (candidate instanceof ClickableSpan) {
                    touchedSpan = (ClickableSpan) candidate;
                    break;
                }
            }
        }
        // pressedSpan is assigned only on down, so later events compare against the span touched
        // when the gesture began.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.pressedSpan = touchedSpan;
        }
        // The return value reports the event as handled for as long as the gesture began on a
        // span.
        boolean touchStartedOverSpan = this.pressedSpan != null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchedSpan != null) {
                    highlightSpan(view, touchedSpan, buffer);
                }
                return touchStartedOverSpan;
            case MotionEvent.ACTION_UP:
                // Pressing link A and lifting over link B, or over plain text, fires nothing.
                if (!this.dragging && touchStartedOverSpan && touchedSpan == this.pressedSpan) {
                    Spanned text = (Spanned) view.getText();
                    String url = touchedSpan instanceof URLSpan ? ((URLSpan) touchedSpan).getURL()
                            : text.subSequence(text.getSpanStart(touchedSpan), text.getSpanEnd(touchedSpan)).toString();
                    TextViewBinder listener = this.listener;
                    if (listener != null) {
                        listener.setText(view, url);
                    } else {
                        touchedSpan.onClick(view);
                    }
                }
                this.dragging = false;
                this.pressedSpan = null;
                removeHighlight(view);
                return touchStartedOverSpan;
            case MotionEvent.ACTION_MOVE:
                if (!this.dragging) {
                    if (touchedSpan != null) {
                        // highlightSpan does nothing while a highlight already exists, so sliding
                        // straight from one span onto another keeps the first one highlighted.
                        highlightSpan(view, touchedSpan, buffer);
                    } else {
                        removeHighlight(view);
                    }
                }
                return touchStartedOverSpan;
            case MotionEvent.ACTION_CANCEL:
                this.dragging = false;
                this.pressedSpan = null;
                removeHighlight(view);
                return false;
            default:
                return false;
        }
    }
}
