/*
 * Receives path drawing commands as calls: moving the pen, straight lines, quadratic and cubic
 * curves, elliptical arcs, and closing the current subpath.
 */
package unnamed;

public interface PathBuilder {

    void arcTo(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y);

    void close();

    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    void lineTo(float x, float y);

    void moveTo(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);
}
