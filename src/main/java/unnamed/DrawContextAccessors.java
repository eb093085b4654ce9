/*
 * Static accessors for a DrawContext that ignore the context passed in. The getters return fixed
 * defaults, and the setters do nothing.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawContextKt;
import androidx.compose.ui.graphics.drawscope.EmptyCanvas;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class DrawContextAccessors {

    /**
     * Returns the EmptyCanvas singleton whatever argument is given, so drawing through this canvas
     * has no target.
     */
    public static Canvas getCanvas(DrawContext drawContext) {
        return (Canvas) EmptyCanvas.INSTANCE;
    }

    public static Density getDensity(DrawContext drawContext) {
        return DrawContextKt.getDefaultDensity();
    }

    /**
     * No layer is ever reported, so callers always get null.
     */
    public static GraphicsLayer getLayer(DrawContext drawContext) {
        return null;
    }

    public static LayoutDirection getLayoutDirection(DrawContext drawContext) {
        return LayoutDirection.Ltr;
    }

    /**
     * All four setters discard their values. A later getter call still returns the fixed default,
     * not the value that was set.
     */
    public static void setCanvas(DrawContext drawContext, Canvas canvas) {
    }

    public static void setDensity(DrawContext drawContext, Density density) {
    }

    public static void setLayer(DrawContext drawContext, GraphicsLayer graphicsLayer) {
    }

    public static void setLayoutDirection(DrawContext drawContext, LayoutDirection layoutDirection) {
    }
}
