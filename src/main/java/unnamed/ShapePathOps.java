/*
 * Operations to build a rounded path from size and corner values, fill it into padded bounds, and
 * check whether a path is valid.
 */
package unnamed;

import android.graphics.RectF;

public interface ShapePathOps {
	RoundedPath createRoundedPath(float width, float height, float corner, float upperLeft, float upperRight, float bottomRight, float bottomLeft);

	void fillPath(RectF paintBounds, float padding, RoundedPath path);

	boolean isPathValid(RoundedPath path);
}
