/*
 * Draws successive text runs along a Path, filling and stroking each according to the shared paint
 * settings and advancing a running offset along the path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public final class PathTextDrawer extends TextRunLayout {
    public final TextDrawContext context;
    public final Path path;

    public PathTextDrawer(TextDrawContext context, Path path, float startX) {
        super(context, startX, 0.0f);
        this.context = context;
        this.path = path;
    }

    @Override
    public final void drawText(String text) {
        TextDrawContext textDrawContext = this.context;
        if (textDrawContext.canDraw()) {
            // Fill goes first, so any stroke outline is painted over it.
            if (((TextPaintConfig) textDrawContext.paintConfig).fillEnabled) {
                ((Canvas) this.context.canvas).drawTextOnPath(text, this.path, this.currentX, this.baselineY, ((TextPaintConfig) this.context.paintConfig).fillPaint);
            }
            if (((TextPaintConfig) this.context.paintConfig).strokeEnabled) {
                ((Canvas) this.context.canvas).drawTextOnPath(text, this.path, this.currentX, this.baselineY, ((TextPaintConfig) this.context.paintConfig).strokePaint);
            }
        }
        // Advances even when nothing was drawn, always by the fill paint's width; e.g. a 40 px run
        // at offset 10 moves the next run to 50.
        this.currentX += ((TextPaintConfig) this.context.paintConfig).fillPaint.measureText(text);
    }
}
