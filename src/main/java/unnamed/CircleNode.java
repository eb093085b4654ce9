/*
 * Circle element node whose getNodeName reports "circle", holding fill, stroke and shadow.
 */
package unnamed;

public final class CircleNode extends SvgConditionalBase {
    public FontSize fill;
    public FontSize stroke;
    public FontSize shadow;

    @Override
    public final String getNodeName() {
        return "circle";
    }
}
