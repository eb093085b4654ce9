/*
 * SVG polyline element whose tagName is polyline, holding its points as floats.
 */
package unnamed;

public class PolylineShape extends SvgConditionalBase {
    public float[] points;

    @Override
    public String tagName() {
        return "polyline";
    }
}
