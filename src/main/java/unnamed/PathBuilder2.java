/*
 * Turns path drawing commands into an android.graphics.Path, keeping the current end point in
 * lastX and lastY because the arc command needs its start point. The constructor replays a
 * PathData block into this builder at once, or leaves the path empty when the block is null.
 */
package unnamed;

import android.graphics.Path;

public final class PathBuilder2 implements PathBuilder {
    public final Path path = new Path();

    public float lastX;
    public float lastY;

    public PathBuilder2(PathData block) {
        if (block == null) return;
        block.emitTo(this);
    }

    @Override
    public void moveTo(final float x, final float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void lineTo(final float x, final float y) {
        path.lineTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void cubicTo(final float x1, final float y1, final float x2, final float y2, final float x3, final float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
        lastX = x3;
        lastY = y3;
    }

    @Override
    public void quadTo(final float x1, final float y1, final float x2, final float y2) {
        path.quadTo(x1, y1, x2, y2);
        lastX = x2;
        lastY = y2;
    }

    @Override
    public void arcTo(final float rx, final float ry, final float rotation, final boolean largeArcFlag, final boolean sweepFlag,
                      final float x2, final float y2) {
        // drawArc receives this builder as its target; afterwards the current point is set to the
        // arc's end whatever drawArc did.
        TextDrawContext.drawArc(lastX, lastY, rx, ry, rotation, largeArcFlag, sweepFlag, x2, y2, this);
        lastX = x2;
        lastY = y2;
    }

    @Override
    public void close() {
        path.close();
    }
}
