/*
 * Gradient element with five FontSize fields, including radius, whose getType reports
 * "radialGradient".
 */
package unnamed;

public final class RadialGradientElement extends GradientElement {
    public FontSize cx;
    public FontSize cy;
    public FontSize fx;
    public FontSize fy;
    public FontSize radius;

    @Override
    public final String getType() {
        return "radialGradient";
    }
}
